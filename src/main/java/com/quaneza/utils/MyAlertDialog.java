/*
 * Shows an AlertDialog with an optional image above a text field, used for a captcha. Calls are
 * chained: builder first, since every other method uses the views and AlertDialog.Builder it
 * creates. setImageUrlAndPhone then setImgUrl show the image, and each tap on it loads it again.
 * Button listeners receive the EditText as the clicked view.
 */
package com.quaneza.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/** A prompt with an image (the captcha; a tap loads a new one) and an input field. */
public class MyAlertDialog {
    private final Context context;
    private AlertDialog.Builder builder;
    private EditText editText;
    private ImageView imageView;
    private String imageUrl;

    public MyAlertDialog(Context context) {
        this.context = context;
    }

    public MyAlertDialog builder() {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        imageView = new ImageView(context);
        // Converts 40 dp to pixels. For example, density 3.0 gives 120 px.
        imageView.setMinimumHeight((int) (40 * context.getResources().getDisplayMetrics().density));
        // The image stays hidden unless setImgUrl is called.
        imageView.setVisibility(View.GONE);
        editText = new EditText(context);
        layout.addView(imageView);
        layout.addView(editText);
        builder = new AlertDialog.Builder(context).setView(layout);
        return this;
    }

    public MyAlertDialog setTitle(String title) {
        builder.setTitle(title);
        return this;
    }

    public MyAlertDialog setEditText(String hint) {
        editText.setHint(hint);
        return this;
    }

    /** The captcha image belongs to this phone number. */
    public MyAlertDialog setImageUrlAndPhone(String phone, String url) {
        // Only the address is stored here. It must be set before setImgUrl loads it.
        imageUrl = url;
        return this;
    }

    /** Shows the image; each tap fetches it again, bypassing the caches. */
    public MyAlertDialog setImgUrl() {
        imageView.setVisibility(View.VISIBLE);
        imageView.setOnClickListener(v -> loadImage());
        loadImage();
        return this;
    }

    private void loadImage() {
        // Skipping both the memory and disk caches makes every load fetch the URL again, so a new
        // image can appear at the same address.
        Glide.with(context).load(imageUrl).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(imageView);
    }

    public MyAlertDialog setNegativeButton(String text, final View.OnClickListener listener) {
        // The listener gets the EditText as its View, so it can read the input. AlertDialog closes
        // after either button.
        builder.setNegativeButton(text, (dialog, which) -> listener.onClick(editText));
        return this;
    }

    public MyAlertDialog setPositiveButton(String text, final View.OnClickListener listener) {
        builder.setPositiveButton(text, (dialog, which) -> listener.onClick(editText));
        return this;
    }

    public void show() {
        // Each call builds and shows a new dialog from the same builder.
        builder.show();
    }

    public String getResult() {
        return editText.getText().toString().trim();
    }
}
