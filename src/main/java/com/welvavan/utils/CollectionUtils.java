/*
 * Treats a null list the same as a list with no elements.
 */
package com.welvavan.utils;

import java.util.List;

public class CollectionUtils {

    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }
}
