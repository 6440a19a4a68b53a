/*
 * Collects static helpers for MediaFormat codec data, closing response sources, animator timing,
 * spans and Bundle values. The class also serves as a ValueSupplier through a shared INSTANCE,
 * whose get() returns the current media setting.
 */
package app.media;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.media.MediaFormat;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

import hooks.Hook;

import settings.SettingsHolder;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import supply.SupplyRegistry;
import supply.ValueSupplier;

import http.HttpResult;

import request.RequestState;

/**
 * Miscellaneous utilities.
 */
public class MediaUtils implements Hook, ValueSupplier {

    public static final MediaUtils INSTANCE = new MediaUtils();

    @Override
    public Object get() {
        List list = SupplyRegistry.entries;
        return SettingsHolder.instance.get().mediaSetting();
    }

    /**
     * Each byte array is wrapped without being copied and stored under "csd-0", "csd-1" and so on
     * in list order. An empty list sets nothing.
     */
    public static void setCodecSpecificData(MediaFormat format, List<byte[]> configList) {
        for (int i = 0; i < configList.size(); i++) {
            format.setByteBuffer(CodecMapper.joinKeyIndex("csd-", i), ByteBuffer.wrap(configList.get(i)));
        }
    }

    // -1 means the value is not set.
    public static void setOptionalInteger(MediaFormat format, String name, int value) {
        if (value != -1) format.setInteger(name, value);
    }

    public static void closeSource(RequestState error, HttpResult preprocessor) {
        // Closes the body's source only when status is not 4 and every link in the chain is
        // non-null. Any exception from close is swallowed, so the caller continues either way.
        if (error.status != 4 && preprocessor != null && preprocessor.body != null && preprocessor.body.source() != null) {
            try {
                preprocessor.body.source().close();
            } catch (Exception ignore) {
            }
        }
    }

    /**
     * Finds the latest end time among the animators, as start delay plus duration. For example,
     * (100 ms delay, 200 ms) and (0, 250 ms) give 300 ms. A ValueAnimator from 0 to 0 with that
     * duration is then inserted at index 0 of the caller's list, so the set runs at least that
     * long. All are then played together.
     */
    public static void playTogetherWithDelay(AnimatorSet in, ArrayList<Animator> out) {
        long delay = 0;
        int size = out.size();
        for (int i = 0; i < size; i++) {
            Animator animator = out.get(i);
            delay = Math.max(delay, animator.getStartDelay() + animator.getDuration());
        }
        ValueAnimator timing = ValueAnimator.ofInt(0, 0);
        timing.setDuration(delay);
        out.add(0, timing);
        in.playTogether(out);
    }

    public static void setExclusiveSpan(SpannableStringBuilder in, Object out, int start, int end) {
        // Only spans of the same class as the new span that cover exactly start to end with the
        // SPAN_EXCLUSIVE_EXCLUSIVE flag are removed. Overlapping spans and spans with other flags
        // stay.
        Object[] spans = in.getSpans(start, end, out.getClass());
        for (Object span : spans) {
            if (in.getSpanStart(span) != start || in.getSpanEnd(span) != end || in.getSpanFlags(span) != Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) {
                continue;
            }
            in.removeSpan(span);
        }
        in.setSpan(out, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Always uses the key "value". Double and Long keep their numeric type; anything else, Integer
     * included, is stored as its toString() text. A null value throws a NullPointerException.
     */
    public static void putBundleValue(Bundle in, Object out) {
        if (out instanceof Double) {
            in.putDouble("value", (Double) out);
        } else if (out instanceof Long) {
            in.putLong("value", (Long) out);
        } else {
            in.putString("value", out.toString());
        }
    }

    /**
     * Returns the default end when the key is missing or maps to null. isAssignableFrom accepts
     * the exact class or any subclass of start; any other type throws, naming the key and both
     * class names.
     */
    public static <T> T getBundleValue(Bundle in, String out, Class<T> start, T end) {
        Object value = in.get(out);
        if (value == null) {
            return end;
        }
        if (!start.isAssignableFrom(value.getClass())) {
            throw new IllegalStateException(
                    String.format(
                            "Invalid conditional user property field type. '%s' expected [%s] but was [%s]",
                            out,
                            start.getCanonicalName(),
                            value.getClass().getCanonicalName()));
        }
        return (T) value;
    }
}
