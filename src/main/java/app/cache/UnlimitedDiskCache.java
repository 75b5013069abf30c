package app.cache;

import java.io.File;

/**
 * Passes both arguments straight to the base disk cache and adds nothing.
 */
public class UnlimitedDiskCache extends sometimesNaive.BaseDiskCache {

    public UnlimitedDiskCache(File cacheDir, naming.FileNameGenerator fileNameGenerator) {
        super(cacheDir, fileNameGenerator);
    }
    
}
