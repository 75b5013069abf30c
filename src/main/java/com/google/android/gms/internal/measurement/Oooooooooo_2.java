/*
 * Builds Ooooooooo_2 messages. Each builder starts from Ooooooooo_2.zza and changes the inherited
 * message field Wwwwwwwwwwwwwwwwwwwww. Every setter follows one order: if the inherited flag is
 * set, it calls the inherited Wwwwwwwwwwwwwwww and clears the flag, then changes the message, then
 * returns this so calls can be chained. List changes go through the message's access$ helpers or
 * call its Kkkkkkkkkkkk directly. The long setters write zze and the field themselves. The readers
 * delegate to the message's getters.
 */
package com.google.android.gms.internal.measurement;

import java.util.Collections;
import java.util.List;

public final class Oooooooooo_2 extends i0_2 implements p1 {
    private Oooooooooo_2() {
        super(Ooooooooo_2.zza);
    }

    /**
     * Wraps the message's raw list in Collections.unmodifiableList, so a caller's add or remove
     * throws UnsupportedOperationException and the list changes only through the setters below.
     */
    public final List Kkkkkkkkkkkkkkkkkkkkkk() {
        return Collections.unmodifiableList(((Ooooooooo_2) Wwwwwwwwwwwwwwwwwwwww).Kkkkkkkkkkkkkkkkkkkkkkkk());
    }

    public final int Wwwwwwwwwwwwwww() {
        return ((Ooooooooo_2) Wwwwwwwwwwwwwwwwwwwww).Wwwwwwww();
    }

    public final Ooooo_2 Kkkkkkkkkkkkkkkkkkkkkkkk(int i) {
        return ((Ooooooooo_2) Wwwwwwwwwwwwwwwwwwwww).Kkkkkkkkkkkkkkkkkkkkkkkkkk(i);
    }

    public final String Kkkkkkkkkkkkkkkkkkkkkkk() {
        return ((Ooooooooo_2) Wwwwwwwwwwwwwwwwwwwww).Kkkkkkkkkkkkkkkkkkkkkkkkk();
    }

    public final boolean Kkkkkkkkkkkkkkkkkkkkk() {
        return ((Ooooooooo_2) Wwwwwwwwwwwwwwwwwwwww).Kkkkkkkkkkkkk();
    }

    public final long Wwwwwwwwwwww() {
        return ((Ooooooooo_2) Wwwwwwwwwwwwwwwwwwwww).Wwwww();
    }

    public final long Wwwwwwwwwwwwww() {
        return ((Ooooooooo_2) Wwwwwwwwwwwwwwwwwwwww).Wwwwwww();
    }

    /**
     * The marker argument is ignored. The message's dispatch reaches this constructor with new
     * Oooooooooo_2(null), because the no-argument constructor is private.
     */
    Oooooooooo_2(Ssssssss_2 eventBatchMarker) {
        super(Ooooooooo_2.zza);
    }

    public final Oooooooooo_2 Wwwwwwwww(Ooooo_2 element) {
        // The flag is cleared right after the call, so a later setter in the same chain skips
        // Wwwwwwwwwwwwwwww. Moving the change above this check would apply it before that call
        // runs.
        if (Wwwwwwwwwwwwwwwwwwww) {
            Wwwwwwwwwwwwwwww();
            Wwwwwwwwwwwwwwwwwwww = false;
        }
        Ooooooooo_2.access$20200((Ooooooooo_2) Wwwwwwwwwwwwwwwwwwwww, element);
        return this;
    }

    public final Oooooooooo_2 Wwwwwwwwww(Oooooo_2 elementBuilder) {
        if (Wwwwwwwwwwwwwwwwwwww) {
            Wwwwwwwwwwwwwwww();
            Wwwwwwwwwwwwwwwwwwww = false;
        }
        // The element builder's Wwwwwwwwwwwwwwwwww result is cast to Ooooo_2 and added through the
        // same null-checking helper as the plain element version.
        Ooooooooo_2.access$20200((Ooooooooo_2) Wwwwwwwwwwwwwwwwwwwww, (Ooooo_2) elementBuilder.Wwwwwwwwwwwwwwwwww());
        return this;
    }

    public final Oooooooooo_2 Kkkkkkkkkkkkkkkkkkkkkkkkk(long j) {
        if (Wwwwwwwwwwwwwwwwwwww) {
            Wwwwwwwwwwwwwwww();
            Wwwwwwwwwwwwwwwwwwww = false;
        }
        Ooooooooo_2 message = (Ooooooooo_2) Wwwwwwwwwwwwwwwwwwwww;
        // Mirrors access$23800: bit 2 marks zzh present, so a zze of 1 becomes 3.
        message.zze |= 2;
        message.zzh = j;
        return this;
    }

    public final Oooooooooo_2 Kkkkkkkkkkkkkkkkkkkkkkkkkk(long j) {
        if (Wwwwwwwwwwwwwwwwwwww) {
            Wwwwwwwwwwwwwwww();
            Wwwwwwwwwwwwwwwwwwww = false;
        }
        Ooooooooo_2 message = (Ooooooooo_2) Wwwwwwwwwwwwwwwwwwwww;
        // Mirrors access$23700 with bit 4; for example, a zze of 3 becomes 7 and zzi takes j.
        message.zze |= 4;
        message.zzi = j;
        return this;
    }

    public final Oooooooooo_2 Www(int i, Ooooo_2 element) {
        if (Wwwwwwwwwwwwwwwwwwww) {
            Wwwwwwwwwwwwwwww();
            Wwwwwwwwwwwwwwwwwwww = false;
        }
        // Replaces the element at i; a null element throws NullPointerException before the list is
        // replaced.
        Ooooooooo_2.access$23400((Ooooooooo_2) Wwwwwwwwwwwwwwwwwwwww, i, element);
        return this;
    }

    public final Oooooooooo_2 Wwww(int i, Oooooo_2 elementBuilder) {
        if (Wwwwwwwwwwwwwwwwwwww) {
            Wwwwwwwwwwwwwwww();
            Wwwwwwwwwwwwwwwwwwww = false;
        }
        Ooooooooo_2.access$23400((Ooooooooo_2) Wwwwwwwwwwwwwwwwwwwww, i, (Ooooo_2) elementBuilder.Wwwwwwwwwwwwwwwwww());
        return this;
    }

    public final Oooooooooo_2 Wwwww(String str) {
        if (Wwwwwwwwwwwwwwwwwwww) {
            Wwwwwwwwwwwwwwww();
            Wwwwwwwwwwwwwwwwwwww = false;
        }
        // A null string throws in the null check of access$24000; otherwise bit 1 is set together
        // with zzg.
        Ooooooooo_2.access$24000((Ooooooooo_2) Wwwwwwwwwwwwwwwwwwwww, str);
        return this;
    }

    public final Oooooooooo_2 Wwwwwww(int i) {
        if (Wwwwwwwwwwwwwwwwwwww) {
            Wwwwwwwwwwwwwwww();
            Wwwwwwwwwwwwwwwwwwww = false;
        }
        Ooooooooo_2 message = (Ooooooooo_2) Wwwwwwwwwwwwwwwwwwwww;
        // Makes the list changeable before removing, as access$18000 does.
        message.Kkkkkkkkkkkk();
        message.zzf.remove(i);
        return this;
    }

    public final Oooooooooo_2 Wwwwwwww() {
        if (Wwwwwwwwwwwwwwwwwwww) {
            Wwwwwwwwwwwwwwww();
            Wwwwwwwwwwwwwwwwwwww = false;
        }
        ((Ooooooooo_2) Wwwwwwwwwwwwwwwwwwwww).zzf = l0_2.Wwwwwwwwwwwwwwwwwww();
        return this;
    }

    public final Oooooooooo_2 Wwwwwwwwwww(Iterable iterable) {
        if (Wwwwwwwwwwwwwwwwwwww) {
            Wwwwwwwwwwwwwwww();
            Wwwwwwwwwwwwwwwwwwww = false;
        }
        Ooooooooo_2 message = (Ooooooooo_2) Wwwwwwwwwwwwwwwwwwwww;
        message.Kkkkkkkkkkkk();
        // The helper receives the list that Kkkkkkkkkkkk has just checked, so the elements from
        // iterable go into this message's own list.
        sometimesNaive_2.Wwwwwwwwwwwwwwwwwwwwwwwwww(iterable, message.zzf);
        return this;
    }
}
