package app.api;

import android.content.Context;
import android.os.Bundle;

import analytics.PlaybackListener;
import app.media.XmlUtils;
import events.EventFlags;
import events.ListenerList;
import extractor.ContainerExtractor;
import extractor.ExtractorFactory;
import player.Bundled;
import player.MediaEntry;
import player.TimelineData;
import tasks.PendingTask;
import tasks.TaskCallback;
import version.LibraryVersion;

import com.google.firebase.FirebaseCommonRegistrar;

import java.lang.reflect.Constructor;

/**
 * One instance serves several unrelated callback interfaces. The int and EventInfo constructor
 * arguments are ignored, so every instance behaves the same.
 */
public final class ContentAdapterHelper implements Bundled.Creator, ListenerList.FinishedEvent, ExtractorFactory.Loader.ConstructorSupplier, LibraryVersion.ContextExtractor, TaskCallback, ListenerList.Event {
    public ContentAdapterHelper(int i) {
    }

    public ContentAdapterHelper(PlaybackListener.EventInfo eventInfo, int i) {
    }

    /**
     * The exception's string form is appended directly after str, so callers end str with their
     * own separator, as in "getCourse ==> catch => ".
     */
    public static void logError(String str, Exception e, String str2, int i) {
        XmlUtils.logMessage(str + e, str2, i);
    }

    /**
     * Maps anchor codes 1 to 8 to names. Any other value, including 0 and negatives, yields the
     * text "null", not a null reference.
     */
    public static String anchorName(int i) {
        if (i == 1) {
            return "UNKNOWN";
        }
        if (i == 2) {
            return "HORIZONTAL_DIMENSION";
        }
        if (i == 3) {
            return "VERTICAL_DIMENSION";
        }
        if (i == 4) {
            return "LEFT";
        }
        if (i == 5) {
            return "RIGHT";
        }
        if (i == 6) {
            return "TOP";
        }
        if (i == 7) {
            return "BOTTOM";
        }
        return i == 8 ? "BASELINE" : "null";
    }

    @Override
    public Constructor createExtractorConstructor() throws ClassNotFoundException, NoSuchMethodException {
        Class subclass = Class.forName("com.google.android.exoplayer2.decoder.midi.MidiExtractor").asSubclass(ContainerExtractor.class);
        Constructor constructor = subclass.getConstructor(new Class[0]);
        return constructor;
    }

    @Override
    public void bindResource(Object obj, EventFlags eventFlags) {
        // The cast throws ClassCastException for anything but a PlaybackListener. Nothing else is
        // done with the listener or eventFlags.
        PlaybackListener listener = (PlaybackListener) obj;
    }

    @Override
    public Bundled createFromBundle(Bundle bundle) {
        MediaEntry mediaEntry;
        MediaEntry.LiveSettings liveSettings;
        Bundle bundle2 = bundle.getBundle(TimelineData.Window.keyForField(1));
        if (bundle2 != null) {
            mediaEntry = (MediaEntry) MediaEntry.CREATOR.createFromBundle(bundle2);
        } else {
            mediaEntry = null;
        }
        long startTime = bundle.getLong(TimelineData.Window.keyForField(2), -9223372036854775807L);
        long windowStartTime = bundle.getLong(TimelineData.Window.keyForField(3), -9223372036854775807L);
        long offsetTime = bundle.getLong(TimelineData.Window.keyForField(4), -9223372036854775807L);
        boolean seekable = bundle.getBoolean(TimelineData.Window.keyForField(5), false);
        boolean dynamic = bundle.getBoolean(TimelineData.Window.keyForField(6), false);
        Bundle bundle3 = bundle.getBundle(TimelineData.Window.keyForField(7));
        if (bundle3 != null) {
            liveSettings = (MediaEntry.LiveSettings) MediaEntry.LiveSettings.CREATOR.createFromBundle(bundle3);
        } else {
            liveSettings = null;
        }
        boolean placeholder = bundle.getBoolean(TimelineData.Window.keyForField(8), false);
        long defaultPosition = bundle.getLong(TimelineData.Window.keyForField(9), 0L);
        long duration = bundle.getLong(TimelineData.Window.keyForField(10), -9223372036854775807L);
        int firstIndex = bundle.getInt(TimelineData.Window.keyForField(11), 0);
        int lastIndex = bundle.getInt(TimelineData.Window.keyForField(12), 0);
        long positionInFirst = bundle.getLong(TimelineData.Window.keyForField(13), 0L);
        TimelineData.Window window = new TimelineData.Window();
        // The uid is always DEFAULT_UID and the third argument is always null. placeholder is not
        // among these arguments, so it is assigned afterwards.
        window.set(TimelineData.Window.DEFAULT_UID, mediaEntry, null, startTime, windowStartTime, offsetTime, seekable, dynamic, liveSettings, defaultPosition, duration, firstIndex, lastIndex, positionInFirst);
        window.placeholder = placeholder;
        return window;
    }

    @Override
    public Object getStatusCode(PendingTask task) {
        // Always reports 403, whatever the task.
        return 403;
    }

    @Override
    public String getCommonRegistrarName(Context context) {
        return FirebaseCommonRegistrar.a(context);
    }

    /**
     * obj must be a PlaybackListener, or the cast throws ClassCastException.
     */
    @Override
    public void releaseResource(Object obj) {
        ((PlaybackListener) obj).handleEvent();
    }
}
