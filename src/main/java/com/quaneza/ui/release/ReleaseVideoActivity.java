/*
 * Lets a user publish a new recording or a draft, or save it as a draft, and then optionally share
 * it. A submit click first asks the server to check the name and metadata (checkVideoName). It
 * then uploads a cover image through an OSS client and the video through a resumable uploader.
 * Finally it posts the remote URLs (postShowVideo) from a main-thread Handler message. The
 * isUpLoadFile flag guards this chain against double submission and is cleared on each failure
 * branch. initData picks one of two modes from intent extras: a new recording still needs
 * uploading, while a draft already has remote URLs.
 */
package com.quaneza.ui.release;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.alibaba.fastjson.JSON;
import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.aliyun.demo.editor.VideoResultBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.quaneza.R;
import com.aliyun.demo.crop.ThreadPoll.RunnableWithPriority;
import com.quaneza.ThreadPoll.ThreadPoolManager;
import com.quaneza.beans.BaiduInfoBean;
import com.quaneza.beans.ReleaseVideoBean;
import com.quaneza.eventtype.AddThemeEvent;
import com.quaneza.eventtype.LoginEvent;
import com.quaneza.loader.DownLoadManager;
import com.quaneza.setting.AddressApi;
import com.quaneza.setting.HttpApi;
import com.quaneza.ui.ActDetailsActivity;
import com.quaneza.ui.MainActivity;
import com.quaneza.ui.videocompose.VideoComposeUtils;
import com.quaneza.utils.ACache;
import com.duanqu.view.ActionSheetDialog;
import com.quaneza.utils.BaiduMapUtils;
import com.quaneza.utils.CacheUtils;
import com.quaneza.utils.CommonTools;
import com.quaneza.utils.Constant;
import com.quaneza.utils.DateUtils;
import com.quaneza.utils.DialogHelper;
import com.quaneza.utils.LogUtil;
import com.quaneza.utils.MobUtils;
import com.quaneza.utils.OSSResumableUploadUtils.OSSResumableUploadUtils;
import com.quaneza.utils.OSSResumableUploadUtils.ResumableUploadBean;
import com.quaneza.utils.StatusBarUtil;
import com.quaneza.utils.UserInfoUtils;
import com.quaneza.utils.VideoThumbnailUtils.VideoThumbnailUtils;
import com.quaneza.view.PictureHandlerActivity;
import com.quaneza.view.UpLoadProgressBar;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Description   立即发布
 */
public class ReleaseVideoActivity extends PictureHandlerActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks {
    /**
     * Request code for the camera-plus-microphone request in cameraAndAudioTask;
     * onPermissionsGranted uses it to resume into startCamera.
     */
    private static final int RC_CAMERA_PERM = 123;
    /**
     * Request code that onPermissionsGranted accepts without taking any action.
     */
    private static final int RC_EXTERNAL_STORAGE = 124;
    /**
     * Local path of the new recording, read from the VideoResultBean in initData; it stays empty
     * for drafts, and processUpload checks it only in the non-draft case.
     */
    private String videoFile = "";
    /**
     * Local path of the cover image to upload, set by generateCover or by a photo from the camera
     * or album; when empty, no cover is uploaded and a new video goes straight to its own upload.
     */
    private String videoImgStr = "";
    /**
     * Formatted length of a new video, produced by DateUtils in initData; drafts never set it, so
     * checkVideoName sends an empty string in its place.
     */
    private String duration;
    /**
     * Remote URL of the uploaded video, filled by the resumable uploader's success callback. Once
     * it is non-empty, processUpload skips both uploads and posts at once, so a retry after a
     * failed post does not upload again.
     */
    private String videoUrl = "";
    /**
     * Remote URL of the uploaded cover, built in asyncPutObjectFromLocalFile; share uses it as the
     * share image and falls back to a default image when it is empty.
     */
    private String imageUrl = "";
    /**
     * Coordinates are kept as strings because they are passed straight into the request parameters
     * of checkVideo and sendUGC.
     */
    private String lng = "";
    private String lat = "";
    /**
     * Dimensions sent to the server; initData sets them from the video, and setVideoImg overwrites
     * them with the decoded cover bitmap's size.
     */
    private String w = "";
    private String h = "";
    /**
     * Per-platform share selection flags; shareBtn keeps at most one of them true, so together
     * they mirror shareTag.
     */
    private boolean isQzone,isWecat,isWechat,isWeibo,isQQ;
    /**
     * Selected share target: 0 means none, and 1 to 5 match the cases in share. It returns to 0
     * whenever a platform is deselected or another one is picked.
     */
    private int shareTag = 0;
    private List<HashMap<String, String>> data = null;
    /**
     * Destination directory in the input bucket, chosen by video size in initData; only new
     * recordings set it, since drafts are not uploaded again.
     */
    private String OSS_FLOW_DIR = "";
    /**
     * Operation sent with both server calls: "0" publishes and "1" saves as a draft; it also picks
     * the success message in postShowVideo.
     */
    private String mOperate = "0";
    /**
     * Selected theme id, or empty for none. It is set from the intent or from an AddThemeEvent,
     * and cleared by the delete button; a draft id of zero or less is also cleared to empty.
     */
    private String mActivityID = "";

    /**
     * Description of a new recording passed in by intent; it is null in draft mode, which is why
     * checkVideoName and postShowVideo null-check it.
     */
    private VideoResultBean videoInfo;

    @BindView(R.id.image_release_wecat)
    ImageView imageReleaseWecat;
    @BindView(R.id.image_release_app)
    ImageView imageReleaseApp;
    @BindView(R.id.image_release_wechat)
    ImageView imageReleaseWechat;
    @BindView(R.id.image_release_qq)
    ImageView imageReleaseQq;
    @BindView(R.id.image_release_weibo)
    ImageView imageReleaseWeibo;
    @BindView(R.id.image_release_qqzone)
    ImageView imageReleaseQqzone;

    @BindView(R.id.video_img)
    ImageView videoImg;
    @BindView(R.id.location_text)
    TextView location_text;

    @BindView(R.id.upload_close)
    ImageView uploadClose;
    @BindView(R.id.upload_progress_layout)
    AutoRelativeLayout uploadProgressLayout;
    @BindView(R.id.upload_progress)
    UpLoadProgressBar uploadProgress;
    @BindView(R.id.iv_back_material)
    ImageView iv_back_material;

    @BindView(R.id.comment_edittext)
    EditText commentEdittext;
    @BindView(R.id.release_btn_layout)
    View release_btn_layout;
    @BindView(R.id.tv_title_subject_release)
    TextView tv_title_subject_release;
    @BindView(R.id.iv_add_subject_release)
    View iv_add_subject_release;
    @BindView(R.id.rl_del_subject_release)
    View rl_del_subject_release;
    @BindView(R.id.rl_draft_release)
    View rl_draft_release;
    /**
     * Client used only for the cover image upload; the video goes through the
     * OSSResumableUploadUtils singleton instead.
     */
    private OSS oss;
    /**
     * Guard against overlapping submissions. checkVideoName sets it and each failure branch clears
     * it. It stays true after a successful post, and while it is set goBack asks before leaving.
     */
    private boolean isUpLoadFile;
    /**
     * True when the intent carries draft_url; chosen once in initData and read by each step of the
     * upload chain.
     */
    private boolean mIsFromDraft;
    /**
     * When true, the theme id is dropped from both requests, so a free video is sent without a
     * subject.
     */
    private boolean mIsFree;
    /**
     * Blocks a second save while a copy or download is running; the copy thread or the download
     * callbacks clear it.
     */
    private boolean mIsCopyingVideo;
    private String mDraftVideoUrl = "";
    private String mDraftVideoUrlMP4 = "";
    private String mDraftVideoCover = "";
    private String mDraftVideoId = "";
    private ProgressDialog mDialog;
    /**
     * Gate read by checkVideoName so nothing is submitted before a cover exists; drafts start with
     * it true, and new recordings set it at the end of generateCover.
     */
    private boolean mIsCoverGenerated = false;
    /**
     * Connected in initView and used after a save so the copied or downloaded file shows up in the
     * media library; released in onDestroy.
     */
    private MediaScannerConnection mMediaScannerConnection;

    /**
     * Builds the OSS client for cover uploads with a plain access-key credential provider. Each
     * request has 15-second connection and socket timeouts, at most five requests run at once, and
     * a failed request is retried up to twice.
     */
    private void initUploadService() {
        OSSCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(AddressApi.OSS_KEYID, AddressApi.OSS_KEYSECRET);
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时
        conf.setSocketTimeout(15 * 1000); // socket超时
        conf.setMaxConcurrentRequest(5); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数
        OSSLog.enableLog();
        oss = new OSSClient(this, AddressApi.OSS_ENDPOINT, credentialProvider, conf);
    }

    /**
     * Uploads the local cover image and continues the chain from the SDK callback: a new recording
     * moves on to the video upload, while a draft goes straight to posting through mHandler. The
     * object key is the image prefix, the server date as a folder, then the user id, the time and
     * a random part.
     */
    public void asyncPutObjectFromLocalFile(String loaclIconPath) {
        final String testObject = AddressApi.OSS_VIDEO_IMAGE_LOCATION+CommonTools.getServerDate()+"/"+ UserInfoUtils.getUid(ReleaseVideoActivity.this)+CommonTools.getTime()+CommonTools.getRandomSize()+".jpg";
        // 构造上传请求
        PutObjectRequest put = new PutObjectRequest(AddressApi.OSS_IMAGE_BUCKET, testObject, loaclIconPath);
        // 异步上传时可以设置进度回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            // No progress is reported for the cover; the progress bar follows only the video
            // upload.
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {

            }
        });
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                imageUrl = "http://" + AddressApi.OSS_IMAGE_BUCKET + "." + AddressApi.OSS_ENDPOINT.substring(7, AddressApi.OSS_ENDPOINT.length()) + "/" + testObject;
                // A draft's video is already remote, so only the new cover needs uploading before
                // the post.
                if (!mIsFromDraft) {
                    asyncPutObjectFromLocalFileMP4(videoFile);
                } else {
                    mHandler.sendEmptyMessage(1);
                }
                Log.i("lzl", imageUrl);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常
                isUpLoadFile = false;
                LogUtil.e("zhqw", "asyncPutObjectFromLocalFile onFialure...");
                // OSS callbacks arrive off the main thread, so the progress layout and the toast
                // are updated through runOnUiThread; the guard above is cleared so publish can be
                // pressed again.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        uploadProgressLayout.setVisibility(View.GONE);
                        CommonTools.showToast(ReleaseVideoActivity.this, "上传失败");
                    }
                });
                // Client and service exceptions are logged separately; either one may be null, so
                // each is checked first.
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                    LogUtil.e("zhqw", "asyncPutObjectFromLocalFile onFialure... clientExcepion.printStackTrace() : " + clientExcepion.getMessage());

                }
                if (serviceException != null) {
                    // 服务异常
                    LogUtil.e("zhqw", "asyncPutObjectFromLocalFile onFialure... serviceException.printStackTrace() : " + serviceException.getMessage());
                }
            }
        });
    }

    /**
     * Starts the resumable video upload into the input bucket, under the size-based directory.
     * Progress, success and failure come back through mOnUploadingListener, which onCreate
     * registers.
     */
    public void asyncPutObjectFromLocalFileMP4(String localPath) {
        OSSResumableUploadUtils.getInstance().uploadSingleFile(AddressApi.OSS_IN_BUCKET, OSS_FLOW_DIR, localPath, true);
    }

    /**
     * Last computed percentage; it is written on the upload callback and read by the UI runnable
     * that the callback posts.
     */
    private int percentsProgress;

    OSSResumableUploadUtils.OnUploadingListener mOnUploadingListener = new OSSResumableUploadUtils.OnUploadingListener() {
        @Override
        public void onProgress(ResumableUploadBean resumableUploadBean, final long currentSize, final long totalSize) {
            // Multiplies before dividing, in long arithmetic, so small fractions are not lost:
            // 3,000,000 of 12,000,000 bytes gives 300,000,000 / 12,000,000 = 25.
            percentsProgress = (int) (100 * currentSize / totalSize);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    uploadProgress.setProgress(percentsProgress);
                }
            });
        }

        @Override
        public void onSuccess(ResumableUploadBean resumableUploadBean) {
            // Stores the remote video URL before signalling, because the handler reads videoUrl
            // when it builds the post.
            videoUrl = resumableUploadBean.getOssUrl();
            mHandler.sendEmptyMessage(1);
        }

        @Override
        public void onFailure(ResumableUploadBean resumableUploadBean) {
            // Clears the guard so publish can be pressed again after the failure toast.
            isUpLoadFile = false;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    CommonTools.showToast(ReleaseVideoActivity.this, "上传失败");
                }
            });
        }

        @Override
        public void onUploadComplete() {
        }
    };

    /**
     * Built on the main thread with the default constructor, so messages sent from upload callback
     * threads are handled on the main thread and may touch views. Message 1 means every needed
     * upload has finished and the video can be posted.
     */
    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // A new recording posts its uploaded URLs and duration. A draft posts its existing
                // video URL, the newly uploaded cover if there is one or else the draft cover, and
                // no duration.
                case 1:
                    uploadProgressLayout.setVisibility(View.GONE);
                    if (!mIsFromDraft) {
                        postShowVideo(commentEdittext.getText().toString(), videoUrl, imageUrl, duration);
                    } else {
                        postShowVideo(commentEdittext.getText().toString(), mDraftVideoUrl, TextUtils.isEmpty(imageUrl) ? mDraftVideoCover : imageUrl, "");
                    }
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Whether the video is also published in the app; it is sent as videosource "1" when true and
     * "0" when false, and the app button toggles it.
     */
    private boolean isApp=true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonTools.setTranslucentStatus(this, R.color.white);
        setContentView(R.layout.activity_release_video);
        // On KitKat and later, the root view is padded by the status bar height so the content
        // starts below the translucent status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            View view = findViewById(R.id.rl_root_release_video);
            view.setPadding(0, CommonTools.getStatusBarHeight(this), 0, 0);
        }
        StatusBarUtil.setImmersiveStatusBar(this, true);
        // Refreshes the local config when CommonTools says it is due, before the bucket name is
        // logged and the upload service is built.
        if (CommonTools.shouldUpdateLocalConfig()) {
            CommonTools.initLocalConfig(this);
        }
        LogUtil.e("zhqw", "AddressApi.OSS_IN_BUCKET : " + AddressApi.OSS_IN_BUCKET);
        // Views must be bound before initView and initData, because both write to them.
        ButterKnife.bind(this);
        initView();
        initData();
        LogUtil.e("zhqw", "OSS_FLOW_DIR : " + OSS_FLOW_DIR);
        // The OSS client is built, and the resumable uploader initialised and given its listener,
        // after initData, so OSS_FLOW_DIR is already chosen before any upload can start.
        initUploadService();
        OSSResumableUploadUtils.getInstance().init(this);
        OSSResumableUploadUtils.getInstance().setOnProgressChangeListener(mOnUploadingListener);
    }

    /**
     * Picks the mode from the draft_url extra. A new recording reads its VideoResultBean, starts
     * cover generation, and derives the duration, the size-based upload directory and any theme
     * passed from the activity detail. A draft reads its cover, id, theme and name from extras and
     * loads the cover with Glide.
     */
    private void initData() {
        Intent intent = getIntent();
        mDraftVideoUrl = intent.getStringExtra("draft_url");
        mDraftVideoUrlMP4 = intent.getStringExtra("draft_url_mp4");
        if (TextUtils.isEmpty(mDraftVideoUrl)) {
            mIsFromDraft = false;
            try {
                videoInfo = (VideoResultBean) intent.getSerializableExtra("video_info");
            } catch (Exception e) {
                CommonTools.showToast(this, "数据异常");
                finish();
            }
            generateCover();
            LogUtil.e("zhqw", "ReleaseVideoActivity subjectID: " + videoInfo.getThemeId());
            mIsFree = videoInfo.isFree();
            videoFile = videoInfo.getVideo_path();
            // Integer division by one billion truncates, so 12,700,000,000 becomes 12 before
            // DateUtils formats it.
            long len = videoInfo.getDuration() / 1000000000;
            duration = DateUtils.getTimeFormLong(len);
            w = String.valueOf(videoInfo.getVideo_w());
            h = String.valueOf(videoInfo.getVideo_h());
            // A size of zero or less in the bean falls back to the file length on disk; a missing
            // file still gives zero, which lands in the smallest bracket.
            double video_size = videoInfo.getVideo_size();
            if (video_size <= 0) {
                video_size = getVideoSize(videoInfo.getVideo_path());
            }
            // Brackets by bytes: up to 40 MB is small, above that up to 100 MB is less, under 200
            // MB is medium, and 200 MB or more is top. A 50 MB file (52,428,800 bytes) is above
            // 41,943,040 and below 104,857,600, so it uses OSS_LESS_FLOW_DIR.
            long MB = 1024 * 1024;
            if (video_size <= 40 * MB) {
                OSS_FLOW_DIR = AddressApi.OSS_SMALL_FLOW_DIR;
            } else if (video_size > 40 * MB && video_size <= 100 * MB) {
                OSS_FLOW_DIR = AddressApi.OSS_LESS_FLOW_DIR;
            } else if (video_size > 100 * MB && video_size < 200 * MB) {
                OSS_FLOW_DIR = AddressApi.OSS_MEDIUM_FLOW_DIR;
            } else if (video_size >= 200 * MB) {
                OSS_FLOW_DIR = AddressApi.OSS_TOP_FLOW_DIR;
            }
            // A positive activity id from the activity detail preselects that theme and swaps the
            // add button for the delete button.
            int actIdFromActDetail = videoInfo.getActIdFromActDetail();
            if (actIdFromActDetail > 0) {
                mActivityID = String.valueOf(actIdFromActDetail);
                tv_title_subject_release.setText(videoInfo.getActNameFromActDetail());
                iv_add_subject_release.setVisibility(View.GONE);
                rl_del_subject_release.setVisibility(View.VISIBLE);
            }
        } else {
            mIsFromDraft = true;
            // A draft already has a remote cover, so submission does not wait for one.
            mIsCoverGenerated = true;
            mDraftVideoCover = intent.getStringExtra("draft_cover");
            mDraftVideoId = intent.getStringExtra("draft_videoid");
            mActivityID = intent.getStringExtra("draft_activityid");
            commentEdittext.setText(intent.getStringExtra("draft_videoname"));
            if (!TextUtils.isEmpty(mActivityID)) {
                // A draft activity id of zero or less means no theme, so it is cleared to empty
                // and the add button stays.
                if (Integer.parseInt(mActivityID) > 0) {
                    tv_title_subject_release.setText(intent.getStringExtra("draft_activityname"));
                    iv_add_subject_release.setVisibility(View.GONE);
                    rl_del_subject_release.setVisibility(View.VISIBLE);
                } else {
                    mActivityID = "";
                }
            }
            Glide.with(this).load(mDraftVideoCover).centerCrop().into(videoImg);
        }
    }

    /**
     * Returns the file length in bytes, or 0 for an empty path or a missing file; processUpload
     * also uses it on the cover image to skip an empty or missing file.
     */
    private long getVideoSize(String videoPath) {
        long size = 0;
        if (!TextUtils.isEmpty(videoPath)) {
            File file = new File(videoPath);
            if (file.exists()) {
                size = file.length();
            }
        }
        return size;
    }

    /**
     * Connects the media scanner with no client callback and registers for EventBus theme events.
     * It then copies the current location: the city when GPS is on, otherwise a fixed placeholder
     * text. lat and lng are read in both cases.
     */
    public void initView() {
        mMediaScannerConnection = new MediaScannerConnection(this, null);
        mMediaScannerConnection.connect();
        EventBus.getDefault().register(this);
        if(BaiduMapUtils.gPSIsOPen(this)){
            location_text.setText(BaiduInfoBean.getInstance().getCity());
        }else {
            location_text.setText("火星");
        }
        lat = String.valueOf(BaiduInfoBean.getInstance().getLat());
        lng = String.valueOf(BaiduInfoBean.getInstance().getLng());


    }

    @Override
    @OnClick({R.id.release_btn_layout, R.id.iv_back_material, R.id.video_img_layout,
            R.id.video_img ,R.id.tv_title_subject_release,
            R.id.rl_del_subject_release, R.id.image_release_app, R.id.image_release_wecat,
            R.id.image_release_wechat, R.id.image_release_qq, R.id.image_release_weibo,
            R.id.image_release_qqzone, R.id.rl_draft_release,R.id.tv_save,R.id.upload_close})
    public void onClick(View view) {
        // Click dispatcher for every bound control. Publish and draft share one path that differs
        // only in mOperate, the share icons form a single-choice group, and save copies or
        // downloads the video depending on the mode.
        switch (view.getId()) {
            case R.id.release_btn_layout:
                MobUtils.onEvent(this, "b_record_release_publish");
                // Nothing happens when the user is not logged in. The trimmed name needs at least
                // five characters: four or fewer only show a toast. While a submission is in
                // flight the click is ignored silently.
                if (UserInfoUtils.isLogin(this)) {
                    if (commentEdittext.getText().toString().trim().length() > 4) {
                        if (!isUpLoadFile) {
                            mOperate = "0";
                            checkVideoName();
                        }
                    } else {
                        Toast.makeText(this, "视频名称不能少于5五个字", Toast.LENGTH_LONG).show();
                    }
                }

                break;
            case R.id.iv_back_material:
                goBack();
                break;
            case R.id.video_img_layout:
            case R.id.video_img:
                MobUtils.onEvent(this, "b_record_release_changecover");
                // Shows a sheet with camera and album choices for a new cover; the middle item has
                // no label and no action. Both choices check permissions first, and the picked
                // image comes back in resultPhotoPath.
                new ActionSheetDialog(this).builder()
                        .setCancelable(true)
                        .setCanceledOnTouchOutside(true)
                        .addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        cameraAndAudioTask();
                                    }
                                }).addSheetItem(null, null,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {

                            }
                        }).addSheetItem("从相册上传", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                        startAlbum1();
                            }
                        }).show();
                break;
            case R.id.tv_title_subject_release:
                // Opens theme selection; the choice arrives as an AddThemeEvent in
                // onEventMainThread.
                startActivity(new Intent(this, AddThemeActivity.class));
                break;
            case R.id.rl_del_subject_release:
                // Removes the theme: restores the add button and title text and clears
                // mActivityID, so no theme is sent.
                rl_del_subject_release.setVisibility(View.GONE);
                iv_add_subject_release.setVisibility(View.VISIBLE);
                tv_title_subject_release.setText("添加主题");
                mActivityID = "";
                break;
            case R.id.image_release_app:
                // shareBtnUi draws from the flag's value before the flip, so when isApp is true
                // the first drawable is shown and isApp then becomes false.
                shareBtnUi(imageReleaseApp, R.drawable.share_image_release_fz, R.drawable.share_image_app_ture, isApp);
                if (isApp) {
                    isApp = false;
                } else {
                    isApp = true;
                }
                break;
            case R.id.image_release_wecat:
                // shareBtn first draws every share icon off and clears every other flag, then
                // draws this icon. The drawables go in as (off, on) into (red_image, gray_image),
                // so an unselected icon, whose flag is false, gets the on image. The flag and
                // shareTag are then flipped: tapping this icon twice gives shareTag 1, then 0.
                shareBtn(imageReleaseWecat, R.drawable.share_image_wecat_false, R.drawable.share_image_wecat_true, isWecat);
                if (isWecat) {
                    shareTag = 0;
                    isWecat = false;
                } else {
                    shareTag = 1;
                    isWecat = true;
                }
                break;
            case R.id.image_release_wechat:
                // Same pattern with tag 2; picking it drops any other selection through shareBtn,
                // and the following icons use tags 3, 4 and 5.
                shareBtn(imageReleaseWechat, R.drawable.share_image_wechat_false, R.drawable.share_image_wechat_true, isWechat);
                if (isWechat) {
                    shareTag = 0;
                    isWechat = false;
                } else {
                    shareTag = 2;
                    isWechat = true;
                }
                break;
            case R.id.image_release_qq:
                shareBtn(imageReleaseQq, R.drawable.share_image_qq_false, R.drawable.share_image_qq_true, isQQ);
                if (isQQ) {
                    shareTag = 0;
                    isQQ = false;
                } else {
                    shareTag = 3;
                    isQQ = true;
                }
                break;
            case R.id.image_release_qqzone:
                shareBtn(imageReleaseQqzone, R.drawable.share_image_qqzone_false, R.drawable.share_image_qqzone_true, isQzone);
                if (isQzone) {
                    shareTag = 0;
                    isQzone = false;
                } else {
                    shareTag = 4;
                    isQzone = true;
                }
                break;
            case R.id.image_release_weibo:
                shareBtn(imageReleaseWeibo, R.drawable.share_image_weibo_false, R.drawable.share_image_weibo_true, isWeibo);
                if (isWeibo) {
                    shareTag = 0;
                    isWeibo = false;
                } else {
                    shareTag = 5;
                    isWeibo = true;
                }
                break;
            case R.id.rl_draft_release:
                if (UserInfoUtils.isLogin(this)) {
                    if (commentEdittext.getText().toString().trim().length() > 4) {
                        if (!isUpLoadFile) {
                            // Same checks as publish, but mOperate "1" is sent, and on success the
                            // draft message is shown.
                            mOperate = "1";
                            checkVideoName();
                        }
                    } else {
                        Toast.makeText(this, "视频名称不能少于5五个字", Toast.LENGTH_LONG).show();
                    }
                }
                break;
            case R.id.tv_save:
                // A new recording is copied on a background thread into DCIM, under a
                // millisecond-timestamp name. A draft is downloaded from its MP4 URL into DCIM. In
                // both cases the file is then passed to the media scanner.
                if (!mIsCopyingVideo) {
                    mIsCopyingVideo = true;
                    if (!mIsFromDraft) {
                        Thread t = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                String copy_path = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM +
                                        "/" + System.currentTimeMillis() + ".mp4";
                                final boolean saved = copyFile(videoFile,
                                        copy_path);
                                if (mMediaScannerConnection != null) {
                                    mMediaScannerConnection.scanFile(copy_path, "video/mp4");
                                }
                                // Cleared before the toast is posted, so another save can begin
                                // once the copy has ended.
                                mIsCopyingVideo = false;
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        CommonTools.showToast(ReleaseVideoActivity.this, saved ? "保存成功" : "保存失败");
                                    }
                                });
                            }
                        });
                        t.start();

                    } else {
                        // The finish and error callbacks both clear the save guard and close the
                        // wait dialog on the UI thread; the start callback opens the dialog.
                        DownLoadManager.getInstance().setDownloadListener(new DownLoadManager.DownloadListener() {
                            @Override
                            public void onDownloadStart(long totalSize) {
                                showFocusWaitDialog();
                            }

                            @Override
                            public void onDownloadProgressChange(long fileSize, long downLoadSize, float progress, float downSpeed) {

                            }

                            @Override
                            public void onDownloadFinish(final String destPath) {
                                mIsCopyingVideo = false;
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        hideWaitDialog();
                                        CommonTools.showToast(ReleaseVideoActivity.this, "下载成功");
                                        if (mMediaScannerConnection != null) {
                                            mMediaScannerConnection.scanFile(destPath, "video/mp4");
                                        }
                                    }
                                });
                            }

                            @Override
                            public void onDownloadError(Exception e) {
                                mIsCopyingVideo = false;
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        hideWaitDialog();
                                        CommonTools.showToast(ReleaseVideoActivity.this, "下载失败");
                                    }
                                });
                            }
                        });
                        DownLoadManager.getInstance().downLoad(Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM, mDraftVideoUrlMP4);
                    }
                }
                break;
            case R.id.upload_close:
                // After confirmation, resets the bar, cancels every resumable upload task and
                // hides the progress layout.
                new AlertDialog.Builder(this).setMessage("确定要取消上传视频吗？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                uploadProgress.setProgress(0);
                                OSSResumableUploadUtils.getInstance().cancelAllUploadTasks();

                                uploadProgressLayout.setVisibility(View.GONE);
                            }
                        }).setNegativeButton("取消", null).show();
                break;
        }
    }

    /**
     * Returns whether the file was copied. A missing source file is skipped and any IO error leaves
     * newPath as far as it was written; both return false and the caller reports the result.
     */
    public boolean copyFile(String oldPath, String newPath) {
        try {
            int bytesum = 0;
            int byteread = 0;
            File oldfile = new File(oldPath);
            if (oldfile.exists()) { //文件存在时
                InputStream inStream = new FileInputStream(oldPath); //读入原文件
                FileOutputStream fs = null;
                try {
                    fs = new FileOutputStream(newPath);
                    // Copies in 1444-byte chunks; only the bytes actually read are written, so a
                    // final partial chunk is not padded.
                    byte[] buffer = new byte[1444];
                    while ((byteread = inStream.read(buffer)) != -1) {
                        bytesum += byteread; //字节数 文件大小
                        fs.write(buffer, 0, byteread);
                    }
                } finally {
                    // Both streams are closed whether the loop ends normally or throws; a thrown
                    // exception then reaches the outer catch and becomes false.
                    if (fs != null) {
                        fs.close();
                    }
                    inStream.close();
                }
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Runs after the server accepts the name and decides where the chain starts. With a cover to
     * upload, the cover goes first and its callback continues. With no cover, a new video is
     * uploaded directly and a draft posts at once. If videoUrl is already set from an earlier
     * attempt, it posts straight away.
     */
    private void processUpload() {
        hideInput(this, commentEdittext);
        // A new recording with no local file has nothing to upload, so it returns before showing
        // progress.
        if (TextUtils.isEmpty(videoFile) && !mIsFromDraft) {
            return;
        }
        uploadProgressLayout.setVisibility(View.VISIBLE);
        LogUtil.e("zhqw", "ReleaseVideoActivity videoUrl : " + videoUrl);
        if (TextUtils.isEmpty(videoUrl)) {
            if (!TextUtils.isEmpty(videoImgStr)) {
                // A cover file of zero bytes, or one that no longer exists, is not uploaded; the
                // guard is cleared so the user can try again.
                if (getVideoSize(videoImgStr) != 0) {
                    asyncPutObjectFromLocalFile(videoImgStr);
                } else {
                    isUpLoadFile = false;
                }
            } else {
                if (!mIsFromDraft) {
                    asyncPutObjectFromLocalFileMP4(videoFile);
                } else {
                    mHandler.sendEmptyMessage(1);
                }
            }
            return;
        }
        mHandler.sendEmptyMessage(1);
    }


    /**
     * Draws the icon from the flag: false shows gray_image and true shows red_image. The caller
     * flips the flag afterwards.
     */
    private void shareBtnUi(ImageView view, int red_image, int gray_image, boolean tag) {
        if (!tag) {
            view.setImageResource(gray_image);
        } else {
            view.setImageResource(red_image);
        }
    }

    /**
     * Single-choice helper: resetUi clears shareTag and draws every share icon off. Each flag then
     * survives only if it belongs to this view, so at most the tapped platform keeps its state.
     * The caller then flips that one flag and sets shareTag.
     */
    private void shareBtn(ImageView view, int red_image, int gray_image, boolean tag) {
        resetUi();
        isWecat = view == imageReleaseWecat && isWecat;
        isWechat = view == imageReleaseWechat && isWechat;
        isQQ = view == imageReleaseQq && isQQ;
        isQzone = view == imageReleaseQqzone && isQzone;
        isWeibo = view == imageReleaseWeibo && isWeibo;
        if (!tag) {
            view.setImageResource(gray_image);
        } else {
            view.setImageResource(red_image);
        }
    }

    /**
     * Draws every platform icon in its off state and sets shareTag to 0; the app icon is left
     * alone.
     */
    private void resetUi() {
        shareTag = 0;
        imageReleaseWecat.setImageResource(R.drawable.share_image_wecat_false);
        imageReleaseWechat.setImageResource(R.drawable.share_image_wechat_false);
        imageReleaseQq.setImageResource(R.drawable.share_image_qq_false);
        imageReleaseQqzone.setImageResource(R.drawable.share_image_qqzone_false);
        imageReleaseWeibo.setImageResource(R.drawable.share_image_weibo_false);
    }

    /**
     * Crop settings for picked cover photos: 16:9 aspect and 1280 by 720 output, the same ratio as
     * the 640 by 360 generated cover.
     */
    @Override
    protected Crop getCrop() {
        Crop crop = new Crop();
        crop.setAspectX(16);
        crop.setAspectY(9);
        crop.setOutputX(1280);
        crop.setOutputY(720);
        crop.setCrop(true);
        return crop;
    }

    @Override
    protected String getCameraAbsolutePath() {
        // Directory under external storage where camera shots are written.
        return Environment.getExternalStorageDirectory().getAbsolutePath() + "/fenzhong";
    }


    /**
     * Receives the chosen or cropped photo, stores it as the cover to upload and shows it. The
     * view argument is not used, since there is one cover. An empty path leaves the current cover
     * unchanged.
     */
    @Override
    protected void resultPhotoPath(final ImageView view, final String photoPath) {
        if (!TextUtils.isEmpty(photoPath)) {
            videoImgStr = photoPath;
            setVideoImg(photoPath, videoImg);
        }
    }

    /**
     * Loads a local image file into the view on the UI thread, because generateCover may call this
     * from a pool thread. Memory and disk caches are skipped, so a new file at the same path is
     * read again. A null or missing file is ignored.
     */
    private void setVideoImg(final String file, final ImageView view) {
        if (file != null && (new File(file)).exists()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Glide.with(ReleaseVideoActivity.this)
                            .load(new File(file))
                            .asBitmap()
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true)
                            .into(new SimpleTarget<Bitmap>(480, 800) {
                                @Override
                                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                    // w and h become the decoded bitmap's size, which Glide may
                                    // scale toward the 480 by 800 target, so the dimensions sent
                                    // later are those of the cover as loaded.
                                    w = String.valueOf(resource.getWidth());
                                    h = String.valueOf(resource.getHeight());
                                    view.setImageBitmap(resource);

                                }
                            });
                }

            });

        }
    }

    /**
     * Final request with the remote URLs, run on the main thread through mHandler. On status 1 it
     * shows a message chosen by mOperate, clears local caches, posts a LoginEvent, opens the
     * chosen share and navigates to the activity detail or the main screen. Any other status
     * clears the guard so the user can retry.
     */
    private void postShowVideo(final String content, final String videoUrl, final String imgUrl, final String time) {
            String videosource;
            if (isApp) {
                videosource="1";
            } else {
                videosource="0";
            }
        String subjectid = "";
        // The theme id from the bean applies only to new recordings and is dropped for free
        // videos; a draft sends an empty subject.
        if (videoInfo != null && !TextUtils.isEmpty(videoInfo.getThemeId())) {
            Log.d("lzl","subjectid="+videoInfo.getThemeId());
            subjectid = videoInfo.getThemeId();
        }
        if (mIsFree) {
            subjectid = "";
        }
        // Optional extra passed through as is; a missing value is sent as empty.
        String transitionlistbean = getIntent().getStringExtra("transitionlistbean");
        if(TextUtils.isEmpty(transitionlistbean)){
            transitionlistbean = "";
        }
        HttpApi.sendUGC(UserInfoUtils.getToken(this), content, videoUrl,
                imgUrl, time, w, h, lng, lat, mActivityID, videosource, "", subjectid, mOperate,mDraftVideoId,transitionlistbean, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        isUpLoadFile = false;
                        // A RuntimeException is shown as a timeout message; any other error is
                        // shown as a generic upload failure. Both clear the guard.
                        if (e instanceof RuntimeException) {
                            Toast.makeText(ReleaseVideoActivity.this, "请求超时，请重试！", Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(ReleaseVideoActivity.this, "上传失败，请重新上传！", Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        ReleaseVideoBean bean = JSON.parseObject(response, ReleaseVideoBean.class);
                        if (1 == bean.getStatus()) {
                            if (mOperate.equals("0")) {
                                Toast.makeText(ReleaseVideoActivity.this, "上传成功，视频转码中，3分钟后在个人首页手动刷新本视频", Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(ReleaseVideoActivity.this, "已存入草稿，视频转码中，3分钟后在个人首页手动刷新本视频", Toast.LENGTH_LONG).show();
                            }
                            // The guard is not cleared on success, so this screen cannot submit
                            // the same video a second time.
                            clearVideoCache();
                            EventBus.getDefault().post(new LoginEvent(""));
                            share(shareTag, bean.getData().getShareUrl());
                            if (videoInfo != null && !TextUtils.isEmpty(videoInfo.getActivity_id())) {
                                startActivity(new Intent(ReleaseVideoActivity.this, ActDetailsActivity.class).putExtra("activityid", videoInfo.getActivity_id()));
                            } else {
                                startActivity(new Intent(ReleaseVideoActivity.this, MainActivity.class));
                            }

                        } else {
                            isUpLoadFile = false;
                            Toast.makeText(ReleaseVideoActivity.this, bean.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Sends the same metadata as the final post to the server for checking before any upload; on a
     * first attempt with a new recording, videoUrl is still empty here. Only status 1 continues
     * into processUpload.
     */
    private void checkVideoName() {
        // A click is ignored until the cover exists and while a submission is in flight.
        // isUpLoadFile is set here and cleared on every failure path.
        if (mIsCoverGenerated && !isUpLoadFile) {
            isUpLoadFile = true;
            String content = commentEdittext.getText().toString().trim();
            String imgUrl = imageUrl;
            // A draft with no newly uploaded cover sends its existing cover URL.
            if (mIsFromDraft) {
                if (TextUtils.isEmpty(imageUrl)) {
                    imgUrl = mDraftVideoCover;
                } else {
                    imgUrl = imageUrl;
                }
            }
            String time = TextUtils.isEmpty(duration) ? "" : duration;
            String videosource;
            if (isApp) {
                videosource="1";
            } else {
                videosource="0";
            }
            String subjectid = "";
            if (videoInfo != null && !TextUtils.isEmpty(videoInfo.getThemeId())) {
                Log.d("lzl","subjectid="+videoInfo.getThemeId());
                subjectid = videoInfo.getThemeId();
            }
            if (mIsFree) {
                subjectid = "";
            }
            HttpApi.checkVideo(UserInfoUtils.getToken(this), content, videoUrl,
                    imgUrl, time, w, h, lng, lat, mActivityID, videosource, "", subjectid, mOperate, mDraftVideoId, new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            isUpLoadFile = false;
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            // An empty body, a null parse result or a status other than 1 each end
                            // the attempt and clear the guard; only the non-1 status shows the
                            // server's message.
                            if (!TextUtils.isEmpty(response)) {
                                ReleaseVideoBean releaseVideoBean = JSON.parseObject(response, ReleaseVideoBean.class);
                                if (releaseVideoBean != null) {
                                    if (releaseVideoBean.getStatus() == 1) {
                                        processUpload();
                                    } else {
                                        isUpLoadFile = false;
                                        CommonTools.showToast(ReleaseVideoActivity.this, releaseVideoBean.getMessage());
                                    }
                                } else {
                                    isUpLoadFile = false;
                                }
                            } else {
                                isUpLoadFile = false;
                            }
                        }
                    });
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The guard stays set while a submission runs, so returning to the foreground does not
        // start a second one.
    }

    /**
     * While a submission runs, leaving needs confirmation, and confirming resets the bar and
     * finishes. Otherwise the keyboard is hidden before finishing.
     */
    private void goBack() {
        if (isUpLoadFile) {

            new AlertDialog.Builder(this).setMessage("视频正在上传中，是否退出？")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            uploadProgress.setProgress(0);
                            finish();
                        }
                    }).setNegativeButton("取消", null).show();
        } else {
            hideInput(this, commentEdittext);
            finish();
        }
    }

    private void hideInput(Context context, View v) {
        // The hide call takes the window token of a view attached to the window, which
        // commentEdittext provides.
        InputMethodManager imm = (InputMethodManager)
                context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(v, InputMethodManager.SHOW_FORCED);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Acts on the first key-down only. Back events are consumed here and not passed to the
        // superclass.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
                goBack();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);

    }

    /**
     * description：分享的标题
     */
    private String shareTitle(String s) {
        // An empty suffix gives the bracketed nickname followed by an ellipsis; otherwise the
        // suffix is appended, so nickname N and text T give 【N】T.
        if ("".equals(s)) {
            return "【" + UserInfoUtils.getNickName(this) + "】 ...";
        } else {
            return "【" + UserInfoUtils.getNickName(this) + "】" + s;
        }
    }

    /**
     * 分享
     */
    public void share(int position, String url) {
       // Uses the uploaded cover as the share image, or the default share image when no cover was
       // uploaded. Position 0 shares nothing. Positions 1 to 5 open the one-key share for the
       // platform picked with the same tag in onClick, all with the same title and text.
       String share_url="";
        if(!"".equals(imageUrl)){
            share_url=imageUrl;
        }else {
            share_url=AddressApi.SHARE_IMG;
        }
        switch (position) {
            case 0:
                break;
            case 1:
                showShare(this, WechatMoments.NAME, Constant.getShareTitle(UserInfoUtils.getNickName(this)), "两三分钟", url, share_url);
                break;
            case 2:
                showShare(this, Wechat.NAME, Constant.getShareTitle(UserInfoUtils.getNickName(this)), "两三分钟", url, share_url);
                break;
            case 3:
                showShare(this, QQ.NAME, Constant.getShareTitle(UserInfoUtils.getNickName(this)), "两三分钟", url, share_url);
                break;
            case 4:
                showShare(this, QZone.NAME, Constant.getShareTitle(UserInfoUtils.getNickName(this)), "两三分钟", url, share_url);
                break;
            case 5:
                showShare(this, SinaWeibo.NAME, Constant.getShareTitle(UserInfoUtils.getNickName(this)), "两三分钟", url, share_url);
                break;
        }
    }

    /**
     * Sets up the one-key share dialog for one platform. Weibo gets the URL inside its text. All
     * other platforms get the image and the link, and the moments target takes no separate text.
     * The result callbacks do nothing.
     */
    public void showShare(Context context, String platformToShare, String title, String content, String url, String imgUrl) {
        OnekeyShare oks = new OnekeyShare();
        if (platformToShare != null) {
            oks.setPlatform(platformToShare);
        }
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        // title标题
        oks.setTitle(title);

        if (SinaWeibo.NAME.equals(platformToShare)) {
            oks.setText(title + url);
        } else {
            // imageUrl是图片的网络路径
            oks.setImageUrl(imgUrl);
            if (WechatMoments.NAME.equals(platformToShare)) {//朋友圈
                oks.setTitle(title);
                oks.setUrl(url);
            } else {
                oks.setText(content);
                oks.setUrl(url);
            }
        }
        // The QQ and QZone settings are applied after the general branch and overwrite the image
        // and text set there; they also add a title URL, and QZone adds a site name and site URL.
        if (QQ.NAME.equals(platformToShare)) {
            oks.setImageUrl(imgUrl);
            oks.setTitleUrl(url);
            oks.setText(content);
        }
        if (QZone.NAME.equals(platformToShare)) {
            oks.setText(content);
            oks.setImageUrl(imgUrl);
            oks.setTitleUrl(url);
            oks.setSite("两三分钟");
            oks.setSiteUrl(url);
        }
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(Platform platform, int i) {

            }
        });
        // 启动分享GUI
        oks.show(context);
    }

    /**
     * After a successful post, removes local working data: the cached JSON entry, the project
     * directory under the app's external files, the compose cache, and each file in the 2or3m
     * folder with its album database entry. The paths are collected before the folder is deleted,
     * so the database rows can still be found.
     */
    private void clearVideoCache() {
        ACache.get(this).put("fenzhongxiujson", "");
        File cacheFile = getExternalFilesDir(null);
        if (cacheFile != null && cacheFile.exists()) {
            CacheUtils.deleteCacheByFile(cacheFile.getAbsolutePath() + "/project");
            VideoComposeUtils.clearCache();
        }
        try {
            String outDirPath = Environment.getExternalStorageDirectory() + File.separator + "2or3m";
            File cacheDir = new File(outDirPath);
            List<String> oldVideoList = new ArrayList<>();
            // listFiles returns null for a missing folder; the exception that follows is caught,
            // so this step is skipped and the steps above are unaffected.
            for (File file : cacheDir.listFiles()) {
                oldVideoList.add(file.getAbsolutePath());
            }
            CacheUtils.deleteCacheByFile(outDirPath);
            CacheUtils.deleteVideoInAlbumDB(oldVideoList);
        } catch (Exception e) {

        }

    }

    @Override
    protected void onResume() {
        // Page tracking; onPause reports the same page name so the visit is paired.
        super.onResume();
        MobUtils.onResumeActivityOnly(this, "录制-发布");
    }

    @Override
    protected void onPause() {
        super.onPause();

        MobUtils.onPauseActivityOnly(this, "录制-发布");
    }

    /**
     * Camera and microphone are both required; if either is missing, EasyPermissions asks, and
     * onPermissionsGranted resumes with RC_CAMERA_PERM.
     */
    public void cameraAndAudioTask() {
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
        if (EasyPermissions.hasPermissions(this, perms)) {
            startCamera(null);
        } else {
            EasyPermissions.requestPermissions(this, getResources().getString(R.string.permissions_tips_camera_audio),
                    RC_CAMERA_PERM, perms);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {
        // Resumes the action that asked: the camera for RC_CAMERA_PERM and the album for code 9,
        // which startAlbum1 uses.
        if (requestCode == RC_CAMERA_PERM) {
            startCamera(null);
        } else if (requestCode == RC_EXTERNAL_STORAGE) {

        } else if (requestCode == 9) {
            startAlbum(null);
        }
    }

    @Override
    public void onPermissionsDenied(int i, List<String> list) {
        // Only a permanent denial opens the app settings prompt, with RC_SETTINGS_SCREEN as its
        // request code; a plain denial does nothing.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, list)) {
            new AppSettingsDialog.Builder(this, "开启权限后，才能正常拍摄")
                    .setTitle(null)
                    .setPositiveButton(getString(R.string.qupai_camera_permission))
                    .setNegativeButton(getString(R.string.qupai_cancel), null)
                    .setRequestCode(RC_SETTINGS_SCREEN)
                    .build()
                    .show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the system result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    public void startAlbum1() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        // Opens the album when both storage permissions are held; otherwise it requests them with
        // code 9, and onPermissionsGranted opens the album once they are granted.
        if (EasyPermissions.hasPermissions(this, perms)) {
           startAlbum(null);
        } else {
            EasyPermissions.requestPermissions(this, getResources().getString(R.string.permissions_tips_camera_audio),
                    9, perms);
        }
    }

    /**
     * Request code given to the settings dialog in onPermissionsDenied.
     */
    private final int RC_SETTINGS_SCREEN = 1002;

    /**
     * EventBus delivers this on the main thread, as the method name selects; the event's theme
     * replaces the current one and shows the delete button.
     */
    public void onEventMainThread(AddThemeEvent event) {
        mActivityID = event.getThemeId();
        LogUtil.e("zhqw", "ReleaseVideoActivity onEventMainThread mActivityID : " + mActivityID);
        tv_title_subject_release.setText(event.getThemeName());
        iv_add_subject_release.setVisibility(View.GONE);
        rl_del_subject_release.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending message 1 so no post runs on a destroyed screen. It also disconnects
        // the scanner, clears the resumable uploader singleton and unregisters from EventBus,
        // undoing what onCreate and initView set up.
        mHandler.removeCallbacksAndMessages(null);
        if (mMediaScannerConnection != null) {
            mMediaScannerConnection.disconnect();
            mMediaScannerConnection = null;
        }
        OSSResumableUploadUtils.getInstance().clear();
        EventBus.getDefault().unregister(this);
    }

    protected ProgressDialog showFocusWaitDialog() {
        String message = "下载中";
        // Creates a single progress dialog on first use and shows it; the same instance is reused
        // until hideWaitDialog drops it.
        if (mDialog == null) {
            mDialog = DialogHelper.getProgressDialog(this, message, false);
        }
        mDialog.show();
        return mDialog;
    }

    protected void hideWaitDialog() {
        // Clears the field before cancelling, so a later show builds a new dialog; an exception
        // from cancel is only logged.
        final ProgressDialog dialog = mDialog;
        if (dialog != null) {
            mDialog = null;
            try {
                dialog.cancel();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void generateCover() {
        // Picks the cover for a new recording. It uses an existing thumbnail path if there is one.
        // Otherwise, when the first segment is a video, it takes a 640 by 360 frame on a
        // high-priority pool thread; if not, the first segment itself is the image.
        // mIsCoverGenerated is set only after videoImgStr holds the result, which lets
        // checkVideoName proceed.
        if (TextUtils.isEmpty(videoInfo.getThumb_path())) {
            if (videoInfo.isFirstTempIsVideo()) {
                ThreadPoolManager.getInstance().addTask(new RunnableWithPriority(RunnableWithPriority.Priority.HIGH) {
                    @Override
                    public void run() {
                        // Runs on the pool thread; setVideoImg itself moves the display onto the
                        // UI thread.
                        videoImgStr = VideoThumbnailUtils.getVideoCover(videoInfo.getFirstTempVideoPath(), 640,
                                360, videoInfo.isFenzhongxiu(),videoInfo.getRotation());
                        setVideoImg(videoImgStr, videoImg);
                        mIsCoverGenerated = true;
                    }
                });
            } else {
                videoImgStr = videoInfo.getFirstTempVideoPath();
                setVideoImg(videoImgStr, videoImg);
                mIsCoverGenerated = true;
            }
        } else {
            videoImgStr = videoInfo.getThumb_path();
            setVideoImg(videoImgStr, videoImg);
            mIsCoverGenerated = true;
        }

    }
}
