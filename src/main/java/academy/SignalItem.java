/*
 * A mutable signal record of string fields, a needSubscription flag that starts false, and a list
 * of DataTarget.
 */
package academy;

import java.util.ArrayList;
import java.util.List;

/**
 * One trading signal. Public mutable fields that default to "", no subscription need and an empty
 * target list. isVip is "0" for a free signal and "1" for a special one.
 */
public final class SignalItem {
    public String id = "";
    public String title = "";
    public String logo = "";
    public String signalDate = "";
    public String labelOneTitle = "";
    public String labelOneText = "";
    public String labelOneSubText = "";
    public String needSubscriptionText = "";
    public String isVip = "";
    public String labelTwoText = "";
    public String lossLimit = "";
    public boolean needSubscription;
    /**
     * The list reference is final but its contents are not, so callers add targets to the same
     * list.
     */
    public final List<DataTarget> targets = new ArrayList<>();

    /**
     * The argument is ignored.
     */
    public SignalItem(Object obj) {}
}
