/*
 * Holds one shared instance whose get returns that same instance. Its three setting accessors
 * always return Boolean.FALSE, boxed as Object, so callers must cast the result.
 */
package settings;

/** The feature flags that the app.media value suppliers hand out; all are off. */
public final class SettingsHolder {
    public static final SettingsHolder instance = new SettingsHolder();

    public SettingsHolder get() {
        return this;
    }

    public Object xmlSetting() {
        return Boolean.FALSE;
    }

    public Object attrSetting() {
        return Boolean.FALSE;
    }

    public Object mediaSetting() {
        return Boolean.FALSE;
    }
}
