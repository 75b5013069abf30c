/*
 * Holds a list of longs in zzg and one int, zzf, whose presence is bit 1 of zze. Appending goes
 * through access$18000. If the current list fails its own check, a replacement from l0_2 is
 * installed first, and values are then added to whatever list zzg holds. The dispatch method
 * follows the same method-code mapping as Uuuuuuuuuu_2, and its builder type is Ll_2.
 */
package com.google.android.gms.internal.measurement;

import java.util.List;

public final class Uuuuuuuuuuuu_2 extends l0_2 implements p1 {
    static final Uuuuuuuuuuuu_2 zza;
    int zze;
    r0_2 zzg;
    int zzf;

    private Uuuuuuuuuuuu_2() {
        // Every instance, the default one included, starts with a list from the inherited factory,
        // so zzg is never null after construction.
        this.zzg = Wwwwwwwwwwwwwwwwwwwwww();
    }

    public static Ll_2 Wwwww() {
        return (Ll_2) zza.Wwwwwwwwwwwwww();
    }

    // Makes the list mutable if needed, then appends all given values.
    static void access$18000(Uuuuuuuuuuuu_2 message, Iterable values) {
        r0_2 list = message.zzg;
        if (!list.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww()) {
            // The replacement is written back to the field before the append, so the values land
            // in the list the message keeps.
            message.zzg = l0_2.Wwwwwwwwwwwwwwwwwwwww(list);
        }
        sometimesNaive_2.Wwwwwwwwwwwwwwwwwwwwwwwwww(values, message.zzg);
    }

    static void access$19300(Uuuuuuuuuuuu_2 message, int sampleCount) {
        message.zze |= 1;
        message.zzf = sampleCount;
    }

    // Returns the initialization flag, the message info, a new instance, a new builder or the default instance.
    @Override
    protected final Object Wwwwwwwwww(int method, Object arg1, Object arg2) {
        // Codes are shifted by one: 1 gives the flag, 4 a new message, 5 a new Ll_2 builder and 6
        // the default instance; other codes give null.
        switch (method - 1) {
        case 0: {
            return (byte) 1;
        }
        case 2: {
            Object[] objects = new Object[]{"", "", ""};
            return Wwwwwwwwwwwwwwww(zza, "", objects);
        }
        case 3: {
            return new Uuuuuuuuuuuu_2();
        }
        case 4: {
            return new Ll_2(null);
        }
        case 5: {
            return zza;
        }
        }
        return null;
    }

    static {
        Uuuuuuuuuuuu_2 defaultInstance = new Uuuuuuuuuuuu_2();
        zza = defaultInstance;
        Wwwwwwwwwwwwwww(Uuuuuuuuuuuu_2.class, defaultInstance);
    }

    public final boolean Kkkkkkkkkkkkkkkkkkkkkkkk() {
        return (this.zze & 1) != 0;
    }

    /**
     * Returns the field itself as a List.
     */
    public final List Www() {
        return this.zzg;
    }

    public final long Wwwwwww(int index) {
        return this.zzg.zza(index);
    }

    public final int Wwwwwwww() {
        return this.zzf;
    }

    /**
     * The count comes from the list size, not from any bit in zze.
     */
    public final int Wwwwwwwww() {
        return this.zzg.size();
    }
}
