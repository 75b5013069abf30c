/*
 * A message with two strings, read through Wwwwwww (zzg) and Wwwwwwww (zzf), plus a private int
 * zze. zzf is initialized at its declaration and zzg in the constructor. The shared instance zza
 * is created and handed to the inherited Wwwwwwwwwwwwwww in the static block. The dispatch method
 * builds new instances and the Ssssssssss_2 builder.
 */
package com.google.android.gms.internal.measurement;

public final class Sssssssss_2 extends l0_2 implements p1 {
    static final Sssssssss_2 zza;
    private String zzf = "";
    private String zzg;
    private int zze;

    static {
        Sssssssss_2 message = new Sssssssss_2();
        zza = message;
        Wwwwwwwwwwwwwww(Sssssssss_2.class, message);
    }

    private Sssssssss_2() {
        // Because zzg is assigned here and zzf at its declaration, neither getter returns null on
        // a fresh instance, including zza.
        this.zzg = "";
    }

    // Dispatches the generated-message operations by their ordinal
    @Override
    protected final Object Wwwwwwwwww(int i, Object object, Object object2) {
        switch (i) {
            case 1:
                return (byte) 1;
            case 3:
                return l0_2.Wwwwwwwwwwwwwwww(zza, "", new Object[]{"", "", ""});
            case 4:
                Sssssssss_2 message = new Sssssssss_2();
                return message;
            case 5:
                return new Ssssssssss_2(null);
            case 6:
                return zza;
            default:
                return null;
        }
    }


    public final String Wwwwwww() {
        return this.zzg;
    }

    public final String Wwwwwwww() {
        return this.zzf;
    }


}
