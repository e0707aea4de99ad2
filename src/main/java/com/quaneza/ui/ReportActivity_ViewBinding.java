/*
 * Connects ReportActivity's view fields and row clicks to the inflated layout, and undoes that
 * connection. The constructor looks up each required view by id, stores it in the activity's
 * fields, and hooks the four reason rows so that a click calls widgetClick with the clicked row.
 * It keeps its own references to those rows for later. unbind may run only once after
 * construction: it nulls the activity's fields, detaches the four listeners and drops the target.
 */
package com.quaneza.ui;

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

public class ReportActivity_ViewBinding<T extends ReportActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the first reason row so unbind can detach its listener. The next three fields do the
   * same for rows two to four.
   */
  private View view2131690076;

  private View view2131690079;

  private View view2131690082;

  private View view2131690085;

  @UiThread
  public ReportActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted field name when the id is missing or the view
    // has another type, so a layout mismatch shows up when binding rather than later.
    target.feedback_edittext = Utils.findRequiredViewAsType(source, R.id.feedback_edittext, "field 'feedback_edittext'", EditText.class);
    target.edittext_length = Utils.findRequiredViewAsType(source, R.id.edit_length, "field 'edittext_length'", TextView.class);
    target.type_img_one = Utils.findRequiredViewAsType(source, R.id.type_img_one, "field 'type_img_one'", ImageView.class);
    target.img_two = Utils.findRequiredViewAsType(source, R.id.type_img_two, "field 'img_two'", ImageView.class);
    target.img_three = Utils.findRequiredViewAsType(source, R.id.type_img_three, "field 'img_three'", ImageView.class);
    target.img_four = Utils.findRequiredViewAsType(source, R.id.type_img_four, "field 'img_four'", ImageView.class);
    target.text_one = Utils.findRequiredViewAsType(source, R.id.type_text_one, "field 'text_one'", TextView.class);
    target.text_two = Utils.findRequiredViewAsType(source, R.id.type_text_two, "field 'text_two'", TextView.class);
    target.text_three = Utils.findRequiredViewAsType(source, R.id.type_text_three, "field 'text_three'", TextView.class);
    target.text_four = Utils.findRequiredViewAsType(source, R.id.type_text_four, "field 'text_four'", TextView.class);
    view = Utils.findRequiredView(source, R.id.type_layout_one, "method 'widgetClick'");
    view2131690076 = view;
    // The debouncing listener ignores a click that arrives before the main thread has finished
    // with the previous one, so a fast double tap does not flip a row twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so widgetClick can tell the rows apart by id.
        target.widgetClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.type_layout_two, "method 'widgetClick'");
    view2131690079 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.type_layout_three, "method 'widgetClick'");
    view2131690082 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.type_layout_four, "method 'widgetClick'");
    view2131690085 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means the binding was already cleared, so a second unbind throws instead of
    // failing on the nulled row references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.feedback_edittext = null;
    target.edittext_length = null;
    target.type_img_one = null;
    target.img_two = null;
    target.img_three = null;
    target.img_four = null;
    target.text_one = null;
    target.text_two = null;
    target.text_three = null;
    target.text_four = null;

    // Removing the listeners drops the anonymous classes that hold the target. Views that outlive
    // the activity then no longer keep it reachable.
    view2131690076.setOnClickListener(null);
    view2131690076 = null;
    view2131690079.setOnClickListener(null);
    view2131690079 = null;
    view2131690082.setOnClickListener(null);
    view2131690082 = null;
    view2131690085.setOnClickListener(null);
    view2131690085 = null;

    this.target = null;
  }
}
