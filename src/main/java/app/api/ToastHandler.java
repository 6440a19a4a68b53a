package app.api;

import android.widget.Toast;

import events.EventDispatcher;
import listeners.EventListener;
import runtime.NullChecks;

public final class ToastHandler implements EventDispatcher.Event {
    public ToastHandler(EventListener.EventInfo eventInfo, boolean flag) {}

    /**
     * length must not be null. 0 gives a short toast and 1 gives a long one.
     */
    public static void showToast(Integer length, BaseActivity activity, String message) {
        NullChecks.checkNotNull(length);
        Toast.makeText(activity, message, length.intValue()).show();
    }

    @Override
    public void invoke(Object listener) {
        EventListener eventListener = (EventListener) listener;
        eventListener.onStarted();
        eventListener.onChanged();
    }

    /**
     * For example, value 5, start 2, scale 3 and offset 1 give (5-2)*3+1 = 10.
     */
    public static float scaleOffset(float value, float start, float scale, float offset) {
        return (value - start) * scale + offset;
    }

    // Only a null value passes; anything else is an invalid cast
    public static void checkNullCast(Object value) {
        if (value != null) {
            throw new ClassCastException();
        }
    }
}
