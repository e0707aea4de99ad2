/*
 * Lets a buyer write a text review for a purchase, optionally attach a recorded video with a
 * chosen cover image, and submit it from the title bar's right button. A recording comes back
 * through onActivityResult under request code 1000 and fills videoFile, videoImgStr and duration.
 * The cover can then be replaced by a camera or album photo through resultPhotoPath. On submit, a
 * video is first handed to the upload service, whose completion callback builds the media URLs and
 * calls postShowVideo; with no video, only the text is posted. A successful post finishes the
 * activity, and while an upload runs, isUpLoadFile makes leaving the screen ask for confirmation
 * first.
 */
package com.quaneza.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.duanqu.qupai.bean.QupaiUploadTask;
import com.duanqu.qupai.upload.QupaiUploadListener;
import com.duanqu.qupai.upload.UploadService;
import com.aliyun.demo.recorder.AliyunVideoRecorder;
import com.aliyun.struct.snap.AliyunSnapVideoParam;
import com.duanqu.qupai.utils.AppGlobalSetting;
import com.quaneza.R;
import com.quaneza.setting.HttpApi;
import com.quaneza.utils.ACache;
import com.duanqu.view.ActionSheetDialog;
import com.quaneza.utils.DateUtils;
import com.quaneza.utils.QupaiContant;
import com.quaneza.utils.RecordResult;
import com.quaneza.utils.UserInfoUtils;
import com.quaneza.view.PictureHandlerActivity;
import com.quaneza.view.UpLoadProgressBar;
import com.quaneza.widget.MyAppTitle;
import com.orhanobut.logger.Logger;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.UUID;

import okhttp3.Call;

/**
 * 买家秀评论
 */

public class ShopShowCommentActivity extends PictureHandlerActivity implements View.OnClickListener {
    @BindView(R.id.comment_edittext)
    EditText commentEdittext;
    @BindView(R.id.edit_length)
    TextView editLength;
    @BindView(R.id.video_layout)
    AutoFrameLayout videoLayout;
    @BindView(R.id.upload_other_video)
    TextView uploadOtherVideo;
    @BindView(R.id.fix_first_img)
    TextView fixFirstImg;
    @BindView(R.id.bottom_layout)
    AutoRelativeLayout bottomLayout;
    @BindView(R.id.video_parent_layout)
    AutoRelativeLayout videoParentLayout;
    @BindView(R.id.video_img)
    ImageView videoImg;
    @BindView(R.id.video_close)
    ImageView videoClose;
    @BindView(R.id.upload_close)
    ImageView uploadClose;
    @BindView(R.id.upload_progress)
    UpLoadProgressBar uploadProgress;
    @BindView(R.id.upload_progress_layout)
    AutoRelativeLayout uploadProgressLayout;
    /**
     * Written by the upload progress callback and read inside the Runnable it posts to the UI
     * thread.
     */
    private int percentsProgress;//进度条

    /**
     * Local path of the recorded video; the empty string means no video, which the submit button
     * tests and video_close restores, so the field must stay non-null.
     */
    private String videoFile = "";
    /**
     * Cover image path: first set to the recorder's first thumbnail, then replaced by any photo
     * from resultPhotoPath, and passed to the upload task as the cover file.
     */
    private String videoImgStr;

    /**
     * Holds the upload token under the key qupaitoken, read both when creating the task and when
     * building the result URLs.
     */
    private ACache mCache;

    private String videoUrl;
    private String imageUrl;
    private String recId;
    /**
     * Read from the launching intent in initView; goodsId goes into the post request, while
     * specification is only forwarded to the preview screen.
     */
    private String goodsId, specification;
    private String videoId;
    /**
     * Formatted length of the recording set in onActivityResult, sent with a video post and to the
     * preview; text-only posts send an empty string instead.
     */
    private String duration;
    /**
     * Set from UploadService.getInstance() in both startUpload overloads and in createUploadTask;
     * the cancel dialog calls clearUploadTask on it.
     */
    private UploadService uploadService;
    /**
     * True from a video submit until the upload completes, fails, cannot start or is cancelled;
     * goBack reads it to decide whether to confirm leaving.
     */
    private boolean isUpLoadFile;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopshow_comment);
        // Binding must come before initView, which uses commentEdittext and the other bound views.
        ButterKnife.bind(this);
        initView();
    }

    public void initView() {
        // Any missing extra leaves its field null.
        goodsId = getIntent().getStringExtra("goodsId");
        videoId = getIntent().getStringExtra("videoId");
        recId = getIntent().getStringExtra("rec_id");
        specification = getIntent().getStringExtra("specification");
        mCache = ACache.get(this);

        setMyAppTitle();
        commentEdittext.addTextChangedListener(watcher);
    }

    /**
     * One dispatcher for the seven views wired by the view binding; bottom_layout and
     * upload_other_video both open the recorder, and the other views confirm an action, open the
     * preview or pick a cover.
     */
    @Override
    @OnClick({R.id.bottom_layout, R.id.upload_close, R.id.video_play, R.id.video_close, R.id.upload_other_video, R.id.fix_first_img, R.id.upload_progress_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bottom_layout:
                openQuPaiActivity();
                break;
            case R.id.upload_close:
                new AlertDialog.Builder(this).setMessage("确定要取消上传视频吗？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                // Cancelling hides the progress overlay, clears tasks from the
                                // upload service and resets isUpLoadFile, so Back no longer asks
                                // for confirmation.
                                uploadProgressLayout.setVisibility(View.GONE);
                                uploadService.clearUploadTask(ShopShowCommentActivity.this);
                                isUpLoadFile = false;
                            }
                        }).setNegativeButton("取消", null).show();
                break;
            case R.id.video_play:
                Intent intent = new Intent(this, ShowVideoActivity.class);

                intent.putExtra("video_url", "file://" + videoFile);
                intent.putExtra("video_img", videoImgStr);
                intent.putExtra("edit_text", commentEdittext.getText().toString());
                intent.putExtra("specification", specification);
                intent.putExtra("duration", duration);
                intent.putExtra("whereFrom", 2);
                startActivity(intent);
                overridePendingTransition(R.anim.unzoom_in, R.anim.unzoom_in);
                break;
            case R.id.video_close:
                new AlertDialog.Builder(this).setMessage("确定要删除此视频吗？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Removing the video swaps back to the add-video area and resets
                                // videoFile to empty, so a later submit takes the text-only path.
                                bottomLayout.setVisibility(View.VISIBLE);
                                videoParentLayout.setVisibility(View.GONE);
                                videoFile = "";
                            }
                        }).setNegativeButton("取消", null).show();

                break;
            case R.id.upload_other_video:
                openQuPaiActivity();
                break;
            case R.id.fix_first_img:
                // The sheet shows a camera item, a blank item that does nothing, and an album
                // item; both picks pass null as the target view, and resultPhotoPath ignores its
                // image argument anyway.
                new ActionSheetDialog(ShopShowCommentActivity.this).builder()
                        .setCancelable(true)
                        .setCanceledOnTouchOutside(true)
                        .addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        startCamera(null);
                                    }
                                })
                        .addSheetItem(null, null, new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {

                            }
                        })
                        .addSheetItem("从相册上传", ActionSheetDialog.SheetItemColor.Blue,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        startAlbum(null);
                                    }
                                }).show();
                break;
        }
    }

    /**
     * 裁剪图片
     */
    @Override
    protected Crop getCrop() {

        // Cropping is on for every pick from this screen, since this is the only Crop returned.
        return new Crop().setCrop(true);
    }

    private TextWatcher watcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

            // Shows the current length over 120; for example, 37 characters gives 37/120. The
            // watcher only displays the count.
            editLength.setText(s.toString().length() + "/120");
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Starts the recorder with request code 1000, which onActivityResult checks, and duration
     * bounds of 4000 and 29 * 1000 = 29000; before that it reads the global flag
     * Qupai_has_video_exist_in_user_list_pref and then saves it as false.
     */
    private void openQuPaiActivity() {
        AppGlobalSetting globalSetting = new AppGlobalSetting(this);

        Boolean hasVideo = globalSetting.getBooleanGlobalItem("Qupai_has_video_exist_in_user_list_pref", true);
        globalSetting.saveGlobalConfigItem("Qupai_has_video_exist_in_user_list_pref", false);
        AliyunVideoRecorder.startRecord(this, new AliyunSnapVideoParam.Builder().setMinVideoDuration(4000).setMaxVideoDuration(29 * 1000).build(), 1000);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request 1000 is handled; any other result, including a
        // cancelled recording, leaves the current video and cover untouched.
        if (resultCode == Activity.RESULT_OK && requestCode == 1000) {

            RecordResult recordResult = new RecordResult(data);
            long recordTime = recordResult.getDuration();
            // Shows the preview area and hides the add-video area, the reverse of what video_close
            // does.
            videoParentLayout.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.GONE);
            //视频路径
            videoFile = recordResult.getPath();
            // Expects at least one thumbnail; the first one becomes the default cover until a
            // photo replaces it.
            videoImgStr = recordResult.getThumbnail()[0];
            // Divides the raw duration by 1,000,000,000 with integer truncation before formatting;
            // for example, 5,600,000,000 gives 5.
            long l = recordResult.getDuration() / 1000000000;
            duration = DateUtils.getTimeFormLong(l);
            Glide.with(this).load(new File(recordResult.getThumbnail()[0])).crossFade().centerCrop().placeholder(R.drawable.touxiang_moren).into(videoImg);
        }
    }

    @Override
    protected String getCameraAbsolutePath() {

        // Directory under external storage used for camera captures.
        return Environment.getExternalStorageDirectory().getAbsolutePath() + "/fenzhong";
    }

    @Override
    protected void resultPhotoPath(ImageView img, final String photoPath) {

        // A new photo replaces the recorder thumbnail as the cover that startUpload sends.
        videoImgStr = photoPath;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // Decodes the photo as a Bitmap into a 480 by 800 target and sets it on videoImg,
                // inside a Runnable posted to the UI thread.
                Glide.with(ShopShowCommentActivity.this).load(new File(photoPath)).asBitmap().into(new SimpleTarget<Bitmap>(480, 800) {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {

                        videoImg.setImageBitmap(resource);
                    }
                });
            }
        });
    }

    /**
     * Registers a listener on the shared UploadService, builds a task with a random UUID id, the
     * video and cover files, the cached token and a space of the user id plus _android, then
     * starts it. The listener is set before the task is created and started.
     */
    private void startUpload(String videoFile, String videoImg) {
        uploadService = UploadService.getInstance();
        uploadService.setQupaiUploadListener(new QupaiUploadListener() {
            @Override
            public void onUploadProgress(String task, long uploadedBytes, long totalBytes) {
                // Multiplies before dividing in long arithmetic so the fraction is not lost to
                // truncation; 250 of 1000 bytes gives 100 * 250 / 1000 = 25.
                percentsProgress = (int) (100 * uploadedBytes / totalBytes);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        uploadProgress.setProgress(percentsProgress);
                    }
                });
            }

            @Override
            public void onUploadError(String task, int errorCode, String msg) {
                // Resets the flag and hides the overlay but keeps the chosen video, so the user
                // can submit again.
                isUpLoadFile = false;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        uploadProgressLayout.setVisibility(View.GONE);
                        Toast.makeText(ShopShowCommentActivity.this, "网络出错", Toast.LENGTH_LONG).show();
                    }
                });
            }

            @Override
            public void onUploadComplte(String task, int code, String msg) {
                isUpLoadFile = false;
                uploadProgressLayout.setVisibility(View.GONE);
                // Both URLs are built from msg, the value the service reports on completion, plus
                // the cached token; the .mp4 form is sent as the video and the .jpg form as the
                // image.
                videoUrl = "http://videos.example/v/" + msg + ".mp4?token=" + mCache.getAsString("qupaitoken");
                imageUrl = "http://videos.example/v/" + msg + ".jpg?token=" + mCache.getAsString("qupaitoken");
                //开始push上传信息
                postShowVideo(commentEdittext.getText().toString(), recId, videoUrl, imageUrl, duration);
                Log.i("dev", "http://videos.example/v/" + msg + ".mp4");
            }
        });

        // A fresh random id for each submit, so every press creates a distinct task.
        String taskid = UUID.randomUUID().toString();
        QupaiUploadTask uploadTask = createUploadTask(this,
                taskid,
                new File(videoFile),//视频路径
                new File(videoImg),//视频封面路径
                mCache.getAsString("qupaitoken"),//上传token
                UserInfoUtils.getUid(this) + "_android",
                QupaiContant.shareType,
                QupaiContant.tags,
                QupaiContant.description
        );
        startUpload(uploadTask);
    }

    /**
     * Sends the review. On success it logs the JSON response, shows a toast and finishes the
     * activity; on error it only shows a toast, so the screen stays open for another try. The
     * rec_id argument is sent, and both callers pass recId.
     */
    private void postShowVideo(final String content, String rec_id, String videoUrl, String imageUrl, String duration) {

        HttpApi.sendShow(UserInfoUtils.getToken(this), rec_id, goodsId, videoId, content, videoUrl, imageUrl, duration, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(ShopShowCommentActivity.this, "网络出错", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onResponse(String response, int id) {

                Logger.json(response);
                Toast.makeText(ShopShowCommentActivity.this, "发布成功!", Toast.LENGTH_LONG).show();
                finish();
            }
        });
    }

    /**
     * 创建视频上传任务
     */
    private QupaiUploadTask createUploadTask(Context context,
                                             String taskid,
                                             File file,
                                             File thumb,
                                             String token, String space,
                                             int share,
                                             String tags,
                                             String description) {
        // Delegates to the shared UploadService instance and returns its task.
        uploadService = UploadService.getInstance();
        QupaiUploadTask task = uploadService.createTask(context, taskid, file, thumb, token, space, share, tags, description);
        return task;
    }

    /**
     * 开始上传
     */
    private void startUpload(QupaiUploadTask data) {
        try {
            uploadService = UploadService.getInstance();
            uploadService.startUpload(data);
        } catch (IllegalArgumentException e) {
            // Missing task arguments are logged and the upload state is reset; the user sees no
            // message here.
            Log.d("upload", "Missing some arguments. " + e.getMessage());
            isUpLoadFile = false;
            uploadProgressLayout.setVisibility(View.GONE);
        }
    }

    public void setMyAppTitle() {
        // The left button leads to goBack, and the right button, labelled for submit, runs the
        // choice below.
        MyAppTitle mNewAppTitle = (MyAppTitle) findViewById(R.id.title);
        mNewAppTitle.initViewsVisible(true, true, false, true, true, "#ffffff");
        mNewAppTitle.setRightTitle("提交");
        mNewAppTitle.setAppTitle("买家秀");
        mNewAppTitle.setOnLeftButtonClickListener(new MyAppTitle.OnLeftButtonClickListener() {
            @Override
            public void onLeftButtonClick(View view) {
                goBack();
            }
        });
        mNewAppTitle.setOnRightButtonClickListener(new MyAppTitle.OnRightButtonClickListener() {
            @Override
            public void OnRightButtonClick(View view) {

                // A video takes priority and its text is sent only after the upload completes;
                // without a video, non-empty text is posted with empty URL and duration strings;
                // with neither, a toast asks for input.
                if (!"".equals(videoFile)) {
                    uploadProgressLayout.setVisibility(View.VISIBLE);
                    // Set before startUpload, which resets it if the upload cannot start.
                    isUpLoadFile = true;
                    startUpload(videoFile, videoImgStr);
                } else if (!"".equals(commentEdittext.getText().toString())) {
                    postShowVideo(commentEdittext.getText().toString(), recId, "", "", "");
                } else {
                    Toast.makeText(ShopShowCommentActivity.this, "请上传买家秀或者填写文字评论！", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * 返回上一页
     */
    private void goBack() {
        // During an upload, leaving asks first and confirming simply finishes; otherwise the
        // screen closes at once.
        if (isUpLoadFile) {
            new AlertDialog.Builder(this).setMessage("视频正在上传中，是否退出？")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    }).setNegativeButton("取消", null).show();
        } else {
            finish();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // goBack runs once on the first key-down, not on repeats or release. Back events are
            // consumed here.
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
                goBack();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
