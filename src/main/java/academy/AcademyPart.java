/*
 * Holds one part of an academy entry as six mutable text fields: its own id, the owning entry's
 * id, title, content, image and link. Construction leaves all six as empty strings. equals,
 * hashCode and toString cover the same six fields in the same order, which lets AcademyItem
 * compare and hash its parts list element by element.
 */
package academy;

import kotlin.jvm.internal.Intrinsics;

/**
 * Part of an academy item
 * @property (Type String) partId
 * @property (Type String) academyId
 * @property (Type String) title
 * @property (Type String) content
 * @property (Type String) image link
 * @property (Type String) link
 */
public final class AcademyPart {

    public String partId;

    public String academyId;

    public String title;

    public String content;

    public String image;

    public String link;

    /**
     * Delegates, so both constructors yield the same empty defaults.
     */
    public AcademyPart() {
        this(0);
    }

    public AcademyPart(int marker) {
        this.partId = "";
        this.academyId = "";
        this.title = "";
        this.content = "";
        this.image = "";
        this.link = "";
    }

    /**
     * Equal only when all six fields match through the null-tolerant Intrinsics.areEqual.
     * academyId takes part, so otherwise identical parts under two different entries are not
     * equal.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AcademyPart)) {
            return false;
        }
        AcademyPart dataAcademyPart = (AcademyPart) obj;
        if (!Intrinsics.areEqual(this.partId, dataAcademyPart.partId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.academyId, dataAcademyPart.academyId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, dataAcademyPart.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.content, dataAcademyPart.content)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.image, dataAcademyPart.image)) {
            return false;
        }
        return Intrinsics.areEqual(this.link, dataAcademyPart.link);
    }

    /**
     * Polynomial hash with multiplier 31 over the fields from partId to link. For example, partId
     * hash 1 and academyId hash 2 give 2 + 1*31 = 33 before title joins. It calls hashCode on each
     * field directly, so every field must be non-null here.
     */
    @Override
    public final int hashCode() {
        return this.link.hashCode() + (this.image.hashCode() + (this.content.hashCode()
                + (this.title.hashCode() + (this.academyId.hashCode() + this.partId.hashCode() * 31) * 31) * 31) * 31) * 31;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("DataAcademyPart(id=");
        builder.append(this.partId);
        builder.append(", academyID=");
        builder.append(this.academyId);
        builder.append(", title=");
        builder.append(this.title);
        builder.append(", content=");
        builder.append(this.content);
        builder.append(", image=");
        builder.append(this.image);
        builder.append(", link=");
        builder.append(this.link);
        builder.append(')');
        return builder.toString();
    }
}
