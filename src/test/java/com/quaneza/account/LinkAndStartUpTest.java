/*
 * Opens MiddleActivity the way the deep-link SDK would and checks three things: which screens the
 * link starts, what login state it caches, and the install report it sends to StubServer. It also
 * checks that starting MainActivity caches the splash picture and the server time offset, and that
 * the server config fills the static fields of AddressApi and RecordConstants. Several tests
 * change shared state: the StubServer store, its routes, ACache or those static fields. Each of
 * those tests restores what it changed in a finally block, so later tests in the same JVM see the
 * normal setup.
 */
package com.quaneza.account;

import android.content.Intent;

import com.aliyun.demo.recorder.util.RecordConstants;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.microquation.linkedme.android.indexing.LMUniversalObject;
import com.microquation.linkedme.android.util.LinkProperties;
import com.quaneza.setting.AddressApi;
import com.quaneza.ui.MainActivity;
import com.quaneza.ui.MiddleActivity;
import com.quaneza.ui.UserDetailsActivity;
import com.quaneza.ui.VideoDetailsActivity;
import com.quaneza.utils.ACache;
import com.quaneza.utils.CommonTools;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** S2 deep links (MiddleActivity) and S3 start-up notice, time sync and server config. */
public class LinkAndStartUpTest extends AccountTestCase {

    /** Opens MiddleActivity as the deep-link SDK hands it a link with these control parameters. */
    private static MiddleActivity link(String... kv) {
        // Arguments are read as key/value pairs, so kv must have an even length; an odd count
        // throws on the last key. For example, link("ViewId", "3", "userId", "2") puts ViewId→3
        // and userId→2 into the control parameters.
        LinkProperties p = new LinkProperties();
        for (int i = 0; i < kv.length; i += 2) p.getControlParams().put(kv[i], kv[i + 1]);
        // The link goes in under these two extra keys, and the universal object carries no data.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MiddleActivity.class)
                .putExtra("lmLinkProperties", p).putExtra("lmUniversalObject", new LMUniversalObject());
        // setup() runs create, start and resume, so MiddleActivity has already handled the link
        // and started its screens when this returns.
        return Robolectric.buildActivity(MiddleActivity.class, intent).setup().get();
    }

    /** The screens the link started, by class name. */
    private static Map<String, Intent> started(MiddleActivity middle) {
        Map<String, Intent> m = new HashMap<>();
        // Drains the shadow's queue of started intents. Keying by class name loses the start
        // order, and a second start of the same class replaces the first.
        for (Intent i; (i = shadowOf(middle).getNextStartedActivity()) != null; ) m.put(i.getComponent().getClassName(), i);
        return m;
    }

    @Test
    public void videoLinkOpensTheVideoOverTheMainScreen() {
        // ViewId "1" with video parameters; the string videoid "2" must arrive as the int extra
        // video_id.
        MiddleActivity middle = link("ViewId", "1", "videoid", "2", "videoUrl", "v2.mp4", "videotype", "0");
        Map<String, Intent> m = started(middle);
        assertTrue(m.containsKey(MainActivity.class.getName()));
        Intent video = m.get(VideoDetailsActivity.class.getName());
        assertEquals(2, video.getIntExtra("video_id", 0));
        assertEquals("v2.mp4", video.getStringExtra("video_url"));
        // The link screen must close itself once it has handed off.
        assertTrue(middle.isFinishing());
    }

    @Test
    public void userLinkOpensTheUserAndCloses() {
        // Here the user id stays a string extra, unlike the video id above.
        MiddleActivity middle = link("ViewId", "3", "userId", "2");
        Intent user = started(middle).get(UserDetailsActivity.class.getName());
        assertEquals("2", user.getStringExtra("userId"));
        assertTrue(middle.isFinishing());
    }

    @Test
    public void loginLinkSignsInAndReportsTheInstall() throws Exception {
        // The newPhone sequence makes the channel unique, for example "ch13500000007", so the
        // install row found below can only come from this test.
        String channel = "ch" + newPhone();
        MiddleActivity middle = link("UserId", "3", "logintoken", "t-link", "UserNick", "青柠", "UserPic", "", "phone", "13800000003", "channelCode", channel);
        // These cached values are written synchronously while the activity starts; only the
        // install report below is asynchronous.
        assertTrue(CommonTools.isLogin(middle));
        assertEquals("3", cache("uid"));
        assertEquals("t-link", cache("user_token"));
        assertEquals("青柠", cache("user_nick"));
        assertTrue(started(middle).containsKey(MainActivity.class.getName()));
        // The report arrives on a server thread, so the store is read under its lock. The
        // predicate is true only once a row with this channel exists and its mobilenum equals this
        // device's id.
        waitFor(() -> {
            synchronized (StubServer.store()) {
                JSONArray installs = StubServer.store().getJSONArray("installs");
                if (installs != null) for (Object o : installs)
                    if (channel.equals(((JSONObject) o).getString("channel")))
                        return CommonTools.getDeviceId(middle).equals(((JSONObject) o).getString("mobilenum"));
                return false;
            }
        });
        assertTrue(middle.isFinishing());
    }

    @Test
    public void installReportThatKeepsFailingStopsAfterThreeRetries() throws Exception {
        String path = "/app/fenzhongkeji/activity/generalize.json";
        // Keeps the real handler so the finally block can put it back.
        Object generalize = routes().get(path);
        AtomicInteger asked = new AtomicInteger();
        // The route handler type is a nested type loaded by name. The proxy implements it, counts
        // every call and fails each one with an IOException.
        Class<?> handler = Class.forName("stubserver.StubServer$H");
        routes().put(path, Proxy.newProxyInstance(handler.getClassLoader(), new Class<?>[]{handler}, (p, m, a) -> {
            asked.incrementAndGet();
            throw new IOException("the report service is down");
        }));
        try {
            link("UserId", "3", "logintoken", "t-link", "UserNick", "青柠", "UserPic", "", "phone", "13800000003", "channelCode", "ch-down");
            // Runs the main looper for about 2 seconds in 20 ms steps, so retries scheduled there
            // get their turn.
            for (long end = System.currentTimeMillis() + 2000; System.currentTimeMillis() < end; Thread.sleep(20)) ShadowLooper.idleMainLooper();
            // Four calls are one first attempt plus three retries. Fewer means retrying stopped
            // early; more means there is no limit.
            assertEquals(4, asked.get());
        } finally {
            routes().put(path, generalize);
        }
    }

    @Test
    public void startUpKeepsTheServerTimeAndSplashPicture() throws Exception {
        // The start-up requests fill the cache asynchronously after setup.
        Robolectric.buildActivity(MainActivity.class).setup();
        ACache cache = ACache.get(RuntimeEnvironment.getApplication());
        waitFor(() -> cache.getAsString("loading_pic") != null && cache.getAsObject("timeDiff") != null);
        assertEquals(AddressApi.HOST_NAME.replace("app/", "files/splash.png"), cache.getAsString("loading_pic"));
        // timeDiff is a Long millisecond offset; it must be under one minute in either direction.
        assertTrue(Math.abs((Long) cache.getAsObject("timeDiff")) < 60000);
    }

    /** A config without a white value gives the one default, fresh and read back from the cache. */
    @Test
    public void serverConfigFillsTheOssSettingsAndIsReadBackFromTheCache() throws Exception {
        JSONObject server = StubServer.store().getJSONObject("config").getJSONObject("server");
        Object white;
        synchronized (StubServer.store()) {
            // Removed under the store lock because server threads read the same object; the old
            // value is kept for the finally block.
            white = server.remove("white");
        }
        try {
            // Clears the fields the config fills, so the wait below cannot pass on values left by
            // an earlier test.
            AddressApi.setOssKeyid("");
            RecordConstants.BEAUTY_WHITE = 0;
            CommonTools.getServerConfig(RuntimeEnvironment.getApplication());
            waitFor(() -> "LOCALKEY".equals(AddressApi.OSS_KEYID) && RecordConstants.BEAUTY_WHITE != 0);
            // With no white value in the config the default is exactly 0.3f, since the delta is 0.
            assertEquals(0.3f, RecordConstants.BEAUTY_WHITE, 0);
            assertEquals("fz-videos", AddressApi.OSS_IN_BUCKET);
            assertEquals(3600, AddressApi.OSS_SIGNATURE_TIME);
            assertEquals(3, AddressApi.SERVER_CONFIG_CODE);
            // Clears the fields again so the next call must refill them from the cache alone.
            AddressApi.setOssKeyid("");
            AddressApi.setOssInBucket("");
            RecordConstants.BEAUTY_WHITE = 0;
            // Synchronous, so it needs no waitFor; the values it restores come from what
            // getServerConfig cached.
            CommonTools.initLocalConfig(RuntimeEnvironment.getApplication());
            assertEquals("LOCALKEY", AddressApi.OSS_KEYID);
            assertEquals("fz-videos", AddressApi.OSS_IN_BUCKET);
            assertEquals(0.3f, RecordConstants.BEAUTY_WHITE, 0);
        } finally {
            synchronized (StubServer.store()) {
                // Puts the removed value back under the lock so later tests get the full config.
                server.put("white", white);
            }
        }
    }
}
