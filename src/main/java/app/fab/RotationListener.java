package app.fab;

import android.view.ViewTreeObserver;

import com.google.android.material.floatingactionbutton.FloatingActionButtonImpl;

public final class RotationListener implements ViewTreeObserver.OnPreDrawListener
{
    public final FloatingActionButtonImpl owner;

    public RotationListener(FloatingActionButtonImpl owner) {
        this.owner = owner;
    }

    /**
     * Calls m() only when the rotation has changed, so frames with the same rotation cost just one
     * read.
     */
    @Override
    public final boolean onPreDraw() {
        FloatingActionButtonImpl impl = this.owner;

        float rotation = impl.q.getRotation();
        if (impl.j != rotation) {
            impl.j = rotation;
            impl.m();
        }
        // Returning true lets the current frame draw.
        return true;
    }
}
