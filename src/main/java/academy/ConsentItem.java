/*
 * A plain data holder with two public string fields, id and picture, both starting empty.
 */
package academy;

/**
 * One picture of the satisfaction gallery. Public mutable fields that default to "".
 */
public final class ConsentItem {
    public String id = "";
    public String picture = "";

    /**
     * The int argument is ignored.
     */
    public ConsentItem(int i) {}
}
