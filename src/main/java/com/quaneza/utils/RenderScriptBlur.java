/*
 * Loads an image through Glide as a 200x200 centre-cropped bitmap, blurs it with RenderScript's
 * intrinsic blur and sets the result on the ImageView. displayImage starts the asynchronous load,
 * and blur runs on the bitmap Glide hands back in onResourceReady.
 */
package com.quaneza.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

/** Shows an image blurred (radius 25 on a small copy) as a backdrop. */
public class RenderScriptBlur {
    public static void displayImage(final Context context, final ImageView view, String url) {
        // The small 200x200 target keeps the blur cheap, and a radius-25 blur on so few pixels
        // gives a heavy smear once the view scales the bitmap up.
        Glide.with(context).load(url).asBitmap().centerCrop().into(new SimpleTarget<Bitmap>(200, 200) {
            @Override
            public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> animation) {
                view.setImageBitmap(blur(context, bitmap));
            }
        });
    }

    private static Bitmap blur(Context context, Bitmap source) {
        // The copy is mutable ARGB_8888 because the U8_4 element expects four 8-bit channels per
        // pixel and the blurred pixels are written back into this same bitmap.
        Bitmap out = source.copy(Bitmap.Config.ARGB_8888, true);
        try {
            RenderScript rs = RenderScript.create(context);
            Allocation in = Allocation.createFromBitmap(rs, out);
            Allocation result = Allocation.createTyped(rs, in.getType());
            ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            script.setRadius(25f);
            script.setInput(in);
            script.forEach(result);
            result.copyTo(out);
            rs.destroy();
        } catch (RuntimeException e) {
            // no RenderScript on this device: the image is shown unblurred
        }
        // If RenderScript threw, out is still the unblurred copy, so the view always gets a
        // bitmap.
        return out;
    }
}
