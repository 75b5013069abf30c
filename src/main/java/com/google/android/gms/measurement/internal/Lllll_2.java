/*
 * When run, passes the stored Llll_2 and Zzzzzzzzzzz_2 to a static Llll_2 method, then gives one
 * field of that Zzzzzzzzzzz_2 to the Llll_2 instance, reading it only after the static call
 * returns.
 */
package com.google.android.gms.measurement.internal;

final class Lllll_2 implements Runnable {

    final Zzzzzzzzzzz_2 Wwwwwwwwwwwwwwwwwwwwww;
    final Llll_2 Wwwwwwwwwwwwwwwwwwwww;

    Lllll_2(Llll_2 owner, Zzzzzzzzzzz_2 cancelPathCallback) {
        this.Wwwwwwwwwwwwwwwwwwwww = owner;
        this.Wwwwwwwwwwwwwwwwwwwwww = cancelPathCallback;
    }

    @Override
    public final void run() {
        Llll_2.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwww(this.Wwwwwwwwwwwwwwwwwwwww, this.Wwwwwwwwwwwwwwwwwwwwww);
        this.Wwwwwwwwwwwwwwwwwwwww.Wwwwwwwwwwwwwwwwwwwwww(this.Wwwwwwwwwwwwwwwwwwwwww.Wwwwwwwwwwwwwwwwwwwwwwwwwwww);
    }
}
