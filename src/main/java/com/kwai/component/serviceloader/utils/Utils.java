/*
 * Treats a null array and a zero-length array alike as empty.
 */
package com.kwai.component.serviceloader.utils;

public class Utils {

    public static boolean isEmpty(Object[] array) {
        return array == null || array.length == 0;
    }

}
