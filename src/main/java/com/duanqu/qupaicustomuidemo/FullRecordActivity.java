/*
 * Runs a full-screen segmented video recorder on a RecordView and hands the saved project to the
 * editor screen. Taps on the capture button and the countdown listener both lead to startVideo or
 * stopVideo. These call startRecord, resumeRecord or pauseRecord, while the RecorderCallback moves
 * recordState forward (PAUSE when a part completes, STOP when the whole recording completes) and
 * refreshes the timeline and buttons. A recorder ReturnCode is treated as success when its ordinal
 * is at or below WARNING_UNKNOWN, and that test follows every recorder call. Display rotation sets
 * the angle used by the next startRecord and spins the controls with a shared set of animators.
 */
package com.duanqu.qupaicustomuidemo;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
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

import com.duanqu.qupai.asset.AssetRepository;
import com.duanqu.qupai.effect.EditorService;
import com.duanqu.qupai.engine.session.PageRequest;
import com.duanqu.qupai.engine.session.SessionClientFactory;
import com.duanqu.qupai.engine.session.SessionPageRequest;
import com.duanqu.qupai.engine.session.VideoSessionClient;
import com.duanqu.qupai.minisdk.RecorderCallback;
import com.duanqu.qupai.minisdk.RecorderInterface;
import com.duanqu.qupai.minisdk.view.DisplayRotationObserver;
import com.duanqu.qupai.minisdk.view.RecordView;
import com.duanqu.qupai.permission.AppSettingsDialog;
import com.duanqu.qupai.permission.EasyPermissions;
import com.duanqu.qupaicustomuidemo.app.QupaiApplication;
import com.duanqu.qupaicustomuidemo.editor.EditorActivity;
import com.duanqu.qupaicustomuidemo.engine.session.VideoSessionClientFactoryImpl;
import com.duanqu.qupaicustomuidemo.trim.drafts.ImportActivity;
import com.duanqu.qupaicustomuidemo.uicomponent.CountDownSwitch;
import com.duanqu.qupaicustomuidemo.uicomponent.CountDownTips;
import com.duanqu.qupaicustomuidemo.uicomponent.TimeProgress;
import com.duanqu.qupaicustomuidemo.uicomponent.TimelineTimeLayout;
import com.duanqu.transcode.bean.StopBean;
import com.duanqu.view.impl.LrcRow;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements the EasyPermissions callbacks so that the storage permission result for gallery
 * import comes back to onPermissionsGranted or onPermissionsDenied.
 */
public class FullRecordActivity extends AppCompatActivity implements EasyPermissions.PermissionCallbacks {
    private String mUrlMedia;

    /**
     * Normal mode: the next-step button appears once progress passes minTimeLength while paused.
     */
    public static final int VIDEO_NORMAL = 0;//普通拍摄模式
    /**
     * In this mode the next-step button stays hidden, and stopRecord also clicks the record
     * button; openDKYJ sets it and resetUI clears it back to normal.
     */
    public static final int VIDEO_DKTJ = 1;//对口跳舞拍摄模式
    /**
     * 跳舞模式
     */
    private int videoType = VIDEO_NORMAL;
    List<LrcRow> rows;
    /**
     * Upper limit in milliseconds; onProgress calls stopRecord once progress reaches it, and
     * setVideoLength replaces it.
     */
    private long maxTimeLength = 300 * 1000;
    /**
     * Lower limit in milliseconds that the timeline marks and that gates the next-step button.
     */
    private long minTimeLength = 3 * 1000;
    //Sensor
    AutoFullscreenListener sensorEventListener;
    SensorManager sensorManager;
    RotationObserver rotationObserver;
    /**
     * Angle the controls were last rotated to, reduced mod 360; startRotateAnimation uses it to
     * choose the start and end of the next turn.
     */
    private float mCurrentRotationAnchor = 0;
    private ViewMonitor mViewMonitor = new ViewMonitor();
    private ObjectAnimator mBackspaceAnimator;
    private ObjectAnimator mBeautyBtnAnimator;
    private ObjectAnimator mIvRecordAnimator;
    private ObjectAnimator mIvDeleteClipAnimator;
    private ObjectAnimator mIvNextStepAnimator;
    private ObjectAnimator mCameraSwitchAnimator;
    private ObjectAnimator mCountTimeAnimator;

    public boolean isPlay = false;
    public int musicIdPlaying = 10002;
    private String projectpath;
    private ImageView mIvRecord;
    private ImageView mIvNextStep;
    private ImageView mCameraSwitch;
    private Button mBtnStartBtn;
    private View mBackspace;
    private ImageView mBeautyBtn;
    private RecordView mRecordView;
    private ImageView mIvDeleteClip;
    private View.OnClickListener OnClickEvent;

    /**
     * partition: 6.0的运行时权限
     */
    private boolean bPermission = false;
    /**
     * Request code shared by the combined storage, audio and camera request from
     * checkPublishPermission and its result handler.
     */
    public final int REQUEST_OPEN_EYE = 1;
    private final int WRITE_PERMISSION_REQ_CODE = 100;
    RecorderInterface.QupaiSwitch lightSwitch = RecorderInterface.QupaiSwitch.CLOSE;
    RecorderInterface.QupaiSwitch BeautySwitch = RecorderInterface.QupaiSwitch.OPEN;
    float blurValue = 0.44F;
    float whiteValue = 0.75F;
    float satValue = 0.14F;
    /**
     * Last recorder return code, overwritten by every recorder call in this class.
     */
    private RecorderInterface.ReturnCode ret;
    /**
     * STOP before the first segment and after completion, START after the first successful
     * startRecord, RESUME while a later segment records, PAUSE once the recorder reports a part as
     * completed. pauseRecord itself does not change the state; onPartCompletion does.
     */
    private enum State{
        START,RESUME,PAUSE,STOP;

        @Override
        public String toString() {
            // Delegates to the enum default, so the constant name is returned.
            return super.toString();
        }
    };
    private State recordState = State.STOP;
    /**
     * Set when a pause is requested and cleared only if pauseRecord fails; onTouch ignores input
     * while it is set.
     */
    private boolean isPausing = false;

    /**
     * False from a successful pauseRecord until onPartCompletion, so touches cannot start a new
     * part before the previous one is closed.
     */
    private boolean isPartCompleted = true;
    private long stopTime = 0;
    private long startTime = 0;

    /**
     * Two-tap delete flag: the first tap arms it and the second deletes the last part;
     * resumeRecord and stopRecord disarm it.
     */
    private boolean isDeleteActive = false;
    private boolean isSupportSensor = false;//是否支持加速传感器
    private int defaultRotate = 0;
    /**
     * Rotation applied to the RecordView at each startRecord. It is updated by RotationObserver
     * and reset to defaultRotate after a successful stop.
     */
    private int recordRotate = 0;

    private String mVideoResolution = "HD";
    private String mFilterMode = "BeautyMode";
    Toast toast;
    /**
     * Reuses a single Toast so a new message replaces the one on screen instead of queueing behind
     * it.
     */
    public void showToast(String text){
        if(toast==null)
            toast=Toast.makeText(this,text,Toast.LENGTH_SHORT);
        else {
            toast.setText(text);
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        toast.show();
    }

    /**
     * 模型回调
     */
    RecorderCallback recorderCallback= new RecorderCallback() {

        @Override
        public void onError(RecorderInterface.ReturnCode error) {
        }

        // Runs after stopRecordToJson has finished. It clears the timeline and the accumulated
        // duration, hides the delete button, opens the editor with request code 2 on project.json
        // in projectpath (the recorder's temp path), and then resets the capture button.
        @Override
        public void OnCompletion() {
            Log.d("lzl","OnCompletion");
            recordState=State.STOP;
            timeLayout.update(0);
            videoDuration = 0;
            timeLayout.clear();
            if (isDeleteActive) {
                mIvDeleteClip.setActivated(false);
            }
            mIvDeleteClip.setVisibility(View.GONE);

            // Forwards the current mode, rows, musicId and the incoming request's activity name
            // and id to the editor.
            new EditorActivity.Request(new VideoSessionClientFactoryImpl(), null, videoType,rows,musicId,_Request.getActivityName(),_Request.getActivityId())//跳转编辑
                    .setProjectUri(Uri.parse(projectpath + "/project.json"))
                    .startForResult(FullRecordActivity.this, 2);

            resetUI();

        }

        // The timestamp is the total recorded length in milliseconds. For example, with the 300000
        // ms limit, a timestamp of 300000 stops recording; 5000 in normal mode shows the next-step
        // button only while PAUSE; 0 hides both the next-step and delete buttons.
        @Override
        public void onProgress(long timestamp) {
            time = timestamp;
            timeLayout.update(time);

            if (time >= maxTimeLength) {
                stopRecord();
            } else if (time >= minTimeLength) {
                if(videoType == VIDEO_DKTJ){
                    mIvNextStep.setVisibility(View.GONE);
                }else{
                    //拍摄状态
                    if (recordState == State.PAUSE) {
                        mIvNextStep.setVisibility(View.VISIBLE);
                    }else{
                        mIvNextStep.setVisibility(View.GONE);
                    }
                }

            } else if (time > 0) {
                mIvNextStep.setVisibility(View.GONE);
            } else if (time == 0) {
                mIvNextStep.setVisibility(View.GONE);
                mIvDeleteClip.setVisibility(View.GONE);

            }


        }

        // videoDuration adds up each part's length; parts of 2000 and 1500 ms give 3500, which
        // becomes the timeline's pause mark. This is where recordState actually becomes PAUSE and
        // the delete button turns usable.
        @Override
        public void onPartCompletion(long timestamp) {
            //分段录制结束,用于更新相应Part的进度条长度
            Log.d("lzl","onPartCompletion");
            videoDuration+=timestamp;
            isPartCompleted = true;
            mIvDeleteClip.setVisibility(View.VISIBLE);
            mIvDeleteClip.setEnabled(true);
            recordState = State.PAUSE;
            timeLayout.update(videoDuration);
            timeLayout.setPause(videoDuration);
        }

        @Override
        public void poorCpu() {
        }
    };
    private CountDownSwitch countDownSwitch;
    /**
     * Static, so it is shared by every instance; onCreate copies it from the incoming request.
     */
    public static String userid = "";
    private EditorService editorService;
    private long musicId;
    private AssetRepository dataProvider;
    private static final int REQUEST_CODE = 100;
    private VideoSessionClient _SessionClient;
    Request _Request;
    private String mp3_path;
    private static final int RC_EXTERNAL_STORAGE = 124;
    public CountDownTips countdown_tips;
    TextView textView_countdownTips;
    TimelineTimeLayout timeLayout;
    /**
     * Both callbacks toggle in the same way: stop while START or RESUME, otherwise start. Neither
     * does anything while the RecordView is not resumed.
     */
    CountDownTips.OnCountDownRecordListener onCountDownRecordListener=new CountDownTips.OnCountDownRecordListener() {
        @Override
        public void onRecordStart() {
            if (!isRsume) return;
            if (recordState != State.STOP && recordState != State.PAUSE) {
                stopVideo();
            } else {
                startVideo();
            }
        }

        @Override
        public void onRecordStop() {
            if (!isRsume) return;
            if (recordState != State.STOP && recordState != State.PAUSE) {
                stopVideo();
            } else {
                startVideo();
            }
        }       
    };

    /**
     * Asks for confirmation whenever the state is not STOP, meaning recorded parts exist;
     * confirming or having nothing recorded falls through to the default back behaviour.
     */
    private void goBack() {
        if (recordState != State.STOP) {
            new AlertDialog.Builder(this)
                    .setMessage(("确定放弃已拍摄的视频片段？"))
                    .setPositiveButton(("确定"), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            onBackPressed();
                        }
                    })
                    .setNegativeButton(("取消"), null)
                    .show();
        } else {
            onBackPressed();
        }
    }
    
    /**
     * bPermission becomes true only when no entry in grantResults is a denial; one denial returns
     * early and leaves it false.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch(requestCode) {
            case WRITE_PERMISSION_REQ_CODE: {
                for( int ret : grantResults) {
                    if( ret != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                }
                //所有权限请求通过
                bPermission = true;
            }
        }
    }
    /**
     * On API 23 and above this collects whichever of storage, audio and camera are missing and
     * requests them in one dialog, returning false. The outcome arrives later in
     * onRequestPermissionsResult. Below 23, or with all three held, it returns true.
     */
    private boolean checkPublishPermission() {
        if (Build.VERSION.SDK_INT >= 23) {
            List<String> permissions = new ArrayList<>();
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.RECORD_AUDIO);
            }
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.CAMERA);
            }
            if( permissions.size() != 0) {
                ActivityCompat.requestPermissions(this,
                        permissions.toArray(new String[0]),
                        WRITE_PERMISSION_REQ_CODE);
                return false;
            }
        }

        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_full_record);

        // The same call is repeated in onRestart, so these values are set again when the screen
        // comes back from the background.
        QupaiApplication.initVideoClientInfo(360, 640);

        //partition: 6.0的运行时权限
        bPermission = checkPublishPermission();



        // Registration is undone in onDestroy.
        EventBus.getDefault().register(this);
        // Must come before initArgs, which reads the video size and bitrate from this request's
        // session client.
        _Request= (Request)PageRequest.from(this);
        userid=_Request.getUserId();
        //获取业务方传递的参数
        initArgs();
        // initView runs after initArgs because the prompt it schedules reads rotationObserver,
        // which initArgs creates.
        initView();
        sensorManager = (SensorManager) getSystemService(
                Context.SENSOR_SERVICE);
        sensorEventListener = new AutoFullscreenListener();

    }

    /**
     * EventBus needs at least one onEvent method to register this object; StopBean posts arrive
     * here on the main thread and are ignored.
     */
    public void onEventMainThread(StopBean event) {
    }


    private void initArgs() {
        // Folder where the recorder writes its parts and project.json, which OnCompletion passes
        // to the editor.
        projectpath = getExternalFilesDir(null) + "/project";
        rotationObserver = new RotationObserver(this);
        //从摄像机获取预览View
        mRecordView = (RecordView) findViewById(R.id.record_view);
        mRecordView.selectAudioEncoder("fdk_aac");
        mRecordView.setVideoSize(_Request.getVideoSessionClient(this).getProjectOptions().videoWidth,
                _Request.getVideoSessionClient(this).getProjectOptions().videoHeight);
        mRecordView.setGop(1);
        // The encoder options value for maxrate must be a String holding an integer; otherwise the
        // cast or parseInt throws and onCreate fails.
        mRecordView.setBps(Integer.parseInt((String) _Request.getVideoSessionClient(this).getCreateInfo().getMovieExportOptions().getVideoEncoderOptions().get("maxrate")));


        mRecordView.setFormat("mov");
        mRecordView.setManualFocuse(RecorderInterface.QupaiSwitch.OPEN);
        mRecordView.switchZoom(RecorderInterface.QupaiSwitch.OPEN);
        mRecordView.setDefualtCamera(RecorderInterface.CameraId.FRONTCAMERA);
        mRecordView.setTempPath(projectpath);
        mRecordView.setCallback(recorderCallback);
        // The result decides whether rotation changes reach recordRotate and the control
        // animations.
        isSupportSensor = rotationObserver.start();

    }

    private void initView() {
        mBackspace = findViewById(R.id.ImageView_backspace);
        mBackspace.setOnClickListener(mViewMonitor);

        mIvNextStep = (ImageView) findViewById(R.id.imageView_nextBtn);
        mIvNextStep.setOnClickListener(mViewMonitor);
        mIvNextStep.setVisibility(View.GONE);

        mIvRecord = (ImageView) findViewById(R.id.imageView_capture);
        // While START or RESUME a tap pauses via stopVideo; while STOP or PAUSE it starts or
        // resumes via startVideo. Other code calls performClick on this button to reuse the same
        // toggle.
        mIvRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (recordState != State.STOP && recordState != State.PAUSE) {
                    stopVideo();
                } else {
                    startVideo();
                }

            }
        });

        mIvDeleteClip = (ImageView) findViewById(R.id.ImageView_clipCanceller);
        mIvDeleteClip.setOnClickListener(mViewMonitor);

        mCameraSwitch = (ImageView) findViewById(R.id.ImageButton_cameraSwitch);
        mCameraSwitch.setOnClickListener(mViewMonitor);

        mBeautyBtn = (ImageView) findViewById(R.id.ImageView_beautyBtn);
        mBeautyBtn.setOnClickListener(mViewMonitor);
        mBeautyBtn.setActivated(true);

        textView_countdownTips = (TextView) findViewById(R.id.TextView_countdownTips);
        // The countdown helper is given the camera-switch and delete buttons along with the
        // listener that starts or stops recording when it fires.
        countdown_tips = new CountDownTips(textView_countdownTips, findViewById(R.id.LinearLayout_countdownTips),
                mCameraSwitch, mIvDeleteClip, this,
                onCountDownRecordListener);
        countDownSwitch = new CountDownSwitch(mIvRecord,countdown_tips);


        timeLayout = (TimelineTimeLayout) findViewById(R.id.time_layout);
        timeLayout.setChild((TextView) findViewById(R.id.time_text), (TimeProgress) findViewById(R.id.time_progress));
        // The timeline must know both limits before any progress arrives.
        timeLayout.setTime(minTimeLength, maxTimeLength);

        tv_prompt_fullrecord = findViewById(R.id.tv_prompt_fullrecord);
        countdown_tips.setPrompView(tv_prompt_fullrecord);
        delayShowPrompt();

        createRotateAnimation();


    }

    /**
     * Each animator starts as a 0 to 0 placeholder, and startRotateAnimation fills in the real
     * angles. The countdown text uses a duration of 0, so it jumps to the new angle instead of
     * turning.
     */
    private void createRotateAnimation() {
        mBackspaceAnimator = ObjectAnimator.ofFloat(mBackspace, "rotation", 0, 0).setDuration(500);
        mBeautyBtnAnimator = ObjectAnimator.ofFloat(mBeautyBtn, "rotation", 0, 0).setDuration(500);
        mIvDeleteClipAnimator = ObjectAnimator.ofFloat(mIvDeleteClip, "rotation", 0, 0).setDuration(500);
        mIvRecordAnimator = ObjectAnimator.ofFloat(mIvRecord, "rotation", 0, 0).setDuration(500);
        mIvNextStepAnimator = ObjectAnimator.ofFloat(mIvNextStep, "rotation", 0, 0).setDuration(500);
        mCameraSwitchAnimator = ObjectAnimator.ofFloat(mCameraSwitch, "rotation", 0, 0).setDuration(500);
        mCountTimeAnimator = ObjectAnimator.ofFloat(countdown_tips.getTimeTextView(), "rotation", 0, 0).setDuration(0);
    }

    View tv_prompt_fullrecord;
    /**
     * A background thread waits 2000 ms, then on the UI thread shows the prompt only when the view
     * is resumed, no countdown is running, the state is STOP and rotation/90 is even. For example,
     * 90 gives 1 and hides it, while 180 gives 2 and shows it.
     */
    private void delayShowPrompt() {
        new Thread(){
            @Override
            public void run() {
                SystemClock.sleep(2000);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tv_prompt_fullrecord.setVisibility(!isRsume || countdown_tips.isStart() || recordState != FullRecordActivity.State.STOP || rotationObserver.getRotation()/90%2!=0 ? View.GONE :View.VISIBLE);
                    }
                });
            }
        }.start();
    }

    /**
     * The file argument is not read; only the mode changes.
     */
    private void openDKYJ(String file) {
        videoType = VIDEO_DKTJ;
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * True only after RecordView.onResume succeeds and cleared in onPause; countdown callbacks,
     * onPause's stop logic and the prompt all check it.
     */
    boolean isRsume;

    @Override
    public void onResume() {
        super.onResume();
        RecorderInterface.ReturnCode ret = mRecordView.onResume();
        if (ret.ordinal() <= RecorderInterface.ReturnCode.WARNING_UNKNOWN.ordinal()) {
            isRsume = true;
        }


        // Registered on every resume and unregistered at the start of onPause, before the isRsume
        // check, so a failed resume still removes it.
        Sensor accelerometerSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        sensorManager.registerListener(sensorEventListener, accelerometerSensor,
                SensorManager.SENSOR_DELAY_NORMAL);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        QupaiApplication.initVideoClientInfo(360, 640);
    }

    @Override
    public void onPause() {
        super.onPause();
        sensorManager.unregisterListener(sensorEventListener);
        if (!isRsume) return;
        // In normal mode a running countdown is cancelled and an active segment is paused through
        // the record button before the camera is released.
        if (videoType != VIDEO_DKTJ) {
            if (countdown_tips.isStart()) {
                countdown_tips.onTimerStop();
            }
            if (recordState != State.STOP && recordState != State.PAUSE) {
                mIvRecord.performClick();
            }
        }
        // Exceptions from RecordView.onPause are caught and dropped so that the remaining cleanup
        // still runs.
        try {
            mRecordView.onPause();
        } catch (Exception e) {

        }

        // startVideo disables camera switching, so it is re-enabled for the next resume.
        if (!mCameraSwitch.isEnabled()) {
            mCameraSwitch.setEnabled(true);
        }
        isRsume = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        mRecordView.onDestroy();
    }

    /**
     * Called after handing off to the editor; it re-enables the record button that stopRecord
     * disabled.
     */
    private void resetUI() {
        videoType = VIDEO_NORMAL;
        mIvRecord.setEnabled(true);
        mIvRecord.setImageResource(R.drawable.qupai_start_button);
        mIvNextStep.setVisibility(View.GONE);

        recordState = State.STOP;

    }


    /**
     * From STOP this starts a new recording, from PAUSE it resumes, and from RESUME it pauses.
     * startTime is stamped first so a quick stop can be measured against it.
     */
    private void startVideo() {

        mIvNextStep.setVisibility(View.GONE);
        mIvRecord.setImageResource(R.drawable.qupai_pause_button);
        startTime = System.currentTimeMillis();
        if (recordState == State.STOP) {

            if (videoType == VIDEO_DKTJ) {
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

    /**
     * Shows the next-step button only when time is strictly above minTimeLength. The pause is held
     * back so no part ends less than 500 ms after it started: a stop 200 ms after the start posts
     * message 0x1111, and the handler pauses 500 ms after that. recordState changes only later, in
     * onPartCompletion.
     */
    private void stopVideo() {

        if (videoType != VIDEO_DKTJ) {
            if (time > minTimeLength) {
                mIvNextStep.setVisibility(View.VISIBLE);
            } else {
                mIvNextStep.setVisibility(View.GONE);
            }
        }
        isPausing = true;//默认暂停
        mCameraSwitch.setEnabled(true);
        mIvRecord.setImageResource(R.drawable.qupai_start_button);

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
     * The first tap highlights the last part on the timeline; the second asks the recorder to
     * delete the part numbered by the current part count. On success the duration is re-read from
     * the recorder, and when no parts remain the recording is closed and the state returns to
     * STOP. On failure the flag stays armed, so the next tap tries again.
     */
    private void detailDelete() {
        if (isDeleteActive) {
            Log.e("zhqw", "isDeleteActive = " + isDeleteActive);
            ret = mRecordView.deletePart(mRecordView.getPartCount());
            if (ret.ordinal() <= RecorderInterface.ReturnCode.WARNING_UNKNOWN.ordinal()) {
                timeLayout.deleteLast();
                mIvDeleteClip.setActivated(false);
                isDeleteActive = false;
                videoDuration = mRecordView.getDuration();
                if (mRecordView.getPartCount() == 0) {
                    mRecordView.stopRecordToVideo();
                    recordState = State.STOP;
                }
            }

        } else {
            Log.e("zhqw", "isDeleteActive = " + isDeleteActive);
            timeLayout.deleteLastPrepare();
            isDeleteActive = true;
            mIvDeleteClip.setActivated(true);
            ret = RecorderInterface.ReturnCode.SUCCESS;
        }

    }

    /**
     * Cancels a running countdown through the record button and pauses an active segment before
     * switching. If the flash is on, toggling turns it off first. A successful switch marks beauty
     * as OPEN again and activates its button.
     */
    private void detailChangeCamera() {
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
            BeautySwitch = RecorderInterface.QupaiSwitch.OPEN;
            mBeautyBtn.setActivated(true);

        }
    }

    /**
     * lightSwitch changes only when the recorder accepts the new value, so it follows the actual
     * flash state.
     */
    private RecorderInterface.ReturnCode detailSwitchLight() {
        //切换闪光灯
        RecorderInterface.QupaiSwitch ord = lightSwitch == RecorderInterface.QupaiSwitch.CLOSE ? RecorderInterface.QupaiSwitch.OPEN : RecorderInterface.QupaiSwitch.CLOSE;
        ret = mRecordView.switchLight(ord);
        if (ret.ordinal() <= RecorderInterface.ReturnCode.WARNING_UNKNOWN.ordinal()) {
            lightSwitch = ord;
        }
        return ret;
    }


    /**
     * Same accept-then-store pattern as the flash toggle; OPEN shows the beauty-off image with the
     * button activated.
     */
    private RecorderInterface.ReturnCode detailSwitchBeauty() {
        //切换美颜
        RecorderInterface.QupaiSwitch ord = BeautySwitch == RecorderInterface.QupaiSwitch.CLOSE ? RecorderInterface.QupaiSwitch.OPEN : RecorderInterface.QupaiSwitch.CLOSE;

        ret = mRecordView.switchBeauty(ord);
        if (ret.ordinal() <= RecorderInterface.ReturnCode.WARNING_UNKNOWN.ordinal()) {
            BeautySwitch = ord;
            if (BeautySwitch==RecorderInterface.QupaiSwitch.OPEN) {
                mBeautyBtn.setImageResource(R.drawable.qupai_full_beauty_off);
                mBeautyBtn.setActivated(true);
            } else {
                mBeautyBtn.setImageResource(R.drawable.full_live_beauty_icon);
                mBeautyBtn.setActivated(false);
            }

        }
        return ret;
    }

    /**
     * Takes milliseconds and updates the timeline bounds too.
     */
    public void setVideoLength(long time) {
        maxTimeLength = time;
        timeLayout.setTime(minTimeLength, maxTimeLength);
    }

    /**
     * Latest total timestamp from onProgress; stopVideo and stopRecord compare it with the limits.
     */
    long time;
    /**
     * Sum of completed part lengths; detailDelete resets it from the recorder after a deletion.
     */
    long videoDuration = 0;

    /**
     * The rotation is set before starting, so a segment keeps the orientation it had at its start.
     * On failure the state stays STOP and the button shows the normal capture image.
     */
    private RecorderInterface.ReturnCode startRecord() {
        mRecordView.setRotation(recordRotate);
        ret = mRecordView.startRecord();
        if (ret.ordinal() <= RecorderInterface.ReturnCode.WARNING_UNKNOWN.ordinal()) {
            mIvNextStep.setVisibility(View.GONE);
            recordState=State.START;
        } else {
            mIvRecord.setImageResource(R.drawable.btn_qupai_camera_capture_normal);
        }
        return ret;
    }

    private RecorderInterface.ReturnCode pauseRecord() {
        Log.d("lzl","pauseRecord="+recordState.name());
        //执行暂停录制函数
        ret = mRecordView.pauseRecord();
        if (ret.ordinal() <= RecorderInterface.ReturnCode.WARNING_UNKNOWN.ordinal()) {
            isPartCompleted = false;
        } else {
            isPausing = false;//ret小于等于UnKnown认为是成功
        }
        return ret;
    }

    /**
     * A successful resume disables the delete button and disarms any pending delete, since the
     * part it pointed to is no longer the last.
     */
    private RecorderInterface.ReturnCode resumeRecord() {
        ret = mRecordView.resumeRecord();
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
     * Cancels any delayed pause first so it cannot fire after the stop. The record button stays
     * disabled until resetUI runs after OnCompletion. A failure code is shown as a toast.
     */
    private RecorderInterface.ReturnCode stopRecord() {
        Log.d("lzl","stopRecord");
        handler.removeMessages(0x1111);
        mIvRecord.setEnabled(false);
        isDeleteActive = false;
        mIvNextStep.setVisibility(View.GONE);
        stopTime = System.currentTimeMillis();
        ret = mRecordView.stopRecordToJson();
        if (ret.ordinal() <= RecorderInterface.ReturnCode.WARNING_UNKNOWN.ordinal()) {
            recordRotate = defaultRotate;
        } else {
            showToast(ret.toString());
        }
        Log.d("lzl","time="+time);
        // In the dance mode, or when the maximum length was reached, the record button's toggle is
        // run after the stop.
        if (videoType == VIDEO_DKTJ || time >= maxTimeLength) {
            Log.d("lzl","stopRecord");
            mIvRecord.performClick();
        }
        return ret;
    }


    /**
     * With read permission already held, this opens the import screen with request code 2;
     * otherwise EasyPermissions requests it and onPermissionsGranted opens the same screen.
     */
    public void readExternalStorage() {
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE};
        if(EasyPermissions.hasPermissions(this, perms)) {
            new ImportActivity.Request(new VideoSessionClientFactoryImpl(), null,"")
                    .startForResult(FullRecordActivity.this,2);
        } else {
            EasyPermissions.requestPermissions(this,
                    "readExternalStorage", RC_EXTERNAL_STORAGE, perms);
        }
    }


    /**
     * Only permanent denial leads to the settings dialog; a plain denial does nothing.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if(EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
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
        if(requestCode == RC_EXTERNAL_STORAGE) {
            new ImportActivity.Request(new VideoSessionClientFactoryImpl(), null,"").startForResult(this, 2);
        }
    }

    private final int RC_SETTINGS_SCREEN = 1002;
    /**
     * Rotation reaches recordRotate only when the observer started successfully; otherwise the
     * default is kept.
     */
    private class RotationObserver extends DisplayRotationObserver {

        public RotationObserver(Context content) {
            super(content);
        }

        @Override
        protected void onRotationChange(int rotation) {
            recordRotate = defaultRotate;
            if(isSupportSensor){
                recordRotate = rotation;
                startRotateAnimation(rotation);
            }
            else
                recordRotate = defaultRotate;
        }
    }

    /**
     * Each known pair of current angle and new rotation gives a 90-degree turn. For example,
     * anchor 0 with rotation 90 animates 360 to 270 and stores 270; a later rotation 0 animates
     * 270 to 360 and stores 0. Pairs outside the table leave both angles at 0, which snaps the
     * controls to 0 and resets the anchor.
     */
    private void startRotateAnimation(int rotation) {
        float _startRotate = 0F;
        float _endRotate = 0F;

        if(mCurrentRotationAnchor == 0 && rotation == 90){
            _startRotate = 360f;
            _endRotate = 270f;
        } else if(mCurrentRotationAnchor == 0 && rotation == 270){
            _startRotate = 0f;
            _endRotate = 90f;
        } else if(mCurrentRotationAnchor == 270 && rotation == 0){
            _startRotate = 270f;
            _endRotate = 360f;
        } else if(mCurrentRotationAnchor == 270 && rotation == 180){
            _startRotate = 270f;
            _endRotate = 180f;
        } else if(mCurrentRotationAnchor == 180 && rotation == 90){
            _startRotate = 180f;
            _endRotate = 270f;
        } else if(mCurrentRotationAnchor == 180 && rotation == 270){
            _startRotate = 180f;
            _endRotate = 90f;
        } else if(mCurrentRotationAnchor == 90 && rotation == 180){
            _startRotate = 90f;
            _endRotate = 180f;
        } else if(mCurrentRotationAnchor == 90 && rotation == 0){
            _startRotate = 90f;
            _endRotate = 0f;
        }
        tv_prompt_fullrecord.setVisibility(!isRsume || recordState != State.STOP || rotation/90 % 2!=0 ? View.GONE :View.VISIBLE);//横屏不显示
        mCurrentRotationAnchor = _endRotate % 360;
        mBackspaceAnimator.setFloatValues(_startRotate, _endRotate);
        mBeautyBtnAnimator.setFloatValues(_startRotate, _endRotate);
        mCameraSwitchAnimator.setFloatValues(_startRotate, _endRotate);
        mIvDeleteClipAnimator.setFloatValues(_startRotate, _endRotate);
        mIvNextStepAnimator.setFloatValues(_startRotate, _endRotate);
        mIvRecordAnimator.setFloatValues(_startRotate, _endRotate);
        mCountTimeAnimator.setFloatValues(_startRotate, _endRotate);

        mBackspaceAnimator.start();
        mBeautyBtnAnimator.start();
        mCameraSwitchAnimator.start();
        mIvDeleteClipAnimator.start();
        mIvNextStepAnimator.start();
        mIvRecordAnimator.start();
        mCountTimeAnimator.start();
    }

    /**
     * Only logs: a landscape hint when x lies between 5 and 10 in magnitude and y is under 1.5,
     * and a portrait hint when x exceeds 1 in magnitude and y exceeds 4. Each hint is limited to
     * one per 5000 ms through the shared timestamp.
     */
    public static class AutoFullscreenListener implements SensorEventListener {
        @Override
        public void onSensorChanged(SensorEvent event) {
            float x = event.values[0];
            float y = event.values[1];
            float z = event.values[2];

            //横屏容错判断
            if ((x > -10 && x < -5 || x < 10 && x > 5) && Math.abs(y) < 1.5 && (System.currentTimeMillis() - lastAutoFullscreenTime > 5000)) {
                Log.d("lzl", "横屏");
                lastAutoFullscreenTime = System.currentTimeMillis();
            }
            //竖屏容错判断
            if ((x > 1 || x < -1) && Math.abs(y) > 4 && (System.currentTimeMillis() - lastAutoFullscreenTime > 5000)) {
                Log.d("lzl", "shuping屏");
                lastAutoFullscreenTime = System.currentTimeMillis();
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    }

/**
 * Static, so every instance and both checks share the same 5-second throttle.
 */
public static long lastAutoFullscreenTime=0;

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        // The back key is handled on key down only, and that event is consumed here.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() != KeyEvent.ACTION_UP) {
            goBack();
            return true;
        }
        // Other keys and the back key's up event take the default dispatch.
        return super.dispatchKeyEvent(event);
    }
    

    /**
     * Message 0x1111 is the delayed pause posted by stopVideo and onTouch; stopRecord removes any
     * that are still pending.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0x1111:
                    pauseRecord();
                    break;
                default:
                    break;
            }
        }

    };

    /**
     * Dispatches clicks by view id. It also handles press-and-hold recording: a press starts,
     * resumes or pauses recording, and a release pauses, held back by the same 500 ms rule as
     * stopVideo.
     */
    class ViewMonitor implements View.OnClickListener, View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent motionEvent) {
            int action = motionEvent.getActionMasked();

            // Touches are refused while a pause is pending or the previous part has not completed.
            if (isPausing || !isPartCompleted) {
                return false;
            }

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
            } else if (motionEvent.getAction() == MotionEvent.ACTION_UP && recordState != State.STOP && recordState != State.PAUSE) {
                isPausing = true;//默认暂停
                mCameraSwitch.setEnabled(true);
                mIvRecord.setImageResource(R.drawable.btn_qupai_camera_capture_normal);

                if (System.currentTimeMillis() - startTime > 500) {
                    pauseRecord();
                } else {
                    Message msg = new Message();
                    msg.what = 0x1111;
                    handler.sendMessageDelayed(msg, 500);
                }
                return true;
            }
            return true;
        }

        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == R.id.ImageView_clipCanceller) {  //删除最后一个片段
                detailDelete();
            } else if (id == R.id.imageView_nextBtn) {    //跳转编辑界面
                if (textView_countdownTips.getVisibility() == View.VISIBLE) {
                    mIvRecord.performClick();
                    Log.d("lzl","textView_countdownTips");
                }
                Log.d("lzl",recordState.name());
                if (recordState == State.START) {
                    mIvRecord.performClick();
                }
                stopRecord();
            } else if (id == R.id.btn_gallery) {//跳转系统相册，选择视频
                if (countdown_tips.isStart()) mIvRecord.performClick();
                readExternalStorage();
            } else if (id == R.id.ImageView_backspace) {//后退,退出全屏录制
                if (countdown_tips.isStart()) mIvRecord.performClick();
                goBack();
            } else if (id == R.id.ImageView_beautyBtn) {//切换美颜
                detailSwitchBeauty();
            } else if (id == R.id.ImageButton_cameraSwitch) {//切换摄像头
                detailChangeCamera();
            }

        }
    }

    /**
     * Carries the activity id, activity name and user id between screens. The project Uri is
     * transient and travels as the Intent data through marshall and unmarshall instead.
     */
    public static final class Request extends SessionPageRequest {
        
        private transient Uri    _ProjectUri;
        private String activityId;
        private String activityName;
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

        public Request(SessionPageRequest original) {
            super(original);
        }
        
        /**
         * Adds the three strings to the factory and data handled by the base class.
         */
        public Request(SessionClientFactory factory, Serializable data,String activityId,String activityName,String userId) {
            super(factory, data);
            this.activityId=activityId;
            this.activityName=activityName;
            this.userId=userId;
        }

        public Request(SessionClientFactory factory, Serializable data) {
            super(factory, data);
        }
        
        public Request setProjectUri(Uri uri) {
            this._ProjectUri = uri;
            return this;
        }
        
        /**
         * Writes the project Uri as the Intent's data; unmarshall reads it back, and an unset Uri
         * comes through as null.
         */
        @Override
        protected void marshall(Intent intent) {
            super.marshall(intent);
            intent.setData(_ProjectUri);
        }
        @Override
        protected void unmarshall(Intent intent) {
            super.unmarshall(intent);
            _ProjectUri = intent  .getData();
        }
    }

}
