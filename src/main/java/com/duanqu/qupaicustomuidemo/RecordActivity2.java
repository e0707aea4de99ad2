/*
 * Runs a segmented camera recording screen on the Qupai RecordView, with an optional music mode
 * (VIDEO_DKTJ) where a chosen MP3 plays and lyric views scroll while recording. onCreate reads the
 * Request from the launching intent, sets up the recorder from its session client and wires the
 * buttons. The record button moves recordState between START/RESUME and PAUSE, and the
 * RecorderCallback sets PAUSE when a part finishes and checks progress against minTimeLength and
 * maxTimeLength. The next button, or reaching the maximum, calls stopRecord; on completion the
 * editor opens on the project JSON, and returning with request code 2 resets the UI. Lifecycle
 * callbacks pause recording and players and forward onResume, onPause and onDestroy to the
 * RecordView.
 */
package com.duanqu.qupaicustomuidemo;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.duanqu.qupai.engine.session.PageRequest;
import com.duanqu.qupai.engine.session.SessionClientFactory;
import com.duanqu.qupai.engine.session.SessionPageRequest;
import com.duanqu.qupai.minisdk.RecorderCallback;
import com.duanqu.qupai.minisdk.RecorderInterface;
import com.duanqu.qupai.minisdk.view.DisplayRotationObserver;
import com.duanqu.qupai.minisdk.view.RecordView;
import com.duanqu.qupai.permission.AppSettingsDialog;
import com.duanqu.qupai.permission.EasyPermissions;
import com.duanqu.qupaicustomuidemo.app.QupaiApplication;
import com.duanqu.qupaicustomuidemo.editor.EditorActivity;
import com.duanqu.qupaicustomuidemo.engine.session.VideoSessionClientFactoryImpl;
import com.duanqu.qupaicustomuidemo.eyeopen.EyeOpenActivity;
import com.duanqu.qupaicustomuidemo.trim.drafts.ImportActivity;
import com.duanqu.qupaicustomuidemo.uicomponent.CountDownSwitch;
import com.duanqu.qupaicustomuidemo.uicomponent.CountDownTips;
import com.duanqu.qupaicustomuidemo.uicomponent.TimeProgress;
import com.duanqu.qupaicustomuidemo.uicomponent.TimelineTimeLayout;
import com.duanqu.transcode.bean.ConvertFileCode;
import com.duanqu.transcode.bean.StopBean;
import com.duanqu.view.ActionSheetDialog;
import com.duanqu.view.ILrcBuilder;
import com.duanqu.view.ILrcView;
import com.duanqu.view.impl.DefaultLrcBuilder;
import com.duanqu.view.impl.LrcRow;
import com.zhy.autolayout.AutoFrameLayout;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements EasyPermissions.PermissionCallbacks so that the storage request made in
 * readExternalStorage reports back through onPermissionsGranted and onPermissionsDenied.
 */
public class RecordActivity2 extends AppCompatActivity implements EasyPermissions.PermissionCallbacks {

    public static final String TAG = "RecordActivity2";

    TextView textView_countdownTips;
    private Button mBtnStartBtn;
    private ImageView mIvRecord;
    private ImageView mCameraSwitch;
    private ImageView mIvDeleteClip;
    private ImageView mIvNextStep;
    private ImageView mBeautyBtn;
    private ImageView mTvGallery;
    private ImageView mBackspace;
    private ImageView qupai_music;
    private ImageView imageView_live;

    /**
     * Id of the music picked in EyeOpenActivity. It is sent back to the picker and to the editor,
     * and exitMusic resets it to 0.
     */
    private long musicId;
    /**
     * Path of the .mp3 found in the picked music directory; beginLrcPlay plays it when a DKTJ
     * recording starts from STOP.
     */
    private String mp3_path;

    /**
     * Values of videoType: VIDEO_NORMAL for plain recording, VIDEO_DKTJ for the music-and-lyrics
     * mode entered through openDKYJ.
     */
    public static final int VIDEO_NORMAL = 0;
    public static final int VIDEO_DKTJ = 1;

    public final int REQUEST_OPEN_EYE = 1;

    /**
     * One listener shared by most buttons; its onClick dispatches on the view id.
     */
    private ViewMonitor mViewMonitor = new ViewMonitor();

    /**
     * Recording state, read by every button handler; the State enum notes where each value is set.
     */
    private State recordState = State.STOP;

    /**
     * Limits in milliseconds: 5 × 60 × 1000 = 300000 ms maximum and 3000 ms minimum before the
     * next button is offered. setVideoLength replaces the maximum.
     */
    private long maxTimeLength = 5 * 60 * 1000L;
    private long minTimeLength = 3 * 1000L;

    private int videoType = VIDEO_NORMAL;

    MediaPlayer mPlayer;

    public boolean isPlay = false;
    public int musicIdPlaying = 10002;
    ActionSheetDialog actionSheetDialog;
    /**
     * True once RecordView.onResume returned a success code. It gates the recorder work in onPause
     * and both countdown listener callbacks.
     */
    boolean isRsume;
    RotationObserver rotationObserver;
    private String projectpath;

    private String mVideoResolution = "HD";
    private String mFilterMode = "BeautyMode";
    private RecordView mRecordView;
    private AutoFrameLayout out_lreview;
    private AutoFrameLayout out_lreview_call;
    public CountDownTips countdown_tips;

    /**
     * isSupportSensor holds the result of rotationObserver.start(). recordRotate is the angle in
     * degrees passed to RecordView by startRecord, and it falls back to defaultRotate.
     */
    private boolean isSupportSensor = false;
    private int defaultRotate = 0;
    private int recordRotate = 0;
    /**
     * 倒计时拍摄开关
     */
    private CountDownSwitch countDownSwitch;

    TimelineTimeLayout timeLayout;

    /**
     * 闪光灯的开关标志
     */
    RecorderInterface.QupaiSwitch lightSwitch = RecorderInterface.QupaiSwitch.CLOSE;
    /**
     * 美颜的开关标志
     */
    RecorderInterface.QupaiSwitch BeautySwtich = RecorderInterface.QupaiSwitch.OPEN;
    /**
     * Last ReturnCode from a recorder call. Throughout this class, any code whose ordinal is at or
     * below WARNING_UNKNOWN counts as success.
     */
    private RecorderInterface.ReturnCode ret;

    Toast toast;
    /**
     * 计时器
     */
    private Timer mTimer;
    /**
     * 计时任务
     */
    private TimerTask mTask;

    /**
     * 所需权限是否已全部授予
     */
    private boolean bPermission = false;
    ILrcView mLrcView;
    ILrcView lrcViewcall;
    /**
     * Lyric rows built by parseLyric; OnCompletion also passes them to the editor.
     */
    List<LrcRow> rows;

    //---美颜参数---
    float blurValue = 0.44f;
    float whiteValue = 0.75f;
    float satValue = 0.14f;

    /**
     * Total recorded length in ms. onPartCompletion adds to it, detailDelete re-reads it from the
     * recorder, and OnCompletion clears it.
     */
    long videoDuration;


    private final int WRITE_PERMISSION_REQ_CODE = 100;

    private static final int REQUEST_CODE = 100;

    /**
     * Period in ms of the LrcTask timer, so the lyric view is re-synced once per second.
     */
    private int mPalyTimerDuration = 1000;
    boolean natext = false;
    Request _Request;
    public static String userid = "";

    private static final int RC_EXTERNAL_STORAGE = 124;

    private boolean isPausing = false;

    MediaPlayer previewPlayer;
    /**
     * When a start, resume or pause was requested. stopVideo and onTouch compare against it for
     * the 500 ms minimum before pausing.
     */
    private long startTime = 0;

    public RecordActivity2() {
    }

    /**
     * The first tap on the delete button arms it (true); the second tap deletes the last part and
     * clears it.
     */
    private boolean isDeleteActive = false;

    /**
     * Returns true when the device is below API 23 or already holds storage-write, audio and
     * camera permission. Otherwise it requests only the missing ones with REQUEST_CODE and returns
     * false; the answer arrives in onRequestPermissionsResult.
     */
    private boolean checkPublishPermission() {
        if (Build.VERSION.SDK_INT >= 23) {
            List<String> permissions = new ArrayList<String>();
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.RECORD_AUDIO);
            }
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.CAMERA);
            }
            if (permissions.size() != 0) {
                ActivityCompat.requestPermissions(RecordActivity2.this,
                        permissions.toArray(new String[0]),
                        REQUEST_CODE);
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded first so that EasyPermissions can call onPermissionsGranted or
        // onPermissionsDenied for its own request codes, such as RC_EXTERNAL_STORAGE.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        switch (requestCode) {
            case REQUEST_CODE:
                // bPermission turns true only if every result is granted. One denial returns early
                // and leaves it false.
                for (int ret : grantResults) {
                    if (ret != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                }
                bPermission = true;
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record3);
        // Set before the request and recorder are read, and again in onRestart.
        QupaiApplication.initVideoClientInfo(480, 640);
        bPermission = checkPublishPermission();
        EventBus.getDefault().register(this);
        // Must run before initArgs, which reads the video size and bitrate from this request's
        // session client.
        _Request = (Request) PageRequest.from(this);
        userid = _Request.getUserId();

        initArgs();
        // initView builds countdown_tips and timeLayout, which the later callbacks and onPause
        // rely on.
        initView();
        mLrcView = (ILrcView) findViewById(R.id.lrcView);
        lrcViewcall = (ILrcView) findViewById(R.id.lrcViewcall);
        out_lreview = (AutoFrameLayout) findViewById(R.id.out_lreview);
        out_lreview_call = (AutoFrameLayout) findViewById(R.id.out_lreview_call);
        // Both lyric overlays start hidden; openDKYJ shows the pre-recording one and startVideo
        // swaps in the recording one.
        out_lreview.setVisibility(View.GONE);
        out_lreview_call.setVisibility(View.GONE);
    }

    /**
     * Toggles the lyric music player; resumeRecord calls it in DKTJ mode so that music restarts
     * with the resumed part.
     */
    private void initStart() {
        if (mPlayer.isPlaying()) {
            mPlayer.pause();
        } else {
            mPlayer.start();
        }
    }

    /**
     * Decodes the lyric file through ConvertFileCode, parses it into rows and gives them to both
     * lyric views. The recording limit becomes the time of the last row, so the lyric must yield
     * at least one row.
     */
    private void parseLyric(String fileName) {
        mLrcView.setHeightRow();
        lrcViewcall.setHeightRow();
        String lrc = ConvertFileCode.converfile(fileName);
        ILrcBuilder builder = new DefaultLrcBuilder();
        rows = builder.getLrcRows(lrc);
        setVideoLength(rows.get(rows.size() - 1).time);
        mLrcView.setLrc(rows);
        lrcViewcall.setLrc(rows);

    }

    private void initDatas(int row) {

        // Position in milliseconds, as MediaPlayer.seekTo expects.
        mPlayer.seekTo(row);

    }

    /**
     * Replaces any previous lyric player. Its timer is cancelled and the player released before a
     * new one is created, so only one LrcTask ever reads mPlayer.
     */
    public void beginLrcPlay(String mp3) {
        stopLrcPlay();
        releaseLrcPlayer();
        mPlayer = new MediaPlayer();
        try {
            mPlayer.setDataSource(mp3);
            mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                    // The timer is created only when none exists, so repeated prepared events do
                    // not stack LrcTask schedules; it fires at once and then every
                    // mPalyTimerDuration ms.
                    if (mTimer == null) {
                        mTimer = new Timer();
                        mTask = new LrcTask();
                        mTimer.scheduleAtFixedRate(mTask, 0, mPalyTimerDuration);
                    }
                }
            });
            mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // When the song ends, only the lyric timer stops; the player object stays
                    // until releaseLrcPlayer.
                    stopLrcPlay();
                }
            });
            mPlayer.prepare();
            mPlayer.start();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            releaseLrcPlayer();
        } catch (IllegalStateException e) {
            e.printStackTrace();
            releaseLrcPlayer();
        } catch (IOException e) {
            e.printStackTrace();
            releaseLrcPlayer();
        }
    }

    private void releaseLrcPlayer() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
    }

    /**
     * Plays the picked MP3 as a preview before recording. Any earlier preview player is released
     * first, but on a setup exception the new player is only logged and kept.
     */
    public void previewPlay(String mp3) {
        if (previewPlayer != null) {
            previewPlayer.release();
        }
        previewPlayer = new MediaPlayer();
        try {
            previewPlayer.setDataSource(mp3);
            previewPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });
            previewPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                }
            });
            previewPlayer.prepare();
            previewPlayer.start();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops only the lyric-sync timer; the player keeps its state.
     */
    public void stopLrcPlay() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    private void initArgs() {
        // Recorder temporary files go under the app's external files directory; OnCompletion later
        // opens project.json in the same folder.
        projectpath = getExternalFilesDir(null) + "/project";
        rotationObserver = new RotationObserver(this);

        // 录制
        mRecordView = (RecordView) findViewById(R.id.record_view);
        mRecordView.selectAudioEncoder("fdk_aac");
        mRecordView.setDefaultFoucsImage(R.animator.focus_area_focus_qupai_start, R.drawable.qupai_camera_focus_area);

        //设置普通视频录制
        mRecordView.setVideoSize(_Request.getVideoSessionClient(this).getProjectOptions().videoWidth, _Request.getVideoSessionClient(this).getProjectOptions().videoHeight);

        mRecordView.setGop(1);
        // The bitrate is taken from the "maxrate" entry of the export encoder options, which must
        // be a numeric string for parseInt.
        mRecordView.setBps(Integer.parseInt((String) _Request.getVideoSessionClient(this).getCreateInfo().getMovieExportOptions().getVideoEncoderOptions().get("maxrate")));
        mRecordView.setFormat("mov");
        mRecordView.setManualFocuse(RecorderInterface.QupaiSwitch.OPEN);
        mRecordView.switchZoom(RecorderInterface.QupaiSwitch.OPEN);
        // The front camera is the default; detailChangeCamera switches it.
        mRecordView.setDefualtCamera(RecorderInterface.CameraId.FRONTCAMERA);
        mRecordView.setTempPath(projectpath);
        mRecordView.setCallback(recorderCallback);
        // The return value tells whether rotation events are usable, and RotationObserver ignores
        // them when false.
        isSupportSensor = rotationObserver.start();
    }

    private void initView() {
        //开启直播按钮
        imageView_live = (ImageView) findViewById(R.id.imageView_live);
        imageView_live.setOnClickListener(mViewMonitor);

        //退出按钮
        mBackspace = (ImageView) findViewById(R.id.ImageView_backspace);
        mBackspace.setOnClickListener(mViewMonitor);
        //下一步按钮
        mIvNextStep = (ImageView) findViewById(R.id.imageView_nextBtn);
        mIvNextStep.setOnClickListener(mViewMonitor);
        mIvNextStep.setVisibility(View.GONE);
        //录制按钮
        mIvRecord = (ImageView) findViewById(R.id.imageView_capture);
        // A tap in STOP or PAUSE starts or resumes; in any other state (START or RESUME) it goes
        // through stopVideo, which pauses the part.
        mIvRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (recordState == State.STOP || recordState == State.PAUSE) {
                    startVideo();
                } else {
                    stopVideo();
                }
            }
        });

        //删除片段
        mIvDeleteClip = (ImageView) findViewById(R.id.ImageView_clipCanceller);
        mIvDeleteClip.setOnClickListener(mViewMonitor);
        // 相册
        mTvGallery = (ImageView) findViewById(R.id.btn_gallery);
        mTvGallery.setOnClickListener(mViewMonitor);
        //qupai_music
        qupai_music = (ImageView) findViewById(R.id.qupai_music);
        qupai_music.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // In DKTJ mode a sheet offers picking new music or leaving music mode; in normal
                // mode the picker opens directly.
                if (videoType == VIDEO_DKTJ) {
                    showDialog();
                } else {
                    chooseMusic();
                }
            }
        });
        // 切换摄像头
        mCameraSwitch = (ImageView) findViewById(R.id.ImageButton_cameraSwitch);
        mCameraSwitch.setOnClickListener(mViewMonitor);
        //美颜按钮
        mBeautyBtn = (ImageView) findViewById(R.id.ImageView_beautyBtn);
        mBeautyBtn.setOnClickListener(mViewMonitor);
        //打开默认美颜
        mBeautyBtn.setActivated(true);
        /**
         *倒计时
         */
        textView_countdownTips = (TextView) findViewById(R.id.TextView_countdownTips);
        // CountDownTips receives the camera-switch and delete views along with
        // onCountDownRecordListener, which toggles recording when the countdown starts or stops.
        countdown_tips = new CountDownTips(textView_countdownTips, findViewById(R.id.LinearLayout_countdownTips), mCameraSwitch, mIvDeleteClip, this, onCountDownRecordListener);
        countDownSwitch = new CountDownSwitch(mIvRecord, countdown_tips);

        timeLayout = (TimelineTimeLayout) findViewById(R.id.time_layout);
        timeLayout.setChild((TextView) findViewById(R.id.time_text), (TimeProgress) findViewById(R.id.time_progress));
        // The timeline is given the same limits as the recorder checks in onProgress.
        timeLayout.setTime(minTimeLength, maxTimeLength);
    }

    /**
     * Switches to DKTJ mode: the lyric preview overlay is shown, the gallery button is hidden, and
     * the recording limit is set from the lyric.
     */
    private void openDKYJ(String file) {
        out_lreview.setVisibility(View.GONE);
        out_lreview_call.setVisibility(View.VISIBLE);
        mTvGallery.setVisibility(View.GONE);
        videoType = VIDEO_DKTJ;
        parseLyric(file);
    }

    private void chooseMusic() {
        // A running countdown is cancelled by clicking record before the picker opens.
        if (countdown_tips.isStart()) {
            mIvRecord.performClick();
        }
        if (previewPlayer != null) {
            if (previewPlayer.isPlaying()) {
                isPlay = true;
            } else {
                isPlay = false;
            }
        } else {
            isPlay = false;
        }
        // isPlay tells the picker whether the preview is sounding. Request code 1 equals
        // REQUEST_OPEN_EYE, and the picker's result comes back with resultCode 101.
        startActivityForResult(new Intent(RecordActivity2.this, EyeOpenActivity.class).putExtra("isPlay", isPlay).putExtra("musicId", musicId), 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode 101 is checked before the request code. fileUrl is a directory, and each file
        // in it is examined: a .lrc enters DKTJ mode and a .mp3 becomes mp3_path and starts the
        // preview.
        if (resultCode == 101) {
            String fileUrl = (String) data.getExtras().get("fileUrl");
            musicId = (long) data.getExtras().get("musicId");
            data.getData();
            File file = new File(fileUrl);
            if (file.exists()) {
                File[] fileList = file.listFiles();
                for (int i = 0; i < file.listFiles().length; i++) {
                    File tmpFile = fileList[i];
                    if (tmpFile.getName().endsWith(".lrc")) {
                        String localLrc = tmpFile.getName();
                        openDKYJ(fileUrl + "/" + localLrc);
                    } else if (tmpFile.getName().endsWith(".mp3")) {
                        String musicLocal = tmpFile.getName();
                        mp3_path = fileUrl + "/" + musicLocal;
                        previewPlay(mp3_path);
                    }
                }
            }
        } else if (requestCode == 2) {
            resetUI();
        }
    }


    protected void onStart() {
        super.onStart();
    }


    @Override
    public void onResume() {
        super.onResume();
        RecorderInterface.ReturnCode ret = mRecordView.onResume();
        // isRsume is set only on success; onPause and the countdown listener do nothing to the
        // recorder until then.
        if (ret.ordinal() <= RecorderInterface.ReturnCode.WARNING_UNKNOWN.ordinal()) {
            isRsume = true;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        QupaiApplication.initVideoClientInfo(480, 640);
        // In DKTJ mode the music preview paused in onPause is resumed here.
        if (videoType == VIDEO_DKTJ) {
            if (!previewPlayer.isPlaying()) {
                previewPlayer.start();
            }
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // In DKTJ mode the music preview is paused while the screen is hidden.
        if (videoType == VIDEO_DKTJ) {
            if (previewPlayer.isPlaying()) {
                previewPlayer.pause();
            }
        }
        // When a lyric player exists, a running countdown is stopped, and an active part (START or
        // RESUME) is closed by simulating a record tap, which goes through stopVideo.
        if (mPlayer != null) {
            if (countdown_tips.isStart()) {
                countdown_tips.onTimerStop();
            }
            if (recordState != State.STOP && recordState != State.PAUSE) {
                mIvRecord.performClick();
            }
        }
        if (isRsume) {
            // DKTJ mode is left to the block above, and normal mode gets the same countdown and
            // part shutdown before the recorder pauses.
            if (videoType != VIDEO_DKTJ) {
                if (countdown_tips.isStart()) {
                    countdown_tips.onTimerStop();
                }
                if (recordState != State.STOP && recordState != State.PAUSE) {
                    mIvRecord.performClick();
                }
            }

            // The recorder is paused only if onResume succeeded, and isRsume is cleared so the
            // next onResume must succeed again.
            mRecordView.onPause();
            if (!mCameraSwitch.isEnabled()) {
                mCameraSwitch.setEnabled(true);
            }
            isRsume = false;
        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Timer, lyric player, preview player and recorder are all released; the EventBus
        // registration from onCreate is removed first.
        stopLrcPlay();
        releaseLrcPlayer();
        if (previewPlayer != null) {
            previewPlayer.release();
        }
        mRecordView.onDestroy();
    }

    /**
     * 重置界面
     */
    private void resetUI() {
        // Restores normal mode after returning from the editor or importer. All mode buttons are
        // shown again, state becomes STOP and the limit goes back to 300000 ms.
        videoType = VIDEO_NORMAL;
        mIvRecord.setEnabled(true);
        mIvRecord.setImageResource(R.drawable.qupai_start_button);
        qupai_music.setVisibility(View.VISIBLE);
        imageView_live.setVisibility(View.VISIBLE);
        qupai_music.setEnabled(true);
        out_lreview.setVisibility(View.GONE);
        out_lreview_call.setVisibility(View.GONE);
        mTvGallery.setVisibility(View.VISIBLE);
        mIvNextStep.setVisibility(View.GONE);
        mTvGallery.setEnabled(true);
        recordState = State.STOP;
        setVideoLength(5 * 60 * 1000L);

    }

    /**
     * Runs for a tap in STOP or PAUSE. From STOP in DKTJ mode, lyric playback starts before
     * recording, and if the player could not be created the button icon reverts and nothing is
     * recorded. From PAUSE the part resumes, and the camera switch stays disabled while recording.
     */
    private void startVideo() {
        mIvNextStep.setVisibility(View.GONE);
        mIvRecord.setImageResource(R.drawable.qupai_pause_button);
        startTime = System.currentTimeMillis();
        if (recordState == State.STOP) {
            if (videoType == VIDEO_DKTJ) {
                out_lreview.setVisibility(View.VISIBLE);
                out_lreview_call.setVisibility(View.GONE);
                beginLrcPlay(mp3_path);
                if (mPlayer == null) {
                    mIvRecord.setImageResource(R.drawable.qupai_start_button);
                    return;
                }
                mPlayer.start();
            }
            startRecord();
            mCameraSwitch.setEnabled(false);
        } else if (recordState == State.PAUSE) {
            Log.d("lzl", "PAUSE");
            resumeRecord();
            mCameraSwitch.setEnabled(false);
        } else if (recordState == State.RESUME) {
            Log.d("lzl", "RESUME");
            mCameraSwitch.setEnabled(false);
            pauseRecord();
        }
    }

    private void stopVideo() {
        // In normal mode the next button appears only once more than minTimeLength (3000 ms) has
        // been recorded.
        if (videoType != VIDEO_DKTJ) {
            if (time > minTimeLength) {
                mIvNextStep.setVisibility(View.VISIBLE);
            } else {
                mIvNextStep.setVisibility(View.GONE);
            }
        }
        // isPausing blocks onTouch until the pause completes.
        isPausing = true;
        mCameraSwitch.setEnabled(true);
        if (videoType == VIDEO_DKTJ) {
            mPlayer.pause();
        }
        mIvRecord.setImageResource(R.drawable.qupai_start_button);
        // A part shorter than 500 ms is not paused at once; the pause is posted with a full 500 ms
        // delay. A tap 200 ms after start pauses at about 700 ms.
        if (System.currentTimeMillis() - startTime > 500) {
            pauseRecord();
        } else {
            Message msg = new Message();
            msg.what = 0x1111;
            handler.sendMessageDelayed(msg, 500);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Action sheet shown by the music button in DKTJ mode: pick other music, an item with no text
     * or action, or leave music mode.
     */
    private void showDialog() {
        actionSheetDialog = new ActionSheetDialog(RecordActivity2.this);
        actionSheetDialog
                .builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addSheetItem("选择音乐",
                        ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                chooseMusic();
                            }
                        })
                .addSheetItem(null,
                        null,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {

                            }
                        })
                .addSheetItem("退出音乐模式",
                        ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                exitMusic();
                            }
                        })
                .show();
    }

    /**
     * Leaves DKTJ mode: overlays are hidden, the preview is stopped, musicId is reset and the
     * limit returns to 300000 ms. The gallery button's visibility is left as it is.
     */
    private void exitMusic() {
        out_lreview.setVisibility(View.GONE);
        out_lreview_call.setVisibility(View.GONE);
        previewPlayer.stop();
        videoType = VIDEO_NORMAL;
        mIvNextStep.setVisibility(View.GONE);
        musicId = 0;
        setVideoLength(1000 * 60 * 5);
    }

    /**
     * 删除视频片段
     */
    private void detailDelete() {
        // Delete works in two taps. The first arms it and marks the last part on the timeline; the
        // second deletes the part identified by the current part count.
        if (isDeleteActive) {
            ret = mRecordView.deletePart(mRecordView
                    .getPartCount());
            if (ret.ordinal() <= RecorderInterface.ReturnCode.WARNING_UNKNOWN.ordinal()) {
                timeLayout.deleteLast();
                mIvDeleteClip.setActivated(false);
                isDeleteActive = false;
                // The total is re-read from the recorder after deletion. In DKTJ mode the music
                // seeks to that length so lyrics line up with what remains.
                videoDuration = mRecordView.getDuration();
                if (videoType == VIDEO_DKTJ) {
                    mPlayer.seekTo((int) videoDuration);
                }
                // With no parts left, the recorder is stopped and the screen returns to STOP with
                // the mode buttons enabled. The gallery stays hidden in DKTJ mode.
                if (mRecordView.getPartCount() == 0) {
                    qupai_music.setEnabled(true);
                    qupai_music.setVisibility(View.VISIBLE);
                    imageView_live.setVisibility(View.VISIBLE);
                    mTvGallery.setEnabled(true);
                    mRecordView.stopRecordToVideo();
                    recordState = State.STOP;
                    if (videoType == VIDEO_DKTJ) {
                        mTvGallery.setVisibility(View.GONE);
                    } else {
                        mTvGallery.setVisibility(View.VISIBLE);
                    }
                }
            }

        } else {
            timeLayout.deleteLastPrepare();
            isDeleteActive = true;
            mIvDeleteClip.setActivated(true);
            // Arming alone is reported as success without calling the recorder.
            ret = RecorderInterface.ReturnCode.SUCCESS;
        }
    }

    /**
     * 切换摄像头
     */
    private void detailChangeCamera() {
        // Before switching, any countdown is cancelled, an active part is paused and the flash is
        // turned off, because detailSwitchLight toggles it.
        if (countdown_tips.isStart()) {
            mIvRecord.performClick();
        }
        if (recordState == State.RESUME) {
            pauseRecord();
        }
        if (lightSwitch == RecorderInterface.QupaiSwitch.OPEN) {
            detailSwitchLight();
        }
        ret = mRecordView.changeCamera();
        if (ret.ordinal() <= RecorderInterface.ReturnCode.WARNING_UNKNOWN.ordinal()) {
            // A successful switch marks beauty as on again.
            BeautySwtich = RecorderInterface.QupaiSwitch.OPEN;
            mBeautyBtn.setActivated(true);
        }
    }

    /**
     * 切换闪光灯
     */
    private RecorderInterface.ReturnCode detailSwitchLight() {
        RecorderInterface.QupaiSwitch ord;
        // Toggles the flash. lightSwitch changes only when the recorder accepts the new value, so
        // a failed call leaves the stored state unchanged.
        if (lightSwitch == RecorderInterface.QupaiSwitch.CLOSE) {
            ord = RecorderInterface.QupaiSwitch.OPEN;
        } else {
            ord = RecorderInterface.QupaiSwitch.CLOSE;
        }
        ret = mRecordView.switchLight(ord);
        if (ret.ordinal() <= RecorderInterface.ReturnCode.WARNING_UNKNOWN.ordinal()) {
            lightSwitch = ord;
        }
        return ret;
    }


    /**
     * 切换美颜开关
     */
    private RecorderInterface.ReturnCode detailSwitchBeauty() {
        RecorderInterface.QupaiSwitch ord;
        // Toggles beauty. On success, the OPEN state sets the qupai_beauty_off image with the
        // button activated, and CLOSE sets qupai_beauty_on with it deactivated.
        if (BeautySwtich == RecorderInterface.QupaiSwitch.CLOSE) {
            ord = RecorderInterface.QupaiSwitch.OPEN;
        } else {
            ord = RecorderInterface.QupaiSwitch.CLOSE;
        }
        ret = mRecordView.switchBeauty(ord);
        if (ret.ordinal() <= RecorderInterface.ReturnCode.WARNING_UNKNOWN.ordinal()) {
            BeautySwtich = ord;
            if (BeautySwtich == RecorderInterface.QupaiSwitch.OPEN) {
                mBeautyBtn.setImageResource(R.drawable.qupai_beauty_off);
                mBeautyBtn.setActivated(true);
            } else {
                mBeautyBtn.setImageResource(R.drawable.qupai_beauty_on);
                mBeautyBtn.setActivated(false);
            }
        }
        return ret;
    }

    /**
     * Sets the maximum length in ms for both onProgress's stop check and the timeline. Callers
     * pass the last lyric time, or 300000 ms for normal mode.
     */
    public void setVideoLength(long time) {
        maxTimeLength = time;
        timeLayout.setTime(minTimeLength, maxTimeLength);
    }

    /**
     * 开始录制
     */
    private RecorderInterface.ReturnCode startRecord() {
        // Starts the first part: the music sheet is closed and the music, live and gallery buttons
        // are hidden before the recorder starts, using the rotation captured by RotationObserver.
        if (actionSheetDialog != null) {
            actionSheetDialog.hideDialog();
        }
        qupai_music.setVisibility(View.GONE);
        imageView_live.setVisibility(View.GONE);
        mTvGallery.setVisibility(View.GONE);
        mRecordView.setRotation(recordRotate);
        ret = mRecordView.startRecord();
        // On success state becomes START; on failure only the button image is reset, and state
        // stays as it was.
        if (ret.ordinal() <= RecorderInterface.ReturnCode.WARNING_UNKNOWN.ordinal()) {
            qupai_music.setEnabled(false);
            mTvGallery.setEnabled(false);
            mIvNextStep.setVisibility(View.GONE);
            recordState = State.START;
        } else {
            mIvRecord.setImageResource(R.drawable.btn_qupai_camera_capture_normal);
        }
        return ret;
    }

    /**
     * 暂停录制
     */
    private RecorderInterface.ReturnCode pauseRecord() {
        Log.d("lzl", "pauseRecord=" + recordState.name());
        // recordState is not changed here; it becomes PAUSE when onPartCompletion reports the
        // finished part.
        ret = mRecordView.pauseRecord();
        if (ret.ordinal() <= RecorderInterface.ReturnCode.WARNING_UNKNOWN.ordinal()) {
            // isPartCompleted stays false until onPartCompletion, and onTouch ignores touches in
            // between. A failed pause clears isPausing so that touches work again.
            isPartCompleted = false;
        } else {
            isPausing = false;
        }
        return ret;
    }

    /**
     * 恢复录制
     */
    private RecorderInterface.ReturnCode resumeRecord() {
        // In DKTJ mode initStart toggles the music back on with the resumed part.
        if (videoType == VIDEO_DKTJ) {
            initStart();
        }
        qupai_music.setVisibility(View.GONE);
        imageView_live.setVisibility(View.GONE);
        mTvGallery.setVisibility(View.GONE);
        ret = mRecordView.resumeRecord();
        // While a part records, delete is disabled and disarmed, and state becomes RESUME.
        if (ret.ordinal() <= RecorderInterface.ReturnCode.WARNING_UNKNOWN.ordinal()) {
            mIvDeleteClip.setEnabled(false);
            mIvDeleteClip.setActivated(false);
            isDeleteActive = false;
            recordState = State.RESUME;
            isDeleteActive = false;
        } else {
            mIvRecord.setImageResource(R.drawable.btn_qupai_camera_capture_normal);
        }
        return ret;
    }

    /**
     * 停止录制
     */
    private RecorderInterface.ReturnCode stopRecord() {
        Log.d("lzl", "stopRecord");
        // Cancels a pending delayed pause from stopVideo or onTouch before finishing the
        // recording.
        handler.removeMessages(0x1111);
        mIvRecord.setEnabled(false);
        isDeleteActive = false;
        mTvGallery.setVisibility(View.GONE);
        mIvNextStep.setVisibility(View.GONE);

        stopTime = System.currentTimeMillis();
        // The parts are finalized into the project JSON; on success recordRotate returns to
        // defaultRotate, otherwise the return code is shown as a toast.
        ret = mRecordView.stopRecordToJson();
        if (ret.ordinal() <= RecorderInterface.ReturnCode.WARNING_UNKNOWN.ordinal()) {
            recordRotate = defaultRotate;
        } else {
            showToast(ret.toString());
        }
        Log.d("lzl", "time=" + time);
        // In DKTJ mode, or once time reaches maxTimeLength, a record tap is simulated so that the
        // click handler's state check runs.
        if (videoType == VIDEO_DKTJ || time >= maxTimeLength) {
            Log.d("lzl", "stopRecord");
            mIvRecord.performClick();

        }
        return ret;
    }

    /**
     * toast提示
     *
     * @param text 提示内容
     */
    public void showToast(String text) {
        // One Toast is reused, so a new message replaces the one on screen instead of queueing.
        if (toast == null) {
            toast = Toast.makeText(this, text, Toast.LENGTH_SHORT);
        } else {
            toast.setText(text);
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        toast.show();
    }

    /**
     * EventBus delivers StopBean on the main thread by this method's name; it pauses the music
     * preview.
     */
    public void onEventMainThread(StopBean event) {
        if(previewPlayer.isPlaying()){
            previewPlayer.pause();
        }
    }

    /**
     * The importer opens directly when read permission is held. Otherwise EasyPermissions asks
     * with RC_EXTERNAL_STORAGE and onPermissionsGranted opens it; both paths use request code 2,
     * so the return resets the UI.
     */
    public void readExternalStorage() {
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            new ImportActivity.Request(
                    new VideoSessionClientFactoryImpl(),
                    null,
                    _Request.getActivityId()).
                    startForResult(this, 2);
        } else {
            EasyPermissions.requestPermissions(this, "readExternalStorage",
                    RC_EXTERNAL_STORAGE, perms);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // The settings dialog appears only for a permanent denial; an ordinary denial does
        // nothing.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this, getString(R.string.qupai_message_storge_acquisition_failure))
                    .setTitle(null)
                    .setPositiveButton(getString(R.string.qupai_camera_permission))
                    .setNegativeButton(getString(R.string.qupai_cancel), null)
                    .setRequestCode(RC_SETTINGS_SCREEN)
                    .build()
                    .show();
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Completes readExternalStorage once the storage request is granted.
        if (requestCode == RC_EXTERNAL_STORAGE) {
            new ImportActivity.Request(
                    new VideoSessionClientFactoryImpl(),
                    null,
                    _Request.getActivityId()).
                    startForResult(this, 2);
        }
    }


    /**
     * 旋转监听器
     */

    private class RotationObserver extends DisplayRotationObserver {
        public RotationObserver(Context context) {
            super(context);
        }

        @Override
        protected void onRotationChange(int rotation) {
            recordRotate = defaultRotate;
            if (isSupportSensor) {
                if (rotation >= 0 && rotation <= 60) {
                    recordRotate = 0;
                } else if (rotation > 60 && rotation < 120) {
                    recordRotate = 90;
                } else if (rotation >= 120 && rotation <= 240) {
                    recordRotate = 180;
                } else if (rotation > 240 && rotation <= 300) {
                    recordRotate = 270;
                } else if (rotation > 300 && rotation <= 360) {
                    recordRotate = 0;
                } else if (rotation < 0) {
                    //rotation为负时，加到360，不产生跳变
                    onRotationChange(rotation + 360);
                } else {
                    onRotationChange(rotation - 360);
                }
            } else {
                recordRotate = defaultRotate;
            }
        }
    }

    /**
     * START is set by startRecord, RESUME by resumeRecord, PAUSE by onPartCompletion, and STOP at
     * launch, on completion, in resetUI and when every part is deleted.
     */
    private enum State {
        START, RESUME, PAUSE, STOP;
    }

    /**
     * Latest recorder progress in ms, as reported by onProgress.
     */
    long time;
    private long stopTime = 0;

    RecorderCallback recorderCallback = new RecorderCallback() {

        @Override
        public void onError(RecorderInterface.ReturnCode error) {
        }

        @Override
        public void onPartCompletion(long duration) {
            Log.d("lzl", "onPartCompletion");
            videoDuration += duration;
            isPartCompleted = true;
            mIvDeleteClip.setVisibility(View.VISIBLE);
            mIvDeleteClip.setEnabled(true);
            recordState = State.PAUSE;
            timeLayout.update(videoDuration);
            timeLayout.setPause(videoDuration);
        }

        @Override
        public void OnCompletion() {
            // After the recording is finished the timeline and totals are cleared, and the editor
            // opens on projectpath/project.json with the mode, lyric rows and music id. The editor
            // returns with request code 2.
            Log.d("lzl", "OnCompletion");
            recordState = State.STOP;
            timeLayout.update(0);
            videoDuration = 0;
            timeLayout.clear();
            if(isDeleteActive){
                mIvDeleteClip.setActivated(false);
            }
            mIvDeleteClip.setVisibility(View.GONE);
            new EditorActivity.Request(
                    new VideoSessionClientFactoryImpl(),
                    null, videoType, rows, musicId,_Request.getActivityName(),_Request.getActivityId()).
                    setProjectUri(Uri.parse(projectpath + "/project.json")).
                    startForResult(RecordActivity2.this , 2);
        }

        @Override
        public void onProgress(long timestamp) {
            // Checks progress against the limits. At or above maxTimeLength recording stops; at or
            // above minTimeLength the next button shows only in normal mode while paused; at zero
            // both next and delete are hidden. With the defaults, 4000 ms while paused shows next.
            time = timestamp;
            timeLayout.update(time);
            if (time >= maxTimeLength) {
                stopRecord();
            } else if (time >= minTimeLength) {
                if (videoType == VIDEO_DKTJ ) {
                    mIvNextStep.setVisibility(View.GONE);
                } else if (recordState == State.PAUSE) {
                    mIvNextStep.setVisibility(View.VISIBLE);
                } else {
                    mIvNextStep.setVisibility(View.GONE);
                }
            } else if (time > 0) {
                mIvNextStep.setVisibility(View.GONE);
            } else if (time == 0) {
                mIvNextStep.setVisibility(View.GONE);
                mIvDeleteClip.setVisibility(View.GONE);
            }
        }

        @Override
        public void poorCpu() {

        }
    };

    /**
     * Starts true so the first touch is accepted; pauseRecord clears it and onPartCompletion sets
     * it again.
     */
    private boolean isPartCompleted = true;

    // 录制开始不足500ms时延迟暂停录制
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 0x1111 is the delayed pause posted by stopVideo and onTouch, and removed by
            // stopRecord.
            switch (msg.what) {
                case 0x1111:
                    pauseRecord();
                    break;
                default:
                    break;
            }
        }
    };
    CountDownTips.OnCountDownRecordListener onCountDownRecordListener = new CountDownTips.OnCountDownRecordListener() {
        @Override
        public void onRecordStart() {
            // Both the start and the stop event toggle recording the same way as a record tap, but
            // only while the recorder is resumed.
            if (isRsume) {
                if (recordState == State.STOP || recordState == State.PAUSE) {
                    startVideo();
                } else {
                    stopVideo();
                }
            }
        }

        @Override
        public void onRecordStop() {
            if (isRsume) {
                if (recordState == State.STOP || recordState == State.PAUSE) {
                    startVideo();
                } else {
                    stopVideo();
                }
            }
        }

    };

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The back key acts on key-down, including repeats, not on key-up; that event is
        // consumed here.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getAction() != KeyEvent.ACTION_UP) {
            goBack();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    private final int RC_SETTINGS_SCREEN = 1002;

    private void goBack() {
        // A confirmation is shown whenever parts may exist (state other than STOP); confirming or
        // being in STOP closes the screen through onBackPressed.
        if (recordState != State.STOP) {
            new AlertDialog.Builder(this)
                    .setMessage("确定放弃已拍摄的视频片段？")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            onBackPressed();
                        }
                    }).setNegativeButton("取消", null).show();
        } else {
            onBackPressed();
        }
    }

    class ViewMonitor implements View.OnClickListener,
            View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent motionEvent) {
            // Hold-to-record handling. It returns false without acting while a pause is pending or
            // a part is still finishing. Down starts, resumes or pauses by state; up during an
            // active part pauses, using the same 500 ms delay rule as stopVideo.
            boolean result = true;

            switch (motionEvent.getActionMasked()) {
                default:
                    if (isPausing || !isPartCompleted) {
                        result = false;
                        break;
                    }

					/*
                     * ACTION_DOWN
					 */
                    if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                        mIvRecord.setImageResource(R.drawable.btn_qupai_camera_capture_pressed);
                        startTime = System.currentTimeMillis();
                        if (recordState == State.STOP) {
                            startRecord();
                            mCameraSwitch.setEnabled(false);
                        } else if (recordState == State.PAUSE) {
                            resumeRecord();
                            mCameraSwitch.setEnabled(true);
                        } else if (recordState == State.RESUME) {
                            mCameraSwitch.setEnabled(false);
                            pauseRecord();
                        }
                    } else if (motionEvent.getAction() == MotionEvent.ACTION_UP
                            && recordState != State.STOP && recordState != State.PAUSE) {
                        isPausing = true;
                        mCameraSwitch.setEnabled(true);
                        mIvRecord.setImageResource(R.drawable.btn_qupai_camera_capture_normal);
                        if (System.currentTimeMillis() - startTime > 500) {
                            pauseRecord();
                        } else {
                            Message msg = new Message();
                            msg.what = 0x1111;
                            handler.sendMessageDelayed(msg, 500);
                        }
                    }
            }
            return result;
        }

        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == R.id.ImageView_clipCanceller) { // 多段取消片段
                detailDelete();
            } else if (id == R.id.imageView_nextBtn) {
                // A visible countdown is cancelled first, and a part in START is closed by a
                // simulated tap before stopRecord finalizes the recording.
                if (textView_countdownTips.getVisibility() == View.VISIBLE) {
                    mIvRecord.performClick();//停止倒计时
                    Log.d("lzl", "textView_countdownTips");
                }
                Log.d("lzl", recordState.name());
                if (recordState == State.START) {
                    mIvRecord.performClick();
                }
                stopRecord();
            } else if (id == R.id.btn_gallery) {//相册
                // A running countdown is cancelled before the importer or the back confirmation
                // opens.
                if (countdown_tips.isStart()) {
                    mIvRecord.performClick();
                }
                readExternalStorage();
            } else if (id == R.id.ImageView_backspace) {
                if (countdown_tips.isStart()) {
                    mIvRecord.performClick();
                }
                goBack();
            } else if (id == R.id.ImageView_beautyBtn) {
                detailSwitchBeauty();
            } else if (id == R.id.ImageButton_cameraSwitch) {
                detailChangeCamera();
            } else if (id == R.id.imageView_live) {
                Toast.makeText(RecordActivity2.this, "注册满一个月且在平台发布5条以上短视频用户自动开放直播权限", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Page request for this screen: besides the session data it carries activity id, activity name
     * and user id, and a project URI that travels in the intent's data field.
     */
    public static final class Request extends SessionPageRequest {
        private String activityId;//活动Id
        private String activityName;//活动话题
        private String userId;

        public String getActivityId() {
            return activityId;
        }

        public void setActivityId(String activityId) {
            this.activityId = activityId;
        }

        public String getActivityName() {
            return activityName;
        }

        public void setActivityName(String activityName) {
            this.activityName = activityName;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        /**
         * Copy constructor used when rebuilding the request from an incoming page request.
         */
        public Request(SessionPageRequest original){
            super(original);
        }

        public Request(SessionClientFactory factory, Serializable data, String activityId,String activityName, String userId) {
            super(factory, data);
            this.activityId=activityId;
            this.activityName=activityName;
            this.userId=userId;
        }

        public Request(SessionClientFactory factory, Serializable data) {
            super(factory,data);
        }

        /**
         * Transient, so it is not carried by serialization; marshall and unmarshall pass it
         * through Intent.setData and getData instead.
         */
        private transient Uri _ProjectUri;

        public Request setProjectUri(Uri uri) {
            _ProjectUri = uri;
            return this;
        }

        @Override
        protected void marshall(Intent intent) {
            super.marshall(intent);
            intent.setData(_ProjectUri);//将工程地址写入intent
        }

        @Override
        protected void unmarshall(Intent intent) {
            super.unmarshall(intent);
            _ProjectUri = intent.getData();
        }

    }

    /**
     * Runs on the Timer thread every mPalyTimerDuration ms. It reads the player position there,
     * then moves the lyric view on the UI thread, because views may only be touched on the UI
     * thread.
     */
    class LrcTask extends TimerTask {

        @Override
        public void run() {
            // 获取歌曲播放的位置
            final long timePassed = mPlayer.getCurrentPosition();
            RecordActivity2.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mLrcView.seekLrcToTime(timePassed);
                }
            });

        }
    }


}
