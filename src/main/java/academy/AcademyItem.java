/*
 * Holds one academy entry as mutable public fields: nine text fields, a purchased flag and an
 * ordered list of AcademyPart records. Both constructors leave every text field as an empty
 * string, the flag false and the parts list a new empty ArrayList, so a fresh item has no null
 * field. equals, hashCode and toString walk the same fields in declaration order. They compare,
 * hash and print the parts list through AcademyPart's own methods, so the two classes have to
 * change together.
 */
package academy;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

/**
 * Academy item
 * @property (Type String) ID
 * @property (Type String) title
 * @property (Type String) shortDescription
 * @property (Type String) description
 * @property (Type String) price
 * @property (Type String) discount
 * @property (Type String) image link
 * @property (Type String) time
 * @property (Type String) count
 * @property (Type Boolean) purchased
 * @property academyParts  (Type list of AcademyPart)
 */
public final class AcademyItem {

    public String academyId;

    public String title;

    public String shortDescription;

    public String description;

    public String price;

    public String discount;

    public String image;

    public String time;

    public String count;
    public boolean purchased;

    public List<AcademyPart> academyParts;

    /**
     * Delegates to the one-argument constructor, so both constructors start from the same
     * defaults.
     */
    public AcademyItem() {
        this(null);
    }

    /**
     * Each call creates its own ArrayList, so two new items never share a parts list until a
     * caller assigns one.
     */
    public AcademyItem(Object obj) {
        ArrayList<AcademyPart> dataAcademyParts = new ArrayList<>();
        this.academyId = "";
        this.title = "";
        this.shortDescription = "";
        this.description = "";
        this.price = "";
        this.discount = "";
        this.image = "";
        this.time = "";
        this.count = "";
        this.purchased = false;
        this.academyParts = dataAcademyParts;
    }

    /**
     * Two items are equal only when all eleven fields match. Text fields and the list go through
     * Intrinsics.areEqual, which treats two nulls as equal and otherwise calls equals. List
     * equality therefore means the same size and pairwise-equal parts in the same order.
     */
    @Override
    public final boolean equals(Object obj) {

        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AcademyItem)) {
            return false;
        }
        AcademyItem acadeItem = (AcademyItem) obj;
        if (!Intrinsics.areEqual(this.academyId, acadeItem.academyId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, acadeItem.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.shortDescription, acadeItem.shortDescription)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.description, acadeItem.description)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.price, acadeItem.price)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.discount, acadeItem.discount)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.image, acadeItem.image)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.time, acadeItem.time)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.count, acadeItem.count)) {
            return false;
        }
        if (this.purchased != acadeItem.purchased) {
            return false;
        }
        return Intrinsics.areEqual(this.academyParts, acadeItem.academyParts);
    }

    /**
     * Folds the fields in declaration order with the usual multiply-by-31 step: each later field's
     * hash is added and the sum multiplied by 31, then the purchased flag is added as 1 or 0, and
     * finally the parts list's hash. For example, id hash 2 and title hash 3 give 3 + 2*31 = 65
     * before the next level multiplies again. Unlike equals, it calls hashCode on each field
     * directly, so it needs every field to be non-null.
     */
    @Override
    public final int hashCode() {
        int partialHash = (this.count.hashCode() + (this.time.hashCode() + (this.image.hashCode()
                + (this.discount.hashCode() + (this.price.hashCode() + (this.description.hashCode()
                + (this.shortDescription.hashCode() + (this.title.hashCode() + this.academyId.hashCode() * 31)
                * 31) * 31) * 31) * 31) * 31) * 31) * 31) * 31;
        int purchasedHash = this.purchased ? 1 : 0;
        if (purchasedHash != 0) {
            purchasedHash = 1;
        }
        return this.academyParts.hashCode() + ((partialHash + purchasedHash) * 31);
    }

    /**
     * The id is printed under the label id and the parts under dataAcademyPart, so the printed
     * labels differ from the field names. The parts list prints through AcademyPart.toString.
     */
    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("DataAcademy(id=");
        builder.append(this.academyId);
        builder.append(", title=");
        builder.append(this.title);
        builder.append(", shortDescription=");
        builder.append(this.shortDescription);
        builder.append(", description=");
        builder.append(this.description);
        builder.append(", price=");
        builder.append(this.price);
        builder.append(", discount=");
        builder.append(this.discount);
        builder.append(", image=");
        builder.append(this.image);
        builder.append(", time=");
        builder.append(this.time);
        builder.append(", count=");
        builder.append(this.count);
        builder.append(", purchased=");
        builder.append(this.purchased);
        builder.append(", dataAcademyPart=");
        builder.append(this.academyParts);
        builder.append(')');
        return builder.toString();
    }
}
