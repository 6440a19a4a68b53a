package com.github.anastr.speedviewlib;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.github.anastr.speedviewlib.components.Section;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the SpeedView library's gauge (not served by Maven Central): a 270° dial from
 * minSpeed 0 to maxSpeed 100 drawn as three coloured sections (thirds by default), with a needle
 * and the value in the middle. speedTo(..) moves the needle there, clamped to the range. The
 * needle does not tremble here, so withTremble is only kept. No XML attributes of its own.
 */
public class SpeedView extends View {
    private static final float START_ANGLE = 135f;
    private static final float SWEEP = 270f;

    private final List<Section> sections = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arc = new RectF();
    /**
     * The limits are fixed at 0 and 100 here, while the library's gauge takes other limits from
     * setMinMaxSpeed or from XML.
     */
    private final float minSpeed = 0f;
    private final float maxSpeed = 100f;
    private float speed;
    private float currentSpeed;
    private boolean withTremble = true;
    private ValueAnimator speedAnimator;

    public SpeedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float width = dpTOpx(20f);
        sections.add(new Section(0f, 1f / 3, 0xFF00C853, width));
        sections.add(new Section(1f / 3, 2f / 3, 0xFFFFD600, width));
        sections.add(new Section(2f / 3, 1f, 0xFFD50000, width));
    }

    public float dpTOpx(float dp) {
        return dp * getResources().getDisplayMetrics().density;
    }

    public List<Section> getSections() {
        return sections;
    }

    public boolean getWithTremble() {
        return withTremble;
    }

    public void setWithTremble(boolean withTremble) {
        this.withTremble = withTremble;
    }

    public float getMinSpeed() {
        return minSpeed;
    }

    public float getMaxSpeed() {
        return maxSpeed;
    }

    /** The value the needle goes to. */
    public float getSpeed() {
        return speed;
    }

    /** Moves the needle to speed (clamped to min..max) over moveDuration ms, slowing at the end. */
    public void speedTo(float speed, long moveDuration) {
        speed = Math.max(minSpeed, Math.min(maxSpeed, speed));
        if (speed == this.speed) {
            return;
        }
        this.speed = speed;
        if (speedAnimator != null) {
            speedAnimator.cancel();
        }
        speedAnimator = ValueAnimator.ofFloat(currentSpeed, speed);
        speedAnimator.setInterpolator(new DecelerateInterpolator());
        speedAnimator.setDuration(moveDuration);
        speedAnimator.addUpdateListener(animation -> {
            currentSpeed = (float) animation.getAnimatedValue();
            invalidate();
        });
        speedAnimator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float widest = 0f;
        for (Section section : sections) {
            widest = Math.max(widest, section.getWidth());
        }
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2;
        arc.set(left + widest / 2, top + widest / 2, left + size - widest / 2, top + size - widest / 2);
        paint.setStyle(Paint.Style.STROKE);
        for (Section section : sections) {
            paint.setColor(section.getColor());
            paint.setStrokeWidth(section.getWidth());
            paint.setStrokeCap(section.getStyle() == Section.Style.ROUND ? Paint.Cap.ROUND : Paint.Cap.BUTT);
            canvas.drawArc(arc, START_ANGLE + SWEEP * section.getStartOffset(),
                    SWEEP * (section.getEndOffset() - section.getStartOffset()), false, paint);
        }
        float cx = arc.centerX();
        float cy = arc.centerY();
        double angle = Math.toRadians(START_ANGLE + SWEEP * (currentSpeed - minSpeed) / (maxSpeed - minSpeed));
        float needle = arc.width() / 2 - widest;
        paint.setColor(Color.DKGRAY);
        paint.setStrokeWidth(dpTOpx(3f));
        paint.setStrokeCap(Paint.Cap.ROUND);
        canvas.drawLine(cx, cy, cx + needle * (float) Math.cos(angle), cy + needle * (float) Math.sin(angle), paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(dpTOpx(16f));
        // Only the rounded number is drawn here, while the library's gauge also draws a unit, Km/h
        // by default.
        canvas.drawText(String.valueOf(Math.round(currentSpeed)), cx, cy + arc.height() / 3, paint);
    }
}
