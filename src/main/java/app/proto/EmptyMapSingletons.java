/*
 * Holds one shared immutable empty entry set, raw-typed so callers with any key and value types
 * can use it; the class cannot be instantiated.
 */
package app.proto;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

/** The shared empty entry set that SmallSortedMap users iterate when nothing overflowed. */
public final class EmptyMapSingletons {
    @SuppressWarnings("rawtypes")
    public static final Set<Map.Entry> EMPTY_ENTRY_SET = Collections.emptySet();

    private EmptyMapSingletons() {
    }
}
