/*
 * Every public call first builds a CREATE TABLE IF NOT EXISTS statement from the class's instance
 * fields and opens the writable database, so a table appears on first use. Each call closes the
 * helper when it is done. Reads build an AND-joined selection of column=? with stringified values,
 * then create objects through the no-argument constructor and fill their fields by column name.
 * Writes store each field as its toString text.
 */
package com.duanqu.qupaicustomuidemo.dao.local.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stores objects of a class in a table named after it, one column per field (long/int as INTEGER, else TEXT; a field
 * "id" is the key). Where-maps name columns (any case) and match them by value, as SQL parameters.
 */
public class DBHelper<T> extends SQLiteOpenHelper {

    public DBHelper(Context context) {
        super(context.getApplicationContext(), "qupai_resources.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** The first row that matches, or null. */
    public T queryForWhere(Class<T> cls, Map<String, Object> where) {
        // The limit "1" lets SQLite stop after one row.
        List<T> list = query(cls, where, "1");
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * Returns all rows matching every entry. An empty map gives an empty selection, so every row
     * is returned.
     */
    public List<T> queryForFieldValues(Class<T> cls, Map<String, Object> where) {
        return query(cls, where, null);
    }

    /** Inserts the row, replacing one with the same id. */
    public void insert(T item) {
        SQLiteDatabase db = table(item.getClass());
        ContentValues values = new ContentValues();
        try {
            for (Field f : fields(item.getClass())) {
                // Null fields are stored as NULL. Numbers go in as text, and the INTEGER affinity
                // of their columns stores them as integers again.
                Object v = f.get(item);
                values.put(f.getName(), v == null ? null : v.toString());
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        // A row with the same id key is replaced.
        db.insertWithOnConflict(item.getClass().getSimpleName(), null, values, SQLiteDatabase.CONFLICT_REPLACE);
        close();
    }

    private List<T> query(Class<T> cls, Map<String, Object> where, String limit) {
        SQLiteDatabase db = table(cls);
        List<Field> fields = fields(cls);
        StringBuilder selection = new StringBuilder();
        String[] args = new String[where.size()];
        int i = 0;
        for (Map.Entry<String, Object> e : where.entrySet()) {
            // Each map key is matched to a field ignoring case, and the field's own spelling is
            // written, so {"ID": 5} becomes id=? with the argument "5". An unknown key throws
            // IllegalArgumentException before the query runs.
            selection.append(i == 0 ? "" : " AND ").append(field(fields, e.getKey()).getName()).append("=?");
            args[i++] = String.valueOf(e.getValue());
        }
        List<T> list = new ArrayList<>();
        Cursor c = db.query(cls.getSimpleName(), null, selection.toString(), args, null, null, null, limit);
        try {
            while (c.moveToNext()) {
                T item = cls.newInstance();
                for (Field f : fields) {
                    // Each field is read by its own name: long and int fields through getLong and
                    // getInt, every other field receives the column's text.
                    int col = c.getColumnIndex(f.getName());
                    if (f.getType() == long.class) f.setLong(item, c.getLong(col));
                    else if (f.getType() == int.class) f.setInt(item, c.getInt(col));
                    else f.set(item, c.getString(col));
                }
                list.add(item);
            }
        } catch (InstantiationException | IllegalAccessException e) {
            // Reflection failures, such as a class without an accessible no-argument constructor,
            // are rethrown as IllegalStateException.
            throw new IllegalStateException(e);
        } finally {
            // The cursor and then the helper are closed even when filling fails.
            c.close();
            close();
        }
        return list;
    }

    private SQLiteDatabase table(Class<?> cls) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(cls.getSimpleName()).append(" (");
        for (Field f : fields(cls)) {
            // Only primitive long and int become INTEGER; boxed Long or Integer become TEXT.
            boolean number = f.getType() == long.class || f.getType() == int.class;
            sql.append(f.getName()).append(number ? " INTEGER" : " TEXT")
                    .append(f.getName().equals("id") ? " PRIMARY KEY, " : ", ");
        }
        SQLiteDatabase db = getWritableDatabase();
        // Drops the trailing ", " left by the last column. For VideoEditResources this gives (id
        // INTEGER PRIMARY KEY, name TEXT, localPath TEXT, resourceType INTEGER, recommend
        // INTEGER).
        db.execSQL(sql.substring(0, sql.length() - 2) + ")");
        return db;
    }

    private static List<Field> fields(Class<?> cls) {
        List<Field> list = new ArrayList<>();
        for (Field f : cls.getDeclaredFields()) {
            // Static and synthetic fields get no column and are neither read nor written.
            if (Modifier.isStatic(f.getModifiers()) || f.isSynthetic()) continue;
            // Makes private fields accessible so get and set work on them.
            f.setAccessible(true);
            list.add(f);
        }
        return list;
    }

    private static Field field(List<Field> fields, String column) {
        for (Field f : fields) {
            if (f.getName().equalsIgnoreCase(column)) return f;
        }
        throw new IllegalArgumentException("no column " + column);
    }
}
