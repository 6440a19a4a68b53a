/*
 * Carries the two display options as enum ordinals in a Parcel; the Parcel constructor turns them
 * back by indexing values(), so both sides rely on the same enum order.
 */
package com.dorratro.config.cropper;

import android.os.Parcel;
import android.os.Parcelable;

/** How the crop screen shows its crop window; handed to CropImageActivity in its start bundle. */
public class CropOptions implements Parcelable {
    public CropImageView.Guidelines guidelines = CropImageView.Guidelines.OFF;
    public CropImageView.CropShape cropShape = CropImageView.CropShape.RECTANGLE;

    public CropOptions() {
    }

    protected CropOptions(Parcel in) {
        // The read order must match writeToParcel: guidelines first, then cropShape.
        guidelines = CropImageView.Guidelines.values()[in.readInt()];
        cropShape = CropImageView.CropShape.values()[in.readInt()];
    }

    /** Throws IllegalArgumentException when an option is unset. */
    public void validate() {
        // Both fields are public and can be set to null, and writeToParcel calls ordinal() on
        // each, which would then throw a NullPointerException.
        if (guidelines == null || cropShape == null) {
            throw new IllegalArgumentException("guidelines and cropShape must be set");
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(guidelines.ordinal());
        dest.writeInt(cropShape.ordinal());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CropOptions> CREATOR = new Creator<CropOptions>() {
        @Override
        public CropOptions createFromParcel(Parcel in) {
            return new CropOptions(in);
        }

        @Override
        public CropOptions[] newArray(int size) {
            return new CropOptions[size];
        }
    };
}
