/*
 * A mutable news record whose equality and hash cover all six string fields, so two posts with the
 * same texts are interchangeable as map keys or set members.
 */
package academy;

import kotlin.jvm.internal.Intrinsics;

/**
 * One news post. Public mutable fields that default to "". resource has no field in the getPost
 * reply, so it stays "".
 */
public final class NewsItem {
    public String id = "";
    public String title = "";
    public String image = "";
    public String resource = "";
    public String content = "";
    public String date = "";

    /**
     * The int argument is ignored.
     */
    public NewsItem(int i) {}

    @Override
    public final int hashCode() {
        // Combines the field hashes with the factor 31; a fresh item has six empty strings, each
        // hashing to 0, so its hash is 0. Every field must be non-null here.
        return ((((id.hashCode() * 31 + title.hashCode()) * 31 + image.hashCode()) * 31 + resource.hashCode()) * 31
                + content.hashCode()) * 31 + date.hashCode();
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof NewsItem)) {
            return false;
        }
        NewsItem that = (NewsItem) o;
        // Intrinsics.areEqual compares with equals and treats two nulls as equal.
        return Intrinsics.areEqual(id, that.id) && Intrinsics.areEqual(title, that.title)
                && Intrinsics.areEqual(image, that.image) && Intrinsics.areEqual(resource, that.resource)
                && Intrinsics.areEqual(content, that.content) && Intrinsics.areEqual(date, that.date);
    }
}
