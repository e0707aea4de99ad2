/*
 * Binds a ReleaseVideoActivity's views: location text, upload progress layout and bar, comment
 * box, subject views, six share icons, draft and save controls, and an upload close button. The
 * constructor fills the activity's fields by id lookup under source. It attaches a debouncing tap
 * listener, forwarding to onClick, to fifteen views and keeps each one privately. unbind nulls the
 * eighteen bound fields, detaches the fifteen listeners, and clears target. Construction must
 * happen on the UI thread before fields are read, and unbind may run once.
 */
package com.quaneza.ui.release;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaneza.R;
import com.quaneza.view.UpLoadProgressBar;
import com.zhy.autolayout.AutoRelativeLayout;

public class ReleaseVideoActivity_ViewBinding<T extends ReleaseVideoActivity> implements Unbinder {
  protected T target;

  /**
   * One private reference per tappable view, so unbind can remove every listener. The
   * video_img_layout and tv_save views have no activity field, so these references are the only
   * ones kept to them.
   */
  private View releaseBtnLayoutView;

  private View ivBackMaterialView;

  private View videoImgLayoutView;

  private View videoImgView;

  private View tvTitleSubjectReleaseView;

  private View rlDelSubjectReleaseView;

  private View imageReleaseAppView;

  private View imageReleaseWecatView;

  private View imageReleaseWechatView;

  private View imageReleaseQqView;

  private View imageReleaseWeiboView;

  private View imageReleaseQqzoneView;

  private View rlDraftReleaseView;

  private View tvSaveView;

  private View uploadCloseView;

  @UiThread
  public ReleaseVideoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing under source or the view has another type, so a
    // mismatched layout fails at construction.
    target.location_text = Utils.findRequiredViewAsType(source, R.id.location_text, "field 'location_text'", TextView.class);
    // uploadProgressLayout must be the AutoRelativeLayout type, and uploadProgress the
    // UpLoadProgressBar type; other classes in the layout fail the check.
    target.uploadProgressLayout = Utils.findRequiredViewAsType(source, R.id.upload_progress_layout, "field 'uploadProgressLayout'", AutoRelativeLayout.class);
    target.uploadProgress = Utils.findRequiredViewAsType(source, R.id.upload_progress, "field 'uploadProgress'", UpLoadProgressBar.class);
    // commentEdittext is typed as EditText, so the activity can read the typed text from it.
    target.commentEdittext = Utils.findRequiredViewAsType(source, R.id.comment_edittext, "field 'commentEdittext'", EditText.class);
    // iv_add_subject_release is stored uncast as a plain View and gets no listener here.
    target.iv_add_subject_release = Utils.findRequiredView(source, R.id.iv_add_subject_release, "field 'iv_add_subject_release'");
    // release_btn_layout is both a plain-View field and tappable; the same view object serves
    // both.
    view = Utils.findRequiredView(source, R.id.release_btn_layout, "field 'release_btn_layout' and method 'onClick'");
    target.release_btn_layout = view;
    releaseBtnLayoutView = view;
    // The debouncing listener ignores taps that come before its re-enable post runs on the main
    // thread. Across all fifteen views, a rapid double tap therefore reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // castView checks the already found view against ImageView; a mismatch throws with the field
    // description.
    view = Utils.findRequiredView(source, R.id.iv_back_material, "field 'iv_back_material' and method 'onClick'");
    target.iv_back_material = Utils.castView(view, R.id.iv_back_material, "field 'iv_back_material'", ImageView.class);
    ivBackMaterialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // video_img_layout is bound only for its tap. It and video_img both call onClick, and the
    // activity tells them apart by the id of p0.
    view = Utils.findRequiredView(source, R.id.video_img_layout, "method 'onClick'");
    videoImgLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // videoImg is both an ImageView field and tappable.
    view = Utils.findRequiredView(source, R.id.video_img, "field 'videoImg' and method 'onClick'");
    target.videoImg = Utils.castView(view, R.id.video_img, "field 'videoImg'", ImageView.class);
    videoImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The subject title text and the subject delete layout are both fields and tappable, each
    // handled by the shared onClick.
    view = Utils.findRequiredView(source, R.id.tv_title_subject_release, "field 'tv_title_subject_release' and method 'onClick'");
    target.tv_title_subject_release = Utils.castView(view, R.id.tv_title_subject_release, "field 'tv_title_subject_release'", TextView.class);
    tvTitleSubjectReleaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_del_subject_release, "field 'rl_del_subject_release' and method 'onClick'");
    target.rl_del_subject_release = view;
    rlDelSubjectReleaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Six share icons follow, each an ImageView field with its own tap. All of them reach the one
    // onClick, which must branch on the view id.
    view = Utils.findRequiredView(source, R.id.image_release_app, "field 'imageReleaseApp' and method 'onClick'");
    target.imageReleaseApp = Utils.castView(view, R.id.image_release_app, "field 'imageReleaseApp'", ImageView.class);
    imageReleaseAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // image_release_wecat and image_release_wechat are separate ids bound to separate fields; each
    // is looked up on its own.
    view = Utils.findRequiredView(source, R.id.image_release_wecat, "field 'imageReleaseWecat' and method 'onClick'");
    target.imageReleaseWecat = Utils.castView(view, R.id.image_release_wecat, "field 'imageReleaseWecat'", ImageView.class);
    imageReleaseWecatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_release_wechat, "field 'imageReleaseWechat' and method 'onClick'");
    target.imageReleaseWechat = Utils.castView(view, R.id.image_release_wechat, "field 'imageReleaseWechat'", ImageView.class);
    imageReleaseWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_release_qq, "field 'imageReleaseQq' and method 'onClick'");
    target.imageReleaseQq = Utils.castView(view, R.id.image_release_qq, "field 'imageReleaseQq'", ImageView.class);
    imageReleaseQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_release_weibo, "field 'imageReleaseWeibo' and method 'onClick'");
    target.imageReleaseWeibo = Utils.castView(view, R.id.image_release_weibo, "field 'imageReleaseWeibo'", ImageView.class);
    imageReleaseWeiboView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_release_qqzone, "field 'imageReleaseQqzone' and method 'onClick'");
    target.imageReleaseQqzone = Utils.castView(view, R.id.image_release_qqzone, "field 'imageReleaseQqzone'", ImageView.class);
    imageReleaseQqzoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rl_draft_release is stored as a plain View and is tappable.
    view = Utils.findRequiredView(source, R.id.rl_draft_release, "field 'rl_draft_release' and method 'onClick'");
    target.rl_draft_release = view;
    rlDraftReleaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_save is bound only for its tap; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onClick'");
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // uploadClose is an ImageView field and also tappable.
    view = Utils.findRequiredView(source, R.id.upload_close, "field 'uploadClose' and method 'onClick'");
    target.uploadClose = Utils.castView(view, R.id.upload_close, "field 'uploadClose'", ImageView.class);
    uploadCloseView = view;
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
    // target is nulled at the end, so a repeated unbind throws here rather than touching cleared
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The order of nulling does not matter; each assignment clears one reference the activity
    // holds to a layout view.
    target.imageReleaseWecat = null;
    target.imageReleaseApp = null;
    target.imageReleaseWechat = null;
    target.imageReleaseQq = null;
    target.imageReleaseWeibo = null;
    target.imageReleaseQqzone = null;
    target.videoImg = null;
    target.location_text = null;
    target.uploadClose = null;
    target.uploadProgressLayout = null;
    target.uploadProgress = null;
    target.iv_back_material = null;
    target.commentEdittext = null;
    target.release_btn_layout = null;
    target.tv_title_subject_release = null;
    target.iv_add_subject_release = null;
    target.rl_del_subject_release = null;
    target.rl_draft_release = null;

    // Removing the listeners drops each anonymous listener's reference to target, so the views
    // stop holding the activity.
    releaseBtnLayoutView.setOnClickListener(null);
    releaseBtnLayoutView = null;
    ivBackMaterialView.setOnClickListener(null);
    ivBackMaterialView = null;
    videoImgLayoutView.setOnClickListener(null);
    videoImgLayoutView = null;
    videoImgView.setOnClickListener(null);
    videoImgView = null;
    tvTitleSubjectReleaseView.setOnClickListener(null);
    tvTitleSubjectReleaseView = null;
    rlDelSubjectReleaseView.setOnClickListener(null);
    rlDelSubjectReleaseView = null;
    imageReleaseAppView.setOnClickListener(null);
    imageReleaseAppView = null;
    imageReleaseWecatView.setOnClickListener(null);
    imageReleaseWecatView = null;
    imageReleaseWechatView.setOnClickListener(null);
    imageReleaseWechatView = null;
    imageReleaseQqView.setOnClickListener(null);
    imageReleaseQqView = null;
    imageReleaseWeiboView.setOnClickListener(null);
    imageReleaseWeiboView = null;
    imageReleaseQqzoneView.setOnClickListener(null);
    imageReleaseQqzoneView = null;
    rlDraftReleaseView.setOnClickListener(null);
    rlDraftReleaseView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    uploadCloseView.setOnClickListener(null);
    uploadCloseView = null;

    this.target = null;
  }
}
