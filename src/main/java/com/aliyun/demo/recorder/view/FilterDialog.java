/*
 * Shows a dialog listing filter names in a RecyclerView, either as a horizontal strip along the
 * bottom or a full-height vertical column on the left. The orientation passed to the constructor
 * decides, inside build(), the layout inflated, the list direction, the FilterAdapter mode, the
 * animation and gravity, and whether the window is stretched in width or height. The constructor
 * copies the names into a list, build() creates the views and Dialog, show() displays it and
 * release() tears it down; item taps go straight from the adapter to the caller's listener.
 */
package com.aliyun.demo.recorder.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.aliyun.demo.R;
import com.aliyun.demo.recorder.adapter.FilterAdapter;

import java.util.ArrayList;
import java.util.List;

public class FilterDialog {

   /**
    * Only ORIENTATION_HORIZONTAL is tested in this class, so any other value, not just
    * ORIENTATION_VERTICAL, gives the vertical layout.
    */
   public static final int ORIENTATION_VERTICAL = 1;
   public static final int ORIENTATION_HORIZONTAL = 2;

   private Dialog mDialog;
   private View mView;
   private Activity mActivity;
   private List<String> mFilterList;
   private FilterAdapter.OnItemClickListener mOnItemClickListener;
   private OnStateChangedListener mOnStateChangedListener;

   private RecyclerView rv_filter;
   private int mDialogOrientation;

   /**
    * filterList must not be null, because initData reads its length during construction.
    */
   public FilterDialog(Activity activity, FilterAdapter.OnItemClickListener onItemClickListener, String[] filterList, int dialogOrientation) {
      mActivity = activity;
      mOnItemClickListener = onItemClickListener;
      mDialogOrientation = dialogOrientation;
      initData(filterList);
   }

   public void build() {
      final WindowManager wm = (WindowManager) mActivity.getSystemService(Context.WINDOW_SERVICE);
      if (mDialogOrientation == ORIENTATION_HORIZONTAL) {
         mView = View.inflate(mActivity, R.layout.dialog_filter, null);
         mView.setMinimumWidth(wm.getDefaultDisplay().getWidth());// 设置宽度
      } else {
         mView = View.inflate(mActivity, R.layout.dialog_filter_vertical, null);
         mView.setMinimumHeight(wm.getDefaultDisplay().getHeight());// 设置高度
      }
      // Closes only a showing dialog; the dismiss listener set below then informs
      // mOnStateChangedListener.
      mView.findViewById(R.id.iv_dismiss_filter).setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            if (mDialog != null && mDialog.isShowing()) {
               mDialog.dismiss();
            }
         }
      });
      rv_filter = (RecyclerView) mView.findViewById(R.id.rv_filter);
      LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
      if (mDialogOrientation == ORIENTATION_HORIZONTAL) {
         linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
      } else {
         linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
      }
      rv_filter.setLayoutManager(linearLayoutManager);
      FilterAdapter filterAdapter;
      if (mDialogOrientation == ORIENTATION_HORIZONTAL) {
         filterAdapter = new FilterAdapter(mActivity, ORIENTATION_HORIZONTAL);
      } else {
         filterAdapter = new FilterAdapter(mActivity, ORIENTATION_VERTICAL);
      }
      filterAdapter.setOnItemClickListener(mOnItemClickListener);
      filterAdapter.setList(mFilterList);
      rv_filter.setAdapter(filterAdapter);
      filterAdapter.notifyDataSetChanged();

      // 定义Dialog布局和参数
      mDialog = new Dialog(mActivity, R.style.ActionSheetDialogStyle);
      mDialog.setCancelable(true);
      mDialog.setCanceledOnTouchOutside(true);
      mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
         @Override
         public void onDismiss(DialogInterface dialog) {
            if (mOnStateChangedListener != null) {
               mOnStateChangedListener.onDismiss();
            }
         }
      });
      mDialog.setContentView(mView);
      Window dialogWindow = mDialog.getWindow();
      dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
      // Horizontal slides in from the bottom edge and vertical from the left, matching the minimum
      // width or height given to the view above.
      if (mDialogOrientation == ORIENTATION_HORIZONTAL) {
         dialogWindow.setWindowAnimations(R.style.AnimBottom);  //设置窗口弹出动画
         dialogWindow.setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置
      } else {
         dialogWindow.setWindowAnimations(R.style.AnimLeft);  //设置窗口弹出动画
         dialogWindow.setGravity(Gravity.LEFT); // 此处可以设置dialog显示的位置
      }

      WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值


      // Only the stretched dimension is overridden; the other keeps the window's default size.
      if (mDialogOrientation == ORIENTATION_HORIZONTAL) {
         lp.width = wm.getDefaultDisplay().getWidth();
      } else {
         lp.height = wm.getDefaultDisplay().getHeight();
      }
      lp.dimAmount = 0.f;//去背景遮罩
      dialogWindow.setAttributes(lp);
   }

   /**
    * Rotates only the content view by the given degrees, as View.setRotation does, leaving the
    * window in place; it has no effect before build() or after release().
    */
   public void setRotation(int rotaion) {
      if (mView != null) {
         mView.setRotation(rotaion);
      }
   }

   /**
    * onShow is raised only when a built, hidden dialog is actually shown.
    */
   public void show() {
      if (mDialog != null && !mDialog.isShowing()) {
         mDialog.show();
         if (mOnStateChangedListener != null) {
            mOnStateChangedListener.onShow();
         }
      }
   }

   public boolean isShowing() {
      return mDialog == null ? false : mDialog.isShowing();
   }

   /**
    * Copies element by element, so later changes to the caller's array do not reach the list; an
    * empty array yields an empty list.
    */
   private void initData(String[] filterList) {
      mFilterList = new ArrayList<String>();
      for (int i = 0; i < filterList.length; i++) {
         mFilterList.add(filterList[i]);
      }
   }

   /**
    * Afterwards show() is a no-op and isShowing() returns false; build() must not run again
    * because mActivity is now null.
    */
   public void release() {
      if (mDialog != null && mDialog.isShowing()) {
         mDialog.dismiss();
      }
      rv_filter = null;
      mOnItemClickListener = null;
      mDialog = null;
      mActivity = null;
      mView = null;
   }

   public interface OnStateChangedListener {

      void onDismiss();

      void onShow();
   }

   public void setOnStateChangedListener(OnStateChangedListener onStateChangedListener) {
      mOnStateChangedListener = onStateChangedListener;
   }
}
