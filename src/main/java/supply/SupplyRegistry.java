/*
 * One static, mutable list of ValueSupplier objects, shared by the whole process. Being an
 * ArrayList, it keeps the order in which entries are added and allows duplicates.
 */
package supply;

import java.util.ArrayList;
import java.util.List;

/** The value suppliers in use. */
public final class SupplyRegistry {
    public static final List<ValueSupplier> entries = new ArrayList<>();
}
