/*
 * Stand-in for the size-limited disk cache base class that older Universal Image Loader releases
 * had and 1.9.5 (the served version) dropped: a BaseDiskCache that keeps the sum of getSize() over
 * its files at or under sizeLimit by deleting the least recently used files first.
 */
package com.nostra13.universalimageloader.cache.disc.impl;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;
import com.nostra13.universalimageloader.utils.IoUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public abstract class SizeLimitedDiskCache extends BaseDiskCache {
    private final int sizeLimit;
    private final Map<File, Long> lastUsage = new HashMap<>();
    private long cacheSize;

    public SizeLimitedDiskCache(File cacheDir, FileNameGenerator fileNameGenerator, int sizeLimit) {
        super(cacheDir, null, fileNameGenerator);
        this.sizeLimit = sizeLimit;
        File[] files = cacheDir.listFiles();
        if (files != null) {
            for (File file : files) {
                lastUsage.put(file, file.lastModified());
                cacheSize += getSize(file);
            }
        }
    }

    /** What one cached file counts toward sizeLimit. */
    protected abstract int getSize(File file);

    @Override
    public File get(String imageUri) {
        File file = super.get(imageUri);
        synchronized (this) {
            if (file != null && lastUsage.containsKey(file)) {
                lastUsage.put(file, System.currentTimeMillis());
            }
        }
        return file;
    }

    @Override
    public boolean save(String imageUri, InputStream imageStream, IoUtils.CopyListener listener) throws IOException {
        boolean saved = super.save(imageUri, imageStream, listener);
        if (saved) {
            track(getFile(imageUri));
        }
        return saved;
    }

    @Override
    public boolean save(String imageUri, Bitmap bitmap) throws IOException {
        boolean saved = super.save(imageUri, bitmap);
        if (saved) {
            track(getFile(imageUri));
        }
        return saved;
    }

    @Override
    public boolean remove(String imageUri) {
        File file = getFile(imageUri);
        synchronized (this) {
            if (lastUsage.remove(file) != null) {
                cacheSize -= getSize(file);
            }
        }
        return super.remove(imageUri);
    }

    @Override
    public void clear() {
        synchronized (this) {
            lastUsage.clear();
            cacheSize = 0;
        }
        super.clear();
    }

    private synchronized void track(File file) {
        if (lastUsage.put(file, System.currentTimeMillis()) == null) {
            cacheSize += getSize(file);
        }
        // The file just saved is the newest one, so it is deleted last.
        while (cacheSize > sizeLimit && lastUsage.size() > 1) {
            File oldest = null;
            for (Map.Entry<File, Long> entry : lastUsage.entrySet()) {
                if (oldest == null || entry.getValue() < lastUsage.get(oldest)) {
                    oldest = entry.getKey();
                }
            }
            cacheSize -= getSize(oldest);
            lastUsage.remove(oldest);
            oldest.delete();
        }
    }
}
