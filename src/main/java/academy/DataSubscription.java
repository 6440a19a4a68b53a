package academy;

import ca.e_2;

/**
 * Public mutable fields that default to "". All five take part in equals and hashCode, so changing
 * one changes the hash.
 */
public final class DataSubscription {
    public String subscriptionId = "";
    public String title = "";
    public String dayCount = "";
    public String price = "";
    public String discount = "";

    /**
     * The int argument is ignored.
     */
    public DataSubscription(int i) {}

    public DataSubscription() {
        this(0);
    }

    @Override
    public final int hashCode() {
        // subscriptionId and discount must not be null, because their hashCode is called directly.
        int result = subscriptionId.hashCode() * 31;
        result = androidx.activity.result.c_2.c(title, result, 31);
        result = androidx.activity.result.c_2.c(dayCount, result, 31);
        result = androidx.activity.result.c_2.c(price, result, 31);
        return discount.hashCode() + result;
    }

    @Override
    public final String toString() {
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
        return e_2.a(subscriptionId, that.subscriptionId) && e_2.a(title, that.title) && e_2.a(dayCount, that.dayCount)
                && e_2.a(price, that.price) && e_2.a(discount, that.discount);
    }
}
