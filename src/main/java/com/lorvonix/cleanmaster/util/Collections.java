package com.lorvonix.cleanmaster.util;

import java.util.Collection;

/**
 * Null-safe collection checks used by the activity stack manager.
 */
public class Collections {

    /**
     * True for a null or empty collection.
     */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /**
     * True when the collection is not empty and holds the object; a null or empty collection gives
     * false.
     */
    public static boolean isContains(Collection<?> collection, Object o) {
        return !isEmpty(collection) && collection.contains(o);
    }
}
