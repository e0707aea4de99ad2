/*
 * Gets a photo and hands its file path to the subclass. startCamera or startAlbum records the
 * target ImageView and launches the camera or the picker. onActivityResult copies an album pick
 * into a new file under getCameraAbsolutePath(). cropOrResult then either launches the system
 * cropper or passes the path to resultPhotoPath at once. mImageView, mPhotoFile and mCropFile
 * carry state from launch to result, so one request should finish before the next starts.
 */
package com.quaneza.view;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A screen that takes a photo or picks one from the album, crops it when getCrop() asks to, and
 * hands the file to resultPhotoPath. Photos are written under getCameraAbsolutePath().
 */
public abstract class PictureHandlerActivity extends AppCompatActivity {

    /**
     * These request codes pick the branch in onActivityResult and must not clash with codes a
     * subclass uses.
     */
    private static final int REQUEST_CAMERA = 7001, REQUEST_ALBUM = 7002, REQUEST_CROP = 7003;

    private ImageView mImageView;
    /**
     * startCamera sets mPhotoFile and cropOrResult sets mCropFile; both are read when the matching
     * result arrives.
     */
    private File mPhotoFile, mCropFile;

    protected abstract Crop getCrop();

    protected abstract String getCameraAbsolutePath();

    protected abstract void resultPhotoPath(ImageView img, String photoPath);

    public void startCamera(ImageView img) {
        mImageView = img;
        mPhotoFile = newPhotoFile();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // From Android 7.0, file Uris cannot be passed to other apps, so uriOf gives a
        // FileProvider content Uri there; the write grant lets the camera fill the file.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uriOf(mPhotoFile));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    public void startAlbum(ImageView img) {
        mImageView = img;
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, REQUEST_ALBUM);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result produces no callback.
        if (resultCode != RESULT_OK) return;
        if (requestCode == REQUEST_CAMERA) {
            cropOrResult(mPhotoFile);
        } else if (requestCode == REQUEST_ALBUM && data != null && data.getData() != null) {
            // Copying the pick into a file of our own gives a real path, plus a file that
            // FileProvider can share with the cropper.
            File file = newPhotoFile();
            try (InputStream in = getContentResolver().openInputStream(data.getData()); OutputStream out = new FileOutputStream(file)) {
                byte[] buf = new byte[8192];
                // read returns -1 at end of stream, which ends the loop.
                for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            } catch (Exception e) {
                // If the copy fails, the user sees a toast and resultPhotoPath is not called.
                Toast.makeText(this, "图片读取失败", Toast.LENGTH_SHORT).show();
                return;
            }
            cropOrResult(file);
        } else if (requestCode == REQUEST_CROP) {
            // The cropped image is read from the file named in cropOrResult, not from data.
            resultPhotoPath(mImageView, mCropFile.getAbsolutePath());
        }
    }

    /** Starts the system cropper when asked for and present; otherwise returns the photo as it is. */
    private void cropOrResult(File photo) {
        Crop crop = getCrop();
        if (crop != null && crop.crop) {
            // The crop output sits beside its source, so 123.jpg gives crop_123.jpg.
            mCropFile = new File(photo.getParent(), "crop_" + photo.getName());
            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(uriOf(photo), "image/*");
            intent.putExtra("crop", "true");
            // Both aspect values must be positive, or the crop ratio is left free; the output size
            // follows the same rule below.
            if (crop.aspectX > 0 && crop.aspectY > 0) {
                intent.putExtra("aspectX", crop.aspectX);
                intent.putExtra("aspectY", crop.aspectY);
            }
            if (crop.outputX > 0 && crop.outputY > 0) {
                intent.putExtra("outputX", crop.outputX);
                intent.putExtra("outputY", crop.outputY);
            }
            Uri cropUri = uriOf(mCropFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);
            // The output Uri also goes in ClipData so the read and write grants cover it, since an
            // Intent's grant flags apply to its data and clip data.
            intent.setClipData(ClipData.newRawUri(MediaStore.EXTRA_OUTPUT, cropUri));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            // If no app handles the crop action, the code falls through and returns the uncropped
            // photo.
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivityForResult(intent, REQUEST_CROP);
                return;
            }
        }
        resultPhotoPath(mImageView, photo.getAbsolutePath());
    }

    private File newPhotoFile() {
        File dir = new File(getCameraAbsolutePath());
        // The directory is created if needed, and the file is named after the current time in
        // milliseconds.
        dir.mkdirs();
        return new File(dir, System.currentTimeMillis() + ".jpg");
    }

    private Uri uriOf(File file) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file) : Uri.fromFile(file);
    }

    /** What to crop: whether to, the aspect ratio and the output size (0 = free). */
    public static class Crop {
        /**
         * The fields default to false and 0, so a plain new Crop() means no crop and no size
         * limits.
         */
        private boolean crop;
        private int aspectX, aspectY, outputX, outputY;

        public Crop setCrop(boolean crop) {
            this.crop = crop;
            return this;
        }

        public Crop setAspectX(int aspectX) {
            this.aspectX = aspectX;
            return this;
        }

        public Crop setAspectY(int aspectY) {
            this.aspectY = aspectY;
            return this;
        }

        public Crop setOutputX(int outputX) {
            this.outputX = outputX;
            return this;
        }

        public Crop setOutputY(int outputY) {
            this.outputY = outputY;
            return this;
        }
    }
}
