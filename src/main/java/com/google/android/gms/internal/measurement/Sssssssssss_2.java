/*
 * A message with two private strings, zzf and zzg, both declared with the same initial literal,
 * and a private int zze; this class has no reader for any of them. Its shared instance zza is
 * built in the static block and handed to Wwwwwwwwwwwwwww. Case 5 of the dispatch returns a QQO_2
 * as its builder.
 */
package com.google.android.gms.internal.measurement;

public final class Sssssssssss_2 extends l0_2 implements p1 {
    static final Sssssssssss_2 zza;
    private int zze;
    private String zzf = "";
    private String zzg = "";

    static {
        Sssssssssss_2 message = new Sssssssssss_2();
        zza = message;
        Wwwwwwwwwwwwwww(Sssssssssss_2.class, message);
    }

    private Sssssssssss_2() {
    }

    // Dispatches the generated-message operations by their ordinal
    @Override
    protected final Object Wwwwwwwwww(int i, Object object, Object object2) {
        switch (i) {
            case 1:
                return (byte) 1;
            case 3:
                Object[] objArr;
                objArr = new Object[]{"", "", ""};
                return l0_2.Wwwwwwwwwwwwwwww(
                        zza, "",
                        objArr);
            case 4:
                Sssssssssss_2 message = new Sssssssssss_2();
                return message;
            case 5:
                return new QQO_2(null);
            case 6:
                return zza;
            default:
                return null;
        }
    }
}
