/*
 * Shows a left-anchored, full-height dialog of six vertical sliders that set beautification
 * strengths on an STBeautifyNative instance. The caller owns two parallel arrays: one holds the
 * native parameter type for each slider position, the other that position's strength from 0 to 1.
 * build() inflates the view, seeds each slider from the strength array and wires it so dragging
 * updates both the native parameter and the array; show() and release() rely on build() having run
 * first. Two tabs switch between the skin and body panels, and an optional listener hears show and
 * dismiss.
 */
package com.aliyun.demo.recorder.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.aliyun.demo.R;
import com.aliyun.quview.VerticalSeekBarView;
import com.sensetime.stmobile.STBeautifyNative;

public class BeautyDialog implements View.OnClickListener {

   private Dialog mDialog;
   private View mView;
   private Activity mActivity;
   private OnStateChangedListener mOnStateChangedListener;

   /**
    * Native parameter type per slider position; index i here pairs with index i in mBeautifyParams
    * and key i in mBeautyParamsSeekBarList.
    */
   private int[] mSTBeautifyParams;
   /**
    * Strength per position, 0 to 1; this is the caller's own array, so slider writes are visible
    * to the caller and reused by a later build() from the same array.
    */
   private float[] mBeautifyParams;
   private STBeautifyNative mStBeautifyNative;
   private SparseArray<VerticalSeekBarView> mBeautyParamsSeekBarList = new SparseArray<>();

   private View tv_skin_beauty, tv_body_beauty, v_line_body_beauty, v_line_skin_beauty, ll_skin_beauty, ll_body_beauty;

   public BeautyDialog(Activity activity, STBeautifyNative stBeautifyNative, int[] STBeautifyParams, float[] beautifyParams) {
      mActivity = activity;
      mStBeautifyNative = stBeautifyNative;
      mSTBeautifyParams = STBeautifyParams;
      mBeautifyParams = beautifyParams;
   }

   public void build() {
      final WindowManager wm = (WindowManager) mActivity.getSystemService(Context.WINDOW_SERVICE);
      mView = View.inflate(mActivity, R.layout.dialog_beauty, null);
      // Every slider gets inner width 2, a 15 by 15 thumb and maximum 100, so one unit of progress
      // equals one hundredth of strength.
      VerticalSeekBarView sb_beauty_white = (VerticalSeekBarView) mView.findViewById(R.id.sb_white_beauty);
      sb_beauty_white.setmInnerProgressWidth(2);
      sb_beauty_white.setThumbSize(15, 15);
      sb_beauty_white.setMaxProgress(100);
      VerticalSeekBarView sb_red_beauty = (VerticalSeekBarView) mView.findViewById(R.id.sb_red_beauty);
      sb_red_beauty.setmInnerProgressWidth(2);
      sb_red_beauty.setThumbSize(15, 15);
      sb_red_beauty.setMaxProgress(100);
      VerticalSeekBarView sb_grind_beauty = (VerticalSeekBarView) mView.findViewById(R.id.sb_grind_beauty);
      sb_grind_beauty.setmInnerProgressWidth(2);
      sb_grind_beauty.setThumbSize(15, 15);
      sb_grind_beauty.setMaxProgress(100);
      VerticalSeekBarView sb_shrink_beauty = (VerticalSeekBarView) mView.findViewById(R.id.sb_shrink_beauty);
      sb_shrink_beauty.setmInnerProgressWidth(2);
      sb_shrink_beauty.setThumbSize(15, 15);
      sb_shrink_beauty.setMaxProgress(100);
      VerticalSeekBarView sb_eye_beauty = (VerticalSeekBarView) mView.findViewById(R.id.sb_eye_beauty);
      sb_eye_beauty.setmInnerProgressWidth(2);
      sb_eye_beauty.setThumbSize(15, 15);
      sb_eye_beauty.setMaxProgress(100);
      VerticalSeekBarView sb_jaw_beauty = (VerticalSeekBarView) mView.findViewById(R.id.sb_jaw_beauty);
      sb_jaw_beauty.setmInnerProgressWidth(2);
      sb_jaw_beauty.setThumbSize(15, 15);
      sb_jaw_beauty.setMaxProgress(100);

      // Keys must follow the order of entries in the two parameter arrays, not the order the bars
      // were looked up; changing either side sends a slider to the wrong native parameter.
      mBeautyParamsSeekBarList.put(0, sb_red_beauty);//红润
      mBeautyParamsSeekBarList.put(1, sb_grind_beauty);//磨皮
      mBeautyParamsSeekBarList.put(2, sb_beauty_white);//美白
      mBeautyParamsSeekBarList.put(3, sb_eye_beauty);//大眼
      mBeautyParamsSeekBarList.put(4, sb_shrink_beauty);//瘦脸
      mBeautyParamsSeekBarList.put(5, sb_jaw_beauty);//下巴

      // The loop reads positions 0 to 5, so both arrays need at least six entries; a short
      // strength array throws ArrayIndexOutOfBoundsException during build, a short type array only
      // on the first drag of that slider.
      for (int i = 0; i < 6; i++) {
         final int index = i;
         // Strength is scaled to slider units and truncated by the int cast, for example 0.5f
         // becomes 50 and 0.555f becomes 55.
         mBeautyParamsSeekBarList.get(i).setProgress((int) (mBeautifyParams[i] * 100));
         mBeautyParamsSeekBarList.get(i).setOnSlideChangeListener(new VerticalSeekBarView.SlideChangeListener() {
            @Override
            public void onStart(VerticalSeekBarView slideView, int progress) {
            }

            @Override
            public void onProgress(VerticalSeekBarView slideView, int progress) {
               // Runs on every progress event, not only on stop, so the effect follows the drag;
               // progress 37 sends 0.37f for the type at this position.
               mStBeautifyNative.setParam(mSTBeautifyParams[index], progress / 100.0f);
               // Keeps the caller's array in step with the native value so the next build() places
               // the slider where it was left.
               mBeautifyParams[index] = progress / 100.0f;
            }

            @Override
            public void onStop(VerticalSeekBarView slideView, int progress) {
            }
         });
      }

      // Each tab has an underline view and a panel; onClick treats the underline's visibility as
      // the record of which tab is selected.
      tv_body_beauty = mView.findViewById(R.id.tv_body_beauty);
      tv_skin_beauty = mView.findViewById(R.id.tv_skin_beauty);
      tv_body_beauty.setOnClickListener(this);
      tv_skin_beauty.setOnClickListener(this);
      v_line_body_beauty = mView.findViewById(R.id.v_line_body_beauty);
      v_line_skin_beauty = mView.findViewById(R.id.v_line_skin_beauty);
      ll_body_beauty = mView.findViewById(R.id.ll_body_beauty);
      ll_skin_beauty = mView.findViewById(R.id.ll_skin_beauty);
      mView.setMinimumHeight(wm.getDefaultDisplay().getHeight());// 设置高度

      // 定义Dialog布局和参数
      mDialog = new Dialog(mActivity, R.style.ActionSheetDialogStyle);
      mDialog.setCancelable(true);
      mDialog.setCanceledOnTouchOutside(true);
      // Back key and outside touches cancel the dialog, which Android routes through dismissal, so
      // they reach this listener as well as direct dismiss() calls.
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
      // A transparent background plus dimAmount 0 below leave whatever is behind the dialog
      // undimmed.
      dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
      dialogWindow.setWindowAnimations(R.style.AnimLeft);
      dialogWindow.setGravity(Gravity.LEFT); // 此处可以设置dialog显示的位置
      WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
      lp.height = wm.getDefaultDisplay().getHeight();
      lp.dimAmount = 0.f;
      dialogWindow.setAttributes(lp);
   }

   /**
    * Does nothing before build() or after release(); onShow fires only when a hidden dialog is
    * actually shown, so repeated calls notify once.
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
    * Dismisses if showing, then drops the listener, dialog, activity and view; afterwards show()
    * is a no-op and isShowing() returns false.
    */
   public void release() {
      if (mDialog != null && mDialog.isShowing()) {
         mDialog.dismiss();
      }
      mOnStateChangedListener = null;
      mDialog = null;
      mActivity = null;
      mView = null;
   }

   public void setOnStateChangedListener(OnStateChangedListener onStateChangedListener) {
      mOnStateChangedListener = onStateChangedListener;
   }

   public interface OnStateChangedListener {

      void onDismiss();

      void onShow();
   }

   /**
    * Tapping the already selected tab changes nothing because of the visibility checks; tapping
    * the other tab shows its underline and panel and hides the other pair.
    */
   @Override
   public void onClick(View view) {
      int id = view.getId();
      if (id == R.id.tv_body_beauty) {
         if (v_line_body_beauty.getVisibility() != View.VISIBLE) {
            v_line_body_beauty.setVisibility(View.VISIBLE);
            v_line_skin_beauty.setVisibility(View.GONE);
            ll_body_beauty.setVisibility(View.VISIBLE);
            ll_skin_beauty.setVisibility(View.GONE);
         }
      } else if (id == R.id.tv_skin_beauty) {
         if (v_line_skin_beauty.getVisibility() != View.VISIBLE) {
            v_line_skin_beauty.setVisibility(View.VISIBLE);
            v_line_body_beauty.setVisibility(View.GONE);
            ll_skin_beauty.setVisibility(View.VISIBLE);
            ll_body_beauty.setVisibility(View.GONE);
         }
      }
   }
}
