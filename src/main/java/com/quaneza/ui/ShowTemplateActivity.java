/*
 * Shows one subject fetched by the id in the intent. The screen has a title bar with back, share
 * and collect buttons, a cover that is either a video image or a music panel with a blurred
 * background, and two pager tabs of ShowTemplateFragment lists. initView reads the intent, starts
 * the detail request and builds the pager. The response fills mSubjectBean, which setUI, the click
 * handlers and the join flow all read afterwards. Tapping join either resumes a cached compose
 * draft or downloads the subject's materials and hands them to ComposeActivity, while music
 * preview plays only while the page is visible, as tracked by onResume and onPause.
 */
package com.quaneza.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.quaneza.R;
import com.aliyun.demo.crop.ThreadPoll.RunnableWithPriority;
import com.quaneza.ThreadPoll.ThreadPoolManager;
import com.quaneza.application.FZApplication;
import com.quaneza.base.BaseActivity;
import com.quaneza.beans.BaseBean;
import com.quaneza.beans.SubjectBean;
import com.quaneza.beans.SubjectDetailBean;
import com.quaneza.fragment.ShowTemplateFragment;
import com.quaneza.loader.DownLoadManager;
import com.quaneza.loader.SubjectDownloadManager;
import com.quaneza.setting.HttpApi;
import com.quaneza.ui.videocompose.ComposeActivity;
import com.quaneza.ui.videocompose.ComposeMediaInfo;
import com.quaneza.ui.videocompose.ComposeMediaInfoJson;
import com.quaneza.utils.ACache;
import com.quaneza.utils.AndroidWorkaround;
import com.quaneza.utils.CommonTools;
import com.quaneza.utils.Constant;
import com.quaneza.utils.ImageLoader;
import com.quaneza.utils.LogUtil;
import com.quaneza.utils.MusicManager;
import com.quaneza.utils.NetworkUtils;
import com.quaneza.utils.RenderScriptBlur;
import com.quaneza.utils.ReportUtils;
import com.quaneza.utils.ShareUtils;
import com.quaneza.utils.UserInfoUtils;
import com.viewpagerindicator.TabPageIndicator;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

import okhttp3.Call;

import pub.devrel.easypermissions.EasyPermissions;

public class ShowTemplateActivity extends BaseActivity {
    @BindView(R.id.rl_music_show_template)
    View rl_music_show_template;
    @BindView(R.id.iv_join_show_template)
    View iv_join_show_template;
    @BindView(R.id.iv_cover_video_show_template)
    ImageView iv_cover_video_show_template;
    @BindView(R.id.iv_play_show_template)
    ImageView iv_play_show_template;
    @BindView(R.id.iv_bg_music_show_template)
    ImageView iv_bg_music_show_template;
    @BindView(R.id.iv_cover_music_show_template)
    ImageView iv_cover_music_show_template;
    @BindView(R.id.tv_singer_show_template)
    TextView tv_singer_show_template;
    @BindView(R.id.tv_name_show_template)
    TextView tv_name_show_template;

    @BindView(R.id.ll_back_show_template)
    View ll_back_show_template;
    @BindView(R.id.tv_title_show_template)
    TextView tv_title_show_template;
    @BindView(R.id.iv_share_show_template)
    ImageView iv_share_show_template;
    @BindView(R.id.iv_collect_show_template)
    ImageView iv_collect_show_template;

    private TabPageIndicator indicator;
    private ViewPager pager;
    /**
     * Tab labels; the length of this array sets the adapter's page count, and each index gives
     * that page's title.
     */
    private String title[] = {"最热", "最新"};

    /**
     * Read from the intent in initView and sent both to the detail request and to every tab
     * fragment.
     */
    private String mSubjectId = "";// 专题id
    /**
     * Defaults to -1 when the intent has no value; passed unchanged to ComposeActivity together
     * with mActivityName.
     */
    private int mActivityId = -1;// 活动id
    private String mActivityName = "";

    /**
     * Cleared in onPause and set in onResume; a music download that finishes while this is false
     * releases the player instead of playing.
     */
    private boolean mIsPageVisible = true;// 是否显示在页面
    /**
     * Null until the detail request succeeds, so the share, collect and join paths check it before
     * use.
     */
    private SubjectBean mSubjectBean;// 数据

    private int mVideoId;
    /**
     * Collect state shown by iv_collect_show_template; it is flipped at once on tap and restored
     * by revertCollect if the server call fails.
     */
    private boolean mIsCollected;

    /**
     * Binds the two-tab pager to the indicator and makes the indicator visible. The adapter must
     * be set first because the indicator reads it when attached. The page listener is given to the
     * indicator, which forwards the pager's events, and each tab switch stops any playing video.
     */
    private void processData() {
        FragmentStatePagerAdapter adapter = new TabPageIndicatorAdapter(getSupportFragmentManager());

        pager.setAdapter(adapter);
        indicator.setViewPager(pager);
        indicator.setVisibility(View.VISIBLE);

        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                JCVideoPlayer.releaseAllVideos();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_show_template;
    }

    @Override
    protected boolean setTranslucentStatusBar() {
        CommonTools.setTranslucentStatus(this, R.color.light);
        return true;
    }

    /**
     * Registers for EventBus string events (unregistered in onDestroy), adjusts the layout on
     * devices with a navigation bar, and reads subjectid, activityid and activityname from the
     * intent. loadData only starts the request, so the pager is built before any detail data
     * arrives, and the tab fragments load with mSubjectId alone.
     */
    @Override
    public void initView(View view) {
        EventBus.getDefault().register(ShowTemplateActivity.this);
        if (AndroidWorkaround.checkDeviceHasNavigationBar(this)) {
            AndroidWorkaround.assistActivity(findViewById(android.R.id.content));
        }

        iv_cover_music_show_template.setOnClickListener(this);
        iv_join_show_template.setOnClickListener(this);
        setMyAppTitle(view);

        mSubjectId = getIntent().getStringExtra("subjectid");
        mActivityId = getIntent().getIntExtra("activityid", -1);
        mActivityName = getIntent().getStringExtra("activityname");

        pager = (ViewPager) view.findViewById(R.id.view_pager);
        indicator = (TabPageIndicator) view.findViewById(R.id.indicator);
        // Kept hidden until processData has given the pager its adapter.
        indicator.setVisibility(View.GONE);

        loadData();
        processData();
    }

    /**
     * Requests the subject details. Status 1 fills the header through setUI; any other status
     * shows the server message and closes the screen. An empty body or a null parse result leaves
     * the screen unchanged, with mSubjectBean still null on a first load.
     */
    private void loadData() {
        HttpApi.getSubjectDetail(mSubjectId, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                CommonTools.showToast(ShowTemplateActivity.this, "请检查您的网络设置");
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("zhqw", "ShowTemplateActivity onResponse : " + response);
                if (!TextUtils.isEmpty(response)) {
                    mSubjectBean = JSON.parseObject(response, SubjectBean.class);
                    if (mSubjectBean != null) {
                        if (mSubjectBean.getStatus() == 1) {
                            setUI();
                        } else {
                            CommonTools.showToast(ShowTemplateActivity.this, mSubjectBean.getMessage());
                            finish();
                        }
                    }
                }
            }
        });
    }

    /**
     * Fills the header from the loaded data. The collect icon follows collectionFlag, where only
     * "1" counts as collected. Category "2" shows the music panel with the example's file name and
     * a blurred copy of the cover; any other value shows the cover as a video image.
     */
    private void setUI() {
        SubjectBean.DataBean data = mSubjectBean.getData();

        // 收藏
        String collectionFlag = data.getCollectionFlag();
        mIsCollected = "1".equals(collectionFlag);
        if ("1".equals(collectionFlag)) {
            iv_collect_show_template.setImageResource(R.drawable.collect_checked_show_template);
        } else {
            iv_collect_show_template.setImageResource(R.drawable.collect_nomal_show_template);
        }

        String category = data.getCategory();// 1-视频 2-音频
        if ("2".equals(category)) {
            rl_music_show_template.setVisibility(View.VISIBLE);
            tv_singer_show_template.setText(data.getTitle());
            tv_name_show_template.setText(data.getExample().getFilename());

            Glide.with(this).load(data.getCover()).centerCrop().into(iv_cover_music_show_template);

            // Below API 17 the blur is done by a Glide transformation with radius 35 plus a center
            // crop; from API 17 on, RenderScriptBlur is used instead.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
                Glide.with(this)
                        .load(data.getCover())
                        .dontAnimate()
                        .bitmapTransform(new BlurTransformation(this, 35), new CenterCrop(this))
                        .into(iv_bg_music_show_template);
            } else {
                RenderScriptBlur.displayImage(this, iv_bg_music_show_template, data.getCover());
            }
        } else {
            iv_cover_video_show_template.setVisibility(View.VISIBLE);
            ImageLoader.load(this, data.getCover(), iv_cover_video_show_template, R.drawable.default_imag2);
        }

        tv_title_show_template.setText(data.getTitle());
    }

    /**
     * Handles clicks for the views that were given this activity as listener in initView and
     * setMyAppTitle.
     */
    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.iv_cover_music_show_template:
                // The music cover acts as a play/pause toggle. Playing music is paused. Otherwise,
                // videos are released so only one source plays, the stop icon is shown, and the
                // example file is downloaded and then played by downloadMusic.
                if (MusicManager.getInstance().isPlaying()) {
                    MusicManager.getInstance().pause();
                    iv_play_show_template.setImageResource(R.drawable.theme_video_btn_play_s);
                } else {
                    JCVideoPlayer.releaseAllVideos();
                    iv_play_show_template.setImageResource(R.drawable.paradise_music_preview_btn_stop);
                    String musicUrl = mSubjectBean.getData().getExample().getFileurl();
                    if (!TextUtils.isEmpty(musicUrl)) {
                        downloadMusic(musicUrl);
                    }
                }
                break;
            case R.id.ll_back_show_template:
                onBackPressed();
                break;
            case R.id.iv_join_show_template:
                processJoin();
                break;
            case R.id.iv_share_show_template:
                // Sharing needs a successfully loaded subject; it reports the share, then opens
                // the share view with the subject's share URL and cover.
                if (mSubjectBean != null && mSubjectBean.getStatus() == 1) {
                    SubjectBean.DataBean data = mSubjectBean.getData();
                    if (data != null) {
                        ReportUtils.setReportInfo("0", data.getSubjectid() + "", "4");
                        ShareUtils.shareViewShow(this, 0, 0,
                                Constant.getShareTitle(UserInfoUtils.getNickName(this)), "两三分钟", data.getShareurl(),
                                data.getCover(), "", "", "", data.getSubjectid() + "");
                    }
                }
                break;
            case R.id.iv_collect_show_template:
                // Taps from a logged-out user do nothing. Otherwise the icon and mIsCollected
                // change at once, and collect sends "1" to add or "0" to remove. For example, a
                // tap while collected sends "0", and a failed call later restores the checked
                // icon.
                if (UserInfoUtils.isLogin(ShowTemplateActivity.this)) {// 登录了才可以收藏
                    mIsCollected = !mIsCollected;
                    if (mIsCollected) {
                        iv_collect_show_template.setImageResource(R.drawable.collect_checked_show_template);
                        collect("1");
                    } else {
                        iv_collect_show_template.setImageResource(R.drawable.collect_nomal_show_template);
                        collect("0");
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sends the collect or un-collect request for the current subject. A network error or any
     * status other than 1 calls revertCollect with the same operate, undoing the change made in
     * widgetClick. An empty or null response leaves the new state in place.
     */
    private void collect(final String operate) {
        if (mSubjectBean != null) {
            SubjectBean.DataBean data = mSubjectBean.getData();
            if (data != null) {
                HttpApi.collect(UserInfoUtils.getUid(ShowTemplateActivity.this), "" + data.getSubjectid(), "" + data.getCateid(), operate, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        revertCollect(operate);
                        CommonTools.showToast(ShowTemplateActivity.this, "请检查您的网络设置");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.e("zhqw", "ShowTemplateActivity response : " + response);
                        if (!TextUtils.isEmpty(response)) {
                            BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                            if (baseBean != null) {
                                int status = baseBean.getStatus();
                                if (status != 1) {// 收藏失败
                                    revertCollect(operate);
                                    CommonTools.showToast(ShowTemplateActivity.this, baseBean.getMessage());
                                }
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Restores the state from before the failed request. Operate "0" means the user had removed
     * the subject, so it goes back to collected with the checked icon; operate "1" goes back to
     * not collected.
     */
    private void revertCollect(String operate) {
        mIsCollected = "0".equals(operate);
        if ("0".equals(operate)) {// 复原
            iv_collect_show_template.setImageResource(R.drawable.collect_checked_show_template);
        } else {
            iv_collect_show_template.setImageResource(R.drawable.collect_nomal_show_template);
        }
    }

    /**
     * Starts composing. A non-empty cached draft under fenzhongxiujson leads to a dialog: continue
     * reopens the draft, while clear empties the cache and downloads the materials. With no draft,
     * the materials are downloaded directly. Both download paths require a loaded subject with at
     * least one detail item, or nothing happens.
     */
    private void processJoin() {
        String fenzhongxiujson = ACache.get(this).getAsString("fenzhongxiujson");
        if (!TextUtils.isEmpty(fenzhongxiujson)) {
            new AlertDialog.Builder(ShowTemplateActivity.this)
                    .setMessage(getResources().getString(R.string.compose_cache_title))
                    .setPositiveButton(getResources().getString(R.string.compose_cache_continue), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // 回到上一次操作
                            ThreadPoolManager.getInstance().addTask(new RunnableWithPriority(RunnableWithPriority.Priority.HIGH) {
                                @Override
                                public void run() {
                                    ACache aCache = ACache.get(FZApplication.getContext());
                                    try {
                                        ComposeMediaInfoJson composeMediaInfoJson = JSON.parseObject(aCache.getAsString("fenzhongxiujson"), ComposeMediaInfoJson.class);
                                        List<ComposeMediaInfo> list = composeMediaInfoJson.getList();
                                        for (ComposeMediaInfo item : list) {
                                            String filePath = item.getFilePath();
                                            if (!TextUtils.isEmpty(filePath) && !filePath.equals("null")) {
                                                File file = new File(filePath);
                                                if (!file.exists()) {
                                                    throw new FileNotFoundException();
                                                }
                                            }
                                        }
                                        // All files were found, so the draft JSON is handed to
                                        // ComposeActivity as it is; unlike go2ComposeActivity,
                                        // this screen is not finished here.
                                        Intent intent = new Intent(ShowTemplateActivity.this, ComposeActivity.class);
                                        intent.putExtra("fenzhongxiujson", aCache.getAsString("fenzhongxiujson"));
                                        startActivity(intent);
                                    } catch (Exception e) {
                                        aCache.put("fenzhongxiujson", "");
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                CommonTools.showToast(ShowTemplateActivity.this, "本地缓存文件被删除!");
                                            }
                                        });
                                    }
                                }
                            });
                        }
                    })
                    .setNegativeButton(getResources().getString(R.string.compose_cache_clear), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ACache.get(FZApplication.getContext()).put("fenzhongxiujson", "");
                            if (mSubjectBean != null) {
                                SubjectBean.DataBean data = mSubjectBean.getData();
                                if (data != null) {
                                    List<SubjectDetailBean> subjectDetail = data.getSubjectDetail();
                                    if (subjectDetail != null && subjectDetail.size() > 0) {
                                        downloadTemplate();
                                    }
                                }
                            }
                        }
                    })
                    .show();
        } else {
            if (mSubjectBean != null) {
                SubjectBean.DataBean data = mSubjectBean.getData();
                if (data != null) {
                    List<SubjectDetailBean> subjectDetail = data.getSubjectDetail();
                    if (subjectDetail != null && subjectDetail.size() > 0) {
                        downloadTemplate();
                    }
                }
            }
        }
    }

    /**
     * Replaces the shared MusicManager and DownLoadManager listeners with ones for this screen,
     * then downloads into the 2or3m folder under the app's external files directory. A wait dialog
     * covers the download. When it finishes, the file is played if the page is still visible and
     * the player is released otherwise, so music does not start after onPause.
     */
    private void downloadMusic(String musicUrl) {
        // 设置播放状态监听
        MusicManager.getInstance().setOnPlayStateChangeListener(new MusicManager.OnPlayStateChangeListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onStop() {
            }

        });
        // 设置下载监听
        DownLoadManager.getInstance().setDownloadListener(new DownLoadManager.DownloadListener() {

            @Override
            public void onDownloadStart(long totalBytes) {
                showFocusWaitDialog("玩命加载中，马上就好");
            }

            @Override
            public void onDownloadProgressChange(long numBytes, long totalBytes, float percent, float speed) {
            }

            @Override
            public void onDownloadFinish(String filePath) {
                hideWaitDialog();
                if (mIsPageVisible) {
                    MusicManager.getInstance().play(filePath);
                } else {
                    MusicManager.getInstance().release();
                }
            }

            @Override
            public void onDownloadError(Exception e) {
                hideWaitDialog();
                CommonTools.showToast(ShowTemplateActivity.this, "下载失败");
            }

        });
        // 进行下载
        String path = getExternalFilesDir(null).getAbsolutePath() + File.separator + "2or3m";
        DownLoadManager.getInstance().downLoad(path, musicUrl);
    }

    /**
     * Attaches click handling to the title bar's back, collect and share buttons; the view
     * argument is not read.
     */
    public void setMyAppTitle(View view) {
        ll_back_show_template.setOnClickListener(this);
        iv_collect_show_template.setOnClickListener(this);
        iv_share_show_template.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        // If the video player handles back itself, for example by leaving full screen, the
        // activity stays open.
        if (!JCVideoPlayer.backPress()) {
            super.onBackPressed();
        }
    }

    /**
     * Marks the page hidden and stops music, resetting the play icon; the null check covers an
     * icon that is not yet bound.
     */
    @Override
    protected void onPause() {
        super.onPause();
        mIsPageVisible = false;
        // 停止音乐
        MusicManager.getInstance().release();
        if (iv_play_show_template != null) {
            iv_play_show_template.setImageResource(R.drawable.theme_video_btn_play_s);
        }
    }

    @Override
    protected int getFragmentContentId() {
        // This screen hosts no fragment container of its own; the pager manages its tab fragments.
        return 0;// 不适用Fragment
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from the activity's content view.
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mIsPageVisible = true;
    }

    /**
     * 下载主题素材
     */
    private void downloadTemplate() {
        // Needs storage permissions and a logged-in user. Without permissions, a request dialog is
        // shown and this call ends, so the download starts only on a later tap; a logged-out user
        // gets no message. Only detail items of type 0, 1, 2, 3 or 7 are passed to
        // SubjectDownloadManager. On success, go2ComposeActivity receives the downloaded list with
        // the subject's title, example, id, bgmratio and remark; errors show a toast on the UI
        // thread.
        SubjectBean.DataBean data = mSubjectBean.getData();
        if (checkStoragePermission() && UserInfoUtils.isLogin(ShowTemplateActivity.this)) {
            if (NetworkUtils.isNetAvailable(this)) {
                List<SubjectDetailBean> subjectDetailList = data.getSubjectDetail();
                List<SubjectDetailBean> downloadList = new ArrayList<>();
                for (SubjectDetailBean item : subjectDetailList) {
                    String type = item.getType();
                    if ("0".equals(type) || "1".equals(type) || "2".equals(type) || "3".equals(type) || "7".equals(type)) {
                        downloadList.add(item);
                    }
                }
                // 设置下载监听
                SubjectDownloadManager.getInstance().setDownloadListener(new SubjectDownloadManager.DownloadListener() {
                    @Override
                    public void onDownloadStart() {

                    }

                    @Override
                    public void onDownloadProgressChange(int currentDownloadingIndex, long numBytes, long totalBytes, float percent, float speed) {
                        LogUtil.e("zhqw", "numBytes : " + numBytes);
                    }

                    @Override
                    public void onDownloadFinish(List<SubjectDetailBean> resultList) {
                        go2ComposeActivity(resultList, data.getTitle(), data.getExample(), data.getSubjectid() + "",
                                data.getBgmratio(), data.getRemark());
                    }

                    @Override
                    public void onDownloadError(Exception e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                CommonTools.showToast(ShowTemplateActivity.this, "主题下载失败");
                            }
                        });
                    }
                });
                SubjectDownloadManager.getInstance().download(ShowTemplateActivity.this, downloadList);
            } else {
                CommonTools.showToast(ShowTemplateActivity.this, "请检查您的网络设置");
            }
        }
    }

    /**
     * Returns true only when both external storage read and write are granted; otherwise it asks
     * for them with request code 200 and returns false.
     */
    private boolean checkStoragePermission() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        if (!EasyPermissions.hasPermissions(this, perms)) {
            EasyPermissions.requestPermissions(this, getResources().getString(R.string.dialog_external_storage_ask_message), 200, perms);
            return false;
        }
        return true;
    }

    /**
     * Passes the downloaded items, the subject details, and the activity id and name from the
     * intent to ComposeActivity, then finishes this screen. The cast requires the list to be
     * Serializable at run time for putExtra to store it.
     */
    private void go2ComposeActivity(List<SubjectDetailBean> resultList, String title, SubjectDetailBean example, String subjectid,
                                    int bgmratio, String description) {
        Intent intent = new Intent(ShowTemplateActivity.this, ComposeActivity.class);
        intent.putExtra("resultListJson", (Serializable) resultList);
        intent.putExtra("example", example);
        intent.putExtra("themetitle", title);
        intent.putExtra("subjectid", subjectid);
        intent.putExtra("bgmratio", bgmratio);
        intent.putExtra("description", description);
        intent.putExtra("activityid", mActivityId);
        intent.putExtra("activityname", mActivityName);
        startActivity(intent);
        finish();
    }

    /**
     * EventBus calls this on the main thread for every posted String; only "stopmusic" has an
     * effect, releasing the player and resetting the play icon.
     */
    public void onEventMainThread(String msg) {
        if ("stopmusic".equals(msg)) {
            MusicManager.getInstance().release();
            iv_play_show_template.setImageResource(R.drawable.theme_video_btn_play_s);
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the subject downloader, unregisters the EventBus subscriber added in initView,
        // and stops any video.
        super.onDestroy();
        SubjectDownloadManager.getInstance().release();
        EventBus.getDefault().unregister(ShowTemplateActivity.this);
        JCVideoPlayer.releaseAllVideos();
    }

    /**
     * Builds the two tabs. FragmentStatePagerAdapter may destroy and recreate pages, so each
     * fragment gets its subject id and ishot flag as arguments rather than as fields.
     */
    class TabPageIndicatorAdapter extends FragmentStatePagerAdapter {
        public TabPageIndicatorAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            boolean isHot = false;
            // Position 0 gets ishot true and position 1 gets false; getCount is title.length,
            // which is 2, so no other position is requested.
            switch (position) {
                case 0:
                    fragment = new ShowTemplateFragment();
                    isHot = true;
                    break;
                case 1:
                    fragment = new ShowTemplateFragment();
                    break;

            }
            Bundle bundle = new Bundle();
            bundle.putString("subjectid", "" + mSubjectId);
            bundle.putBoolean("ishot", isHot);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return title[position];
        }

        @Override
        public int getCount() {
            return title.length;
        }
    }
}
