package app.fab;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.floatingactionbutton.FloatingActionButtonImpl;

import java.util.ArrayList;

public final class LollipopFabImpl extends FloatingActionButtonImpl {
    public LollipopFabImpl(FloatingActionButton view, FloatingActionButton.ShadowDelegateImpl shadowViewDelegate) {
        super(view, shadowViewDelegate);
    }

    @Override
    public final float e() {
        return this.q.getElevation();
    }

    @Override
    public final void g() {
    }

    @Override
    public final void h() {
        n();
        throw null;
    }

    @Override
    public final void i(final int[] array) {
    }

    /**
     * A StateListAnimator uses the first state set that matches, so the order of these addState
     * calls sets their priority.
     */
    @Override
    public final void j(final float elevation, final float sharedTranslationZ, final float firstTranslationZ) {
        final int sdkInt = Build.VERSION.SDK_INT;
        final StateListAnimator stateListAnimator = new StateListAnimator();
        stateListAnimator.addState(FloatingActionButtonImpl.y, this.createElevationAnimator(elevation, firstTranslationZ));
        stateListAnimator.addState(FloatingActionButtonImpl.z, this.createElevationAnimator(elevation, sharedTranslationZ));
        stateListAnimator.addState(FloatingActionButtonImpl.A, this.createElevationAnimator(elevation, sharedTranslationZ));
        stateListAnimator.addState(FloatingActionButtonImpl.B, this.createElevationAnimator(elevation, sharedTranslationZ));
        final AnimatorSet set = new AnimatorSet();
        final ArrayList<Animator> list = new ArrayList<>();
        // Elevation is set at once, and only the translationZ steps take time.
        list.add(ObjectAnimator.ofFloat(this.q, "elevation", new float[] { elevation }).setDuration(0L));
        // On API 24 and lower, an extra 100 ms step holds the current translationZ before it falls
        // to 0.
        if (sdkInt <= 24) {
            final View q = this.q;
            list.add(ObjectAnimator.ofFloat(q, View.TRANSLATION_Z, new float[] { q.getTranslationZ() }).setDuration(100L));
        }
        list.add(ObjectAnimator.ofFloat(this.q, View.TRANSLATION_Z, new float[] { 0.0f }).setDuration(100L));
        set.playSequentially(list.toArray(new Animator[0]));
        set.setInterpolator(FloatingActionButtonImpl.x);
        stateListAnimator.addState(FloatingActionButtonImpl.C, set);
        // This state ends with both elevation and translationZ at 0.
        stateListAnimator.addState(FloatingActionButtonImpl.D, this.createElevationAnimator(0.0f, 0.0f));
        this.q.setStateListAnimator(stateListAnimator);
        if (this.shouldUpdatePadding()) {
            this.n();
            throw null;
        }
    }

    @Override
    public final void l() {
    }

    @Override
    public final void m() {
    }

    /**
     * Elevation jumps with duration 0 while translationZ animates over 100 ms. Both use the same
     * interpolator as the sequence in j().
     */
    public final AnimatorSet createElevationAnimator(final float elevation, final float translationZ) {
        final AnimatorSet set = new AnimatorSet();
        set.play(ObjectAnimator.ofFloat(this.q, "elevation", new float[]{elevation}).setDuration(0L))
                .with(ObjectAnimator.ofFloat(this.q, View.TRANSLATION_Z, new float[]{translationZ}).setDuration(100L));
        set.setInterpolator(FloatingActionButtonImpl.x);
        return set;
    }

    @Override
    public final void f(final Rect rect) {
        if (((FloatingActionButton.ShadowDelegateImpl)this.r).this$0.w) {
            super.f(rect);
            return;
        }
        int inset = 0;
        // A negative size gives half its magnitude as the inset on every side. For example, a size
        // of -10 gives an inset of 5.
        if (this.b && this.q.getSizeDimension() < 0) {
            inset = (0 - this.q.getSizeDimension()) / 2;
        }
        rect.set(inset, inset, inset, inset);
    }

    /**
     * Checks the same two conditions that f() branches on.
     */
    public final boolean shouldUpdatePadding() {
        return ((FloatingActionButton.ShadowDelegateImpl)this.r).this$0.w || (this.b && this.q.getSizeDimension() < 0);
    }
}
