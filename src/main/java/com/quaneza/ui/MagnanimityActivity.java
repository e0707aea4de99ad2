/*
 * Shows a tabbed screen of theme categories with an ad banner above it, and a free-shoot button
 * that downloads template material before opening the compose screen. initView wires the views,
 * registers with EventBus and calls loadData. The parsed category response is kept in bean, which
 * processData and the inner TabPageIndicatorAdapter both read, so the adapter must not be attached
 * before bean is set. Banner content arrives through onEventMainThread and is rebuilt by
 * setHeadData, while a pool thread started in onResume advances the banner every three seconds as
 * long as mAutoScrollAd stays true. onPause clears that flag, and onDestroy releases the download
 * manager, the EventBus registration and any playing video.
 */
package com.quaneza.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.quaneza.R;
import com.aliyun.demo.crop.ThreadPoll.RunnableWithPriority;
import com.quaneza.ThreadPoll.ThreadPoolManager;
import com.quaneza.adapter.AdPagerAdapter;
import com.quaneza.base.BaseActivity;
import com.quaneza.beans.FreesHootBean;
import com.quaneza.beans.SubjectDetailBean;
import com.quaneza.beans.SubjectTypeBean;
import com.quaneza.beans.SysAdBean;
import com.quaneza.beans.TypeListBean;
import com.quaneza.eventtype.BannerRefreshevent;
import com.quaneza.fragment.TemplateMusicFragment;
import com.quaneza.fragment.TemplateVarietyFragment;
import com.quaneza.loader.SubjectDownloadManager;
import com.quaneza.setting.AddressApi;
import com.quaneza.setting.HttpApi;
import com.quaneza.ui.videocompose.ComposeActivity;
import com.quaneza.utils.AndroidWorkaround;
import com.quaneza.utils.CommonTools;
import com.quaneza.utils.LogUtil;
import com.quaneza.utils.MusicManager;
import com.quaneza.utils.NetworkUtils;
import com.quaneza.utils.UserInfoUtils;
import com.viewpagerindicator.TabPageIndicator;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 宽阔
 */
public class MagnanimityActivity extends BaseActivity {
    /**
     * Tab strip showing one icon per category; it stays hidden until processData has data to show.
     */
    private TabPageIndicator indicator;
    private ViewPager pager;
    /**
     * Last parsed category response, written in loadData's callback and read by processData and by
     * every adapter method.
     */
    SubjectTypeBean bean;
    private ViewPager vp_ad_magnanimity;
    /**
     * Time in ms of the last accepted banner rebuild, which setHeadData uses to drop updates that
     * come within two seconds of it.
     */
    private long mLastADUpdateTime;
    private AdPagerAdapter mAdPagerAdapter;
    /**
     * Volatile because it is written on the UI thread and read by the scroll loop on a pool
     * thread; false ends that loop after its current sleep.
     */
    private volatile boolean mAutoScrollAd;
    /**
     * Guards setHeadData against starting again while a rebuild is still in progress.
     */
    private boolean mIsProcessingHeadData = false;//防止快速刷新崩溃



    /**
     * Called only after bean holds a status-1 response; the icons are collected in category order
     * so the n-th icon matches the n-th page of the adapter.
     */
    private void processData() {
        TabPageIndicatorAdapter adapter = new TabPageIndicatorAdapter(getSupportFragmentManager());
        List<TypeListBean> typeList = bean.getData().getTypeList();
        ArrayList<String> iconList = new ArrayList<String>();
        for (TypeListBean item : typeList) {
            iconList.add(item.getTypeurl());
        }
        indicator.setTitleIcon(iconList);
        pager.setAdapter(adapter);
        indicator.setViewPager(pager);
        indicator.setVisibility(View.VISIBLE);
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int arg0) {
                // Switching tabs stops any video and music started from the previous page, so
                // playback does not carry over to the new one.
                JCVideoPlayer.releaseAllVideos();
                MusicManager.getInstance().release();
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
    }

    // 加载主题分类数据
    private void loadData() {
        HttpApi.getSubjectType(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                CommonTools.showToast(MagnanimityActivity.this, "加载失败，请检查您的网络设置");
            }

            @Override
            public void onResponse(String response, int id) {

                LogUtil.e("zhqw", "MagnanimityActivity : response : "+response);
                // bean is replaced on every response, even when status is not 1; in that case
                // processData is not called and the tabs stay hidden.
                bean = JSON.parseObject(response, SubjectTypeBean.class);
                if (bean != null && bean.getStatus()==1) {
                    // Any exception from processData, such as a missing data or type list, becomes
                    // a toast instead of a crash.
                    try {
                        processData();
                    } catch (Exception e) {
                        CommonTools.showToast(MagnanimityActivity.this, "加载失败");
                    }
                }
            }
        });

    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_magnanimity;
    }

    @Override
    protected boolean setTranslucentStatusBar() {
        CommonTools.setTranslucentStatus(this,R.color.transparent);
        return true;
    }

    @Override
    public void initView(View view) {
        // 底部虚拟导航栏适配
        if (AndroidWorkaround.checkDeviceHasNavigationBar(this)){
            AndroidWorkaround.assistActivity(findViewById(android.R.id.content));
        }
        // Pairs with the unregister in onDestroy; this registration is what lets banner events
        // reach onEventMainThread.
        EventBus.getDefault().register(this);
        view.findViewById(R.id.iv_back_material).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        pager = (ViewPager) view.findViewById(R.id.view_pager);
        indicator = (TabPageIndicator) view.findViewById(R.id.indicator);
        indicator.setType(100);
        //广告初始化
        vp_ad_magnanimity = (ViewPager) view.findViewById(R.id.vp_ad_magnanimity);
        // Banner and tabs start hidden: the banner appears only once an event brings at least one
        // ad, and the tabs only once loadData succeeds.
        vp_ad_magnanimity.setVisibility(View.GONE);
        // The adapter starts without views; setHeadData supplies them later.
        mAdPagerAdapter = new AdPagerAdapter(null);
        vp_ad_magnanimity.setAdapter(mAdPagerAdapter);

        indicator.setVisibility(View.GONE);
        // Keeps up to three category pages on each side of the current one alive, so nearby tabs
        // are not rebuilt on every swipe.
        pager.setOffscreenPageLimit(3);
        //搜索
        view.findViewById(R.id.search_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MagnanimityActivity.this, SearchThemeActivity.class));
            }
        });
        //自由拍
        view.findViewById(R.id.iv_free).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadFree();
            }
        });
        // Started last, after pager and indicator are found, because its callback uses both.
        loadData();
    }

    /**
     * 免费拍摄接口
     */

    private void loadFree() {
        // The dialog is hidden in both callbacks, so it closes whether the request fails or
        // succeeds.
        showFocusWaitDialog("正在玩命加载中，马上就好...");
        OkHttpUtils.post().url(AddressApi.freeshoot()).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hideWaitDialog();

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        hideWaitDialog();
                        final FreesHootBean freesHootBean = JSON.parseObject(response, FreesHootBean.class);
                        // Only status 1 continues. A user who is not logged in gets no message,
                        // while a missing network gives a toast.
                        if (freesHootBean != null && freesHootBean.getStatus() == 1) {
                            if (UserInfoUtils.isLogin(MagnanimityActivity.this)) {
                                if(NetworkUtils.isNetAvailable(MagnanimityActivity.this)) {
                                    List<SubjectDetailBean> subjectDetail = freesHootBean.getData().getSubjectDetail();
                                    if (subjectDetail != null) {
                                        List<SubjectDetailBean> downloadList = new ArrayList<SubjectDetailBean>();
                                        // Only items whose type is 0, 1, 2, 3 or 7 are downloaded;
                                        // for example, items of type 0, 5 and 7 give a download
                                        // list of two.
                                        for (SubjectDetailBean item : subjectDetail) {
                                            String type = item.getType();
                                            if ("0".equals(type) || "1".equals(type) || "2".equals(type) || "3".equals(type)
                                                    || "7".equals(type)) {
                                                downloadList.add(item);
                                            }
                                        }
                                        // The listener is set on the shared manager before
                                        // download starts, so the finish and error callbacks reach
                                        // this screen.
                                        SubjectDownloadManager.getInstance().setDownloadListener(new SubjectDownloadManager.DownloadListener() {
                                            @Override
                                            public void onDownloadStart() {
                                            }

                                            @Override
                                            public void onDownloadProgressChange(int currentDownloadingIndex, long numBytes, long totalBytes, float percent, float speed) {
                                            }

                                            @Override
                                            public void onDownloadFinish(List<SubjectDetailBean> resultList) {
                                                // The list handed back by the download manager is
                                                // passed on, not the filtered request list; example
                                                // is null for a free shoot.
                                                go2ComposeActivity(resultList, freesHootBean.getData().getTitle(), null, String.valueOf(freesHootBean.getData().getSubjectid()), freesHootBean.getData().getBgmratio(), freesHootBean.getData().getRemark());
                                            }

                                            @Override
                                            public void onDownloadError(Exception e) {
                                                LogUtil.e("zhqw", "TemplateMusicAdapter onDownloadError " + e.getMessage());
                                                // Posted through runOnUiThread, so the toast is
                                                // shown on the UI thread whichever thread reports
                                                // the error.
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        CommonTools.showToast(MagnanimityActivity.this, "主题下载失败");
                                                    }
                                                });
                                            }
                                        });
                                        SubjectDownloadManager.getInstance().download(MagnanimityActivity.this, downloadList);
                                    }
                                }else {
                                    CommonTools.showToast(MagnanimityActivity.this,"请检查您的网络设置");

                                }
                            }
                        }

                    }
                });
    }

    /**
     * Opens the compose screen with the downloaded items. themetitle is always the fixed
     * free-shoot label, and isfree marks the session as a free shoot.
     */
    private void go2ComposeActivity(List<SubjectDetailBean> resultList, String title, SubjectDetailBean example, String subjectid, int bgmratio, String description) {
        Intent intent = new Intent(this, ComposeActivity.class);
        intent.putExtra("resultListJson", (Serializable) resultList);
        intent.putExtra("example", example);
        intent.putExtra("themetitle", "自由拍");
        intent.putExtra("subjectid", subjectid);
        intent.putExtra("bgmratio", bgmratio);
        intent.putExtra("description", description);
        intent.putExtra("isfree", true);
        startActivity(intent);

    }

    @Override
    public void widgetClick(View v) {

    }
    @Override
    public void finish() {
        super.finish();
        // Called after super.finish, so the bottom-in/out animation replaces the default exit
        // transition.
        overridePendingTransition(R.anim.bottom_in, R.anim.bottom_out);
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the shared download manager, whose listener refers to this activity, then drops
        // the EventBus registration made in initView.
        SubjectDownloadManager.getInstance().release();
        EventBus.getDefault().unregister(this);
        JCVideoPlayer.releaseAllVideos();
    }


    /**
     * Named by the EventBus convention that delivers events on the main thread. A null or empty ad
     * list hides the banner; otherwise setHeadData rebuilds it, so setHeadData only ever gets a
     * non-empty list.
     */
    public void onEventMainThread(BannerRefreshevent bannerRefreshevent) {
        if (bannerRefreshevent.getSysAd() != null && bannerRefreshevent.getSysAd().size() > 0) {
            vp_ad_magnanimity.setVisibility(View.VISIBLE);
            setHeadData(bannerRefreshevent.getSysAd());
        } else {
            vp_ad_magnanimity.setVisibility(View.GONE);
        }

    }

    /**
     * Rebuilds the banner pages from the ad list, unless one of the two guards below skips the
     * call; the given list is extended in place.
     */
    private void setHeadData(final List<SysAdBean> SysAdBeen) {
        //快速刷新可能会发生空指针
        if (mIsProcessingHeadData) {
            return;
        }
        //防止刷新时画面闪烁
        if (System.currentTimeMillis() - mLastADUpdateTime <= 2000) {
            return;
        }
        // Reaching here means no rebuild is running and the last one was over 2000 ms ago; for
        // example, a last update at 10000 and now at 11500 gives 1500, so that event would have
        // been dropped. Queued tasks of the shared pool are cleared next.
        ThreadPoolManager.getInstance().removeAllTask();

        mIsProcessingHeadData = true;
        mLastADUpdateTime = System.currentTimeMillis();
        // Auto scroll is paused while the views are replaced, so the loop does not advance the
        // pager in the middle of a rebuild.
        setAutoScrollAd(false);
        // Reuses the adapter's own list when it has one, clearing it first so the old ad views are
        // dropped.
        List<View> list = mAdPagerAdapter.getList();
        if (list == null){
            list = new ArrayList<>();
        }else{
            list.clear();
        }
        // Short lists are padded in place by repeating the ads: one ad becomes four copies, two
        // ads become A B A B, and three become A B C A B C; four or more stay as they are. get(0)
        // relies on the caller's non-empty check.
        int size = SysAdBeen.size();
        final SysAdBean sysAdBean0 = SysAdBeen.get(0);
        if(size == 1){
            SysAdBeen.add(sysAdBean0);
            SysAdBeen.add(sysAdBean0);
            SysAdBeen.add(sysAdBean0);
        }else if(size == 2){
            final SysAdBean sysAdBean1 = SysAdBeen.get(1);
            SysAdBeen.add(sysAdBean0);
            SysAdBeen.add(sysAdBean1);
        }else if(size == 3){
            final SysAdBean sysAdBean1 = SysAdBeen.get(1);
            final SysAdBean sysAdBean2 = SysAdBeen.get(2);
            SysAdBeen.add(sysAdBean0);
            SysAdBeen.add(sysAdBean1);
            SysAdBeen.add(sysAdBean2);
        }
        // One full-size, center-cropped ImageView per entry, repeats included; an empty picture
        // URL leaves the view blank but still clickable.
        for (int i = 0; i < SysAdBeen.size(); i++) {
            final SysAdBean sysAdBean = SysAdBeen.get(i);

            //add  广告
            final ImageView imageView = new ImageView(this);
            if(!TextUtils.isEmpty(sysAdBean.getAdpicture()))
                Glide.with(this).load(sysAdBean.getAdpicture()).into(imageView);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Ad types 0 and 3 open a web view; any other type treats adurl as a numeric
                    // video id.
                    if (sysAdBean.getAdtype() == 0 || sysAdBean.getAdtype() == 3) {
                        //跳webview
                        CommonTools.openWebView(MagnanimityActivity.this, "ad", "2", sysAdBean);
                    } else {
                        int adurl = -1;
                        //adurl是视频
                        try {
                            adurl = Integer.parseInt(sysAdBean.getAdurl());
                        } catch (Exception e) {
                        }
                        // A missing or non-numeric adurl leaves -1, so the tap does nothing.
                        if (adurl != -1) {
                            CommonTools.openVideoDetaisl(MagnanimityActivity.this, adurl, sysAdBean.getVideourl(), 0, sysAdBean.getVideotype(), -1);
                        }
                    }
                }
            });
            list.add(imageView);
        }

        mAdPagerAdapter.setList(list);
        mAdPagerAdapter.notifyDataSetChanged();

        // Jumps to index 1073741823, so the later one-step advances from autoScrollAd start from
        // the middle of the int range.
        vp_ad_magnanimity.setCurrentItem(Integer.MAX_VALUE / 2);

        // The rebuild is done, so the scroll flag and the processing guard are reset; this only
        // sets the flag and does not start a new loop.
        setAutoScrollAd(true);
        mIsProcessingHeadData = false;
    }



    /**
     * Only flips the flag. A running loop reads it between sleeps, and only autoScrollAd starts a
     * new loop.
     */
    private void setAutoScrollAd(boolean b) {
        mAutoScrollAd = b;
    }

    /**
     * Submits a high-priority pool task that sleeps 3000 ms, then posts a one-page advance to the
     * UI thread, and repeats while mAutoScrollAd is true. If the flag is cleared during a sleep,
     * that one advance is still posted before the loop ends.
     */
    private void autoScrollAd() {
        ThreadPoolManager.getInstance().addTask(new RunnableWithPriority(RunnableWithPriority.Priority.HIGH) {
            @Override
            public void run() {
                while (mAutoScrollAd) {
                    try {
                        Thread.sleep(3000);
                    } catch (Exception e) {
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The advance is skipped while the adapter has no views, for example
                            // before the first banner event.
                            if (mAdPagerAdapter.getList() != null && mAdPagerAdapter.getList().size() > 0) {
                                vp_ad_magnanimity.setCurrentItem(vp_ad_magnanimity.getCurrentItem() + 1);
                            }
                        }
                    });
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing the flag ends the loop after at most one more sleep, so the banner does not
        // scroll while the screen is hidden.
        setAutoScrollAd(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is set before the task is submitted; otherwise the new loop would exit at once.
        setAutoScrollAd(true);
        autoScrollAd();
    }

    @Override
    public void onBackPressed() {
        try {
            // When the video player handles back itself, for example by leaving full screen, the
            // activity stays open; any exception here is swallowed.
            if (!JCVideoPlayer.backPress()) {
                super.onBackPressed();
            }
        } catch (Exception e) {
        }
    }


    /**
     * Builds one fragment page per category in bean; every method reads bean, so this adapter is
     * only usable after processData.
     */
    class TabPageIndicatorAdapter extends FragmentStatePagerAdapter {

        public TabPageIndicatorAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            List<TypeListBean> typeList = bean.getData().getTypeList();
            Fragment fragment = null;
            Bundle bundle = new Bundle();
            bundle.putBoolean("ismore", false);
            TypeListBean typeListBean = typeList.get(position);
            int cateId = typeListBean.getCateid();
            // Layout "2" gets a music fragment; "1" and any other value, null included, get the
            // variety fragment.
            if ("1".equals(typeListBean.getLayout())) {//多个视频合成
                fragment = new TemplateVarietyFragment();
            } else if ("2".equals(typeListBean.getLayout())) {//音乐
                fragment = new TemplateMusicFragment();
            } else {
                fragment = new TemplateVarietyFragment();
            }
            // Each fragment gets its category id, its page index and ismore false as arguments.
            bundle.putInt("typeid", cateId);
            bundle.putInt("position", position);
            fragment.setArguments(bundle);

            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            List<TypeListBean> typeList = bean.getData().getTypeList();
            String title = typeList.get(position).getTypename();
            return title;
        }

        @Override
        public int getCount() {
            return bean.getData().getTypeList().size();
        }
    }
}
