/*
 * Creates, each time it is called, an h0_2 from the held Kkkkk_2's field.
 */
package com.google.android.gms.internal.measurement;

import java.util.concurrent.Callable;

public final class Wwwwwww_2 implements Callable {
    public final Kkkkk_2 Wwwwwwwwwwwwwwwwwwwwww;

    public Wwwwwww_2(Kkkkk_2 holder) {
        this.Wwwwwwwwwwwwwwwwwwwwww = holder;
    }

    @Override
    public final Object call() {
        Kkkkk_2 holder = this.Wwwwwwwwwwwwwwwwwwwwww;
        // The field is read when call runs, not when this object is constructed.
        return new h0_2(holder.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww);
    }
}
