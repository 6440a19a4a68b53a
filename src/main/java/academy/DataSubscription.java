/*
 * Holds one subscription plan as five string fields, each empty by default, with value equality
 * and a matching hash over all five fields.
 */
package academy;

import kotlin.jvm.internal.Intrinsics;

public final class DataSubscription {
    public String subscriptionId = "";
    public String title = "";
    public String dayCount = "";
    public String price = "";
    public String discount = "";

    /**
     * The int argument is ignored; the no-argument constructor delegates here, and both leave
     * every field at its empty default.
     */
    public DataSubscription(int i) {}

    public DataSubscription() {
        this(0);
    }

    @Override
    public final int hashCode() {
        // subscriptionId and discount must not be null, because their hashCode is called directly.
        int result = subscriptionId.hashCode() * 31;
        // Each step adds the next field's hash to the running result and multiplies by 31. The
        // fields are the same ones equals compares, so equal objects hash alike.
        result = (title.hashCode() + result) * 31;
        result = (dayCount.hashCode() + result) * 31;
        result = (price.hashCode() + result) * 31;
        return discount.hashCode() + result;
    }

    @Override
    public final String toString() {
        // The subscriptionId field is labelled "id" in this text.
        return "DataSubscription(id=" + subscriptionId + ", title=" + title + ", dayCount=" + dayCount + ", price=" + price
                + ", discount=" + discount + ')';
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DataSubscription)) {
            return false;
        }
        DataSubscription that = (DataSubscription) o;
        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so this
        // comparison does not throw on null fields.
        return Intrinsics.areEqual(subscriptionId, that.subscriptionId) && Intrinsics.areEqual(title, that.title) && Intrinsics.areEqual(dayCount, that.dayCount)
                && Intrinsics.areEqual(price, that.price) && Intrinsics.areEqual(discount, that.discount);
    }
}
