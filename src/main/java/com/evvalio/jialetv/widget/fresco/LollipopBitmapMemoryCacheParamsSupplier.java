/*
 * Gives Fresco's bitmap memory cache its limits. They are computed each time get is called, from
 * the runtime's maximum heap and the API level.
 */
package com.evvalio.jialetv.widget.fresco;

import android.os.Build;

import com.facebook.common.internal.Supplier;
import com.facebook.common.util.ByteConstants;
import com.facebook.imagepipeline.cache.MemoryCacheParams;

public class LollipopBitmapMemoryCacheParamsSupplier implements Supplier<MemoryCacheParams> {
    @Override
    public MemoryCacheParams get() {
        final int MAX_CACHE_ENTRIES = 256;
        final int MAX_EVICTION_QUEUE_SIZE = Integer.MAX_VALUE;
        final int MAX_EVICTION_QUEUE_ENTRIES = Integer.MAX_VALUE;
        final int MAX_CACHE_ENTRY_SIZE = Integer.MAX_VALUE;
        // On Lollipop and later, the entry count, eviction queue and entry size limits are all
        // passed as 1. Earlier releases get 256 entries and unbounded queue and entry sizes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return new MemoryCacheParams(
                    getMaxCacheSize(),
                    1, /* Max cache entries */
                    1, /* Max eviction queue size */
                    1, /* Max eviction queue entries */
                    1);/* Max cache entry size */
        } else {
            return new MemoryCacheParams(
                    getMaxCacheSize(),
                    MAX_CACHE_ENTRIES,
                    MAX_EVICTION_QUEUE_SIZE,
                    MAX_EVICTION_QUEUE_ENTRIES,
                    MAX_CACHE_ENTRY_SIZE);
        }
    }

    private int getMaxCacheSize() {
        // The heap size is clamped to int range before the comparisons. A 24 megabyte heap gives 4
        // megabytes, 48 gives 6, and 256 gives a quarter, 64 megabytes, except at Gingerbread or
        // earlier, where it is 8.
        final int MAX_HEAP_SIZE = (int) Math.min(Runtime.getRuntime().maxMemory(), Integer.MAX_VALUE);
        if (MAX_HEAP_SIZE < 32 * ByteConstants.MB) {
            return 4 * ByteConstants.MB;
        } else if (MAX_HEAP_SIZE < 64 * ByteConstants.MB) {
            return 6 * ByteConstants.MB;
        } else {
            return (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD)
                    ? 8 * ByteConstants.MB
                    : MAX_HEAP_SIZE / 4;
        }
    }
}
