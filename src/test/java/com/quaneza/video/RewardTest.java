/*
 * Robolectric tests of tipping from the video details screen and of the tip ranking, checked
 * against the stub server's store. openTip taps the reward view and waits until the tip dialog has
 * loaded its options. The tests then tap inside that same dialog and wait for the toast that
 * reports the outcome. Afterwards they use user() to compare the "fzb" and "zaz" fields of users 1
 * and 2 with the values read before the tip.
 */
package com.quaneza.video;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;
import android.widget.Toast;

import com.quaneza.AppTestCase;
import com.quaneza.R;
import com.quaneza.ui.RewardListActivity;
import com.quaneza.ui.VideoDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.quaneza.video.VideoActionsTest.row;
import static com.quaneza.video.WatchVideoTest.dialogText;
import static com.quaneza.video.WatchVideoTest.open;
import static com.quaneza.video.WatchVideoTest.until;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** V8: tipping (加钟) the author of the video being watched, and the tip ranking. */
@Config(qualifiers = "w360dp-h2000dp")
public class RewardTest extends AppTestCase {

    static int user(int id, String key) {
        // VideoActionsTest.row returns null when no user has this id, so a wrong id fails here
        // with a NullPointerException instead of reading 0.
        return row("users", u -> u.getIntValue("userid") == id).getIntValue(key);
    }

    /** The text of the latest toast, also of the app's own-layout toasts (CommonTools.showToast). */
    static String toast() {
        Toast t = ShadowToast.getLatestToast();
        // The app's own toasts carry a custom view with tv_toast, and ShadowToast cannot read
        // their text. When there is no toast, no view or no such TextView, it falls back to the
        // shadow's text, which covers plain toasts.
        TextView text = t == null || t.getView() == null ? null : (TextView) t.getView().findViewById(R.id.tv_toast);
        return text != null ? text.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    static Dialog openTip(VideoDetailsActivity details) throws Exception {
        details.findViewById(R.id.tv_reward).performClick();
        // Waiting for an option label in the dialog, not just for a dialog, makes sure the content
        // is in place before the tests click views inside it.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && dialogText().contains("加钟5次"));
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void tipOnAnEpisodeMovesCoinsToItsAuthorAndRanksTheGiver() throws Exception {
        loginAs("13800000001", "123456");
        // Both balances are read before the tip, so the assertions check the change (50 and 5)
        // rather than fixed amounts.
        int coins = user(1, "fzb"), clocks = user(2, "zaz");
        VideoDetailsActivity details = open(5, "http://127.0.0.1/v5.mp4", 1, 1);
        Dialog tip = openTip(details);
        tip.findViewById(R.id.tv_second_reward_dialog).performClick();
        // The second option must show a cost of 50 in the dialog. That is the amount later
        // expected to leave user 1's "fzb", while user 2's "zaz" grows by 5.
        assertTrue(dialogText().contains("50个分钟币"));
        tip.findViewById(R.id.tv_praise_reward_dialog).performClick();
        // The tip is confirmed through a server call, so the test polls for the success toast
        // before it reads the balances.
        until(details, () -> "加钟成功".equals(toast()));
        assertEquals(coins - 50, user(1, "fzb"));
        assertEquals(clocks + 5, user(2, "zaz"));

        tip.findViewById(R.id.ll_reward_list_reward_dialog).performClick();
        // Robolectric only records started activities, so the ranking screen is built from the
        // captured intent. It carries type 1 and the author's id as the String "2".
        Intent next = shadowOf(details).getNextStartedActivity();
        assertEquals(1, next.getIntExtra("type", 0));
        assertEquals("2", next.getStringExtra("otherid"));
        RewardListActivity rank = Robolectric.buildActivity(RewardListActivity.class, next).setup().get();
        until(rank, () -> screen(rank).contains("加钟榜") && screen(rank).contains("小鹿"));
    }

    @Test
    public void tipWithoutEnoughCoinsOrWithoutACustomCountIsRefused() throws Exception {
        loginAs("13800000003", "qwerty99");
        int clocks = user(2, "zaz");
        VideoDetailsActivity details = open(2, "http://127.0.0.1/v2.mp4", 0, -1);
        Dialog tip = openTip(details);
        tip.findViewById(R.id.tv_praise_reward_dialog).performClick();
        // This account is expected to be refused, and the author's "zaz" must not change.
        until(details, () -> "分钟币余额不足".equals(toast()));
        assertEquals(clocks, user(2, "zaz"));

        tip.findViewById(R.id.tv_sixth_reward_dialog).performClick();
        // The sixth option opens a second dialog, and cancelling it leaves no count chosen.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel_editname).performClick();
        tip.findViewById(R.id.tv_praise_reward_dialog).performClick();
        // This is asserted without any wait, so the refusal must happen on the click itself, with
        // no server round trip.
        assertEquals("请选择加钟数量", toast());
    }
}
