/*
 * Supplies one Fresco pipeline configuration that fetches over an OkHttp client and sets custom
 * memory and disk caches. The configuration is built on the first call, and the same object is
 * returned afterwards. The Context of that first call therefore decides the cache directory.
 */
package com.evvalio.jialetv.widget.fresco;

import android.content.Context;

import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.common.util.ByteConstants;
import com.facebook.imagepipeline.backends.okhttp.OkHttpImagePipelineConfigFactory;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.squareup.okhttp.OkHttpClient;

public class ImagePipelineConfigFactory {
    private static final int MAX_DISK_CACHE_SIZE = 50 * ByteConstants.MB;
    private static final int MAX_MEMORY_CACHE_SIZE = (int) Runtime.getRuntime().maxMemory() / 4;
    private static final String IMAGE_PIPELINE_CACHE_DIR = "jia_imagepipeline_cache";

    private static ImagePipelineConfig sOkHttpImagePipelineConfig;

    public static ImagePipelineConfig getOkHttpImagePipelineConfig(Context context) {
        // Later calls skip construction and ignore their Context argument.
        if (sOkHttpImagePipelineConfig == null) {
            OkHttpClient okHttpClient = new OkHttpClient();
            ImagePipelineConfig.Builder builder = OkHttpImagePipelineConfigFactory.newBuilder(context, okHttpClient);
            configureCaches(builder, context);
            sOkHttpImagePipelineConfig = builder.build();
        }
        return sOkHttpImagePipelineConfig;
    }

    private static void configureCaches(ImagePipelineConfig.Builder configBuilder, Context context) {
        // Bitmap memory cache limits come from LollipopBitmapMemoryCacheParamsSupplier, which
        // picks them by heap size and API level.
        configBuilder.setBitmapMemoryCacheParamsSupplier(new LollipopBitmapMemoryCacheParamsSupplier());
        // The disk cache is stored in a named subfolder of the application cache directory and
        // capped at MAX_DISK_CACHE_SIZE, 50 megabytes.
        DiskCacheConfig diskCacheConfig = DiskCacheConfig.newBuilder()
                .setBaseDirectoryPath(context.getApplicationContext().getCacheDir())
                .setBaseDirectoryName(IMAGE_PIPELINE_CACHE_DIR)
                .setMaxCacheSize(MAX_DISK_CACHE_SIZE)
                .build();
        configBuilder.setMainDiskCacheConfig(diskCacheConfig);
    }
}
