/*
 * A small message with an int zzf and a long zzg, whose presence is tracked in zze (bit 1 for zzf,
 * bit 2 for zzg). The shared instance zza is made once and passed to the inherited
 * Wwwwwwwwwwwwwww. Wwwwwww obtains an Ss_2 builder through zza, and the dispatch method also uses
 * zza.
 */
package com.google.android.gms.internal.measurement;

public final class Ooooooooooo_2 extends l0_2 implements p1 {
    static final Ooooooooooo_2 zza;
    int zze;
    long zzg;
    int zzf;

    static {
        Ooooooooooo_2 message = new Ooooooooooo_2();
        zza = message;
        Wwwwwwwwwwwwwww(Ooooooooooo_2.class, message);
    }

    private Ooooooooooo_2() {
    }

    /**
     * Sets bit 2 together with zzg; for example, a zze of 1 becomes 3, marking both fields
     * present.
     */
    static void access$18000(Ooooooooooo_2 message, long zzg) {
        message.zze |= 2;
        message.zzg = zzg;
    }

    static void access$19300(Ooooooooooo_2 message, int zzf) {
        message.zze |= 1;
        message.zzf = zzf;
    }

    public static Ss_2 Wwwwwww() {
        return (Ss_2) zza.Wwwwwwwwwwwwww();
    }


    public final boolean Kkkkkkkkkkkkkkkkkkkkkkkkk() {
        return (zze & 1) != 0;
    }

    public final int Wwwwwwwww() {
        return zzf;
    }

    public final boolean Kkkkkkkkkkkkkkkkkkkkkkkkkk() {
        return (zze & 2) != 0;
    }

    public final long Wwwwwwww() {
        return zzg;
    }

    // Dispatches the generated-message operations by their ordinal
    @Override
    protected final Object Wwwwwwwwww(int i, Object object, Object object2) {
        // Uses the same numbering as the other messages: case 5 yields the Ss_2 builder through
        // its null-argument constructor, case 6 the shared instance, and unknown numbers null.
        switch (i) {
            case 1:
                return (byte) 1;
            case 3:
                Object[] objArr;
                objArr = new Object[]{"", "", ""};
                return l0_2.Wwwwwwwwwwwwwwww(
                        zza,
                        "",
                        objArr);
            case 4:
                Ooooooooooo_2 message = new Ooooooooooo_2();
                return message;
            case 5:
                return new Ss_2(null);
            case 6:
                return zza;
            default:
                return null;
        }
    }
}
