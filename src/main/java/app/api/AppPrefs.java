/*
 * Static wrapper over one SharedPreferences instance that holds login and subscription flags plus
 * profile strings. The preferences field must be assigned before any getter or setter runs;
 * otherwise each one throws through NullChecks.throwUninitialized. Boolean getters fall back to
 * the second value of the matching ValuePair, which is false, and string getters fall back to an
 * empty string. Setters write one key each, and clear() chains them to overwrite every key with
 * its empty value.
 */
package app.api;

import android.content.SharedPreferences;

import runtime.NullChecks;
import tuples.ValuePair;

public final class AppPrefs {
    /**
     * Pairs a preference key with its default. Getters read only the default from these pairs and
     * repeat the key as a literal, so renaming a key means changing both places.
     */
    public static final ValuePair<String, Boolean> dailySubscriptionKey;
    public static final ValuePair<String, Boolean> loginKey;
    /**
     * Assigned outside this class. Every method here reads it at call time and fails if it is
     * still null.
     */
    public static SharedPreferences preferences;
    public static final ValuePair<String, Boolean> subscriptionKey;

    static {
        loginKey = new ValuePair<>("isLogin", Boolean.FALSE);
        dailySubscriptionKey = new ValuePair<>("canActiveDailySubscription", Boolean.FALSE);
        subscriptionKey = new ValuePair<>("isActiveSubscription", Boolean.FALSE);
    }

    public static boolean isActiveSubscription() {
        final SharedPreferences preferences = AppPrefs.preferences;
        if (preferences != null) {
            // A missing key returns subscriptionKey's default, false, so a fresh install reports
            // no active subscription.
            return preferences.getBoolean("isActiveSubscription", AppPrefs.subscriptionKey.second.booleanValue());
        }
        NullChecks.throwUninitialized("preferences");
        throw null;
    }

    public static boolean isLoggedIn() {
        final SharedPreferences preferences = AppPrefs.preferences;
        if (preferences != null) {
            // A missing key returns false, so a user counts as logged out until setLogin(true) has
            // been written.
            return preferences.getBoolean("isLogin", AppPrefs.loginKey.second.booleanValue());
        }
        NullChecks.throwUninitialized("preferences");
        throw null;
    }

    public static String getAvatar() {
        final SharedPreferences preferences = AppPrefs.preferences;
        if (preferences != null) {
            // A missing key returns the empty default, so callers get "" rather than null for an
            // avatar that was never stored.
            final String string = preferences.getString("avatar", "");
            NullChecks.checkNotNull(string);
            return string;
        }
        NullChecks.throwUninitialized("preferences");
        throw null;
    }

    public static String getFullName() {
        final SharedPreferences preferences = AppPrefs.preferences;
        if (preferences != null) {
            final String string = preferences.getString("fullName", "");
            NullChecks.checkNotNull(string);
            return string;
        }
        NullChecks.throwUninitialized("preferences");
        throw null;
    }

    public static String getNationalCode() {
        final SharedPreferences preferences = AppPrefs.preferences;
        if (preferences != null) {
            final String string = preferences.getString("nationalCode", "");
            NullChecks.checkNotNull(string);
            return string;
        }
        NullChecks.throwUninitialized("preferences");
        throw null;
    }

    public static String getPhoneNumber() {
        final SharedPreferences preferences = AppPrefs.preferences;
        if (preferences != null) {
            final String string = preferences.getString("phoneNumber", "");
            NullChecks.checkNotNull(string);
            return string;
        }
        NullChecks.throwUninitialized("preferences");
        throw null;
    }

    public static String getToken() {
        final SharedPreferences preferences = AppPrefs.preferences;
        if (preferences != null) {
            final String string = preferences.getString("token", "");
            NullChecks.checkNotNull(string);
            return string;
        }
        NullChecks.throwUninitialized("preferences");
        throw null;
    }

    /**
     * Each call below opens its own editor and applies separately, so this runs eleven writes
     * rather than one batch. Keys stay present with false or "" instead of being removed, and
     * getters return those same values afterwards. Example: after clear(), isLoggedIn() returns
     * false and getToken() returns "".
     */
    public static void clear() {
        setLogin(false);
        setActiveSubscription(false);
        setCanActiveDailySubscription(false);
        setPhoneNumber("");
        setToken("");
        setFullName("");
        setNationalCode("");
        setInviteCode("");
        setAvatar("");
        setAcceptRule("");
        setSubscriptionExpire("");
    }

    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background, so a
     * getter called right after this sees the new value even before the write finishes.
     */
    public static void setAcceptRule(final String tmp) {
        final SharedPreferences preferences = AppPrefs.preferences;
        if (preferences != null) {
            final SharedPreferences.Editor editor = preferences.edit();
            NullChecks.checkNotNullExpression(editor, "editor");
            editor.putString("acceptRule", tmp);
            editor.apply();
            editor.apply();
            return;
        }
        NullChecks.throwUninitialized("preferences");
        throw null;
    }

    public static void setAvatar(final String tmp) {
        final SharedPreferences preferences = AppPrefs.preferences;
        if (preferences != null) {
            final SharedPreferences.Editor editor = preferences.edit();
            NullChecks.checkNotNullExpression(editor, "editor");
            editor.putString("avatar", tmp);
            editor.apply();
            editor.apply();
            return;
        }
        NullChecks.throwUninitialized("preferences");
        throw null;
    }

    /**
     * Stores the daily-subscription flag under the same key that dailySubscriptionKey names;
     * clear() resets it to false.
     */
    public static void setCanActiveDailySubscription(final boolean b) {
        final SharedPreferences preferences = AppPrefs.preferences;
        if (preferences != null) {
            final SharedPreferences.Editor editor = preferences.edit();
            NullChecks.checkNotNullExpression(editor, "editor");
            editor.putBoolean("canActiveDailySubscription", b);
            editor.apply();
            editor.apply();
            return;
        }
        NullChecks.throwUninitialized("preferences");
        throw null;
    }

    public static void setFullName(final String tmp) {
        final SharedPreferences preferences = AppPrefs.preferences;
        if (preferences != null) {
            final SharedPreferences.Editor editor = preferences.edit();
            NullChecks.checkNotNullExpression(editor, "editor");
            editor.putString("fullName", tmp);
            editor.apply();
            editor.apply();
            return;
        }
        NullChecks.throwUninitialized("preferences");
        throw null;
    }

    public static void setInviteCode(final String tmp) {
        final SharedPreferences preferences = AppPrefs.preferences;
        if (preferences != null) {
            final SharedPreferences.Editor editor = preferences.edit();
            NullChecks.checkNotNullExpression(editor, "editor");
            editor.putString("inviteCode", tmp);
            editor.apply();
            editor.apply();
            return;
        }
        NullChecks.throwUninitialized("preferences");
        throw null;
    }

    /**
     * This is the value isActiveSubscription() returns. Writing false here is what clear() uses to
     * drop subscription status.
     */
    public static void setActiveSubscription(final boolean b) {
        final SharedPreferences preferences = AppPrefs.preferences;
        if (preferences != null) {
            final SharedPreferences.Editor editor = preferences.edit();
            NullChecks.checkNotNullExpression(editor, "editor");
            editor.putBoolean("isActiveSubscription", b);
            editor.apply();
            editor.apply();
            return;
        }
        NullChecks.throwUninitialized("preferences");
        throw null;
    }

    /**
     * Pairs with isLoggedIn(). clear() calls this first, so the login flag is reset before the
     * profile strings.
     */
    public static void setLogin(final boolean b) {
        final SharedPreferences preferences = AppPrefs.preferences;
        if (preferences != null) {
            final SharedPreferences.Editor editor = preferences.edit();
            NullChecks.checkNotNullExpression(editor, "editor");
            editor.putBoolean("isLogin", b);
            editor.apply();
            editor.apply();
            return;
        }
        NullChecks.throwUninitialized("preferences");
        throw null;
    }

    public static void setNationalCode(final String tmp) {
        final SharedPreferences preferences = AppPrefs.preferences;
        if (preferences != null) {
            final SharedPreferences.Editor editor = preferences.edit();
            NullChecks.checkNotNullExpression(editor, "editor");
            editor.putString("nationalCode", tmp);
            editor.apply();
            editor.apply();
            return;
        }
        NullChecks.throwUninitialized("preferences");
        throw null;
    }

    /**
     * Unlike the other string setters, a null argument is rejected here before preferences is
     * touched, so a null phone number throws instead of being written.
     */
    public static void setPhoneNumber(final String str) {
        NullChecks.checkNotNullParameter(str, "key");
        final SharedPreferences preferences = AppPrefs.preferences;
        if (preferences != null) {
            final SharedPreferences.Editor editor = preferences.edit();
            NullChecks.checkNotNullExpression(editor, "editor");
            // Because null was rejected above, this always stores a real string.
            // setPhoneNumber("") from clear() stores an empty one.
            editor.putString("phoneNumber", str);
            editor.apply();
            editor.apply();
            return;
        }
        NullChecks.throwUninitialized("preferences");
        throw null;
    }

    public static void setSubscriptionExpire(final String tmp) {
        final SharedPreferences preferences = AppPrefs.preferences;
        if (preferences != null) {
            final SharedPreferences.Editor editor = preferences.edit();
            NullChecks.checkNotNullExpression(editor, "editor");
            // This key uses an underscore spelling unlike the others, so any reader must use
            // exactly "subscription_expire".
            editor.putString("subscription_expire", tmp);
            editor.apply();
            editor.apply();
            return;
        }
        NullChecks.throwUninitialized("preferences");
        throw null;
    }

    public static void setToken(final String tmp) {
        final SharedPreferences preferences = AppPrefs.preferences;
        if (preferences != null) {
            final SharedPreferences.Editor editor = preferences.edit();
            NullChecks.checkNotNullExpression(editor, "editor");
            // Stored as given. getToken() returns it unchanged, and returns "" once clear() has
            // run.
            editor.putString("token", tmp);
            editor.apply();
            editor.apply();
            return;
        }
        NullChecks.throwUninitialized("preferences");
        throw null;
    }
}
