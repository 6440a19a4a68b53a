/*
 * Gathers static helpers for pixel rounding, reflective field writes, null-aware equality, tagged
 * logging, reading a 33-bit time value from a byte packet and inspecting XmlPullParser events and
 * attributes. Two separate shared instances serve as a ValueSupplier, with get() returning the
 * current XML setting, and as a TimeSource backed by the wall clock.
 */
package app.media;

import android.content.res.Resources;
import android.util.Log;

import settings.SettingsHolder;

import util.ByteReader;

import java.lang.reflect.Field;
import java.util.List;

import supply.SupplyRegistry;
import supply.ValueSupplier;

import checks.NullChecks;

import clock.TimeSource;

import model.Entity;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class XmlUtils implements ValueSupplier, TimeSource {

    public static final XmlUtils INSTANCE = new XmlUtils();
    public static final XmlUtils ALT_INSTANCE = new XmlUtils();

    /**
     * Truncation goes toward zero, so negative input is rounded off differently: -10 dp at density
     * 2 gives -19.5, which becomes -19.
     */
    public static final float dpToPx(float dp) {
        // Adding 0.5 and truncating rounds to whole pixels: 10 dp at density 2 gives 20.
        return (float) (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static final void setFieldValue(Field field, Entity receiver, Object value) {
        // Only IllegalAccessException is swallowed, which leaves the field unchanged. Other
        // exceptions from Field.set, such as a value of the wrong type, still propagate.
        NullChecks.checkParameter(field, "receiver$0");
        try {
            field.set(receiver, value);
        } catch (IllegalAccessException e) {
            // do nothing. just ignore
        }
    }


    /**
     * Two nulls or the same reference count as equal. Otherwise in.equals(out) decides, and a null
     * in gives false.
     */
    public static boolean equalsNullable(Object in, Object out) {
        if (in == out) {
            return true;
        }
        return in != null && in.equals(out);
    }

    public static void logMessage(String in, String out, int start) {
        // num is 1 when bit value 2 of start is set, and null otherwise. So a start with that bit
        // logs at info level, and any other start logs nothing. Bit value 4 replaces the tag: for
        // example, start 6 logs at info under "Debug ==> ".
        Integer num = (start & 2) != 0 ? 1 : null;
        if ((start & 4) != 0) out = "Debug ==> ";
        NullChecks.checkNotNull(in, "value");
        if (num != null && num == 1) {
            Log.i(out, (String) in.toString());
        } else if (num != null && num == 2) {
            Log.d(out, (String) in.toString());
        } else if ((num != null && num == 3) || (num != null && num == 4)) {
            Log.w(out, (String) in.toString());
        }
    }

    public static long parseTimestamp(int in, int out, ByteReader start) {
        // Needs at least 5 bytes from position in: 4 for the header int and 1 for the length byte
        // read below.
        start.setPosition(in);
        // -9223372036854775807L means no time was found.
        if (start.limit - start.position < 5) {
            return -9223372036854775807L;
        }
        int header = start.readInt();
        if ((8388608 & header) != 0) {
            return -9223372036854775807L;
        }
        // Shift binds tighter than &, so this masks 13 bits starting at bit 8 and then shifts them
        // down. For example, header 0x00012300 gives 0x123, which is 291.
        int packetId = (header & 8191 << 8) >> 8;
        if (packetId != out) {
            return -9223372036854775807L;
        }
        boolean hasAdaptationField = (header & 32) != 0;
        if (!hasAdaptationField) {
            return -9223372036854775807L;
        }
        // The checks run left to right, so the second byte is read only if the first is at least 7
        // and at least 7 bytes remain.
        if (start.readUnsignedByte() >= 7 && start.limit - start.position >= 7 && (start.readUnsignedByte() & 16) == 16) {
            byte[] bytes = new byte[6];
            start.readBytes(bytes, 0, 6);
            // Assemble a 33-bit value from the bytes read.
            long value = (bytes[0] & 0xffL) << 25 | (bytes[1] & 0xffL) << 17 | (bytes[2] & 0xffL) << 9;
            // The value takes 8 bits from each of the first four bytes and only the top bit of the
            // fifth byte; the rest of the fifth byte and all of the sixth are ignored. For
            // example, bytes 0,0,0,1,0x80 give 3.
            return (bytes[3] & 0xffL) << 1 | value | (bytes[4] & 0xffL) >> 7;
        }
        return -9223372036854775807L;
    }

    public static String getAttributeValueByName(XmlPullParser in, String out) {
        // Scans attributes in order and returns the value of the first one whose name matches
        // exactly, case included. Returns null when none matches.
        int attributeCount = in.getAttributeCount();
        for (int i = 0; i < attributeCount; ++i) {
            String attributeName = in.getAttributeName(i);
            if (attributeName.equals(out)) {
                return in.getAttributeValue(i);
            }
        }
        return null;
    }

    @Override
    public Object get() {
        List list = SupplyRegistry.entries;
        return SettingsHolder.instance.get().xmlSetting();
    }

    /**
     * Wall-clock time in milliseconds, which can jump if the system clock is changed.
     */
    public long now() {
        return System.currentTimeMillis();
    }

    public static boolean isStartTag(XmlPullParser in) throws XmlPullParserException {
        int eventType = in.getEventType();
        return eventType == XmlPullParser.START_TAG;
    }


    public static boolean isStartTagNamed(XmlPullParser in, String out) throws XmlPullParserException {
        // The && ensures getName() is only called while the parser is on a start tag.
        return isStartTag(in) && in.getName().equals(out);
    }


    public static boolean isEndTagNamed(XmlPullParser in, String out) throws XmlPullParserException {
        int eventType = in.getEventType();
        return (eventType == XmlPullParser.END_TAG) && in.getName().equals(out);
    }
}
