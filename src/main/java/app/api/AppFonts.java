/*
 * Copies typefaces once from App when this class first loads, and formats integers with thousands
 * grouping. App's font fields must be set before this class is first touched; a null one throws
 * through NullChecks and class initialization fails.
 */
package app.api;

import android.graphics.Typeface;

import com.dorratro.config.App;
import runtime.NullChecks;
import settings.AppSettings;

import java.text.DecimalFormat;

public final class AppFonts {
    public static final Typeface boldFont;
    public static final Typeface defaultBoldFont;
    public static final Typeface defaultFont;

    public static AppSettings app = App.analyticsHelper;

    static {
        // App.setFont is only checked for null, not stored.
        if (App.setFont == null) {
            NullChecks.throwUninitialized("setFont");
            throw null;
        }
        final Typeface bold = App.setFontBold;
        if (bold == null) {
            NullChecks.throwUninitialized("setFontBold");
            throw null;
        }
        boldFont = bold;
        final Typeface regular = App.setDefaultFont;
        if (regular == null) {
            NullChecks.throwUninitialized("setDefaultFont");
            throw null;
        }
        defaultFont = regular;
        final Typeface regularBold = App.setDefaultFontBold;
        if (regularBold == null) {
            NullChecks.throwUninitialized("setDefaultFontBold");
            throw null;
        }
        defaultBoldFont = regularBold;
    }

    public static String formatNumber(final int n) {
        // Groups digits in threes using the default locale's separator, so 1234567 gives 1,234,567
        // in an English locale.
        return new DecimalFormat("#,###").format(Integer.valueOf(n)).toString();
    }
}
