/*
 * Builds a bottom-anchored text-entry dialog whose layout and character limit depend on a type
 * constant. Callers construct it with a context, call builder, which creates the Dialog, then
 * chain the setters, register a confirm listener and call show. The input field reports remaining
 * characters as the user types, and the keyboard opens shortly after building. Confirm is
 * debounced and passes the text, or a default for some types, to the listener.
 */
package com.quaneza.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.quaneza.R;

import java.util.Timer;
import java.util.TimerTask;

public class PingLunDialog {
    private Context context;
    private Dialog dialog;
    private Display display;
    private TextView confirm;
    private TextView txt_cancel;
    private TextView title;
    private EditText pinlun_textview;
    private OnConfirmListener confirmListener;
    private Timer timer;
    /**区分不同Dialog的不同限制字数*/
    public final static int PINLUN_TYPE = 0;
    public final static int NICKNAME_TYPE = 1;
    public final static int QIANMING_TYPE = 2;
    public final static int DESCRIPTION_TYPE = 3;
    public int maxLength = 0;
    private TextView text_length;


    /**
     * @param type xxx_TYPE
     * @return
     */
    public PingLunDialog builder(int type) {
        // 获取Dialog布局
        View view = null;
        // Only the four type constants are handled; any other value leaves view null and the next
        // step throws.
        switch (type) {
            case PINLUN_TYPE:
                maxLength = 120;
                view = LayoutInflater.from(context).inflate(R.layout.pinglun_layout, null);
                break;
            case NICKNAME_TYPE:
                maxLength = 12;
                view = LayoutInflater.from(context).inflate(R.layout.nickname_layout, null);
                break;
            case QIANMING_TYPE:
                maxLength = 20;
                view = LayoutInflater.from(context).inflate(R.layout.qianming_layout, null);
                break;
            case DESCRIPTION_TYPE:
                //剧集简介字数限制
                maxLength = 600;
                view = LayoutInflater.from(context).inflate(R.layout.qianming_layout, null);
                break;
            default:
                break;
        }
        // 获取自定义Dialog布局中的控件
        view.setMinimumWidth(display.getWidth());

        // 取消
        txt_cancel = (TextView) view.findViewById(R.id.text_cancel);
        // Cancel only dismisses the dialog; it does not cancel the keyboard timer the way dismiss
        // does.
        txt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // 标题
        title = (TextView) view.findViewById(R.id.title);

        // 发表
        confirm = (TextView) view.findViewById(R.id.confirm);

        //显示剩余文字
        text_length = (TextView) view.findViewById(R.id.text_length);
        // The counter starts at the full limit, such as 12 for a nickname.
        text_length.setText("剩余" + maxLength + "个字");

        // confirmListener must be set through addClickConfirm before the user can tap confirm.
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks within 1000 ms of the last accepted one are ignored.
                if(fastClick()) {
                    // The text is trimmed only for the emptiness check; the listener gets it
                    // untrimmed.
                    if (!"".equals(pinlun_textview.getText().toString().trim()))
                        //回调发表内容
                        confirmListener.onClick(pinlun_textview.getText().toString());
                    else {
                        // Empty signature or description entries send a default text, while other
                        // types show a toast.
                        if (type == QIANMING_TYPE ||type == DESCRIPTION_TYPE)
                            confirmListener.onClick("创造美好时刻");
                        else
                            Toast.makeText(context, "输入为空", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        //评论输入框
        pinlun_textview = (EditText) view.findViewById(R.id.pinglun_edittext);

        //限制输入字数。
        pinlun_textview.setMaxEms(maxLength);
        // The length filter is what caps the input; it also trims text passed to setTitle.
        InputFilter[] filters = {new InputFilter.LengthFilter(maxLength)};
        pinlun_textview.setFilters(filters);
        //获取焦点
        pinlun_textview.setFocusable(true);
        pinlun_textview.setFocusableInTouchMode(true);
        // Focus is requested here, but the keyboard is shown only by the delayed task below.
        pinlun_textview.requestFocus();

        //监听内容变化
        pinlun_textview.addTextChangedListener(watcher);

        // Posting lets builder return and the dialog be shown before the 150 ms timer starts.
        Handler h = new Handler();
        h.post(new Runnable() {
            @Override
            public void run() {
                // The task cancels its own timer after one run; keeping it in the field lets
                // dismiss cancel it if the dialog closes first.
                final Timer t = new Timer();
                timer = t;
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        showInput();
                        t.cancel();
                    }
                }, 150);
            }
        });

        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        // With x and y at 0 and the full display width, the dialog sits as a sheet along the
        // bottom edge.
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.RIGHT);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = display.getWidth();
        dialogWindow.setAttributes(lp);
        return this;
    }

    /**
     * 发表后关闭dialog
     */
    public void dismiss() {
        // Both calls assume builder has run and its posted runnable has already created the timer.
        dialog.dismiss();
        timer.cancel();
    }

    public void addClickConfirm(OnConfirmListener confirmListener) {
        // Replaces any earlier listener; only one receives the confirm text.
        this.confirmListener = confirmListener;
    }

    //显示键盘
    public PingLunDialog showInput() {
        // Shows the keyboard for the input field; the timer thread calls it 150 ms after builder
        // runs.
        InputMethodManager inputManager = (InputMethodManager) pinlun_textview.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(pinlun_textview, 0);
        return this;
    }

    /**
     * Starts at 0, so the first click always passes the debounce.
     */
    private long lastClick;
    private boolean fastClick() {
        if (System.currentTimeMillis() - lastClick <= 1000) {
            return false;
        }
        lastClick = System.currentTimeMillis();
        return true;
    }


    /**
     * Like the other dialog setters, valid only after builder has created the dialog.
     */
    public PingLunDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    /**
     * Prefills the input field rather than the header, with the cursor at the end or at position
     * 10, whichever comes first: a 15-character text puts it at 10.
     */
    public PingLunDialog setTitle(String titleStr) {
        pinlun_textview.setText(titleStr);
        if (titleStr.length() > 10)
            pinlun_textview.setSelection(10);
        else
            pinlun_textview.setSelection(titleStr.length());
        return this;
    }

    /**
     * Sets the header text view found in the layout.
     */
    public PingLunDialog setDiaiogTitle(String title) {
        this.title.setText(title);
        return this;
    }

    public PingLunDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public void show() {
        dialog.show();
    }

    /**
     * Recomputes the remaining count on each change: with a limit of 12 and 5 characters typed it
     * shows 7.
     */
    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            text_length.setText("剩余" + (maxLength - s.toString().length()) + "个字");
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };


    /**
     * Receives the text on confirm, or the default text for empty signature and description
     * entries.
     */
    public interface OnConfirmListener {
        void onClick(String str);
    }

    /**
     * Only captures the context and display; builder must run before show or any setter that uses
     * the dialog.
     */
    public PingLunDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

}
