package com.quaneza;

import com.quaneza.ui.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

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
}
