package app.ipc;

import android.os.Handler;
import android.os.Looper;

import callbacks.HandlerCallback;

/**
 * Messages posted here run on the thread of the given looper.
 */
public class MessageHandler extends Handler
{
    public MessageHandler (Looper looper)
    {
        super(looper);
    }

    public MessageHandler (Looper looper, HandlerCallback callback)
    {
        super(looper, callback);
    }
}
