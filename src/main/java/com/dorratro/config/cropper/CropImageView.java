/*
 * Maps between two coordinate spaces. fit() places the bitmap in imageRect in view pixels and puts
 * the window inside it. Touch events move or resize the window while keeping it within imageRect,
 * and getCroppedImage scales the window back to bitmap pixels. onDraw paints the bitmap, a dim
 * layer with a hole shaped like the window, the window's outline and optional thirds lines; the
 * options affect only this drawing.
 */
package com.dorratro.config.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows an image fitted in the view with a crop window over it. Dragging inside the window moves
 * it; dragging one of its corners resizes it. Outside the window the image is dimmed; the window
 * is drawn as a rectangle or an oval, with rule-of-thirds guidelines when they are on.
 */
public class CropImageView extends View {
    public enum Guidelines { OFF, ON }

    public enum CropShape { RECTANGLE, OVAL }

    /** The outcome of a crop. */
    public static class CropResult {
        /** Where the cropped image was written. */
        public final Uri uri;

        public CropResult(Uri uri) {
            this.uri = uri;
        }
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path shade = new Path();
    private final RectF imageRect = new RectF();
    private final RectF window = new RectF();
    private final float touchRadius;
    private final float minSize;
    private Bitmap bitmap;
    private CropOptions options = new CropOptions();
    /** -1 none, 0 move, 1..4 the corner being dragged (left-top, right-top, right-bottom, left-bottom). */
    private int dragging = -1;
    private float lastX;
    private float lastY;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        touchRadius = 24 * density;
        minSize = 48 * density;
    }

    public void setOptions(CropOptions options) {
        this.options = options;
        invalidate();
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        fit();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    /** Centres the image in the view and puts a square window over 80% of its shorter side. */
    private void fit() {
        // Returns until both a bitmap and a laid-out size exist; setImageBitmap and onSizeChanged
        // both call fit, so whichever comes last does the fitting.
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // One uniform scale fits the whole image: a 2000x1000 bitmap in a 1000x800 view gives
        // min(0.5, 0.8) = 0.5, imageRect (0,150)-(1000,650), and a 400-pixel window at
        // (300,200)-(700,600).
        float scale = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
        float w = bitmap.getWidth() * scale;
        float h = bitmap.getHeight() * scale;
        imageRect.set((getWidth() - w) / 2, (getHeight() - h) / 2, (getWidth() + w) / 2, (getHeight() + h) / 2);
        float side = Math.min(w, h) * 0.8f;
        window.set(imageRect.centerX() - side / 2, imageRect.centerY() - side / 2,
                imageRect.centerX() + side / 2, imageRect.centerY() + side / 2);
        invalidate();
    }

    /** The part of the image under the crop window, at the image's own resolution. */
    public Bitmap getCroppedImage() {
        // Requires setImageBitmap and fit to have run; view offsets are multiplied by bitmap
        // pixels per view pixel, so the window above gives scale 2, x 600, y 100 and an 800x800
        // piece.
        float scale = bitmap.getWidth() / imageRect.width();
        int x = Math.max(0, Math.round((window.left - imageRect.left) * scale));
        int y = Math.max(0, Math.round((window.top - imageRect.top) * scale));
        // Width and height are clipped to the bitmap's edges and kept at least 1, since
        // createBitmap rejects a region outside the source or of zero size.
        int w = Math.min(bitmap.getWidth() - x, Math.round(window.width() * scale));
        int h = Math.min(bitmap.getHeight() - y, Math.round(window.height() * scale));
        return Bitmap.createBitmap(bitmap, x, y, Math.max(1, w), Math.max(1, h));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            // Returning false without a bitmap lets the touches go elsewhere.
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Corners are tested first, so a grab near a corner resizes the window even though
                // the point is also inside it.
                dragging = corner(x, y);
                if (dragging < 0 && window.contains(x, y)) {
                    dragging = 0;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragging == 0) {
                    // The step is clamped so the window stays inside imageRect: while the window
                    // is inside, the lower limit is never positive and the upper one never
                    // negative.
                    float dx = Math.max(imageRect.left - window.left, Math.min(imageRect.right - window.right, x - lastX));
                    float dy = Math.max(imageRect.top - window.top, Math.min(imageRect.bottom - window.bottom, y - lastY));
                    window.offset(dx, dy);
                } else if (dragging > 0) {
                    // The finger is held within the image, and each moved edge stops minSize short
                    // of the opposite edge, so dragging past it cannot flip the window.
                    x = Math.max(imageRect.left, Math.min(imageRect.right, x));
                    y = Math.max(imageRect.top, Math.min(imageRect.bottom, y));
                    // Corners 1 and 4 own the left edge, and corners 1 and 2 own the top edge,
                    // matching the order that corner() returns.
                    if (dragging == 1 || dragging == 4) {
                        window.left = Math.min(x, window.right - minSize);
                    } else {
                        window.right = Math.max(x, window.left + minSize);
                    }
                    if (dragging == 1 || dragging == 2) {
                        window.top = Math.min(y, window.bottom - minSize);
                    } else {
                        window.bottom = Math.max(y, window.top + minSize);
                    }
                }
                invalidate();
                break;
            default:
                dragging = -1;
        }
        lastX = x;
        lastY = y;
        return true;
    }

    private int corner(float x, float y) {
        float[][] corners = {{window.left, window.top}, {window.right, window.top},
                {window.right, window.bottom}, {window.left, window.bottom}};
        for (int i = 0; i < corners.length; i++) {
            // The first corner within touchRadius wins, so in a window small enough for corners to
            // overlap the lower number is picked.
            if (Math.hypot(x - corners[i][0], y - corners[i][1]) <= touchRadius) {
                return i + 1;
            }
        }
        return -1;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        boolean oval = options.cropShape == CropShape.OVAL;
        canvas.drawBitmap(bitmap, null, imageRect, paint);
        shade.reset();
        // Under the even-odd rule the window's area, covered twice, is left out of the fill, so
        // only the image outside the window is dimmed.
        shade.setFillType(Path.FillType.EVEN_ODD);
        shade.addRect(imageRect, Path.Direction.CW);
        if (oval) {
            shade.addOval(window, Path.Direction.CW);
        } else {
            shade.addRect(window, Path.Direction.CW);
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xAA000000);
        canvas.drawPath(shade, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(touchRadius / 12);
        if (oval) {
            canvas.drawOval(window, paint);
        } else {
            canvas.drawRect(window, paint);
        }
        if (options.guidelines == Guidelines.ON) {
            for (int i = 1; i < 3; i++) {
                float gx = window.left + window.width() * i / 3;
                float gy = window.top + window.height() * i / 3;
                canvas.drawLine(gx, window.top, gx, window.bottom, paint);
                canvas.drawLine(window.left, gy, window.right, gy, paint);
            }
        }
    }
}
