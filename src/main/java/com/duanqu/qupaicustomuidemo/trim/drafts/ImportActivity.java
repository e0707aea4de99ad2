/*
 * Builds a three-column grid of the device's videos and turns a tap into one of two results,
 * depending on whether a Request is attached. LocalVideoGenerator fills the shared mList once, on
 * the main thread. After that the adapter is notified and the empty-state text is toggled, and
 * taps index into that same list. onPick either packs the video as a one-item MediaInfo list for
 * the caller, or fills a VideoResultBean, starts EditorActivity's release screen with the
 * request's activityId and returns the file Uri. Both paths then finish.
 */
package com.duanqu.qupaicustomuidemo.trim.drafts;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.aliyun.demo.editor.VideoResultBean;
import com.aliyun.demo.importer.media.MediaInfo;
import com.duanqu.qupai.engine.session.PageRequest;
import com.duanqu.qupai.engine.session.SessionClientFactory;
import com.duanqu.qupai.engine.session.SessionPageRequest;
import com.duanqu.qupaicustomuidemo.R;
import com.duanqu.qupaicustomuidemo.editor.EditorActivity;
import com.duanqu.qupaicustomuidemo.uicomponent.SpacesItemDecoration;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * Lists the local videos to pick one. Opened by its Request (from a recorder), the pick goes on to the publish screen
 * and the recorder gets RESULT_OK with the file's Uri; opened by action com.quaneza.action.import (the compose screen),
 * it returns result code 2000 with the pick as a MediaInfo list under "list".
 */
public class ImportActivity extends AppCompatActivity {
    /**
     * Result code used instead of RESULT_OK when no Request is attached.
     */
    public static final int RESULT_IMPORT = 2000;
    /**
     * Shared by the adapter and LocalVideoGenerator: the generator appends to it and the adapter
     * reads it, so a tap's position indexes the same row the grid shows.
     */
    private final ArrayList<VideoInfoBean> mList = new ArrayList<>();
    private Request _Request;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_import);
        // May be null; onPick takes the MediaInfo branch in that case and the release branch
        // otherwise.
        _Request = (Request) PageRequest.from(this);
        RecyclerView rv = (RecyclerView) findViewById(R.id.rv_localvideo_import);
        // Three columns with 8 px gaps between cells and none at the outer edges, matching the
        // span count of the layout manager below.
        rv.addItemDecoration(new SpacesItemDecoration(3, 8, false));
        rv.setLayoutManager(new GridLayoutManager(this, 3));
        final LocalVideoAdapter adapter = new LocalVideoAdapter(this, mList);
        adapter.setOnItemClickListener(new LocalVideoAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(View view, int position) {
                onPick(mList.get(position));
            }
        });
        rv.setAdapter(adapter);
        final View empty = findViewById(R.id.tv_novideo_import);
        // Scanning starts in the constructor, but the completion callback is posted to the main
        // thread, so it cannot run before setListener returns within this same onCreate.
        new LocalVideoGenerator(this, mList).setListener(new ImportEditor.ImportListener() {
            @Override
            public void onCompelete(boolean isHasVideo) {
                adapter.notifyDataSetChanged();
                // The flag reflects whether the list is non-empty after the scan; true hides the
                // no-video text.
                empty.setVisibility(isHasVideo ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onPlayCurrent(String path) {
            }

            @Override
            public void onVideoSort() {
            }
        });
    }

    private void onPick(VideoInfoBean video) {
        if (_Request == null) {
            MediaInfo info = new MediaInfo();
            // The MIME type is fixed for every pick and the title is the file's base name, e.g.
            // dir/clip.mp4 gives clip.mp4.
            info.filePath = video.getFilePath();
            info.thumbnailPath = video.getThumbnailPath();
            info.mimeType = "video/mp4";
            info.title = new File(video.getFilePath()).getName();
            info.duration = video.getDuration();
            ArrayList<MediaInfo> list = new ArrayList<>();
            list.add(info);
            setResult(RESULT_IMPORT, new Intent().putParcelableArrayListExtra("list", list));
        } else {
            VideoResultBean bean = new VideoResultBean();
            bean.setVideo_path(video.getFilePath());
            // The duration is multiplied as a long, so e.g. 5000 becomes 5,000,000,000 without int
            // overflow.
            bean.setDuration(video.getDuration() * 1000000L);
            bean.setVideo_w(video.getWidth());
            bean.setVideo_h(video.getHeight());
            bean.setFirstTempVideoPath(video.getFilePath());
            bean.setFirstTempIsVideo(true);
            // The request's activityId is passed through unchanged; this runs before setResult and
            // finish.
            EditorActivity.startRelease(this, bean, _Request.activityId, null, null);
            setResult(RESULT_OK, new Intent().setData(Uri.fromFile(new File(video.getFilePath()))));
        }
        // Runs on both branches, so each pick closes the screen with its result already set.
        finish();
    }

    public static final class Request extends SessionPageRequest {
        /**
         * Kept only to be handed to EditorActivity.startRelease.
         */
        private final String activityId;

        public Request(SessionClientFactory factory, Serializable data, String activityId) {
            super(factory, data);
            this.activityId = activityId;
        }
    }
}
