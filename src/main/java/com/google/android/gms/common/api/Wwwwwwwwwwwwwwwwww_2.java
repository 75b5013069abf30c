package com.google.android.gms.common.api;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Deprecated. The static set is backed by a WeakHashMap, so it matches members by equals and
 * hashCode.
 */
@Deprecated
public abstract class Wwwwwwwwwwwwwwwwww_2 {

    /**
     * Instances are held through weak references so that they can be garbage collected.
     */
    private static final Set<Wwwwwwwwwwwwwwwwww_2> Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww =
            Collections.newSetFromMap(new WeakHashMap<>());

}
