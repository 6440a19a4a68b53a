/*
 * A mutable holder of three strings, message, time and status, each starting empty.
 */
package academy;

/**
 * One notification. Public mutable fields that default to "". status is stored but not shown.
 */
public final class NotificationItem {
    public String message = "";
    public String time = "";
    public String status = "";

    /**
     * The int argument is ignored.
     */
    public NotificationItem(int i) {}
}
