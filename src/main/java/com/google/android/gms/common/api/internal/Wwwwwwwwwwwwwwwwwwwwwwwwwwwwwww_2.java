/*
 * Removes a completion source from its tracker's map once the source's task completes, so the
 * tracker no longer force-fails it; the tracker creates one of these for each source it registers.
 */
package com.google.android.gms.common.api.internal;

final class Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2 implements Ooo.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2 {
    final Wwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2 Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww;
    final Ooo.Wwwwwwwwwwwwwwwwwwwwwwwwwwwww_2 Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww;

    Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2(Wwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2 pendingResultTracker,
                           Ooo.Wwwwwwwwwwwwwwwwwwwwwwwwwwwww_2 callback) {
        Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww = pendingResultTracker;
        Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww = callback;
    }

    @Override
    public final void Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(Ooo.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2 task) {
        // The accessor returns the tracker's live synchronized map, not a copy, so this removal
        // changes the tracker's own state.
        Wwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww)
                .remove(Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww);
    }
}
