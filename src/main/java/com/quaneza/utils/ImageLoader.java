/*
 * Loads images into ImageViews through Glide, center-cropped, either plain, with a placeholder, or
 * clipped to a circle.
 */
package com.quaneza.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

/** Glide loads used by the lists. */
public class ImageLoader {
    public static void load(Context context, String url, ImageView view) {
        Glide.with(context).load(url).centerCrop().into(view);
    }

    public static void load(Context context, String url, ImageView view, int placeholder) {
        // The placeholder resource is shown until the image arrives.
        Glide.with(context).load(url).centerCrop().placeholder(placeholder).into(view);
    }

    public static void loadCircle(Context context, String url, final ImageView view) {
        // asBitmap makes the target receive a Bitmap, which RoundedBitmapDrawableFactory needs.
        // The target replaces Glide's own setting of the image.
        Glide.with(context).load(url).asBitmap().centerCrop().into(new BitmapImageViewTarget(view) {
            @Override
            protected void setResource(Bitmap resource) {
                RoundedBitmapDrawable round = RoundedBitmapDrawableFactory.create(view.getResources(), resource);
                // setCircular clips to a circle with the diameter of the bitmap's shorter side.
                round.setCircular(true);
                view.setImageDrawable(round);
            }
        });
    }
}
