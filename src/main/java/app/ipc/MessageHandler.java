/*
 * Handler subclass that only passes a looper, and optionally a callback, through to Handler.
 */
package app.ipc;

import android.os.Handler;
import android.os.Looper;

public class MessageHandler extends Handler
{
    public MessageHandler (Looper looper)
    {
        super(looper);
    }

    public MessageHandler (Looper looper, Handler.Callback callback)
    {
        super(looper, callback);
    }
}
