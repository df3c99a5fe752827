// Stands in for Couchbase Lite: null-safe equality and hashing helpers.
package com.couchbase.lite.internal.utils;

import java.util.Arrays;
import java.util.Objects;

public final class ClassUtils {
    private ClassUtils() { }

    public static boolean isEqual(Object a, Object b) { return Objects.equals(a, b); }

    public static int hash(Object... objs) { return Arrays.hashCode(objs); }
}
