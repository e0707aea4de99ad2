/*
 * Shows a full-width comment bar at the bottom of the screen with a text field, a send action and
 * a friend-picker action. builder inflates the layout and creates the dialog; setHint, show,
 * showInput and dismiss all use what it made, so it must be called first. Both actions only call
 * the listeners set through addClickConfirm and addChooseFriend. The dialog stays open after
 * sending, so closing it and clearing the text are up to the caller.
 */
package com.quaneza.utils;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.quaneza.R;

/**
 * The comment bar at the bottom of a video: text, 发送 and @ (pick friends).
 */
public class CommentDialog {

    private final Context context;
    private Dialog dialog;
    private EditText editText;
    private OnConfirmListener confirmListener;
    private OnChooseFriendListener chooseFriendListener;

    public CommentDialog(Context context) {
        this.context = context;
    }

    public CommentDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_comment, null);
        editText = (EditText) view.findViewById(R.id.et_comment_dialog);
        view.findViewById(R.id.tv_send_comment_dialog).setOnClickListener(v -> {
            // The text is trimmed and may be empty. With no listener set, the tap does nothing.
            if (confirmListener != null) confirmListener.onClick(editText.getText().toString().trim());
        });
        view.findViewById(R.id.tv_friend_comment_dialog).setOnClickListener(v -> {
            if (chooseFriendListener != null) chooseFriendListener.OnClick();
        });
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        // MATCH_PARENT width stretches the bar edge to edge. WRAP_CONTENT height keeps it only as
        // tall as its content.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return this;
    }

    /** The user replied to, or none. */
    public void setHint(String userName) {
        // For example, null or "" gives 说点什么..., and "Li" gives 回复 Li.
        editText.setHint(TextUtils.isEmpty(userName) ? "说点什么..." : "回复 " + userName);
    }

    public void show() {
        dialog.show();
    }

    public void showInput() {
        // The field takes focus first so the soft keyboard has a view to type into.
        editText.requestFocus();
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(editText, 0);
    }

    public void dismiss() {
        // A later show reuses the same dialog, so any text still in the field remains.
        dialog.dismiss();
    }

    public void addClickConfirm(OnConfirmListener listener) {
        confirmListener = listener;
    }

    public void addChooseFriend(OnChooseFriendListener listener) {
        chooseFriendListener = listener;
    }

    public interface OnConfirmListener {
        void onClick(String str);
    }

    public interface OnChooseFriendListener {
        void OnClick();
    }
}
