/*
 * Binds the product detail screen's views into the fields of a ProductDetailActivity and routes
 * clicks on its clickable views to that activity's onClick. The constructor looks each view up by
 * id in the given source view, casts it to the field's type and stores it on the target. For the
 * thirteen clickable views, it also keeps the view in a private field and attaches a debouncing
 * listener. unbind may run only once, after the constructor: it nulls every bound field, detaches
 * each stored listener and drops the target, so a second call throws.
 */
package com.quaneza.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaneza.R;
import com.quaneza.view.GridViewForScrollView;
import com.quaneza.view.PullToMoreScrollView;
import com.quaneza.widget.CircleImageView;
import com.quaneza.widget.JCVideoPlayerStandardShowTitleAfterFullscreen;
import com.quaneza.widget.PullUpToLoadMore;
import com.zhy.autolayout.AutoRelativeLayout;

public class ProductDetailActivity_ViewBinding<T extends ProductDetailActivity> implements Unbinder {
  /**
   * The activity whose fields this binding fills; unbind sets it to null, and that null is how a
   * repeated unbind is detected.
   */
  protected T target;

  /**
   * Each private View field below holds a view that received a click listener. It is the same
   * object the activity field gets, kept here as a plain View only so unbind can detach the
   * listener later.
   */
  private View proChoiseTypeView;

  private View proDiscussView;

  private View userImgView;

  private View proShopImgView;

  private View proShopNameView;

  private View proAttentionView;

  private View proChatView;

  private View proCollecttionView;

  private View proShareView;

  private View proBuyView;

  private View reTopView;

  private View proShowLayoutView;

  private View backLayoutView;

  /**
   * Must run on the main thread. Every lookup below is a required one, so an id missing from the
   * layout under source makes Butter Knife throw, with the quoted field or method name in the
   * message. The layout must therefore contain every id listed here.
   */
  @UiThread
  public ProductDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Plain fields use findRequiredViewAsType, which finds and casts in one call. A view of the
    // wrong class fails here at bind time rather than later at first use.
    target.proVideoName = Utils.findRequiredViewAsType(source, R.id.pro_video_name, "field 'proVideoName'", TextView.class);
    target.proPicture = Utils.findRequiredViewAsType(source, R.id.pro_picture, "field 'proPicture'", ImageView.class);
    target.proName = Utils.findRequiredViewAsType(source, R.id.pro_name, "field 'proName'", TextView.class);
    target.proBuyCount = Utils.findRequiredViewAsType(source, R.id.pro_buy_count, "field 'proBuyCount'", TextView.class);
    target.proPrice = Utils.findRequiredViewAsType(source, R.id.pro_price, "field 'proPrice'", TextView.class);
    // Clickable views are first found as a plain View so one object can be cast for the field,
    // remembered for unbind and given a listener. The description names both the field and the
    // method, so a failure message shows why the view was needed.
    view = Utils.findRequiredView(source, R.id.pro_choise_type, "field 'proChoiseType' and method 'onClick'");
    target.proChoiseType = Utils.castView(view, R.id.pro_choise_type, "field 'proChoiseType'", AutoRelativeLayout.class);
    proChoiseTypeView = view;
    // Every listener forwards to the activity's single onClick, which has to tell the views apart
    // by id. The debouncing base class drops clicks that arrive before its posted re-enable runs
    // on the main thread, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pro_discuss, "field 'proDiscuss' and method 'onClick'");
    target.proDiscuss = Utils.castView(view, R.id.pro_discuss, "field 'proDiscuss'", TextView.class);
    proDiscussView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.proUsTalk = Utils.findRequiredViewAsType(source, R.id.pro_us_talk, "field 'proUsTalk'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_img, "field 'userImg' and method 'onClick'");
    target.userImg = Utils.castView(view, R.id.user_img, "field 'userImg'", CircleImageView.class);
    userImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.huifuText = Utils.findRequiredViewAsType(source, R.id.huifu_text, "field 'huifuText'", TextView.class);
    target.huifuTime = Utils.findRequiredViewAsType(source, R.id.huifu_time, "field 'huifuTime'", TextView.class);
    target.proShowVideo = Utils.findRequiredViewAsType(source, R.id.pro_show_video, "field 'proShowVideo'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.pro_shop_img, "field 'proShopImg' and method 'onClick'");
    target.proShopImg = Utils.castView(view, R.id.pro_shop_img, "field 'proShopImg'", CircleImageView.class);
    proShopImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pro_shop_name, "field 'proShopName' and method 'onClick'");
    target.proShopName = Utils.castView(view, R.id.pro_shop_name, "field 'proShopName'", TextView.class);
    proShopNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pro_attention, "field 'proAttention' and method 'onClick'");
    target.proAttention = Utils.castView(view, R.id.pro_attention, "field 'proAttention'", ImageView.class);
    proAttentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.proTotal = Utils.findRequiredViewAsType(source, R.id.pro_total, "field 'proTotal'", TextView.class);
    target.proAttentionCount = Utils.findRequiredViewAsType(source, R.id.pro_attention_count, "field 'proAttentionCount'", TextView.class);
    // Two separate PullToMoreScrollView ids are bound: botoom_scrollview here and scrollView
    // further down, so these fields point at different views.
    target.botoomScrollview = Utils.findRequiredViewAsType(source, R.id.botoom_scrollview, "field 'botoomScrollview'", PullToMoreScrollView.class);
    target.ptlm = Utils.findRequiredViewAsType(source, R.id.ptlm, "field 'ptlm'", PullUpToLoadMore.class);
    view = Utils.findRequiredView(source, R.id.pro_chat, "field 'proChat' and method 'onClick'");
    target.proChat = Utils.castView(view, R.id.pro_chat, "field 'proChat'", ImageView.class);
    proChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pro_collecttion, "field 'proCollecttion' and method 'onClick'");
    target.proCollecttion = Utils.castView(view, R.id.pro_collecttion, "field 'proCollecttion'", ImageView.class);
    proCollecttionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pro_share, "field 'proShare' and method 'onClick'");
    target.proShare = Utils.castView(view, R.id.pro_share, "field 'proShare'", ImageView.class);
    proShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pro_buy, "field 'proBuy' and method 'onClick'");
    target.proBuy = Utils.castView(view, R.id.pro_buy, "field 'proBuy'", Button.class);
    proBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.proDetailWeb = Utils.findRequiredViewAsType(source, R.id.pro_detail_web, "field 'proDetailWeb'", WebView.class);
    // The field jcVideoPlayer is bound from the id video, whose name differs from the field's; the
    // quoted description is what a missing-id error would report.
    target.jcVideoPlayer = Utils.findRequiredViewAsType(source, R.id.video, "field 'jcVideoPlayer'", JCVideoPlayerStandardShowTitleAfterFullscreen.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", PullToMoreScrollView.class);
    target.proRecommendList = Utils.findRequiredViewAsType(source, R.id.pro_recommend_list, "field 'proRecommendList'", GridViewForScrollView.class);
    view = Utils.findRequiredView(source, R.id.re_top, "field 'reTop' and method 'onClick'");
    target.reTop = Utils.castView(view, R.id.re_top, "field 'reTop'", Button.class);
    reTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // showLayout, videoLayout and nullDataLayout are bound without listeners, unlike proShowLayout
    // below, which also reports clicks.
    target.showLayout = Utils.findRequiredViewAsType(source, R.id.show_layout, "field 'showLayout'", AutoRelativeLayout.class);
    target.videoLayout = Utils.findRequiredViewAsType(source, R.id.video_layout, "field 'videoLayout'", AutoRelativeLayout.class);
    target.nullDataLayout = Utils.findRequiredViewAsType(source, R.id.null_data_layout, "field 'nullDataLayout'", AutoRelativeLayout.class);
    // These four are kept as plain View, so no cast is made and any widget class is accepted for
    // these ids.
    target.viewLine1 = Utils.findRequiredView(source, R.id.view_line1, "field 'viewLine1'");
    target.viewLine2 = Utils.findRequiredView(source, R.id.view_line2, "field 'viewLine2'");
    target.viewLine3 = Utils.findRequiredView(source, R.id.view_line3, "field 'viewLine3'");
    target.viewLine4 = Utils.findRequiredView(source, R.id.view_line4, "field 'viewLine4'");
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pro_show_layout, "field 'proShowLayout' and method 'onClick'");
    target.proShowLayout = Utils.castView(view, R.id.pro_show_layout, "field 'proShowLayout'", AutoRelativeLayout.class);
    proShowLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // back_layout gets a listener but no activity field, so its description names only the method.
    // After this point the view is reachable only through backLayoutView until unbind.
    view = Utils.findRequiredView(source, R.id.back_layout, "method 'onClick'");
    backLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the activity's fields stops the activity from holding the views after unbinding. Any
    // activity code that touches these fields afterwards sees null.
    target.proVideoName = null;
    target.proPicture = null;
    target.proName = null;
    target.proBuyCount = null;
    target.proPrice = null;
    target.proChoiseType = null;
    target.proDiscuss = null;
    target.proUsTalk = null;
    target.userImg = null;
    target.userName = null;
    target.huifuText = null;
    target.huifuTime = null;
    target.proShowVideo = null;
    target.proShopImg = null;
    target.proShopName = null;
    target.proAttention = null;
    target.proTotal = null;
    target.proAttentionCount = null;
    target.botoomScrollview = null;
    target.ptlm = null;
    target.proChat = null;
    target.proCollecttion = null;
    target.proShare = null;
    target.proBuy = null;
    target.proDetailWeb = null;
    target.jcVideoPlayer = null;
    target.scrollView = null;
    target.proRecommendList = null;
    target.reTop = null;
    target.showLayout = null;
    target.videoLayout = null;
    target.nullDataLayout = null;
    target.viewLine1 = null;
    target.viewLine2 = null;
    target.viewLine3 = null;
    target.viewLine4 = null;
    target.type = null;
    target.proShowLayout = null;

    // Each listener is an inner class that captures target. Detaching it stops a view that
    // outlives this binding from calling onClick on the activity. The stored view is nulled right
    // after its listener is removed.
    proChoiseTypeView.setOnClickListener(null);
    proChoiseTypeView = null;
    proDiscussView.setOnClickListener(null);
    proDiscussView = null;
    userImgView.setOnClickListener(null);
    userImgView = null;
    proShopImgView.setOnClickListener(null);
    proShopImgView = null;
    proShopNameView.setOnClickListener(null);
    proShopNameView = null;
    proAttentionView.setOnClickListener(null);
    proAttentionView = null;
    proChatView.setOnClickListener(null);
    proChatView = null;
    proCollecttionView.setOnClickListener(null);
    proCollecttionView = null;
    proShareView.setOnClickListener(null);
    proShareView = null;
    proBuyView.setOnClickListener(null);
    proBuyView = null;
    reTopView.setOnClickListener(null);
    reTopView = null;
    proShowLayoutView.setOnClickListener(null);
    proShowLayoutView = null;
    backLayoutView.setOnClickListener(null);
    backLayoutView = null;

    // Nulling target last is what makes a second unbind throw at the check above.
    this.target = null;
  }
}
