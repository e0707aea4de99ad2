package com.quaneza.utils.VideoThumbnailUtils;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;

import com.quaneza.application.FZApplication;

import java.io.File;
import java.io.FileOutputStream;

public class VideoThumbnailUtils {

    /**
     * Saves the video's first frame, turned by rotation degrees, as a jpg and returns its path (null
     * if no frame can be read). With crop the frame is cut to width x height around its centre.
     */
    public static String getVideoCover(String videoPath, int width, int height, boolean crop, int rotation) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            Bitmap frame = retriever.getFrameAtTime(0);
            if (frame == null) return null;
            if (rotation % 360 != 0) {
                Matrix m = new Matrix();
                m.postRotate(rotation);
                frame = Bitmap.createBitmap(frame, 0, 0, frame.getWidth(), frame.getHeight(), m, true);
            }
            if (crop) frame = ThumbnailUtils.extractThumbnail(frame, width, height);
            File file = new File(FZApplication.getContext().getCacheDir(), "cover_" + System.currentTimeMillis() + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
