/*
 * Holds the shared static state for image loading: a set of URIs in progress and a lock object
 * that guards it. The per-instance accessors give helper classes such as OnBitmapLoadedRunnable
 * access to the receiver map, pending runnables, timestamps, context, handler and executor.
 */
package com.google.android.gms.common.images;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import imaging.ImageHolder;

import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.ExecutorService;

public final class ImageManager {
    /**
     * A static set shared by all instances. OnBitmapLoadedRunnable removes a URI from it only
     * while holding lock.
     */
    private static HashSet<Uri> pendingUris = new HashSet<>();
    private static final Object lock = new Object();

    static ExecutorService getExecutor(ImageManager manager) {
        throw null;
    }

    static Map getImageReceivers(ImageManager manager) {
        throw null;
    }

    static Map getPendingRunnables(ImageManager manager) {
        throw null;
    }

    static Map getTimestamps(ImageManager manager) {
        throw null;
    }

    /**
     * Callers must synchronize on getLock() while they change the returned set.
     */
    static HashSet getPendingUris() {
        return pendingUris;
    }

    static Object getLock() {
        return lock;
    }

    static ImageHolder getImageHolder(ImageManager manager) {
        throw null;
    }

    static Handler getHandler(ImageManager manager) {
        throw null;
    }

    static Context getContext(ImageManager manager) {
        throw null;
    }
}
