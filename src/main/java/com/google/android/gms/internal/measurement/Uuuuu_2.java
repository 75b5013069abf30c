/*
 * A message with a string zzf and a list zzg; both readers return the field directly, without a
 * read-only view. The shared instance zza comes from the static block. The case 3 array of the
 * dispatch names Xxxxxxxx_2.class, and case 5 yields the Uuuuuu_2 builder.
 */
package com.google.android.gms.internal.measurement;

import java.util.List;

public final class Uuuuu_2 extends l0_2 implements p1 {
    static final Uuuuu_2 zza;
    private String zzf = "";
    private s0_2 zzg = l0_2.Wwwwwwwwwwwwwwwwwww();
    private int zze;


    static {
        Uuuuu_2 message = new Uuuuu_2();
        zza = message;
        Wwwwwwwwwwwwwww(Uuuuu_2.class, message);
    }

    private Uuuuu_2() {
    }

    /**
     * Hands out the list field itself, so any change made through the returned list alters this
     * message.
     */
    public final List Wwwwwww() {
        return zzg;
    }

    public final String Wwwwwwww() {
        return zzf;
    }

    // Dispatches the generated-message operations by their ordinal
    @Override
    protected final Object Wwwwwwwwww(int i, Object object, Object object2) {
        switch (i) {
            case 1:
                return (byte) 1;
            case 3:
                Object[] objArr;
                objArr = new Object[]{"", "", "", Xxxxxxxx_2.class};
                return l0_2.Wwwwwwwwwwwwwwww(zza, "", objArr);
            case 4:
                Uuuuu_2 message = new Uuuuu_2();
                return message;
            case 5:
                return new Uuuuuu_2(null);
            case 6:
                return zza;
            default:
                return null;
        }
    }
}
