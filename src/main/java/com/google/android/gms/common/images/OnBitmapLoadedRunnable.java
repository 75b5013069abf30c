/*
 * Main-thread callback that delivers the result of one URI load. It takes the receiver registered
 * for the URI out of ImageManager's receiver map. Each of that receiver's targets then gets the
 * bitmap, or the default resource plus a failure timestamp when the bitmap is null, and is dropped
 * from the pending runnables. Finally it releases the latch and removes the URI from the shared
 * pending set while holding ImageManager's lock.
 */
package com.google.android.gms.common.images;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import app.util.Preconditions;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

final class OnBitmapLoadedRunnable implements Runnable {
    private final Uri uri;
    private final Bitmap bitmap;
    private final CountDownLatch latch;
    private final ImageManager imageManager;

    @Override
    public final void run() {
        // Must run on the main thread, because the receiver map, the pending runnables and the
        // target views are changed here without a lock.
        Preconditions.checkMainThread("OnBitmapLoadedRunnable must be executed in the main thread");

        Bitmap bitmap2 = this.bitmap;
        ImageManager manager = this.imageManager;
        // Removing the entry rather than reading it means a second callback for the same URI finds
        // null and updates no targets.
        ImageManager$ImageReceiver removedReceiver = (ImageManager$ImageReceiver) ImageManager.getImageReceivers(manager).remove(this.uri);

        if (removedReceiver != null) {
            ArrayList targets = ImageManager$ImageReceiver.getTargets(removedReceiver);
            int size = targets.size();

            for (int i = 0; i < size; i++) {
                ImageTarget target = (ImageTarget) targets.get(i);
                Bitmap bitmap3 = this.bitmap;
                // Both locals hold this.bitmap, so this branch is taken exactly when the load
                // produced no bitmap.
                if (bitmap3 == null || bitmap2 == null) {
                    // No bitmap: remember the attempt and show the default resource instead
                    ImageManager.getTimestamps(manager).put(this.uri, android.os.SystemClock.elapsedRealtime());
                    Context context = ImageManager.getContext(manager);
                    ImageManager.getImageHolder(manager);
                    target.setImageResource(context, null, false);
                } else {
                    target.setImageBitmap(ImageManager.getContext(manager), bitmap3, false);
                }
                ImageManager.getPendingRunnables(manager).remove(target);
            }
        }

        // Counted down whether or not a receiver was found, so a thread waiting on the latch is
        // released in both cases.
        this.latch.countDown();

        // The pending set is static and shared, so it is changed only while holding the common
        // lock.
        synchronized (ImageManager.getLock()) {
            ImageManager.getPendingUris().remove(this.uri);
        }
    }

    public OnBitmapLoadedRunnable(ImageManager imageManager, Uri uri, Bitmap bitmap, boolean fromCache, CountDownLatch countDownLatch) {
        this.uri = uri;
        this.bitmap = bitmap;
        this.latch = countDownLatch;
        this.imageManager = imageManager;
    }
}
