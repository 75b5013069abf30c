/*
 * Runnable that captures an Illllllllll_2 and a long so that running it later, possibly on another
 * thread, calls Illllllllll_2's static method with exactly those two values.
 */
package com.google.android.gms.measurement.internal;

final class Kkkkkkkkkk_2 implements Runnable {

    final Illllllllll_2 Wwwwwwwwwwwwwwwwwwwww;
    final long Wwwwwwwwwwwwwwwwwwwwww;

    Kkkkkkkkkk_2(Illllllllll_2 listener, long time) {
        this.Wwwwwwwwwwwwwwwwwwwww = listener;
        this.Wwwwwwwwwwwwwwwwwwwwww = time;
    }

    @Override
    public final void run() {
        Illllllllll_2.Wwwwwwwwwwwwwwwwwwwwwwww(this.Wwwwwwwwwwwwwwwwwwwww, this.Wwwwwwwwwwwwwwwwwwwwww);
    }
}
