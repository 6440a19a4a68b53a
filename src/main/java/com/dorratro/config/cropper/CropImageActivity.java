/*
 * Runs one crop session. The image comes from the start bundle, the saved state or a gallery or
 * camera chooser, and is decoded downscaled into CropImageView; the Done button then writes the
 * window's part to a new cache file. onCreate, onActivityResult and onSaveInstanceState share
 * imageUri, so a recreated screen shows the same image without asking again. Every read or write
 * failure goes through fail(), which ends the screen with the error code.
 */
package com.dorratro.config.cropper;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.appcompat.app.AppCompatActivity;

import com.dorratro.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The crop screen. Started with CropImage.CROP_IMAGE_EXTRA_BUNDLE holding a source Uri and
 * CropOptions; with no source it first lets the user pick an image from the gallery or take one
 * with the camera. "Crop" writes the part under the window as a JPEG file and returns RESULT_OK
 * with a CropImage.ActivityResult holding its Uri; an image that cannot be read or written returns
 * CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE; back, cancel or no pick return RESULT_CANCELED.
 */
public class CropImageActivity extends AppCompatActivity {
    /**
     * Cap on the decoded bitmap's longer side, so that very large photos are never held as
     * full-size bitmaps.
     */
    private static final int MAX_SIDE = 2048;
    private CropImageView cropImageView;
    private Uri imageUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.crop_image_activity);
        cropImageView = findViewById(R.id.cropImageView);
        Bundle bundle = getIntent().getBundleExtra(CropImage.CROP_IMAGE_EXTRA_BUNDLE);
        cropImageView.setOptions(bundle.getParcelable(CropImage.CROP_IMAGE_EXTRA_OPTIONS));
        findViewById(R.id.btnCropCancel).setOnClickListener(v -> finish());
        findViewById(R.id.btnCropDone).setOnClickListener(v -> crop());
        // After recreation the saved Uri wins over the start source, so an image already picked
        // from the chooser is not lost.
        imageUri = savedInstanceState != null ? savedInstanceState.getParcelable("imageUri")
                : bundle.getParcelable(CropImage.CROP_IMAGE_EXTRA_SOURCE);
        if (imageUri != null) {
            show(imageUri);
        } else if (savedInstanceState == null) {
            // Reached only on a fresh start with no source; a recreated screen without a Uri does
            // not open the chooser a second time.
            Intent gallery = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
            // The camera is told to write its photo to captureFile, which onActivityResult reads
            // back when the reply carries no data Uri.
            Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    .putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(captureFile()));
            Intent chooser = Intent.createChooser(gallery, getString(R.string.crop_pick_image))
                    .putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{camera});
            startActivityForResult(chooser, CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("imageUri", imageUri);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE) {
            return;
        }
        // A cancelled or failed pick ends the screen without setting a result, so the caller sees
        // RESULT_CANCELED.
        if (resultCode != RESULT_OK) {
            finish();
            return;
        }
        // The camera writes to captureFile and returns no Uri; the gallery returns the picked one.
        imageUri = data != null && data.getData() != null ? data.getData() : Uri.fromFile(captureFile());
        show(imageUri);
    }

    private File captureFile() {
        // One fixed name, so each capture overwrites the last; the internal cache is used when
        // external storage is unavailable.
        return new File(getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir(), "crop_capture.jpg");
    }

    /** Decodes the image, scaled down by powers of two to at most MAX_SIDE pixels a side. */
    private void show(Uri uri) {
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            // The first pass reads only the dimensions; a second stream is opened for the real
            // decode because decoding consumes the first one.
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, bounds);
            }
            BitmapFactory.Options decode = new BitmapFactory.Options();
            decode.inSampleSize = 1;
            // Integer division, so a 5000x3000 photo checks 5000, 2500 and 1250 and decodes with
            // inSampleSize 4; a first pass that read no size leaves it at 1.
            while (Math.max(bounds.outWidth, bounds.outHeight) / decode.inSampleSize > MAX_SIDE) {
                decode.inSampleSize *= 2;
            }
            Bitmap bitmap;
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                bitmap = BitmapFactory.decodeStream(in, null, decode);
            }
            // A stream that is not an image decodes to null and is handled like an unreadable
            // file.
            if (bitmap == null) {
                throw new IOException("not an image: " + uri);
            }
            cropImageView.setImageBitmap(bitmap);
        } catch (IOException | SecurityException e) {
            fail();
        }
    }

    private void crop() {
        File file;
        // A new name each time, so that image caches keyed by Uri show the new crop.
        try {
            file = File.createTempFile("cropped", ".jpg", getCacheDir());
            try (OutputStream out = new FileOutputStream(file)) {
                // JPEG at quality 90; the piece has the loaded bitmap's resolution, which may
                // already be sampled down by show().
                cropImageView.getCroppedImage().compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        } catch (IOException e) {
            fail();
            return;
        }
        Intent result = new Intent();
        result.putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, new CropImage.ActivityResult(Uri.fromFile(file)));
        setResult(RESULT_OK, result);
        finish();
    }

    private void fail() {
        setResult(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE);
        finish();
    }
}
