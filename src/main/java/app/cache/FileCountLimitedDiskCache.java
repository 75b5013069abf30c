/*
 * Reuses the library's size-limited disk cache but counts every file as size 1, so sizeLimit acts
 * as a maximum number of cached files.
 */
package app.cache;

import java.io.File;

import com.nostra13.universalimageloader.cache.disc.impl.SizeLimitedDiskCache;

public class FileCountLimitedDiskCache extends SizeLimitedDiskCache {

    public FileCountLimitedDiskCache(File cacheDir, com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator fileNameGenerator, int sizeLimit) {
        super(cacheDir, fileNameGenerator, sizeLimit);
    }

    @Override
    protected int getSize(File file) {
        return 1;
    }

}
