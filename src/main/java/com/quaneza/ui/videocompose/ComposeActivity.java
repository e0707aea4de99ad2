/*
 * Builds and edits an ordered list of compose items that a RecyclerView shows, then passes the
 * finished list to VideoComposeUtils.mergeVideo. initView calls initData, which fills mList either
 * from a serialized bean list in the intent or from a JSON string extra, and initRecyclerView then
 * binds the adapter, drag handling and the template button. Items arrive later through
 * onActivityResult (imported media, crop results) and EventBus main-thread events (new beans,
 * recorded videos, a hide-loading message). Each of these paths edits mList, refreshes the adapter
 * and calls cacheList, which writes the list to ACache under "fenzhongxiujson". onBackPressed
 * reads that key to decide whether to ask before leaving, and mCurrentClickPosition, set from
 * outside, picks where new items are inserted.
 */
package com.quaneza.ui.videocompose;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.aliyun.demo.importer.media.MediaInfo;
import com.aliyun.quview.VideoThemeResultBean;
import com.quaneza.R;
import com.aliyun.demo.crop.ThreadPoll.RunnableWithPriority;
import com.quaneza.ThreadPoll.ThreadPoolManager;
import com.quaneza.base.BaseActivity;
import com.quaneza.beans.SubjectDetailBean;
import com.quaneza.ui.material.MaterialCompleteVideoActivity;
import com.quaneza.utils.ACache;
import com.quaneza.utils.CommonTools;
import com.quaneza.utils.LogUtil;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class ComposeActivity extends BaseActivity {
    /**
     * Request code passed to EasyPermissions for the storage pair; RC_CAMERA_AUDIO plays the same
     * role for the camera and audio request.
     */
    private static final int RC_EXTERNAL_STORAGE = 124;
    private static final int RC_CAMERA_AUDIO = 125;
    @BindView(R.id.rv_file_compose)
    RecyclerView rv_file_compose;
    @BindView(R.id.rl_process_compose)
    View rl_process_compose;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_des_compose)
    TextView tv_des_compose;
    @BindView(R.id.ll_open_close)
    View ll_open_close;
    @BindView(R.id.iv_open)
    ImageView iv_open;
    @BindView(R.id.tv_open)
    TextView tv_open;
    @BindView(R.id.ll_back)
    View ll_back;
    @BindView(R.id.tv_right)
    View tv_right;
    @BindView(R.id.rl_custom)
    View rl_custom;
    @BindView(R.id.tv_custom_not_use)
    View tv_custom_not_use;
    /**
     * The one list shared by the adapter, the drag callback, cacheList and mergeVideo; every edit
     * is followed by notifyDataSetChanged so the adapter stays in step with it.
     */
    private List<ComposeMediaInfo> mList;
    private ComposeAdapter mComposeAdapter;

    /**
     * False means the description is clamped to 4 lines; each toggle click flips it.
     */
    private boolean mIsTextOpen;
    /**
     * -1 means no insertion point is chosen, so inserts go before the last item (index size - 1).
     * Any other value stays in force for every later insert until setCurrentClickPosition changes
     * it.
     */
    private int mCurrentClickPosition = -1;
    /**
     * Filled by a bean of server type "2" or by the parsed JSON, then passed to mergeVideo and
     * written into the cache.
     */
    private String mMusicPath = "";
    /**
     * Only read when initRecyclerView builds the adapter, so a change made afterwards does not
     * alter the adapter that already exists; 1 is set when a type "7" bean is added or when the
     * restored list holds an itemType 5 item.
     */
    private int mAdapterType = 0;
    private int mBgmratio = 25;
    private String mDataJson = "";
    private String mThemeTitle = "";
    private SubjectDetailBean mExample;
    private String subjectid;
    private ACache mACache;
    private String mDescription = "";
    private int mActivityId;
    private String mActivityName = "";
    /**
     * Free mode changes the item type of videos (3 instead of 1), where they are inserted, which
     * rows can be dragged, and hides tv_right.
     */
    private boolean mIsFree;

    @Override
    protected boolean setTranslucentStatusBar() {
        CommonTools.setTranslucentStatus(this, R.color.imagepicker_text_white);
        return true;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_compose;
    }

    @Override
    public void initView(View view) {
        EventBus.getDefault().register(this);
        optimizNavigationBar();
        findViewById(R.id.tv_complete_compose).setOnClickListener(this);
        rl_process_compose.setOnClickListener(this);
        // Must run before the description and example checks below, because it fills mDescription
        // and mExample from the intent or from the parsed JSON.
        initData();

        //确定textView是否需要展开
        if (TextUtils.isEmpty(mDescription) || "null".equals(mDescription)) {
            tv_des_compose.setVisibility(View.GONE);
            ll_open_close.setVisibility(View.GONE);

        } else {
            tv_des_compose.setText(mDescription);
            // The line count is only known after layout, so a one-shot layout listener reads it;
            // removing itself first keeps it from running again on later layouts. Example: 6 lines
            // are clamped to 4 and the toggle is shown, while 3 lines leave the toggle hidden.
            tv_des_compose.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    tv_des_compose.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    int lineCount = tv_des_compose.getLineCount();
                    if (lineCount > 4) {
                        tv_des_compose.setMaxLines(4);
                        ll_open_close.setVisibility(View.VISIBLE);
                    } else {
                        ll_open_close.setVisibility(View.GONE);
                    }
                }
            });
        }


        //示例视频，音频没有示例视频的话，直接隐藏。
        if (mExample != null && !TextUtils.isEmpty(mExample.getFileurl()) && mExample.getFileurl().endsWith(".mp3")) {
            tv_right.setVisibility(View.GONE);
        } else {
            tv_right.setOnClickListener(this);
        }

        ll_back.setOnClickListener(this);
        ll_open_close.setOnClickListener(this);
        tv_custom_not_use.setOnClickListener(this);

        // The return value is ignored here; when the permissions are missing, this only starts the
        // request.
        checkStoragePermission();

        //获取云端参数
        CommonTools.getServerConfig(this);

    }

    /* EasyPermissions 动态权限申请  sd卡读写权限 */
    public boolean checkStoragePermission() {
        boolean has = false;
        String[] perms = {android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            // 已经申请过权限，做想做的事
            has = true;
        } else {
            // 没有申请过权限，现在去申请
            // 第二参数是需要申请的权限
            EasyPermissions.requestPermissions(
                    this,
                    getResources().getString(R.string.dialog_imagepicker_permission_sdcard_message),//权限弹窗的描述
                    RC_EXTERNAL_STORAGE, //RC就是请求码
                    perms);
        }
        return has;
    }

    /* EasyPermissions 动态权限申请  相机 录音权限 */
    public boolean checkCameraAndAudioPermission() {
        boolean has = false;
        String[] perms = {android.Manifest.permission.CAMERA,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.RECORD_AUDIO};
        if (EasyPermissions.hasPermissions(this, perms)) {
            // 已经申请过权限，做想做的事
            has = true;
        } else {
            // 没有申请过权限，现在去申请
            // 第二参数是需要申请的权限
            EasyPermissions.requestPermissions(
                    this,
                    "应用需要获取相机和录音权限,否则无法录制!",//权限弹窗的描述
                    RC_CAMERA_AUDIO, //RC就是请求码
                    perms);
        }
        return has;
    }


    private void initData() {
        // Any failure while reading the extras shows a toast and calls finish().
        try {
            mACache = ACache.get(this);
            mList = new ArrayList<>();
            mIsFree = getIntent().getBooleanExtra("isfree", false);
            mActivityId = getIntent().getIntExtra("activityid", -1);
            mActivityName = getIntent().getStringExtra("activityname");
            subjectid = getIntent().getStringExtra("subjectid");
            mBgmratio = getIntent().getIntExtra("bgmratio", 25);
            mDataJson = getIntent().getStringExtra("fenzhongxiujson");
            mThemeTitle = getIntent().getStringExtra("themetitle");
            mDescription = getIntent().getStringExtra("description");
            mExample = (SubjectDetailBean) getIntent().getSerializableExtra("example");
        } catch (Exception ex) {
            CommonTools.showToast(this, "数据异常");
            finish();
        }

        //如果mDataJson 为空串 ， 格式化resultListJson 数据
        if (TextUtils.isEmpty(mDataJson)) {
            List<SubjectDetailBean> resultList = null;
            try {
                resultList = (List<SubjectDetailBean>) getIntent().getSerializableExtra("resultListJson");
            } catch (Exception ex) {
                CommonTools.showToast(this, "数据异常");
                finish();
            }
            if (resultList != null && resultList.size() > 0) {
                // Beans with isdefault "1" are flagged as external transitions. Because non-free
                // videos are inserted at the front, order can change: beans [video A, image B,
                // video C] become [A], then [A, B], then [C, A, B].
                for (SubjectDetailBean item : resultList) {
                    if ("1".equals(item.getIsdefault())) { //发现外部转场
                        addVideo(item, true);
                    } else {
                        addVideo(item, false);
                    }
                }
            }
        } else {

            //如果mDataJson 不为空串 ， 格式化mDataJson 数据
            LogUtil.e("zhqw", "ComposeActivity initData mDataJson : " + mDataJson);
            // The parsed object replaces subject, ratio, music, title, example, description,
            // activity and free flag in one step.
            ComposeMediaInfoJson composeMediaInfoJson = JSON.parseObject(mDataJson, ComposeMediaInfoJson.class);
            if (composeMediaInfoJson != null) {
                subjectid = composeMediaInfoJson.getSubjectid();
                mBgmratio = composeMediaInfoJson.getBgmratio();
                mMusicPath = composeMediaInfoJson.getMusicpath();
                mThemeTitle = composeMediaInfoJson.getThemetitle();
                mExample = composeMediaInfoJson.getExample();
                mDescription = composeMediaInfoJson.getDescription();
                mActivityId = composeMediaInfoJson.getActivityId();
                mActivityName = composeMediaInfoJson.getActivityName();
                mIsFree = composeMediaInfoJson.isFree();
                // In non-free mode layout 1 is kept only if some restored item has itemType 5;
                // otherwise, and always in free mode, layout 0 is used.
                if (!mIsFree) {
                    mAdapterType = 1;
                    boolean isFenzhongxiu = false;
                    for (ComposeMediaInfo mediainfo : composeMediaInfoJson.getList()) {
                        if (5 == mediainfo.getItemType()) {
                            isFenzhongxiu = true;
                            break;
                        }
                    }
                    if (!isFenzhongxiu) {
                        mAdapterType = 0;
                    }
                } else {
                    mAdapterType = 0;
                }
                mList.addAll(composeMediaInfoJson.getList());
            } else {
                Toast.makeText(this, "数据异常", Toast.LENGTH_SHORT).show();
                // Clearing the key keeps the same unreadable string from being stored for a later
                // session before the activity finishes.
                mACache.put("fenzhongxiujson", "");
                finish();
            }
        }

        tv_title.setText(mThemeTitle);


        // Runs after mList and mAdapterType are filled, because the adapter takes its layout type
        // only at construction.
        initRecyclerView();

        // Free mode hides the example button even if initView later attaches a listener to it.
        if (mIsFree) {
            tv_right.setVisibility(View.GONE);
        }
    }

    //该方法用来，处理SubjectDetailBean List 里每一个实体类 数据转换
    private void addVideo(SubjectDetailBean item, boolean isExternalTransition) {
        String filePath = item.getLocalPath();
        String thumbnailPath = item.getFilecover();
        String mimeType = "video/mp4";
        String title = item.getFilename();
        long startTime = 0;
        // Integer.parseInt throws NumberFormatException when filetime is null or not a plain
        // integer.
        int duration = Integer.parseInt(item.getFiletime());
        long addTime = 1510754154L;
        int id = 0;
        boolean isSquare = false;
        boolean isVideo = true;
        String fileTypeOnSever = item.getType();
        int type = 0;
        String musicPath = "";
        String lrcPath = "";//歌词存储路径
        int detailid = item.getDetailid();
        String fileName = item.getFilename();
        String isdefault = item.getIsdefault();

        int itemType;
        if ("0".equals(fileTypeOnSever)) { //检测到是视频
            if (mIsFree) {
                itemType = 3;
                mList.add(new ComposeMediaInfo(filePath, thumbnailPath, mimeType, title, startTime, duration, id, addTime, isSquare, type, itemType, isVideo, musicPath, lrcPath, detailid, fileName, isExternalTransition, isdefault));
            } else {
                itemType = 1;
                //插入到集合的第一个位置
                mList.add(0, new ComposeMediaInfo(filePath, thumbnailPath, mimeType, title, startTime, duration, id, addTime, isSquare, type, itemType, isVideo, musicPath, lrcPath, detailid, fileName, isExternalTransition, isdefault));
            }

        } else if ("1".equals(fileTypeOnSever)) { //检测到是图片
            itemType = 4;
            mList.add(new ComposeMediaInfo(filePath, thumbnailPath, mimeType, title, startTime, duration, id, addTime, isSquare, type, itemType, isVideo, musicPath, lrcPath, detailid, fileName, isExternalTransition, isdefault));

        } else if ("2".equals(fileTypeOnSever)) { //检测到是音频
            mMusicPath = filePath;
        } else if ("3".equals(fileTypeOnSever)) {
            itemType = 3;
            mList.add(new ComposeMediaInfo(filePath, thumbnailPath, mimeType, title, startTime, duration, id, addTime, isSquare, type, itemType, isVideo, musicPath, lrcPath, detailid, fileName, isExternalTransition, isdefault));

        } else if ("7".equals(fileTypeOnSever)) { //检测到分钟秀
            mAdapterType = 1; //切换Adapter布局
            itemType = 5;
            musicPath = item.getLocalMusic();
            lrcPath = item.getLocalLrc();
            mList.add(new ComposeMediaInfo(filePath, thumbnailPath, mimeType, title, startTime, duration, id, addTime, isSquare, type, itemType, isVideo, musicPath, lrcPath, detailid, fileName, isExternalTransition, isdefault));
        }

    }


    /**
     * The adapter holds the same mList reference, so later edits show once notifyDataSetChanged
     * runs.
     */
    private void initRecyclerView() {
        mComposeAdapter = new ComposeAdapter(this, mList, mAdapterType, mIsFree);
        rv_file_compose.setHasFixedSize(true);
        rv_file_compose.setAdapter(mComposeAdapter);
        rv_file_compose.setLayoutManager(new LinearLayoutManager(this));
        final ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new MyItemTouchCallback(mComposeAdapter, mIsFree));
        itemTouchHelper.attachToRecyclerView(rv_file_compose);
        rv_file_compose.addOnItemTouchListener(new OnRecyclerItemClickListener(rv_file_compose) {

            @Override
            public void onLongClick(RecyclerView.ViewHolder vh) {
                // Long-press never drags the last row, and in non-free mode not row 0 either. With
                // 5 rows, rows 1 to 3 can be dragged in non-free mode and rows 0 to 3 in free
                // mode.
                if (vh.getLayoutPosition() == mList.size() - 1) return;
                if (vh.getLayoutPosition() == 0 && !mIsFree) return;
                itemTouchHelper.startDrag(vh);
                VibratorUtil.Vibrate(ComposeActivity.this, 70);
            }
        });
        // The visibility of the "don't use custom template" button depends on whether any row has
        // isdefault "1".
        mComposeAdapter.notifyDataSetChanged();
        //判断是否需要显示：不启用自定义片头片尾 按钮
        setCustomButtonVisibility();
    }


    @Override
    public void widgetClick(View v) {
        // Routes every registered click; ids with no case are ignored.
        switch (v.getId()) {
            case R.id.tv_right:
                // Stricter than the check in initView: it also rejects the literal "null" URL, so
                // a button left clickable can still end in the toast.
                if (mExample != null && !TextUtils.isEmpty(mExample.getFileurl()) && !"null".equals(mExample.getFileurl()) && !mExample.getFileurl().endsWith(".mp3")) {
                    Intent intent = new Intent(ComposeActivity.this, MaterialCompleteVideoActivity.class);
                    intent.putExtra("video_name", " ");
                    intent.putExtra("video_url", mExample.getFileurl());
                    intent.putExtra("video_img", mExample.getFilecover());
                    startActivity(intent);
                } else {
                    Toast.makeText(this, "暂无示例", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.ll_back:
                onBackPressed();
                break;
            case R.id.ll_open_close:
                // The open state shows "收起" with up to 100 lines; the closed state goes back to 4
                // lines.
                if (mIsTextOpen) {
                    tv_open.setText("展开");
                    iv_open.setImageResource(R.drawable.common_btn_open);
                    tv_des_compose.setMaxLines(4);
                } else {
                    tv_open.setText("收起");
                    iv_open.setImageResource(R.drawable.common_btn_close);
                    tv_des_compose.setMaxLines(100);
                }
                mIsTextOpen = !mIsTextOpen;

                break;
            case R.id.tv_custom_not_use:
                //这里有两种情况，根据是否有导入或录制来判断，是否弹出 是否继续使用弹窗
                if (hasImportOrRecordItem()) {
                    new AlertDialog.Builder(this).setMessage("亲，本次视频制作，您不使用定制库的默认片头和中插了么?")
                            .setPositiveButton("不用了", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    removeDefaultTemplate();
                                    dialog.dismiss();
                                }
                            })
                            .setNegativeButton("继续使用", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).show();
                } else {
                    removeDefaultTemplate();
                }

                break;

            case R.id.tv_complete_compose:
                //首先进行判断是否录制完成
                rl_process_compose.setVisibility(View.VISIBLE);
                int needRecordCount = 0;
                // A row counts as unrecorded when its path is empty or "null". Example: 3 rows
                // with one empty path give needRecordCount 1 and the toast "还有1段".
                for (ComposeMediaInfo item : mList) { //判断录制完成 =====================================
                    if (TextUtils.isEmpty(item.getFilePath()) || "null".equals(item.getFilePath())) {
                        needRecordCount++;
                    }
                }

                if (needRecordCount == 0) { //录制全部完成 =====================================

                    if (mList.size() > 0) {
                        //判断主题是否是自由拍
                        if ("自由拍".equals(mThemeTitle)) {
                            VideoComposeUtils.mergeVideo(
                                    ComposeActivity.this,
                                    mList,
                                    subjectid,
                                    mMusicPath,
                                    mBgmratio,
                                    mActivityId,
                                    mActivityName,
                                    true);
                        } else {
                            VideoComposeUtils.mergeVideo(
                                    ComposeActivity.this,
                                    mList,
                                    subjectid,
                                    mMusicPath,
                                    mBgmratio,
                                    mActivityId,
                                    mActivityName);
                        }
                    } else {
                        CommonTools.showToast(ComposeActivity.this, "您还没有选择任何文件");
                    }
                } else {  //录制未完成 =====================================
                    rl_process_compose.setVisibility(View.GONE);
                    CommonTools.showToast(ComposeActivity.this, "亲，你还有" + needRecordCount + "段视频还没录完哦");
                }

                break;
            default:
                break;
        }
    }

    //移除定制库模板
    private void removeDefaultTemplate() {
        // Removing through the iterator avoids the ConcurrentModificationException a for-each
        // removal would throw. Every row with isdefault "1" is removed.
        Iterator<ComposeMediaInfo> iterator = mList.iterator();
        while (iterator.hasNext()) {
            if ("1".equals(iterator.next().getIsdefault())) {
                iterator.remove();
            }
        }
        rl_custom.setVisibility(View.GONE);
        mComposeAdapter.notifyDataSetChanged();
        //更新缓存
        cacheList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 2000 carries imported media. Each MediaInfo becomes an itemType 2 row, and
        // the batch goes to the click position or before the last row. Example: with 4 rows and no
        // position, it is inserted at index 3.
        if (resultCode == 2000 && data != null) {
            ArrayList<MediaInfo> list = data.getParcelableArrayListExtra("list");
            LogUtil.e("zhqw", "ComposeActivity onActivityResult : " + list);
            ArrayList<ComposeMediaInfo> tempList = new ArrayList<>();
            if (list != null && list.size() > 0) {
                for (MediaInfo mediaInfo : list) {
                    tempList.add(new ComposeMediaInfo(mediaInfo, 2));
                }
                LogUtil.e("zhqw", "ComposeActivity onActivityResult mCurrentClickPosition " + mCurrentClickPosition);
                if (mCurrentClickPosition != -1) {
                    mList.addAll(mCurrentClickPosition, tempList);
                } else {
                    mList.addAll(mList.size() - 1, tempList);
                }
                mComposeAdapter.notifyDataSetChanged();
                //判断是否需要显示：不启用自定义片头片尾 按钮
                setCustomButtonVisibility();
            }
            // Runs even when the returned list is empty, so the cache is rewritten either way.
            cacheList();
        }

        // A crop result updates the one row whose index equals itemposition, whose itemType is 2
        // and whose path matches. The long duration is narrowed to int, and the row is marked as
        // cropped.
        if (requestCode == 20001 && resultCode == 20002 && data != null) {
            long startTime = data.getLongExtra("starttime", 0);
            long endTime = data.getLongExtra("endtime", 0);
            long duration = data.getLongExtra("duration", 0);
            String filePath = data.getStringExtra("filepath");
            int itemPosition = data.getIntExtra("itemposition", 0);
            LogUtil.e("zhqw", "ComposeActivity onActivityResult startTime : " + startTime + "  endTime : " + endTime + " ; duration : " + duration);
            for (ComposeMediaInfo item : mList) {
                if (itemPosition == mList.indexOf(item) && 2 == item.getItemType() && filePath.equals(item.getFilePath())) {
                    item.setDuration((int) duration);
                    item.setStartTime(startTime);
                    item.setEndTime(endTime);
                    item.setCropped(true);
                    break;
                }
            }
            mComposeAdapter.notifyDataSetChanged();

            //判断是否需要显示：不启用自定义片头片尾 按钮
            setCustomButtonVisibility();

            //更新缓存
            cacheList();
            return;
        }
    }

    /**
     * The adapter or other callers set this before starting an import or recording, so the
     * resulting insert lands at that row.
     */
    public void setCurrentClickPosition(int currentClickPosition) {
        mCurrentClickPosition = currentClickPosition;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected void onStop() {
        super.onStop();
        rl_process_compose.setVisibility(View.GONE);
    }

    /**
     * Same type mapping as addVideo, but it returns the item instead of placing it. Types with no
     * branch, including "2", keep itemType 2; type "2" still sets mMusicPath, and type "7" sets
     * the music path but not the lyric path.
     */
    private ComposeMediaInfo getComposeMediaInfo(SubjectDetailBean item, boolean isExternalTransition) {
        String filePath = item.getLocalPath();
        String thumbnailPath = item.getFilecover();
        String mimeType = "video/mp4";
        String title = item.getFilename();
        long startTime = 0;
        int duration = Integer.parseInt(item.getFiletime());
        long addTime = 1510754154L;
        int id = 0;
        boolean isSquare = false;
        boolean isVideo = true;
        String fileTypeOnSever = item.getType();
        int itemType = 2;
        int type = 0;
        String musicPath = "";
        String lrcPath = "";//歌词存储路径
        int detailid = item.getDetailid();
        String fileName = item.getFilename();

        if ("0".equals(fileTypeOnSever)) { //检测到是视频
            if (mIsFree) {
                itemType = 3;
            } else {
                itemType = 1;
            }

        }

        if ("1".equals(fileTypeOnSever)) { //检测到是图片
            itemType = 4;
        }

        if ("2".equals(fileTypeOnSever)) { //检测到是音频
            mMusicPath = filePath;
        }
        if ("3".equals(fileTypeOnSever)) { //检测到是转场
            itemType = 3;
        }

        if ("7".equals(fileTypeOnSever)) { //检测到分钟秀
            mAdapterType = 1; //切换Adapter布局
            itemType = 5;
            musicPath = item.getLocalMusic();
        }


        return new ComposeMediaInfo(filePath, thumbnailPath, mimeType, title, startTime, duration, id, addTime, isSquare, type,
                itemType, isVideo, musicPath, lrcPath, detailid, fileName, isExternalTransition, item.getIsdefault());
    }

    //进行ComposeMediaInfo添加操作
    public void onEventMainThread(SubjectDetailBean subjectDetailBean) {
        // EventBus calls onEventMainThread handlers on the main thread, so mList can be edited
        // directly here. Items built here are always flagged as external transitions.
        ComposeMediaInfo composeMediaInfo = getComposeMediaInfo(subjectDetailBean, true);
        if (mIsFree) {
            // An out-of-range position falls back to inserting before the last row. Example:
            // position 7 with 5 rows inserts at index 4.
            if (mCurrentClickPosition != -1 && mCurrentClickPosition < mList.size()) {
                mList.add(mCurrentClickPosition, composeMediaInfo);
            } else {
                mList.add(mList.size() - 1, composeMediaInfo);
            }

        } else {  //分钟秀 静默添加数据
            //第一项是开场视频时替换它，否则插入到第一项
            if (mList.get(0).getItemType() == 1 && "0".equals(subjectDetailBean.getType())) {
                mList.set(0, composeMediaInfo);
            } else if (mList.get(0).getItemType() != 1 && "0".equals(subjectDetailBean.getType())) {
                mList.add(0, composeMediaInfo);
            } else {
                if (mCurrentClickPosition != -1 && mCurrentClickPosition < mList.size()) {
                    mList.add(mCurrentClickPosition, composeMediaInfo);
                } else {
                    mList.add(mList.size() - 1, composeMediaInfo);
                }
            }
        }

        mComposeAdapter.notifyDataSetChanged();

        //判断是否需要显示：不启用自定义片头片尾 按钮
        setCustomButtonVisibility();

        //更新缓存
        cacheList();
    }


    public void onEventMainThread(String msg) {
        // Only the exact message "HideLoading" is acted on; the null check guards against an
        // unbound overlay view.
        if ("HideLoading".equals(msg)) {
            if (rl_process_compose != null) {
                rl_process_compose.setVisibility(View.GONE);
            }
        }
    }

    public void onEventMainThread(final VideoThemeResultBean videoThemeResultBean) {
        // Only from values 1 and -1 are handled; any other value does nothing.
        LogUtil.e("zhqw", "ComposeActivity onEventMainThread videoThemeResultBean : " + videoThemeResultBean.toString());
        // This work runs on a pool thread; the edits to mList, the cache update and the adapter
        // refresh are posted back with runOnUiThread.
        ThreadPoolManager.getInstance().addTask(new RunnableWithPriority(RunnableWithPriority.Priority.HIGH) {
            @Override
            public void run() {
                int from = videoThemeResultBean.getFrom();
                if (from == 1) {
                    // The recorder posts microseconds; the cast binds before the division, so they are
                    // truncated to int and then divided by 1000 into ms: 4700000 becomes 4700. The new item is
                    // itemType 2, has detailid -1, uses the current millis as its file name, and
                    // has isdefault "0", so it counts as an imported or recorded clip and never as
                    // a template.
                    final ComposeMediaInfo composeMediaInfo = new ComposeMediaInfo(videoThemeResultBean.getVideo_path(), "", "video/mp4", "", 0, (int) videoThemeResultBean.getDuration() / 1000, 0, 1510754154L, false,
                            0, 2, true, "", "", -1, String.valueOf(System.currentTimeMillis()), false, "0");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mCurrentClickPosition != -1) {
                                mList.add(mCurrentClickPosition, composeMediaInfo);
                            } else {
                                mList.add(mList.size() - 1, composeMediaInfo);
                            }
                            //更新缓存
                            cacheList();
                            mComposeAdapter.notifyDataSetChanged();
                            //判断是否需要显示：不启用自定义片头片尾 按钮
                            setCustomButtonVisibility();
                        }
                    });

                } else if (from == -1) { //意味着是拍完视频
                    // When the duration equals Integer.MAX_VALUE, the file is checked first. A
                    // size below 2028 bytes, or any exception while reading it, drops the event
                    // with no change to the list.
                    if (videoThemeResultBean.getDuration() == Integer.MAX_VALUE) {
                        try {
                            long length = new File(videoThemeResultBean.getVideo_path()).length();
                            if (length < 2028) {
                                return;
                            }
                        } catch (Exception e) {
                            return;
                        }
                    }
                    // The first row with this detailid gets the new path and rotation. If none
                    // matches, only the cache and the views are refreshed.
                    final int detailid = videoThemeResultBean.getDetailid();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            for (ComposeMediaInfo item : mList) {
                                if (item.getDetailid() == detailid) {
                                    item.setFilePath(videoThemeResultBean.getVideo_path());
                                    item.setRotation(videoThemeResultBean.getRotation());
                                    break;
                                }
                            }
                            //更新缓存
                            cacheList();
                            mComposeAdapter.notifyDataSetChanged();
                            //判断是否需要显示：不启用自定义片头片尾 按钮
                            setCustomButtonVisibility();
                        }
                    });
                }
            }
        });
    }

    /**
     * Rows with itemType 2 or 5 count as recording slots, and a slot is empty when its path is
     * empty or "null". Example: 2 slots with one filled means the list is written. 0 slots gives 0
     * == 0, so the key is cleared unless an external-transition row exists.
     */
    public void cacheList() {
        int recordItemCount = 0;
        int emptyRecordItemCount = 0;
        boolean hasExternalTransition = false;
        for (ComposeMediaInfo item : mList) {
            if (item.isExternalTransition()) hasExternalTransition = true;
            if (item.getItemType() == 2) {
                recordItemCount++;
                if (TextUtils.isEmpty(item.getFilePath()) || "null".equals(item.getFilePath())) {
                    emptyRecordItemCount++;
                }
            }

            if (item.getItemType() == 5) {
                recordItemCount++;
                if (TextUtils.isEmpty(item.getFilePath()) || "null".equals(item.getFilePath())) {
                    emptyRecordItemCount++;
                }
            }

        }

        if (recordItemCount == emptyRecordItemCount) {
            //没有录制内容时，仅在含外部转场时保留缓存
            if (!hasExternalTransition) {
                mACache.put("fenzhongxiujson", "");
            } else {
                ComposeMediaInfoJson composeMediaInfoJson = new ComposeMediaInfoJson(
                        mList,
                        mBgmratio,
                        subjectid,
                        mMusicPath,
                        mThemeTitle,
                        mExample,
                        mDescription,
                        mActivityId,
                        mActivityName,
                        mIsFree
                );
                // Stores the toString() of the JSON holder under the same key name as the extra
                // that initData parses.
                mACache.put("fenzhongxiujson", composeMediaInfoJson.toString());
            }

        } else {
            ComposeMediaInfoJson composeMediaInfoJson = new ComposeMediaInfoJson(
                    mList,
                    mBgmratio,
                    subjectid,
                    mMusicPath,
                    mThemeTitle,
                    mExample,
                    mDescription,
                    mActivityId,
                    mActivityName,
                    mIsFree
            );
            mACache.put("fenzhongxiujson", composeMediaInfoJson.toString());
        }
        //判断是否需要显示：不启用自定义片头片尾 按钮
        setCustomButtonVisibility();
    }

    /**
     * 缓存里有内容时，询问是否保存后再退出
     */
    @Override
    public void onBackPressed() {
        // Whether the prompt appears depends only on the cached string. An empty cache exits
        // directly, and the save button dismisses the dialog and finishes the activity with the
        // cache kept.
        String fenzhongxiujson = mACache.getAsString("fenzhongxiujson");
        if (!TextUtils.isEmpty(fenzhongxiujson)) {
            new AlertDialog.Builder(this).setMessage(getResources().getString(R.string.compose_cache_back_prompt))
                    .setPositiveButton(getResources().getString(R.string.compose_cache_save), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            finish();
                        }
                    })
                    .setNegativeButton(getResources().getString(R.string.compose_cache_not_save), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            mACache.put("fenzhongxiujson", "");
                            finish();
                        }
                    }).show();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Called after every list change, so the button follows whether any isdefault "1" row remains.
     */
    private void setCustomButtonVisibility() {
        if (hasCustomTemplate()) {
            rl_custom.setVisibility(View.VISIBLE);
        } else {
            rl_custom.setVisibility(View.GONE);
        }
    }

    private boolean hasCustomTemplate() {
        for (ComposeMediaInfo item : mList) {
            if ("1".equals(item.getIsdefault())) {
                return true;
            }
        }
        return false;
    }

    /**
     * True as soon as any itemType 2 row exists. Imported, cropped and newly recorded clips are
     * all created with that type.
     */
    private boolean hasImportOrRecordItem() {
        for (ComposeMediaInfo item : mList) {
            if (item.getItemType() == 2) {
                return true;
            }
        }
        return false;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView; without it EventBus would keep the finished
        // activity and keep delivering events to it.
        EventBus.getDefault().unregister(this);
    }
}
