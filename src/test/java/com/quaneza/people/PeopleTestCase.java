package com.quaneza.people;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.quaneza.AppTestCase;

import stubserver.StubServer;

/** Helpers of the people tests: new users and follows made in the server's store. */
public abstract class PeopleTestCase extends AppTestCase {

    /** A new user with this nick and password "pw123456"; returns its id. */
    protected static String newUser(String nick) {
        synchronized (StubServer.store()) {
            JSONArray users = StubServer.store().getJSONArray("users");
            int id = 0;
            for (Object o : users) id = Math.max(id, ((JSONObject) o).getIntValue("userid"));
            JSONObject u = new JSONObject();
            u.put("userid", ++id);
            u.put("usernick", nick);
            u.put("phone", String.valueOf(13900000000L + id));
            u.put("password", "pw123456");
            u.put("userpic", "");
            u.put("userdescription", nick + "的简介");
            users.add(u);
            return String.valueOf(id);
        }
    }

    /** Logs in as the user newUser made. */
    protected static void loginAsUser(String id) throws Exception {
        loginAs(String.valueOf(13900000000L + Long.parseLong(id)), "pw123456");
    }

    /** Stores that user from follows user to. */
    protected static void follow(String from, String to) {
        add("follows", "from", Integer.parseInt(from), "to", Integer.parseInt(to), "time", System.currentTimeMillis());
    }

    /** Adds a row (key, value, ...) to a table of the store; returns it. */
    protected static JSONObject add(String table, Object... kv) {
        JSONObject row = new JSONObject();
        for (int i = 0; i < kv.length; i += 2) row.put((String) kv[i], kv[i + 1]);
        synchronized (StubServer.store()) {
            StubServer.store().getJSONArray(table).add(row);
        }
        return row;
    }

    /** A published video of this user, with a new id, dated 2001 (after the seed in newest-first lists); returns the id. */
    protected static int video(String owner, String name, int sortorder) {
        synchronized (StubServer.store()) {
            int id = 0;
            for (Object o : StubServer.store().getJSONArray("videos")) id = Math.max(id, ((JSONObject) o).getIntValue("videoid"));
            add("videos", "videoid", ++id, "userid", Integer.parseInt(owner), "videoname", name, "videopic", "", "videourl", StubServer.start() + "files/v1.mp4",
                    "time", "00:10", "videotype", 0, "playcount", 7, "publishdate", 1000000000000L + id, "videoisdel", 0, "sortorder", sortorder);
            return id;
        }
    }

    /** The first shown TextView under v whose text is exactly this one, or null. */
    protected static TextView text(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return (TextView) v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            TextView t = text(((ViewGroup) v).getChildAt(i), text);
            if (t != null) return t;
        }
        return null;
    }
}
