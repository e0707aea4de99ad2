/*
 * Stores values on disk by key, one file per key in an ACache folder of the app's files directory,
 * which is outside the cache directories. put encodes a String as UTF-8 bytes or a Serializable
 * through Java serialization, and both pass the bytes to write, where null bytes delete the file
 * instead. Each getter reads the whole file through read and decodes it the matching way. Reads
 * and writes are synchronized on the class rather than on an instance, which matters because get
 * builds a fresh ACache on every call.
 */
package com.quaneza.utils;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;

/**
 * The app's key-value store: one file per key under files/ACache (kept when the cache is
 * cleared). A String is stored as UTF-8 text, any other value as a serialized object; null removes.
 */
public class ACache {
    private final File dir;

    protected ACache(Context context) {
        dir = new File(context.getApplicationContext().getFilesDir(), "ACache");
        dir.mkdirs();
    }

    public static ACache get(Context context) {
        return new ACache(context);
    }

    private File file(String key) {
        // The file name is the decimal hashCode of the key, so the same key always maps to the
        // same file across instances.
        return new File(dir, String.valueOf(key.hashCode()));
    }

    private static synchronized void write(File f, byte[] data) {
        if (data == null) {
            f.delete();
            return;
        }
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static synchronized byte[] read(File f) {
        if (!f.exists()) return null;
        try (DataInputStream in = new DataInputStream(new FileInputStream(f))) {
            // The whole file is read into one array sized by its length, so a value is always
            // returned complete.
            byte[] data = new byte[(int) f.length()];
            in.readFully(data);
            return data;
        } catch (Exception e) {
            // A file that exists but cannot be read is reported as absent, the same as a missing
            // key.
            return null;
        }
    }

    public void put(String key, String value) {
        write(file(key), value == null ? null : value.getBytes(StandardCharsets.UTF_8));
    }

    public void put(String key, Serializable value) {
        if (value == null) {
            write(file(key), null);
            return;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(value);
        } catch (Exception e) {
            // If serialization fails, nothing is written and any earlier value for the key stays
            // in place.
            return;
        }
        write(file(key), bytes.toByteArray());
    }

    public String getAsString(String key) {
        byte[] data = read(file(key));
        return data == null ? null : new String(data, StandardCharsets.UTF_8);
    }

    public Object getAsObject(String key) {
        byte[] data = read(file(key));
        if (data == null) return null;
        // A key stored as a String fails the serialization header check here and yields null
        // rather than the text.
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data))) {
            return in.readObject();
        } catch (Exception e) {
            return null;
        }
    }
}
