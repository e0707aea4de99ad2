/*
 * Switches between five tab fragments by hiding and showing them in one container, and keeps the
 * index of the visible tab in current. On start it wires the tab buttons, restores fragments kept
 * by the FragmentManager and shows the home tab. It also starts the server config and notice calls
 * and stores the video cloud's auth token in ACache. EventBus events switch back to the home tab
 * or pass login changes on as refresh events.
 */
package com.quaneza.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.aliyun.demo.editor.VideoResultBean;
import com.duanqu.qupai.auth.AuthService;
import com.quaneza.R;
import com.quaneza.base.BaseActivity;
import com.quaneza.eventtype.LoginEvent;
import com.quaneza.eventtype.RefreshEvent;
import com.quaneza.fragment.HotFragment;
import com.quaneza.fragment.MinsNumFragment;
import com.quaneza.fragment.NewMyFragment;
import com.quaneza.fragment.TemplateSubjectFragment;
import com.quaneza.fragment.ZiZhiFragment;
import com.quaneza.utils.ACache;
import com.quaneza.utils.CommonTools;
import com.quaneza.utils.UserInfoUtils;

import de.greenrobot.event.EventBus;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

/**
 * The launcher: hosts the main-screen fragments under a bottom tab bar. At its start it reads the server's config (the
 * OSS upload settings) and signs in to the video cloud, whose upload token it keeps as "qupaitoken".
 */
public class MainActivity extends BaseActivity {

    /**
     * Button order matches the order of the tabs array, so index i joins button i to fragment i.
     */
    private static final int[] TAB_IDS = {R.id.tab_home, R.id.tab_activity, R.id.tab_shop, R.id.tab_follow, R.id.tab_me};
    private final Fragment[] tabs = {new ZiZhiFragment(), new TemplateSubjectFragment(), new HotFragment(),
            new MinsNumFragment(), new NewMyFragment()};
    /**
     * -1 means no tab is shown yet, so the first show hides nothing.
     */
    private int current = -1;

    @Override
    public int bindLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected int getFragmentContentId() {
        return R.id.main_content;
    }

    @Override
    public void initView(View view) {
        for (int id : TAB_IDS) findViewById(id).setOnClickListener(this);
        findViewById(R.id.tab_record).setOnClickListener(this);
        EventBus.getDefault().register(this);
        FragmentTransaction restore = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < tabs.length; i++) {
            Fragment restored = getSupportFragmentManager().findFragmentByTag("tab" + i);
            // After a recreation the manager still holds fragments tagged tab0 to tab4. They
            // replace the fresh instances and start hidden, so show adds no duplicates.
            if (restored != null) restore.hide(tabs[i] = restored);
        }
        restore.commitAllowingStateLoss();
        show(0);
        CommonTools.startUpNoticeServer(CommonTools.TYPE_STARTUP);
        CommonTools.updateLocalTime(this);
        CommonTools.getServerConfig(this);
        final Context appContext = getApplicationContext();
        // The listener keeps only the application context and ignores the code argument, so each
        // callback stores its token.
        AuthService.getInstance().setAuthListener((code, token) -> ACache.get(appContext).put("qupaitoken", token));
        AuthService.getInstance().startAuth(this);
    }

    private void show(int index) {
        // Tapping the tab that is already visible does nothing.
        if (index == current) return;
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (current >= 0) {
            ft.hide(tabs[current]);
            tabs[current].setUserVisibleHint(false);
        }
        // A fragment that is not yet added is added with the tag that the restore loop looks up.
        if (tabs[index].isAdded()) ft.show(tabs[index]);
        else ft.add(getFragmentContentId(), tabs[index], "tab" + index);
        ft.commitAllowingStateLoss();
        tabs[index].setUserVisibleHint(true);
        for (int i = 0; i < TAB_IDS.length; i++) findViewById(TAB_IDS[i]).setSelected(i == index);
        current = index;
    }

    @Override
    public void widgetClick(View v) {
        for (int i = 0; i < TAB_IDS.length; i++) if (v.getId() == TAB_IDS[i]) show(i);
        // The record button starts capture only for a signed-in user; otherwise the tap does
        // nothing.
        if (v.getId() == R.id.tab_record && UserInfoUtils.isLogin(this)) {
            cameraAndAudio("", "", UserInfoUtils.getUid(this));
        }
    }

    /** The follow tab's empty page asks for the home feed. */
    public void onEventMainThread(VideoResultBean bean) {
        // Only type 2 switches tabs; other result types are ignored here.
        if (bean.getType() == 2) show(0);
    }

    /** A login or logout reloads the follow tab. */
    public void onEventMainThread(LoginEvent event) {
        EventBus.getDefault().post(new RefreshEvent(""));
    }

    @Override
    public void onBackPressed() {
        // Back goes to the video player first; the activity closes only when the player does not
        // handle it.
        if (!JCVideoPlayer.backPress()) super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }
}
