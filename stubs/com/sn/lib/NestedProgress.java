package com.sn.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Stand-in for the Android-Nested-Progress library's loading view (not served by Maven Central):
 * the app only shows and hides it, so it is a plain indeterminate spinner. XML: ProgressBar's own.
 */
public class NestedProgress extends ProgressBar {
    public NestedProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }
}
