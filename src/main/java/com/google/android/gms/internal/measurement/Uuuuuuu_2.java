/*
 * A message holding one list, zze. Its reader returns the list directly and Wwwwwwwww reports its
 * size. The case 3 array of the dispatch names Uuuuu_2.class, and case 5 yields the Uuuuuuuu_2
 * builder.
 */
package com.google.android.gms.internal.measurement;

import java.util.List;

public final class Uuuuuuu_2 extends l0_2 implements p1 {


    static final Uuuuuuu_2 zza;
    private s0_2 zze = l0_2.Wwwwwwwwwwwwwwwwwww();

    static {
        Uuuuuuu_2 message = new Uuuuuuu_2();
        zza = message;
        Wwwwwwwwwwwwwww(Uuuuuuu_2.class, message);
    }

    private Uuuuuuu_2() {
    }

    /**
     * Returns the shared instance itself rather than a builder, so every caller receives the same
     * object, the one built once in the static block.
     */
    public static Uuuuuuu_2 Wwwwwww() {
        return zza;
    }

    public final List Wwwww() {
        return this.zze;
    }

    public final int Wwwwwwwww() {
        return this.zze.size();
    }


    // Dispatches the generated-message operations by their ordinal
    @Override
    protected final Object Wwwwwwwwww(int i, Object object, Object object2) {
        switch (i) {
            case 1:
                return (byte) 1;
            case 3:
                return l0_2.Wwwwwwwwwwwwwwww(zza, "", new Object[]{"", Uuuuu_2.class});
            case 4:
                Uuuuuuu_2 message = new Uuuuuuu_2();
                return message;
            case 5:
                return new Uuuuuuuu_2(null);
            case 6:
                return zza;
            default:
                return null;
        }
    }

}
