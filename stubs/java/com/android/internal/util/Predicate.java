package com.android.internal.util;

/**
 * Stand-in for the platform's internal Predicate interface, which Android 15 no longer ships and
 * Fresco 0.12's image pipeline still names.
 */
public interface Predicate<T> {
    boolean apply(T t);
}
