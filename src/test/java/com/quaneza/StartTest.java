package com.quaneza;

import android.support.v4.app.Fragment;

import com.quaneza.ui.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** S1: the app starts on MainActivity with its tab bar. The README's start command runs this and prints the screen. */
public class StartTest extends AppTestCase {

    @Test
    public void startShowsMainScreen() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> true);
        String shown = screen(activity);
        System.out.println("=== MainActivity shows:\n" + shown);
        assertTrue(shown.contains("首页") && shown.contains("我的"));
    }

    /** A recreated main screen (a rotation) shows one tab, not the restored one beside a new one. */
    @Test
    public void recreatedMainScreenShowsOneTab() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.recreate();
        waitFor(() -> true);
        int shown = 0;
        for (Fragment f : main.get().getSupportFragmentManager().getFragments()) if (!f.isHidden() && f.getId() == R.id.main_content) shown++;
        assertEquals(1, shown);
    }
}
