package com.facebook.stetho;

/**
 * Stand-in: the attr ids that app/media/AttrIds names under this package. They are the attrs of
 * the same names that material and appcompat define, so each takes that id.
 */
public final class R {
    public static final class attr {
        public static final int backgroundTint = com.google.android.material.R.attr.backgroundTint;
        public static final int backgroundTintMode = com.google.android.material.R.attr.backgroundTintMode;
        public static final int buttonTint = com.google.android.material.R.attr.buttonTint;
        public static final int closeIcon = com.google.android.material.R.attr.closeIcon;
        public static final int elevation = com.google.android.material.R.attr.elevation;
        public static final int fontFamily = com.google.android.material.R.attr.fontFamily;
        public static final int fontVariationSettings = com.google.android.material.R.attr.fontVariationSettings;
        public static final int icon = com.google.android.material.R.attr.icon;
        public static final int iconTint = com.google.android.material.R.attr.iconTint;
        public static final int iconTintMode = com.google.android.material.R.attr.iconTintMode;
        public static final int lineHeight = com.google.android.material.R.attr.lineHeight;
        public static final int menu = com.google.android.material.R.attr.menu;
        public static final int textAllCaps = com.google.android.material.R.attr.textAllCaps;
        public static final int textLocale = com.google.android.material.R.attr.textLocale;
    }
}
