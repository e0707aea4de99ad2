/*
 * Shows a live camera preview above a three-column grid of local videos, from which the user can
 * start full recording or pick an existing clip. LocalVideoGenerator fills the shared list and
 * reports back through its listener, which either refreshes the adapter or shows the empty-state
 * view. Tapping a grid cell posts a VideoResultBean on the default EventBus. The bean carries the
 * clip's path, size and duration, plus the activity id and name from the Request that opened this
 * page. The nested Request moves those ids and a project Uri between pages through the Intent, and
 * the RecordView follows this activity's resume, pause and destroy callbacks.
 */
package com.duanqu.qupaicustomuidemo.widget;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.duanqu.qupai.engine.session.PageRequest;
import com.duanqu.qupai.engine.session.SessionClientFactory;
import com.duanqu.qupai.engine.session.SessionPageRequest;
import com.duanqu.qupai.minisdk.RecorderInterface;
import com.duanqu.qupai.minisdk.view.RecordView;
import com.duanqu.qupai.permission.AppSettingsDialog;
import com.duanqu.qupai.permission.EasyPermissions;
import com.duanqu.qupaicustomuidemo.FullRecordActivity;
import com.duanqu.qupaicustomuidemo.R;
import com.duanqu.qupaicustomuidemo.engine.session.VideoSessionClientFactoryImpl;
import com.duanqu.qupaicustomuidemo.trim.drafts.ImportActivity;
import com.duanqu.qupaicustomuidemo.trim.drafts.ImportEditor;
import com.duanqu.qupaicustomuidemo.trim.drafts.LocalVideoAdapter;
import com.duanqu.qupaicustomuidemo.trim.drafts.LocalVideoGenerator;
import com.duanqu.qupaicustomuidemo.trim.drafts.VideoInfoBean;
import com.duanqu.qupaicustomuidemo.uicomponent.SpacesItemDecoration;
import com.aliyun.demo.editor.VideoResultBean;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PreviewFullRecordActivity extends AppCompatActivity implements EasyPermissions.PermissionCallbacks , View.OnClickListener{
	
	
	/**
	 * Request code given to the app-settings dialog when storage permission has been permanently
	 * denied.
	 */
	private final int RC_SETTINGS_SCREEN = 1002;
	/**
	 * Permission request code; only a grant for this code opens the import page.
	 */
	private final int RC_EXTERNAL_STORAGE = 124;
	private int REQUEST_CODE_IMPORT = 1;
	private RecordView recordView_preFullRecord;
	private RecyclerView rv_localvideo_previewfullrecord;
	private View tv_novideo_previewfull;
	private LocalVideoAdapter mLocalVideoAdapter;
	private ArrayList<VideoInfoBean> mLocalVideoList;
	private LocalVideoGenerator mLocalVideoGenerator;
	private Request _Request;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_preview_full_record);

		// The list is created before the generator and the adapter, so both start with this same
		// instance.
		mLocalVideoList = new ArrayList<>();
		mLocalVideoGenerator = new LocalVideoGenerator(this,mLocalVideoList);
		// Reads the Request this page was started with. Its activity id and name are copied into
		// every posted result and into the record request.
		_Request = (Request) PageRequest.from(this);
		// This callback uses tv_novideo_previewfull and mLocalVideoAdapter, which are only set in
		// initView, so it must not fire before initView has run.
		mLocalVideoGenerator.setListener(new ImportEditor.ImportListener() {
			@Override
			public void onCompelete(boolean isHasVideo) {
				if (isHasVideo) {
					initLocalVideoList();
				} else {
					tv_novideo_previewfull.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void onPlayCurrent(String path) {

			}

			@Override
			public void onVideoSort() {

			}
		});

		initView();

	}

	/**
	 * Points the field at the generator's list, refreshes the grid, and shows the empty-state view
	 * when the list holds no videos.
	 */
	private void initLocalVideoList(){
		mLocalVideoList = mLocalVideoGenerator.dataList;
		mLocalVideoAdapter.notifyDataSetChanged();
		tv_novideo_previewfull.setVisibility(mLocalVideoGenerator.dataList.size() == 0 ? View.VISIBLE : View.GONE);
	}
	
	private void initView() {
		recordView_preFullRecord = (RecordView) findViewById(R.id.recordView_preFullRecord);
		recordView_preFullRecord.setManualFocuse(RecorderInterface.QupaiSwitch.OPEN);
		findViewById(R.id.v_record_previewfullrecord).setOnClickListener(this);
		findViewById(R.id.rv_close_previewfullrecord).setOnClickListener(this);

		rv_localvideo_previewfullrecord = (RecyclerView) findViewById(R.id.rv_localvideo_previewfullrecord);
		// Spacing decoration for three columns with 8 as its spacing argument, matching the
		// three-column GridLayoutManager below.
		rv_localvideo_previewfullrecord.addItemDecoration(new SpacesItemDecoration(3,8,false));
		GridLayoutManager gridLayoutManager = new GridLayoutManager(this,3);
		rv_localvideo_previewfullrecord.setHasFixedSize(true);
		rv_localvideo_previewfullrecord.setLayoutManager(gridLayoutManager);
		mLocalVideoAdapter = new LocalVideoAdapter(this,mLocalVideoList);
		// The listener is set before setAdapter so the adapter attaches click handlers on its
		// first bind. The position is looked up in mLocalVideoList, so that field must hold the
		// list the adapter shows.
		mLocalVideoAdapter.setOnItemClickListener(new LocalVideoAdapter.OnItemClickListener() {
			@Override
			public void OnItemClick(View view, int position) {
				//当点击时，通过EventBus发送所选视频的数据
				VideoInfoBean videoInfoBean = mLocalVideoList.get(position);
				VideoResultBean videoResultBean = new VideoResultBean();
				videoResultBean.setDuration(videoInfoBean.getDuration());
				videoResultBean.setVideo_path(videoInfoBean.getFilePath());
				videoResultBean.setThumb_path(videoInfoBean.getThumbnailPath());
				videoResultBean.setVideo_w(videoInfoBean.getWidth());
				videoResultBean.setVideo_h(videoInfoBean.getHeight());

				//活动id 名称 等
				videoResultBean.setActivity_id(_Request.getActivityId());
				videoResultBean.setActivity_name(_Request.getActivityName());

				EventBus.getDefault().post(videoResultBean);
			}
		});
		rv_localvideo_previewfullrecord.setAdapter(mLocalVideoAdapter);
		tv_novideo_previewfull = findViewById(R.id.tv_novideo_previewfull);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// Forces portrait on every start; the check skips the call when the activity is already
		// portrait.
		if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The preview view follows this activity's lifecycle, so each callback is forwarded to it
		// after the super call.
		recordView_preFullRecord.onResume();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		recordView_preFullRecord.onPause();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		recordView_preFullRecord.onDestroy();
	}
	
	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.v_record_previewfullrecord) {

			// Opens full recording for result with request code 2, passing the activity id, name
			// and user id from the starting Request, then applies the fade transition.
			new FullRecordActivity.Request(
					new VideoSessionClientFactoryImpl(),
					null,
					_Request.getActivityId(),
					_Request.getActivityName(),
					((Request) PageRequest.from(this)).getUserId()).startForResult(PreviewFullRecordActivity.this, 2);
			overridePendingTransition(R.anim.activity_close_fade_qupai, R.anim.activity_close_hold_qupai);
		} else if (view.getId() == R.id.rv_close_previewfullrecord) {
			// isFinishing stops a second finish call from repeated taps.
			if (!isFinishing()) {
				finish();
			}
		}
	}


	@Override
	public void onPermissionsGranted(int requestCode, List<String> list) {
		if (requestCode == RC_EXTERNAL_STORAGE) {
			new ImportActivity.Request(new VideoSessionClientFactoryImpl(),null,"").startForResult(PreviewFullRecordActivity.this, 2);
		}
	}

	@Override
	public void onPermissionsDenied(int requestCode, List<String> list) {
		// Only a permanent denial is handled, by opening a dialog that points to app settings; a
		// plain denial does nothing here.
		if (EasyPermissions.somePermissionPermanentlyDenied(this, list)) {
			new AppSettingsDialog.Builder(this, getString(R.string.qupai_message_storge_acquisition_failure))
					.setTitle(null)
					.setPositiveButton(getString(R.string.qupai_camera_permission))
					.setNegativeButton(getString(R.string.qupai_cancel), null)
					.setRequestCode(RC_SETTINGS_SCREEN)
					.build()
					.show();
		}
	}

	public static final class Request extends SessionPageRequest {

		/**
		 * Transient, so it is left out of the serialized request. marshall and unmarshall carry it
		 * as the Intent's data Uri instead.
		 */
		private transient Uri _ProjectUri;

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

		/**
		 * Builds from another SessionPageRequest; the activity id, name and user id are not
		 * assigned here.
		 */
		public Request(SessionPageRequest original) {
			super(original);
		}

		/**
		 * Starts this page with the activity id, name and user id that later flow into results and
		 * the record page.
		 */
		public Request(SessionClientFactory factory, final Serializable data, String activityId, String activityName,String userId) {
			super(factory, data);
			this.activityId = activityId;
			this.activityName = activityName;
			this.userId = userId;
		}

		public Request(SessionClientFactory factory, final Serializable data) {
			super(factory, data);
		}

		/**
		 * Returns this so the call can be chained before the page is started.
		 */
		public Request setProjectUri(Uri uri) {
			this._ProjectUri = uri;

			return this;
		}

		@Override
		protected void marshall(Intent intent) {
			// Super runs first so the base fields are written, then the Uri goes into the Intent's
			// data slot.
			super.marshall(intent);
			intent.setData(_ProjectUri);
		}

		@Override
		protected void unmarshall(Intent intent) {
			super.unmarshall(intent);

			// Restores the Uri from the Intent's data, mirroring marshall.
			this._ProjectUri = intent.getData();
		}

	}
}
