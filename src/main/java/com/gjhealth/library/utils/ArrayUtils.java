/*
 * List helpers that accept null. asList returns a modifiable ArrayList copy, unlike the fixed-size
 * view from Arrays.asList, and isEmpty treats null as empty.
 */
package com.gjhealth.library.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public final class ArrayUtils {
    private ArrayUtils() {
    }

    /** A modifiable list holding the given elements in order. */
    @SafeVarargs
    public static <T> List<T> asList(T... array) {
        return array == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(array));
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
