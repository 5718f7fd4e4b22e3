/*
 * Stand-in for a hidden class of older Android platforms, which Fresco 0.8.1's ImagePipeline
 * names. The Android 15 classes that Robolectric hosts the app on no longer hold it.
 */
package com.android.internal.util;

public interface Predicate<T> {
    boolean apply(T t);
}
