/*
 * Holds one wallet log entry as seven string fields, each empty by default. It has value equality,
 * a hash built from the same seven fields and a toString that lists every field by name.
 */
package academy;

import kotlin.jvm.internal.Intrinsics;

public final class DataWalletLog {
    public String price = "";
    public String trackingCode = "";
    public String description = "";
    public String time = "";
    public String walletTypeID = "";
    public String walletTypeText = "";
    public String type = "";

    /**
     * The int argument is ignored; the no-argument constructor delegates here and leaves every
     * field empty.
     */
    public DataWalletLog(int i) {}

    public DataWalletLog() {
        this(0);
    }

    @Override
    public final int hashCode() {
        // The result folds as ((price * 31 + trackingCode) * 31 + ...) * 31 + type, taken over the
        // field hashes. Every field must be non-null, because hashCode is called on each one.
        int result = price.hashCode() * 31;
        result = (trackingCode.hashCode() + result) * 31;
        result = (description.hashCode() + result) * 31;
        result = (time.hashCode() + result) * 31;
        result = (walletTypeID.hashCode() + result) * 31;
        result = (walletTypeText.hashCode() + result) * 31;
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
        // Intrinsics.areEqual accepts null fields, so two logs are equal only when all seven
        // fields match pairwise.
        return Intrinsics.areEqual(price, that.price) && Intrinsics.areEqual(trackingCode, that.trackingCode)
                && Intrinsics.areEqual(description, that.description) && Intrinsics.areEqual(time, that.time)
                && Intrinsics.areEqual(walletTypeID, that.walletTypeID) && Intrinsics.areEqual(walletTypeText, that.walletTypeText)
                && Intrinsics.areEqual(type, that.type);
    }
}
