/*
 * Shows one product's detail screen. The goods id and ad video id come from the launching intent,
 * and loadData requests the detail. A status "1" reply fills the video player, web detail,
 * buyer-show row, first-comment preview, shop block and spec selector, and then starts the
 * recommendation request. Tapping a recommendation replaces goods_id and repeats the same load, so
 * setData and choiseSetData rebuild their state from whichever bean arrived last. Scroll callbacks
 * shrink a playing video into a tiny window and later restore it. The collect and follow buttons
 * flip local flags and images before sending their requests.
 */
package com.quaneza.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.quaneza.R;
import com.quaneza.adapter.ProRecimmendListAdapter;
import com.quaneza.adapter.ProdcutShowAdapter;
import com.quaneza.base.BaseActivity;
import com.quaneza.beans.GoodsDetailBean;
import com.quaneza.beans.RecommendBean;
import com.quaneza.setting.HttpApi;
import com.quaneza.utils.CommonTools;
import com.quaneza.utils.Constant;
import com.quaneza.utils.ShareUtils;
import com.quaneza.utils.ShopDialog;
import com.quaneza.utils.UserInfoUtils;
import com.quaneza.utils.Utils;
import com.quaneza.view.EaseUtils;
import com.quaneza.view.GridViewForScrollView;
import com.quaneza.view.PullToMoreScrollView;
import com.quaneza.widget.CircleImageView;
import com.quaneza.widget.JCVideoPlayerStandardShowTitleAfterFullscreen;
import com.quaneza.widget.PullUpToLoadMore;
import com.orhanobut.logger.Logger;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.http.okhttp.callback.StringCallback;

import fm.jiecao.jcvideoplayer_lib.JCMediaManager;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/*
* 商品详情界面
* */
public class ProductDetailActivity extends BaseActivity implements  PullToMoreScrollView.OnScrollListener{

    //控件
    @BindView(R.id.botoom_scrollview)
    PullToMoreScrollView botoomScrollview;
    /**
     * Placeholder shown by undiscuss when the comment count is "0"; setData hides it when there
     * are comments.
     */
    @BindView(R.id.null_data_layout)
    AutoRelativeLayout nullDataLayout;
    //头部
    @BindView(R.id.video)
    JCVideoPlayerStandardShowTitleAfterFullscreen jcVideoPlayer;
    /**
     * Spec selector row, visible only when specInfo has entries; tapping it opens the same
     * ShopDialog as the buy button.
     */
    @BindView(R.id.pro_choise_type)
    AutoRelativeLayout proChoiseType;
    //最底部购买layout
    @BindView(R.id.pro_chat)
    ImageView proChat;
    /**
     * Its image always mirrors collectFlag: the detalis icon when collected and the normal icon
     * when not.
     */
    @BindView(R.id.pro_collecttion)
    ImageView proCollecttion;
    @BindView(R.id.pro_share)
    ImageView proShare;
    /**
     * Opens the spec dialog through choiseType instead of buying directly.
     */
    @BindView(R.id.pro_buy)
    Button proBuy;
    //视屏详情
    @BindView(R.id.video_layout)
    AutoRelativeLayout videoLayout;
    @BindView(R.id.pro_picture)
    ImageView proPicture;
    @BindView(R.id.pro_video_name)
    TextView proVideoName;
    @BindView(R.id.pro_name)
    TextView proName;
    @BindView(R.id.pro_buy_count)
    TextView proBuyCount;
    @BindView(R.id.pro_price)
    TextView proPrice;
    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.pro_us_talk)
    TextView proUsTalk;
    @BindView(R.id.pro_discuss)
    TextView proDiscuss;
    @BindView(R.id.user_img)
    CircleImageView userImg;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.huifu_text)
    TextView huifuText;
    @BindView(R.id.huifu_time)
    TextView huifuTime;
    @BindView(R.id.view_line1)
    View viewLine1;
    @BindView(R.id.pro_show_layout)
    AutoRelativeLayout proShowLayout;
    /**
     * Horizontal list of buyer-show items; initView gives it its layout manager, and setData gives
     * it an adapter only when the buyer-show list is non-empty.
     */
    @BindView(R.id.pro_show_video)
    RecyclerView proShowVideo;
    @BindView(R.id.show_layout)
    AutoRelativeLayout showLayout;
    @BindView(R.id.view_line2)
    View viewLine2;
    //图文详情
    @BindView(R.id.pro_detail_web)
    WebView proDetailWeb;
    //推荐列表
    @BindView(R.id.pro_recommend_list)
    GridViewForScrollView proRecommendList;

    /**
     * A new adapter is made on each load that has buyer-show items; an empty load keeps the old
     * one but hides its layout.
     */
    private ProdcutShowAdapter mAdapter;
    @BindView(R.id.scrollView)
    PullToMoreScrollView scrollView;
    @BindView(R.id.view_line3)
    View viewLine3;
    @BindView(R.id.view_line4)
    View viewLine4;
    /**
     * Records whether startWindowTiny has already been called, so onScroll switches to the tiny
     * window and back only once per crossing.
     */
    private boolean isTinyNow;
    /**
     * Static, so every instance of this activity posts to the same handler.
     */
    private  static  final Handler sHandler = new Handler();
    @BindView(R.id.pro_shop_img)
    CircleImageView proShopImg;
    @BindView(R.id.pro_shop_name)
    TextView proShopName;
    @BindView(R.id.pro_attention)
    ImageView proAttention;
    /**
     * Container that scrolls between the upper detail and the lower part; it reports the bottom
     * state through isBottom.
     */
    @BindView(R.id.ptlm)
    PullUpToLoadMore ptlm;
    @BindView(R.id.pro_attention_count)
    TextView proAttentionCount;
    @BindView(R.id.pro_total)
    TextView proTotal;
    /**
     * Callback that ptlm uses to toggle the back-to-top button.
     */
    private PullUpToLoadMore.IsBottom isBottom;
    @BindView(R.id.re_top)
    Button reTop;

    /**
     * Follow state of the shop: seeded from attentionFlag in setData, then flipped locally by each
     * tap on proAttention.
     */
    private boolean attetionFlag = false;
    /**
     * Collect state of the product: seeded from collectFlag in setData, then flipped locally by
     * each tap on proCollecttion.
     */
    private boolean collectFlag = false;


    @Override
    public int bindLayout() {
        return R.layout.actvitiy_producty_detail;
    }

    @Override
    public void initView(View view) {

        Constant.activityList.add(this);
        // The intent must carry extras; each id is cast to String, and a missing key leaves the
        // field null instead of its "0" default.
        goods_id = (String) getIntent().getExtras().get("goods_id");
        ad_videoid = (String) getIntent().getExtras().get("ad_videoid");
        // initDatas blanks the player and then starts loadData for the ids just read.
        initDatas();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Horizontal, so buyer-show items scroll sideways within one row.
        linearLayoutManager.setOrientation(linearLayoutManager.HORIZONTAL);

        proShowVideo.setLayoutManager(linearLayoutManager);
        // Scroll positions go to onScroll, which handles the tiny-window switch.
        scrollView.setOnScrollListener(this);

    // reTop is visible only while ptlm reports the bottom; any other state hides it with GONE.
    isBottom = new PullUpToLoadMore.IsBottom() {
        @Override
        public void inVisbleRetop(boolean isBootom) {
            if (isBootom){
             reTop.setVisibility(View.VISIBLE);
            }else {
                reTop.setVisibility(View.GONE);
            }
        }
    };
        ptlm.setIntanceIsBootom(isBottom);
    }

    /**
     * Needs bean to hold a status "1" response. Every view and derived field is overwritten, so a
     * second call for another product replaces all of the first one's content.
     * MIXED_CONTENT_COMPATIBILITY_MODE in setWebView requires API 21, hence the annotation.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void setData() {
        // These fields stay null until the first successful load; onClick relies on that.
        goodsInfoBean = bean.getData().getGoodsInfo();
        auctionInfoBean = bean.getData().getAuctionInfo();

        //设置视频播放
        setVideoPlayer(goodsInfoBean.getVideourl(),
                goodsInfoBean.getTime(),
                goodsInfoBean.getVideopic());

        //设置图文详情
        setWebView(goodsInfoBean.getGoodsweburl());

        //设置买家秀列表
        count = goodsInfoBean.getBuyshowcount();
        // getBuyshow must not be null; an empty list hides the buyer-show block together with both
        // separator lines.
        if (goodsInfoBean.getBuyshow().size() == 0) {
            showLayout.setVisibility(View.GONE);
            viewLine1.setVisibility(View.GONE);
            viewLine2.setVisibility(View.GONE);
        } else {
            // Integer.valueOf needs buyshowcount to be a decimal string; any other text throws
            // NumberFormatException.
            mAdapter = new ProdcutShowAdapter(this, goodsInfoBean.getBuyshow(), Integer.valueOf(goodsInfoBean.getBuyshowcount()));
            proShowVideo.setAdapter(mAdapter);
            showLayout.setVisibility(View.VISIBLE);
            viewLine1.setVisibility(View.VISIBLE);
            viewLine2.setVisibility(View.VISIBLE);
        }

//        用户是否关注过此商家
        if (auctionInfoBean.getAttentionFlag().equals("0")){
            // An attentionFlag of "0" means the shop is not followed (red add-follow image, flag
            // false); every other value counts as followed.
            proAttention.setImageResource(R.drawable.button_jiaguanzhu_red);
            attetionFlag = false ;
        }else {
            proAttention.setImageResource(R.drawable.button_yiguanzhu_more);
            attetionFlag = true ;
        }

        // Same rule for the product: "0" means not collected, and any other value means collected.
        if (auctionInfoBean.getCollectFlag().equals("0")){
            proCollecttion.setImageResource(R.drawable.icon_shoucang_normal);
            collectFlag = false;
        }else {
            proCollecttion.setImageResource(R.drawable.icon_shoucang_detalis);
            collectFlag = true;
        }
        proVideoName.setText(goodsInfoBean.getVideoname());//视屏名称
        proName.setText(goodsInfoBean.getGoods_name());//商品名称
        // For example, a sale_count of "12" displays "已有12人购买".
        proBuyCount.setText("已有" + goodsInfoBean.getSale_count() + "人购买");//购买总数
        proPrice.setText(goodsInfoBean.getPrice());//商品金额
        proUsTalk.setText("大家说(" + goodsInfoBean.getComment_count() + ")");

        // Only the exact string "0" hides the preview. Any other count reads entry 0 of
        // commentList, so that list must hold at least one comment.
        if (goodsInfoBean.getComment_count().equals("0")) {
            undiscuss();
        } else {
            nullDataLayout.setVisibility(View.GONE);
            userImg.setVisibility(View.VISIBLE);
            userName.setVisibility(View.VISIBLE);
            huifuText.setVisibility(View.VISIBLE);
            huifuTime.setVisibility(View.VISIBLE);
            userName.setText(goodsInfoBean.getCommentList().get(0).getUsernick());
            huifuTime.setText(goodsInfoBean.getCommentList().get(0).getEvaluatetime());
            huifuText.setText(goodsInfoBean.getCommentList().get(0).getEvaluatecontent());
            // The first commenter's avatar is loaded into the round image view.
            Glide.with(this).load(goodsInfoBean.getCommentList().get(0).getUserpic())
                    .into(userImg);
        }
        type.setText("请选择 " + goodsInfoBean.getSpec_type_str());

        proShopName.setText(auctionInfoBean.getAuctionname());
        // The follower count and shop sales are shown as the raw strings from the response.
        proAttentionCount.setText(auctionInfoBean.getAttention_count());
        proTotal.setText(auctionInfoBean.getSalecount());


        Glide.with(this).load(goodsInfoBean.getDefault_image()).into(proPicture);
        Glide.with(this).load(auctionInfoBean.getAuctionPic()).into(proShopImg);

        // The spec info list decides whether the selector row is shown and whether the dialog gets
        // spec data.
        specInfoBeans = bean.getData().getSpecInfo();
        //选择的种类
        if (specInfoBeans.size() > 0) {//判断此商品有无类型的选择
            // The first spec's id becomes the default selection.
            spec_id = specInfoBeans.get(0).getSpec_id();
            proChoiseType.setVisibility(View.VISIBLE);
            viewLine3.setVisibility(View.VISIBLE);
            viewLine4.setVisibility(View.VISIBLE);
            choiseSetData();
        } else {
            // With no specs, mDatas is emptied so the dialog cannot show the previous product's
            // specs.
            spec_id = "";
            mDatas.clear();
            proChoiseType.setVisibility(View.GONE);
            viewLine3.setVisibility(View.GONE);
            viewLine4.setVisibility(View.GONE);
        }
    }

    /**
     * Swaps the comment preview for the empty-data placeholder.
     */
    public void undiscuss() {
        nullDataLayout.setVisibility(View.VISIBLE);
        userImg.setVisibility(View.GONE);
        userName.setVisibility(View.GONE);
        huifuText.setVisibility(View.GONE);
        huifuTime.setVisibility(View.GONE);
    }

    /**
     * Loads the thumbnail into the player's thumb view. It then simulates a tap on the start
     * button, so playback begins as soon as the detail arrives.
     */
    private void setVideoPlayer(String videroUrl, String time, String imgUrl) {
        jcVideoPlayer.setUp(videroUrl,
                time, 0, "");
        Glide.with(this).load(imgUrl)
                .into(jcVideoPlayer.thumbImageView);
        jcVideoPlayer.startButton.performClick();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void setWebView(String urlStr) {
        proDetailWeb.loadUrl(urlStr);
        WebSettings webSettings = proDetailWeb.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        // Every link is loaded inside this same WebView, and returning true keeps navigation from
        // leaving it.
        proDetailWeb.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return  true;
            }
        });
    }

    //选择种类
    public void choiseType() {
        // The dialog gets mDatas together with the spec and goods beans, so choiseSetData must
        // already have run for the product on screen.
        ShopDialog dialog = new ShopDialog(this, mDatas, specInfoBeans, goodsInfoBean);
        dialog.builder();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    //拿到选择种类的数据
    private List<HashMap<String, Object>> mDatas = new ArrayList<>();

    /**
     * Builds one map for each spec type. "title" holds the type's toString and "data" holds the
     * specList entry at the same index, so specList needs at least as many entries as spec_type.
     * For example, two spec types give two maps, the first pairing type 0 with specList entry 0.
     */
    public void choiseSetData() {
        HashMap<String, Object> map;

        // 重新加载商品时丢弃上一个商品的规格
        mDatas.clear();
        for (int i = 0; i < goodsInfoBean.getSpec_type().size(); i++) {
            map = new HashMap<>();
            map.put("title", goodsInfoBean.getSpec_type().get(i).toString());
            map.put("data", bean.getData().getSpecList().get(i));
            mDatas.add(map);
        }
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    /**
     * These defaults are replaced by the intent extras in initView; goods_id is replaced again on
     * each recommendation tap.
     */
    private String goods_id = "0";
    private String ad_videoid = "0";
    private String spec_id = "";
    private String count = "0";
    /**
     * Latest parsed detail response. It is replaced on every reply, whatever the status, but only
     * a status "1" reply is pushed into the views.
     */
    private GoodsDetailBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields and click handlers to this activity's views.
        ButterKnife.bind(this);
    }

    /**
     * An empty URL clears the player so no stale video shows while the request is pending.
     */
    private void initDatas() {
        //初始化播放控件背景为空白
        jcVideoPlayer.setUp("",
                "00:00", 0, "");
        loadData();
    }

    @Override
    public void widgetClick(View v) {

    }

    private RecommendBean recommendBean;
    private ProRecimmendListAdapter recomndAdapter;

    //获取商品详情数据
    private void loadData() {
        // On error a toast appears and whatever the screen already shows stays in place.
        HttpApi.getGoodsDetail(goods_id, ad_videoid, this, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                CommonTools.showToast(ProductDetailActivity.this, "网络异常");
            }

            @Override
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            public void onResponse(String response, int id) {
                bean = JSON.parseObject(response, GoodsDetailBean.class);
                Logger.json(response);
                // Only status "1" fills the screen. Any other status, and onError, leave the views
                // and the bean-derived fields unset, so the click handlers that read them do
                // nothing before a successful load.
                if (bean.getStatus().equals("1")) {
                    setData();
                    loadRecommndData();
                }
            }
        });
    }

    /**
     * All three are set only by setData, from the same bean.
     */
    private GoodsDetailBean.DataBean.GoodsInfoBean goodsInfoBean = null;
    private GoodsDetailBean.DataBean.AuctionInfoBean auctionInfoBean = null;
    private List<GoodsDetailBean.DataBean.SpecInfoBean> specInfoBeans = null;

    //获取推荐列表数据
    public void loadRecommndData() {
        // The request carries no goods id from this screen, only the activity and the callback.
        HttpApi.getRecommand(this, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            public void onResponse(String response, int id) {
                // Errors are ignored, so the grid keeps any adapter it already had.
                recommendBean = JSON.parseObject(response, RecommendBean.class);
                Logger.json(response);
                // The list is shown only when the recommendation response carries data.
                if (recommendBean != null && recommendBean.getData() != null
                        && recommendBean.getData().getList() != null) {
                    setRecommendData();
                }
            }
        });
    }

    // 点击事件
    @OnClick({2131755736, 2131755931, 2131755737, 2131755738, 2131755739, 2131755482, 2131756547, 2131756556,
            2131756491, 2131756555, 2131756550, 2131755331, 2131756552})
    @Override
    public void onClick(View v) {
        if (goodsInfoBean == null && v.getId() != R.id.back_layout) {
            return;
        }
        switch (v.getId()) {
            case R.id.back_layout://返回按钮
                finish();
                break;
            case R.id.pro_buy://立即购买
                choiseType();
                break;
            case R.id.re_top:
                ptlm.scrollToTop();
                break;
            case R.id.pro_chat://商圈联系点击
                // Opens a chat using the shop's id, name and picture.
                EaseUtils.startChat(this,goodsInfoBean.getAuctionid(),auctionInfoBean.getAuctionname(),auctionInfoBean.getAuctionPic(),1);
                break;
            case R.id.pro_collecttion://收藏商品点击
                // The image and flag change first, then the request goes out: 0 to collect and 1
                // to cancel. The flag does not wait for any reply.
                if (!collectFlag){
                    proCollecttion.setImageResource(R.drawable.icon_shoucang_detalis);
                    collectFlag = true;
//                    收藏商品请求
                    HttpApi.changeCollect(goodsInfoBean.getVideoid(),
                            UserInfoUtils.getUid(this),0);
                }else {
                    proCollecttion.setImageResource(R.drawable.icon_shoucang_normal);
                    collectFlag = false;
//                    收藏商品取消请求
                    HttpApi.changeCollect(goodsInfoBean.getVideoid(),
                            UserInfoUtils.getUid(this),1);
                }

                break;
            case R.id.pro_share://分享点击
                // The title becomes "【shop name】 video name". Integer.valueOf needs videoid to be
                // a decimal string.
                ShareUtils.shareViewShow(this, 0, 0,
                        "【" + auctionInfoBean.getAuctionname() +"】" + " " + goodsInfoBean.getVideoname(),
                        goodsInfoBean.getVideodescribe(),
                        goodsInfoBean.getShareurl(),
                        goodsInfoBean.getVideopic(),Integer.valueOf(goodsInfoBean.getVideoid()));
                break;
            case R.id.pro_choise_type://选择商品类型点击
                choiseType();
                break;
            case R.id.pro_show_layout://宝贝秀的更多展示
                // Scrolls ptlm to the bottom part of the page.
                ptlm.scrollBotoom();
                break;
//            商品详情关注按钮
            case R.id.pro_attention:
                // Same toggle pattern as collect: addAttention when not following, cancelAttention
                // when following, with the image and flag updated immediately.
                if (!attetionFlag){
                    proAttention.setImageResource(R.drawable.button_yiguanzhu_more);
                    HttpApi.addAttention(auctionInfoBean.getAuctionid(),UserInfoUtils.getUid(this));
                    attetionFlag = true ;
                }else {
                    proAttention.setImageResource(R.drawable.button_jiaguanzhu_red);
                    HttpApi.cancelAttention(auctionInfoBean.getAuctionid(),UserInfoUtils.getUid(this));
                    attetionFlag = false ;
                }
                break;
            case R.id.pro_discuss:
                Intent intent = new Intent(ProductDetailActivity.this , GoodsCommentDetailsActivity.class) ;
                // The ids come straight from bean, and isComment "1" is passed along with them.
                intent.putExtra("videoId" , bean.getData().getGoodsInfo().getVideoid()) ;
                intent.putExtra("goodsId" , bean.getData().getGoodsInfo().getGoods_id()) ;
                intent.putExtra("isComment" , "1") ;
                startActivity(intent);
                break;
        }
    }

    protected void onPause() {
        super.onPause();
        // Only a video that is actually playing is paused; the media player is paused directly and
        // the UI is moved to the paused state.
        if (JCVideoPlayer.CURRENT_STATE_PLAYING == jcVideoPlayer.getState()) {
            JCMediaManager.instance().mediaPlayer.pause();
            jcVideoPlayer.setUiWitStateAndScreen(JCVideoPlayer.CURRENT_STATE_PAUSE);
        }
    }

    protected void onRestart() {
        super.onRestart();
        if (JCMediaManager.instance() != null) {
        }
    }

    protected void onDestroy() {
        super.onDestroy();
        // Releases every player so that no video keeps playing after this screen is gone.
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // When the video player consumes the back press, the activity stays open.
        if (JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onScroll(int scrollY) {

        // The video goes tiny only while it is playing and the scroll is past Utils.getViewHeight.
        // For example, with a height of 600 and a scrollY of 650 it switches once; scrolling back
        // to 500, or playback stopping, takes the else branch.
        if (scrollY > Utils.getViewHeight(this) && jcVideoPlayer.currentState == JCVideoPlayer.CURRENT_STATE_PLAYING) {

            if (!isTinyNow) {
                isTinyNow = true;
                jcVideoPlayer.startWindowTiny();
            }
        } else {
            if (isTinyNow) {
                isTinyNow = false;
                // Restores the normal player 100 ms later through the shared static handler.
                sHandler.postDelayed(mRunnable, 100);
            }

        }
    }

    /**
     * Calls JCVideoPlayer.backPress to leave the tiny window.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            JCVideoPlayer.backPress();
        }
    };


    public void setRecommendData() {
        // A new adapter is built for each recommendation response.
        recomndAdapter = new ProRecimmendListAdapter(this, recommendBean);
        proRecommendList.setAdapter(recomndAdapter);
        proRecommendList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
               // Swaps in the tapped item's goods id and reloads the whole screen; ad_videoid
               // keeps the value from the intent.
               goods_id = recommendBean.getData().getList().get(position).getGoods_id();
               loadData();
                // The tap refreshes only the current adapter; a new one arrives with the next
                // recommendation response.
                recomndAdapter.notifyDataSetChanged();
                ptlm.scrollToTop();

            }
        });
    }

}
