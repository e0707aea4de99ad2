/*
 * Covers publishing a topic from the user page's topics tab. The page is opened with pageName
 * "community", and the own-page publish icon starts ReleaseTopicActivity. After that activity
 * finishes, the still-open page must show the new topic without being reopened. The file also
 * checks that whitespace-only text is refused with nothing stored, and that another user's page
 * hides the publish icon.
 */
package com.quaneza.people;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.quaneza.R;
import com.quaneza.ui.UserDetailsActivity;
import com.quaneza.ui.release.ReleaseTopicActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** P3: from the own page's topics tab, publish a topic; it shows in the tab. */
public class ReleaseTopicTest extends PeopleTestCase {

    /**
     * Counts this user's rows in the gambits table; getString turns the int userid that add stores
     * into text, so it compares with newUser's string id. It locks the store as the other helpers
     * do.
     */
    private static int topics(String userId) {
        synchronized (StubServer.store()) {
            int n = 0;
            for (Object o : StubServer.store().getJSONArray("gambits")) if (userId.equals(((com.alibaba.fastjson.JSONObject) o).getString("userid"))) n++;
            return n;
        }
    }

    @Test
    public void newTopicShowsInOwnTopicsTab() throws Exception {
        String me = newUser("话题作者");
        loginAsUser(me);
        // The pageName extra "community" opens the page on its topics tab, whose no-data view
        // appears for a new user.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), UserDetailsActivity.class)
                .putExtra("userId", me).putExtra("isType", "0").putExtra("pageName", "community");
        UserDetailsActivity page = Robolectric.buildActivity(UserDetailsActivity.class, i).setup().get();
        View nodata = page.findViewById(R.id.tv_nodata_fzh_community);
        // Waiting for the empty state means the first load has finished before the publish icon is
        // checked.
        waitFor(() -> nodata.getVisibility() == View.VISIBLE);
        View publish = page.findViewById(R.id.iv_gambit_userdetails_community);
        assertEquals(View.VISIBLE, publish.getVisibility());
        publish.performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(ReleaseTopicActivity.class.getName(), next.getComponent().getClassName());

        // The activity is built from the intent the page started, so it gets whatever extras the
        // page passed.
        ReleaseTopicActivity release = Robolectric.buildActivity(ReleaseTopicActivity.class, next).setup().get();
        ((EditText) release.findViewById(R.id.feedback_edittext)).setText("今天拍了什么？");
        release.findViewById(R.id.release_btn_layout).performClick();
        waitFor(release::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        // Nothing here reloads the page: the finished release alone must make the open page list
        // the new topic.
        waitFor(() -> screen(page).contains("今天拍了什么？"));
        assertEquals(View.GONE, nodata.getVisibility());
    }

    @Test
    public void blankTopicIsRefused() throws Exception {
        String me = newUser("空话题");
        loginAsUser(me);
        ReleaseTopicActivity release = Robolectric.buildActivity(ReleaseTopicActivity.class).setup().get();
        ((EditText) release.findViewById(R.id.feedback_edittext)).setText("   ");
        release.findViewById(R.id.release_btn_layout).performClick();
        // The toast is read right after the click with no wait, so the refusal has to happen
        // within the click itself.
        assertEquals("话题内容不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(release.isFinishing());
        assertEquals(0, topics(me));
    }

    @Test
    public void publishButtonOnlyOnOwnTopicsTab() throws Exception {
        String me = newUser("看别人"), other = newUser("别人");
        loginAsUser(me);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), UserDetailsActivity.class)
                .putExtra("userId", other).putExtra("isType", "0").putExtra("pageName", "community");
        UserDetailsActivity page = Robolectric.buildActivity(UserDetailsActivity.class, i).setup().get();
        // The icon is checked only after the page's load has ended, so a late change would have
        // already shown.
        waitFor(() -> page.findViewById(R.id.tv_nodata_fzh_community).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, page.findViewById(R.id.iv_gambit_userdetails_community).getVisibility());
    }
}
