/*
 * Plain disk cache in cacheDir with no size limit, passing null for the second directory argument.
 */
package app.cache;

import java.io.File;

public class UnlimitedDiskCache extends com.nostra13.universalimageloader.cache.disc.impl.BaseDiskCache {

    public UnlimitedDiskCache(File cacheDir, com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator fileNameGenerator) {
        super(cacheDir, null, fileNameGenerator);
    }
    
}
