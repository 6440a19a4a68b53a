/*
 * Holds one target record as four string fields, each empty by default, compared by value over all
 * four fields.
 */
package academy;

import kotlin.jvm.internal.Intrinsics;

public final class DataTarget {
    public String id = "";
    public String signalID = "";
    public String target = "";
    public String position = "";

    /**
     * The int argument is ignored, and every field keeps its empty default.
     */
    public DataTarget(int i) {}

    public DataTarget() {
        this(0);
    }

    @Override
    public final int hashCode() {
        // Calls hashCode on each of the four fields, so none of them may be null. It uses the same
        // fields as equals, so equal objects hash alike.
        int result = id.hashCode() * 31;
        result = (signalID.hashCode() + result) * 31;
        result = (target.hashCode() + result) * 31;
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
        return Intrinsics.areEqual(id, that.id) && Intrinsics.areEqual(signalID, that.signalID) && Intrinsics.areEqual(target, that.target)
                && Intrinsics.areEqual(position, that.position);
    }
}
