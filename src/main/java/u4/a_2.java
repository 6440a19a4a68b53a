package u4;

import android.graphics.Bitmap;
import android.text.Layout;

/** One cue: its text or bitmap and where and how it is drawn. */
public final class a_2 {
    public final CharSequence n;
    public final Layout.Alignment o;
    public final Layout.Alignment p;
    public final Bitmap q;
    public final float r;
    public final int s;
    public final int t;
    public final float u;
    public final int v;
    public final int A;
    public final float B;
    public final float w;
    public final float x;
    public final boolean y;
    public final int z;
    public final int C;
    public final float D;

    public a_2(CharSequence text, Layout.Alignment textAlignment, Layout.Alignment multiRowAlignment, Bitmap bitmap,
               float line, int lineType, int lineAnchor, float position, int positionAnchor, int textSizeType,
               float textSize, float size, float bitmapHeight, boolean windowColorSet, int windowColor,
               int verticalType, float shearDegrees) {
        n = text;
        o = textAlignment;
        p = multiRowAlignment;
        q = bitmap;
        r = line;
        s = lineType;
        t = lineAnchor;
        u = position;
        v = positionAnchor;
        A = textSizeType;
        B = textSize;
        w = size;
        x = bitmapHeight;
        y = windowColorSet;
        z = windowColor;
        C = verticalType;
        D = shearDegrees;
    }
}
