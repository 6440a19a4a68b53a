package academy;

import ca.e_2;

/**
 * Public mutable fields that default to "". All seven are compared in equals and combined in
 * hashCode, so changing any field changes the hash.
 */
public final class DataWalletLog {
    public String price = "";
    public String trackingCode = "";
    public String description = "";
    public String time = "";
    public String walletTypeID = "";
    public String walletTypeText = "";
    public String type = "";

    /**
     * The int argument is ignored.
     */
    public DataWalletLog(int i) {}

    public DataWalletLog() {
        this(0);
    }

    @Override
    public final int hashCode() {
        // price and type must not be null, because their hashCode is called directly.
        int result = price.hashCode() * 31;
        result = androidx.activity.result.c_2.c(trackingCode, result, 31);
        result = androidx.activity.result.c_2.c(description, result, 31);
        result = androidx.activity.result.c_2.c(time, result, 31);
        result = androidx.activity.result.c_2.c(walletTypeID, result, 31);
        result = androidx.activity.result.c_2.c(walletTypeText, result, 31);
        return type.hashCode() + result;
    }

    @Override
    public final String toString() {
        return "DataWalletLog(price=" + price + ", trackingCode=" + trackingCode + ", description=" + description
                + ", time=" + time + ", walletTypeID=" + walletTypeID + ", walletTypeText=" + walletTypeText
                + ", type=" + type + ')';
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DataWalletLog)) {
            return false;
        }
        DataWalletLog that = (DataWalletLog) o;
        // Covers the same fields as hashCode so that equal logs hash alike.
        return e_2.a(price, that.price) && e_2.a(trackingCode, that.trackingCode)
                && e_2.a(description, that.description) && e_2.a(time, that.time)
                && e_2.a(walletTypeID, that.walletTypeID) && e_2.a(walletTypeText, that.walletTypeText)
                && e_2.a(type, that.type);
    }
}
