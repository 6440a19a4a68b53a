/*
 * Holds the constants that a caller and CropImageActivity share. The caller puts the source Uri
 * and CropOptions in a bundle under the bundle extra. The activity answers with its result code
 * and, on success, an ActivityResult under the result extra. ActivityResult carries the cropped
 * file's Uri across the intent by writing and reading it as a single Parcelable.
 */
package com.dorratro.config.cropper;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/** The crop screen's contract: intent extras, request and result codes, and its result. */
public final class CropImage {
    /** Bundle extra holding the source and the options. */
    public static final String CROP_IMAGE_EXTRA_BUNDLE = "CROP_IMAGE_EXTRA_BUNDLE";
    /** Uri of the image to crop; null lets the user pick one from the gallery or the camera. */
    public static final String CROP_IMAGE_EXTRA_SOURCE = "CROP_IMAGE_EXTRA_SOURCE";
    public static final String CROP_IMAGE_EXTRA_OPTIONS = "CROP_IMAGE_EXTRA_OPTIONS";
    /** Result extra: an ActivityResult. */
    public static final String CROP_IMAGE_EXTRA_RESULT = "CROP_IMAGE_EXTRA_RESULT";
    /**
     * Request code of the gallery or camera chooser; CropImageActivity ignores replies with any
     * other code.
     */
    public static final int PICK_IMAGE_CHOOSER_REQUEST_CODE = 200;
    /** Result code when the image cannot be read or the crop cannot be written. */
    public static final int CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE = 204;

    private CropImage() {
    }

    /** What the crop screen returns: the Uri of the cropped image file. */
    public static final class ActivityResult extends CropImageView.CropResult implements Parcelable {
        public ActivityResult(Uri uri) {
            super(uri);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Only the Uri is written, so createFromParcel must read exactly that one value back.
            dest.writeParcelable(uri, flags);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<ActivityResult> CREATOR = new Creator<ActivityResult>() {
            @Override
            public ActivityResult createFromParcel(Parcel in) {
                return new ActivityResult(in.readParcelable(Uri.class.getClassLoader()));
            }

            @Override
            public ActivityResult[] newArray(int size) {
                return new ActivityResult[size];
            }
        };
    }
}
