/*
 * Disk cache bounded by total bytes: each file counts as its length, and the library's
 * size-limited cache checks the sum against sizeLimit.
 */
package app.cache;

import java.io.File;

import com.nostra13.universalimageloader.cache.disc.impl.SizeLimitedDiskCache;

public class LimitedDiskCache extends SizeLimitedDiskCache {

    public LimitedDiskCache(File cacheDir, int sizeLimit) {
        // Falls back to the library's default file name generator.
        this(cacheDir, com.nostra13.universalimageloader.core.DefaultConfigurationFactory.createFileNameGenerator(), sizeLimit);
    }

    public LimitedDiskCache(File cacheDir, com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator fileNameGenerator, int sizeLimit) {
        super(cacheDir, fileNameGenerator, sizeLimit);
        // Warns when the limit is below 2 × 1024 × 1024 = 2,097,152 bytes (2 MB); the cache is
        // still created with that limit.
        if (sizeLimit < 1024 * 2 * 1024) {
            com.nostra13.universalimageloader.utils.L.w("You set too small disc cache size (less than %1$d Mb)", 2);
        }
    }

    @Override
    protected int getSize(File file) {
        return (int) file.length();
    }
}
