package academy;

import ca.e_2;

/**
 * Public mutable fields that default to "". All four take part in equals and hashCode, so changing
 * one changes the hash.
 */
public final class DataTarget {
    public String id = "";
    public String signalID = "";
    public String target = "";
    public String position = "";

    /**
     * The int argument is ignored.
     */
    public DataTarget(int i) {}

    public DataTarget() {
        this(0);
    }

    @Override
    public final int hashCode() {
        // id and position must not be null, because their hashCode is called directly.
        int result = id.hashCode() * 31;
        result = androidx.activity.result.c_2.c(signalID, result, 31);
        result = androidx.activity.result.c_2.c(target, result, 31);
        return position.hashCode() + result;
    }

    @Override
    public final String toString() {
        return "DataTarget(id=" + id + ", signalID=" + signalID + ", target=" + target + ", position=" + position
                + ')';
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DataTarget)) {
            return false;
        }
        DataTarget that = (DataTarget) o;
        return e_2.a(id, that.id) && e_2.a(signalID, that.signalID) && e_2.a(target, that.target)
                && e_2.a(position, that.position);
    }
}
