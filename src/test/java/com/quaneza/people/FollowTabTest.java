/*
 * Drives the main screen's follow tab against the stub server's store. Each test seeds users and
 * follow rows, logs in, opens MainActivity, clicks the follow tab and waits for the screen text to
 * change. The checks cover which users are listed (only those followed both ways) and their A-Z
 * order. They also check that a row opens UserDetailsActivity, and that the tab empties on logout
 * or unfollow and refills after a new login.
 */
package com.quaneza.people;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.quaneza.R;
import com.quaneza.setting.HttpApi;
import com.quaneza.ui.LoginActivity;
import com.quaneza.ui.MainActivity;
import com.quaneza.ui.UserDetailsActivity;
import com.quaneza.utils.CommonTools;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** P1: the follow tab lists the users followed both ways, A-Z; a row opens the user's page. */
public class FollowTabTest extends PeopleTestCase {

    @Test
    public void followingPutsUserUnderTheirLetter() throws Exception {
        // Only birch starts out mutual: Zoe follows me one way and Coco not at all, so the first
        // wait can only end on 白桦.
        String me = newUser("Me" + System.nanoTime()), zoe = newUser("Zoe"), birch = newUser("白桦"), coco = newUser("Coco");
        follow(zoe, me);
        follow(birch, me);
        follow(me, birch);
        loginAsUser(me);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_follow).performClick();
        waitFor(() -> screen(main).contains("白桦"));
        // Zoe follows me back, Coco does not: following both shows only Zoe, placed after B.
        HttpApi.userAttention(me, coco, 0, 0);
        // A third argument of 0 adds a follow, as the wait for Zoe below shows; the unfollow test
        // passes 1 instead.
        HttpApi.userAttention(me, zoe, 0, 0);
        waitFor(() -> screen(main).contains("Zoe"));
        String shown = screen(main);
        // 白桦 sorts under B, so it must come before Zoe under Z; the screen text doubles as the
        // failure message.
        assertTrue(shown, shown.indexOf("白桦") < shown.indexOf("Zoe"));
        assertFalse(shown.contains("Coco"));

        RecyclerView rv = main.findViewById(R.id.rv);
        // The assertions below require the second laid-out child to be Zoe's row, right after
        // 白桦's.
        rv.getChildAt(1).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(UserDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(zoe, next.getStringExtra("userId"));
    }

    @Test
    public void loggingOutAndInRefillsTheTab() throws Exception {
        String me = newUser("Me" + System.nanoTime()), amy = newUser("Amy");
        follow(amy, me);
        follow(me, amy);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_follow).performClick();
        // Clearing the login info while the tab is showing must empty it by itself, before any new
        // login.
        CommonTools.clearLoginInfo(main);
        waitFor(() -> screen(main).contains("暂无关注"));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.shouji_edittext)).setText(String.valueOf(13900000000L + Long.parseLong(me)));
        ((EditText) login.findViewById(R.id.mima_edittext)).setText("pw123456");
        // The phone typed above follows newUser's rule, 13900000000 plus the id, so user id 5 logs
        // in as 13900000005.
        login.findViewById(R.id.login_btn).performClick();
        waitFor(() -> screen(main).contains("Amy"));
        assertFalse(screen(main).contains("暂无关注"));
    }

    @Test
    public void unfollowingEmptiesTheTab() throws Exception {
        String me = newUser("Me" + System.nanoTime()), ann = newUser("Ann");
        follow(ann, me);
        follow(me, ann);
        loginAsUser(me);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_follow).performClick();
        waitFor(() -> screen(main).contains("Ann"));
        // A third argument of 1 removes the follow, which breaks the mutual pair and leaves no one
        // to list.
        HttpApi.userAttention(me, ann, 1, 0);
        waitFor(() -> screen(main).contains("暂无关注"));
        assertFalse(screen(main).contains("Ann"));
    }
}
