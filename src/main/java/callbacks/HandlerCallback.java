package callbacks;

import android.os.Handler;

/** A Handler's message callback. */
public interface HandlerCallback extends Handler.Callback {
}
