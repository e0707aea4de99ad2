/*
 * Checks the path from a product's buyer-show tile to the buyer-show video page. It opens product
 * 1 and waits for a tile showing the author name. It taps that tile's image and builds
 * ShowVideoActivity from the captured intent. It then checks the page text, the player state and
 * url, and that tapping the author starts PtActivity for user 3.
 */
package com.quaneza.video;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.quaneza.AppTestCase;
import com.quaneza.R;
import com.quaneza.ui.ProductDetailActivity;
import com.quaneza.ui.PtActivity;
import com.quaneza.ui.ShowVideoActivity;
import com.quaneza.widget.JCVideoPlayerStandardShowTitleAfterFullscreen;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static com.quaneza.video.WatchVideoTest.find;
import static com.quaneza.video.WatchVideoTest.until;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** V11: a buyer-show video shown on its own page from the product's buyer shows. */
@Config(qualifiers = "w360dp-h2000dp")
public class ShowVideoTest extends AppTestCase {

    @Test
    public void buyerShowTilePlaysTheVideoWithItsAuthorAndText() throws Exception {
        Intent goods = new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class).putExtra("goods_id", "1");
        ProductDetailActivity product = Robolectric.buildActivity(ProductDetailActivity.class, goods).setup().get();
        // Product details arrive from the stub server after setup, so the test polls until the
        // author's name appears.
        until(product, () -> find(product.getWindow().getDecorView(), "青柠") != null);
        // find returns the name's TextView, and its parent is the tile. Looking up pro_show_img
        // inside that tile clicks this show's image and not the first view with that id in the
        // window.
        View tile = (View) find(product.getWindow().getDecorView(), "青柠").getParent();
        ((ViewGroup) tile).findViewById(R.id.pro_show_img).performClick();

        Intent next = shadowOf(product).getNextStartedActivity();
        assertEquals(ShowVideoActivity.class.getName(), next.getComponent().getClassName());
        ShowVideoActivity show = Robolectric.buildActivity(ShowVideoActivity.class, next).setup().get();
        String shown = screen(show);
        assertTrue(shown, shown.contains("买家秀") && shown.contains("青柠") && shown.contains("背着很舒服") && shown.contains("棕色 120cm"));
        JCVideoPlayerStandardShowTitleAfterFullscreen player = show.findViewById(R.id.video);
        // The player must reach state 2 during setup, without any wait. Only the file path at the
        // end of the url is checked.
        assertEquals(2, player.getState());
        assertTrue(player.url.endsWith("files/show1.mp4"));

        show.findViewById(R.id.user_layout).performClick();
        Intent author = shadowOf(show).getNextStartedActivity();
        assertEquals(PtActivity.class.getName(), author.getComponent().getClassName());
        // getIntExtra returns the default 0 when the extra is missing, so a missing id fails this
        // check as 0.
        assertEquals(3, author.getIntExtra("userId", 0));
    }
}
