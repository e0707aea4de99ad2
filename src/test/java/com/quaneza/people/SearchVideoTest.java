/*
 * Exercises SearchVideoActivity against videos seeded with the video helper. A word typed and sent
 * returns matching video rows, shown as nick:title with their play count, plus matching users.
 * Each kind of row opens its detail screen. The file also checks that a second result page appends
 * without repeats, and that a past search is offered as a clickable entry in a fresh activity.
 */
package com.quaneza.people;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.quaneza.R;
import com.quaneza.adapter.SearchVideoAdapter;
import com.quaneza.beans.SearchVideoBean;
import com.quaneza.ui.SearchVideoActivity;
import com.quaneza.ui.UserDetailsActivity;
import com.quaneza.ui.VideoDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** P4: search videos by a word of their title and users by nick. */
public class SearchVideoTest extends PeopleTestCase {

    @Test
    public void searchFindsVideoAndUserByWord() throws Exception {
        String owner = newUser("爱蓝鲸的人");
        // The helper gives every video 7 plays, which is where the "7次观看" text below comes from.
        int v = video(owner, "蓝鲸跃出海面", 0);
        SearchVideoActivity a = Robolectric.buildActivity(SearchVideoActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.et_search)).setText("蓝鲸");
        a.findViewById(R.id.tv_search).performClick();
        waitFor(() -> screen(a).contains("爱蓝鲸的人:蓝鲸跃出海面"));
        assertTrue(screen(a).contains("7次观看"));
        RecyclerView users = a.findViewById(R.id.rv_user);
        // One user is expected: the owner, whose nick also contains the word.
        waitFor(() -> users.getAdapter().getItemCount() == 1);

        ((android.view.View) text(a.getWindow().getDecorView(), "爱蓝鲸的人:蓝鲸跃出海面").getParent().getParent()).performClick();
        // The title TextView's grandparent is the clickable row; its click must start
        // VideoDetailsActivity with the new video's int id.
        Intent video = shadowOf(a).getNextStartedActivity();
        assertEquals(VideoDetailsActivity.class.getName(), video.getComponent().getClassName());
        assertEquals(v, video.getIntExtra("video_id", -1));
        users.getChildAt(0).findViewById(R.id.sole_user_img).performClick();
        Intent user = shadowOf(a).getNextStartedActivity();
        assertEquals(UserDetailsActivity.class.getName(), user.getComponent().getClassName());
        assertEquals(owner, user.getStringExtra("userId"));
    }

    @Test
    public void nextPageFollowsTheFirst() throws Exception {
        String owner = newUser("分页的人");
        for (int i = 1; i <= 12; i++) video(owner, "翻页词第" + i + "条", 0);
        // The key extra starts the search on open, with no typing.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), SearchVideoActivity.class).putExtra("key", "翻页词");
        SearchVideoActivity a = Robolectric.buildActivity(SearchVideoActivity.class, i).setup().get();
        RecyclerView list = a.findViewById(R.id.list);
        SearchVideoAdapter rows = (SearchVideoAdapter) ((LRecyclerViewAdapter) list.getAdapter()).getInnerAdapter();
        // Twelve matches give ten rows, because the first page holds ten.
        waitFor(() -> rows.getItemCount() == 10);
        list.measure(0, 0);
        // A 20000-pixel-tall layout puts every row in view, so going idle asks for the next page.
        list.layout(0, 0, 1080, 20000);
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        waitFor(() -> rows.getItemCount() == 12);
        java.util.Set<String> names = new java.util.HashSet<>();
        for (SearchVideoBean.DataBean.ListBean row : rows.getDataList()) names.add(row.getVideoname());
        // Twelve distinct names prove page two added the remaining two rows rather than repeating
        // page one.
        assertEquals(12, names.size());
    }

    @Test
    public void pastSearchesAreOfferedAgain() throws Exception {
        video(newUser("看晚霞"), "山顶的晚霞满天", 0);
        SearchVideoActivity first = Robolectric.buildActivity(SearchVideoActivity.class).setup().get();
        ((EditText) first.findViewById(R.id.et_search)).setText("晚霞满天");
        first.findViewById(R.id.tv_search).performClick();
        SearchVideoActivity again = Robolectric.buildActivity(SearchVideoActivity.class).setup().get();
        // text returns the first visible TextView whose text is exactly this; a null here fails
        // the test at the click.
        text(again.getWindow().getDecorView(), "晚霞满天").performClick();
        waitFor(() -> screen(again).contains("看晚霞:山顶的晚霞满天"));
    }
}
