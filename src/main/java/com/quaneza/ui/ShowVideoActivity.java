/*
 * Plays one buyer-show video with its author, comment text and specification, in a square player
 * sized to the screen width. initView sizes the layout, then reads the integer extra "whereFrom",
 * and isWhereFrom uses it to pick the data source. Sources 1, 3 and 4 pass a serialized show
 * entry; 2 passes string extras with a local thumbnail and uses the current user's profile; 5
 * looks the video up on the server by video_id. setData and setShowData load the images with Glide
 * and press the start button, so playback begins at once. whereFrom and the stored entries are
 * reused when the user row is tapped, and the lifecycle methods pause or release the shared
 * player.
 */
package com.quaneza.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.quaneza.R;
import com.quaneza.base.BaseActivity;
import com.quaneza.beans.GoodsCommentListBean;
import com.quaneza.beans.GoodsDetailBean;
import com.quaneza.beans.ShowPersonBean;
import com.quaneza.beans.ShowVideoBean;
import com.quaneza.setting.HttpApi;
import com.quaneza.utils.UserInfoUtils;
import com.quaneza.widget.CircleImageView;
import com.quaneza.widget.JCVideoPlayerStandardShowTitleAfterFullscreen;
import com.quaneza.widget.MyAppTitle;
import com.orhanobut.logger.Logger;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.http.okhttp.callback.StringCallback;

import fm.jiecao.jcvideoplayer_lib.JCMediaManager;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.io.File;

import okhttp3.Call;

public class ShowVideoActivity extends BaseActivity {
    @BindView(R.id.video)
    JCVideoPlayerStandardShowTitleAfterFullscreen video;
    @BindView(R.id.video_layout)
    AutoRelativeLayout videoLayout;
    /**
     * Not bound by ButterKnife; initView looks it up in the inflated view.
     */
    CircleImageView shop_img;
    @BindView(R.id.username)
    TextView username;
    @BindView(R.id.discuss_content)
    TextView discuss_content;
    @BindView(R.id.title)
    MyAppTitle title;
    @BindView(R.id.style)
    TextView style;
    private Display display;
    /**
     * Source code taken from the starting intent; widgetClick reads it again to choose whose
     * profile to open.
     */
    private int whereFrom = 0;
    /**
     * Entry for source 1, kept because widgetClick reads its user id.
     */
    private GoodsCommentListBean.DataBean.ShowlistBean bean;
    private ShowPersonBean.DataBean.ShowlistBean showPersonShowBean;
    /**
     * Entry for source 3, kept for the same reason as the source-1 entry.
     */
    private GoodsDetailBean.DataBean.GoodsInfoBean.BuyshowBean goodsDetailShowBean;

    @Override
    public int bindLayout() {
        return R.layout.show_video;
    }

    private void init(View v) {
        video = (JCVideoPlayerStandardShowTitleAfterFullscreen) v.findViewById(R.id.video);
        videoLayout = (AutoRelativeLayout) v.findViewById(R.id.video_layout);
        // The screen width is used for both sides, so the video area is square; display must
        // already be set, which initView ensures before calling this.
        AutoLinearLayout.LayoutParams layoutParams = new AutoLinearLayout.LayoutParams(display.getWidth(), display.getWidth());
        videoLayout.setLayoutParams(layoutParams);

    }

    @Override
    public void initView(View view) {
        WindowManager wm = (WindowManager) this
                .getSystemService(Context.WINDOW_SERVICE);
        display = wm.getDefaultDisplay();

        shop_img = (CircleImageView) view.findViewById(R.id.shop_img);
        setMyAppTitle(view);
        init(view);
        if (getIntent() != null) {
            // getInt returns 0 when the key is missing; 0 matches no case in isWhereFrom, so
            // nothing is loaded.
            whereFrom = getIntent().getExtras().getInt("whereFrom");
            isWhereFrom();
        }
    }

    public void isWhereFrom() {
        switch (whereFrom) {
            case 1:
                // Each source stores a different entry type under the same "show_video" key, so
                // this cast must match what the caller put there.
                bean = (GoodsCommentListBean.DataBean.ShowlistBean) getIntent().getSerializableExtra("show_video");
                setShowData(bean.getVideourl(), bean.getVideopic(), bean.getUserpic(), bean.getUsernick(), bean.getEvaluatecontent(), bean.getSpecification(), bean.getTime());
                break;
            case 2:
                // Source 2 passes plain strings: the thumbnail is a local file path, and the
                // profile shown is the logged-in user's.
                setData(getIntent().getStringExtra("video_url"), getIntent().getStringExtra("video_img"),
                        getIntent().getStringExtra("edit_text"), getIntent().getStringExtra("specification"), getIntent().getStringExtra("duration"));
                break;
            case 3:
                goodsDetailShowBean = (GoodsDetailBean.DataBean.GoodsInfoBean.BuyshowBean) getIntent().getSerializableExtra("show_video");
                setShowData(goodsDetailShowBean.getVideourl(), goodsDetailShowBean.getVideopic(), goodsDetailShowBean.getUserpic(),
                        goodsDetailShowBean.getUsernick(), goodsDetailShowBean.getEvaluatecontent(), goodsDetailShowBean.getSpecification(), goodsDetailShowBean.getTime());
                break;
            case 4:
                showPersonShowBean = (ShowPersonBean.DataBean.ShowlistBean) getIntent().getSerializableExtra("show_video");
                setShowData(showPersonShowBean.getVideourl(), showPersonShowBean.getVideopic(), showPersonShowBean.getUserpic(), showPersonShowBean.getUsernick(), showPersonShowBean.getEvaluatecontent(), showPersonShowBean.getSpecification(), showPersonShowBean.getTime());
                break;
            case 5:
                // Only the id is passed; the details arrive later through getShowVideo.
                int video_id = getIntent().getExtras().getInt("video_id");
                getShowVideo(String.valueOf(video_id));
                break;
            default:
        }
    }

    private void setData(String url, String imgUrl, String text, String specification, String duration) {
        // The duration goes in the same argument position where setShowData passes the entry's
        // time.
        video.setUp(url,
                duration, 0, "");

        // The thumbnail is loaded as a File, so imgUrl must be a local path here, while
        // setShowData passes its string straight to Glide.
        Glide.with(this).load(new File(imgUrl)).into(video.thumbImageView);
        Glide.with(this)
                .load(UserInfoUtils.getUserIcon(this))
                .dontAnimate()
                .centerCrop()
                .placeholder(R.drawable.touxiang_moren)
                .into(shop_img);
        username.setText(UserInfoUtils.getNickName(this));
        // Clicking the start button begins playback as soon as the data is set.
        video.startButton.performClick();
        discuss_content.setText(text);
        style.setText(specification);
    }

    private void getShowVideo(String video_id) {
        HttpApi.getGoodsShowDetails(video_id, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                // An answer that comes after the screen was closed is dropped.
                if (isDestroyed()) {
                    return;
                }
                Logger.json(response);
                ShowVideoBean bean;
                bean = JSON.parseObject(response, ShowVideoBean.class);

                // Only status "1" fills the screen; other statuses and failed requests leave it
                // unfilled.
                if (bean.getStatus().equals("1")) {
                    ShowVideoBean.DataBean.ShowdetailsBean info = bean.getData().getShowdetails();
                    setShowData(info.getVideourl(), info.getVideopic(), info.getUserpic(),
                            info.getUsernick(), info.getEvaluatecontent(), info.getSpecification(),
                            info.getTime());
                }
            }
        });
    }


    private void setShowData(String url, String imgUrl, String userImageUrl, String userName, String disCusscontent, String styleStr, String time) {
        video.setUp(url,
                time, 0, "");

        Glide.with(this).load(imgUrl).into(video.thumbImageView);
        Glide.with(this)
                .load(userImageUrl)
                .dontAnimate()
                .centerCrop()
                .placeholder(R.drawable.touxiang_moren)
                .into(shop_img);
        video.startButton.performClick();
        username.setText(userName);
        discuss_content.setText(disCusscontent);
        style.setText(styleStr);
    }


    @Override
    @OnClick(R.id.user_layout)
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.user_layout:
                Intent intent = new Intent(this, PtActivity.class);
                // Only sources 1 to 3 start the profile screen; Integer.parseInt throws
                // NumberFormatException if the stored id is not numeric.
                switch (whereFrom) {
                    case 1:
                        intent.putExtra("userId", Integer.parseInt(bean.getUserid()));
                        startActivity(intent);
                        break;
                    case 2:
                        // Source 2 shows the current user's own video, so the profile opened is
                        // the logged-in user's.
                        intent.putExtra("userId", Integer.parseInt(UserInfoUtils.getUid(this)));
                        startActivity(intent);
                        break;
                    case 3:
                        intent.putExtra("userId", Integer.parseInt(goodsDetailShowBean.getUserid()));
                        startActivity(intent);
                        break;
                }

                break;
        }
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onBackPressed() {
        // If the player consumes the back press, the activity stays open.
        if (JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 2: playing, 5: paused
        if (2 == video.getState()) {
            // Pauses the media player directly, then moves the widget to the matching state so its
            // controls agree.
            JCMediaManager.instance().mediaPlayer.pause();
            video.setUiWitStateAndScreen(5);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases every player held by the library's static state when this screen goes away.
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    public void setMyAppTitle(View view) {
        // The left button routes through onBackPressed, so a player that consumes the press
        // handles it before the screen closes.
        MyAppTitle mNewAppTitle = (MyAppTitle) view.findViewById(R.id.title);

        mNewAppTitle.initViewsVisible(true, true, false, false, true, "#ffffff");
        mNewAppTitle.setAppTitle("买家秀");
        mNewAppTitle.setOnLeftButtonClickListener(new MyAppTitle.OnLeftButtonClickListener() {
            @Override
            public void onLeftButtonClick(View v) {
                onBackPressed();
            }
        });
        mNewAppTitle.setOnRightButtonClickListener(new MyAppTitle.OnRightButtonClickListener() {
            @Override
            public void OnRightButtonClick(View v) {

            }
        });
    }
}
