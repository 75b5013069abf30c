package app.cache;

import java.io.File;

import sometimesNaive.SizeLimitedDiskCache;

public class FileCountLimitedDiskCache extends SizeLimitedDiskCache {

    public FileCountLimitedDiskCache(File cacheDir, naming.FileNameGenerator fileNameGenerator, int sizeLimit) {
        super(cacheDir, fileNameGenerator, sizeLimit);
    }

    @Override
    protected int getSize(File file) {
        // Every file counts as 1, so sizeLimit caps the number of files.
        return 1;
    }

}
