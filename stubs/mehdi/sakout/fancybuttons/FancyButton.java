/*
 * Extends TextView here, while the library's FancyButton is a LinearLayout, and the library's fb_
 * XML attributes, such as fb_text and fb_defaultColor, are not read.
 */
package mehdi.sakout.fancybuttons;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for the FancyButtons library's button (not served by Maven Central): a clickable text
 * button that draws its own rounded background. The app uses only View and text members
 * (setText, getText, setEnabled, setClickable, setVisibility, setOnClickListener).
 * XML: the usual android:text, android:textColor, android:textSize, android:enabled; an
 * android:background replaces the drawn one. Colours: the theme's colorPrimary, colorAccent while
 * pressed, grey while disabled; text white unless android:textColor is given.
 */
public class FancyButton extends TextView {
    private static final int DISABLED = 0xFFBDBDBD;

    public FancyButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setClickable(true);
        setFocusable(true);
        float density = getResources().getDisplayMetrics().density;
        if (getPaddingLeft() == 0 && getPaddingRight() == 0) {
            setPadding((int) (12 * density), (int) (8 * density), (int) (12 * density), (int) (8 * density));
        }
        if (attrs == null || attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "textColor") == null) {
            setTextColor(new ColorStateList(new int[][]{{-android.R.attr.state_enabled}, {}},
                    new int[]{0xFF616161, Color.WHITE}));
        }
        if (getBackground() == null) {
            TypedArray theme = context.obtainStyledAttributes(new int[]{
                    androidx.appcompat.R.attr.colorPrimary, androidx.appcompat.R.attr.colorAccent});
            int normal = theme.getColor(0, 0xFF3F51B5);
            int pressed = theme.getColor(1, 0xFF303F9F);
            theme.recycle();
            GradientDrawable shape = new GradientDrawable();
            shape.setCornerRadius(8 * density);
            shape.setColor(new ColorStateList(
                    new int[][]{{-android.R.attr.state_enabled}, {android.R.attr.state_pressed}, {}},
                    new int[]{DISABLED, pressed, normal}));
            setBackground(shape);
        }
    }
}
