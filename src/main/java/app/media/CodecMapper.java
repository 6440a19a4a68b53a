/*
 * Groups small converters and factory hooks. create() builds a VersionPublisher from every
 * VersionInfo the container holds and the lazily made VersionRegistry singleton. invoke() forwards
 * a listener event to AnalyticsObserver.onEvent. The static switches map the codes 1 to 3 onto
 * fixed integers and throw a NullPointerException on any other code. joinKeyIndex appends an index
 * to a key; logKeyed and MediaUtils use it.
 */
package app.media;

import analytics.AnalyticsObserver;

import components.ComponentLookup;
import components.InstanceFactory;

import util.ListenerList;
import util.Logger;

import java.util.Set;

import versions.VersionInfo;
import versions.VersionPublisher;
import versions.VersionRegistry;

public final class CodecMapper implements ListenerList.Event, InstanceFactory {

    public CodecMapper() {
    }

    public CodecMapper(AnalyticsObserver.EventInfo eventInfo, int value) {
    }

    @Override
    public Object create(ComponentLookup container) {
        Set set = container.getAll(VersionInfo.class);
        VersionRegistry registry;
        // Checks a second time while holding the class lock, so two threads that both saw null
        // still create only one VersionRegistry.
        if (VersionRegistry.instance == null) {
            synchronized (VersionRegistry.class) {
                if (VersionRegistry.instance == null) {
                    VersionRegistry.instance = new VersionRegistry();
                }
                registry = VersionRegistry.instance;
            }
        } else {
            registry = VersionRegistry.instance;
        }
        return new VersionPublisher(set, registry);
    }

    @Override
    public void invoke(Object listener) {
        ((AnalyticsObserver) listener).onEvent();
    }

    public static String joinKeyIndex(String base, int index) {
        // For example, "csd-" with index 1 gives "csd-1".
        return base + index;
    }

    public static int toFlag(int orientation) {
        switch (orientation) {
            default:
                // Throwing null throws a NullPointerException, so only codes 1, 2 and 3 are
                // accepted; for example, 2 maps to 1.
                throw null;
            case 1:
                return 3;
            case 2:
                return 1;
            case 3:
                return 2;
        }
    }

    public static int toDpi(int level) {
        switch (level) {
            default:
                throw null;
            case 1:
                return 96;
            case 2:
                return 384;
            case 3:
                // Code 3 maps to -1, in contrast to the positive values for codes 1 and 2.
                return -1;
        }
    }

    public static int toMaxDpi(int quality) {
        switch (quality) {
            default:
                throw null;
            case 1:
                return 96;
            case 2:
                return 512;
            case 3:
                return -1;
        }
    }

    public static void logKeyed(String tag, int count, String level) {
        // Logs the joined key under the given level; for example, tag "err" and count 3 log
        // "err3".
        Logger.log(level, joinKeyIndex(tag, count));
    }
}
