/*
 * Holds one record of five readable values, each with a presence bit in zze: zzf (bit 1), zzg (bit
 * 2), zzh (bit 4), zzi (bit 8) and zzk (bit 32). The static access methods are the write path.
 * Each one sets or clears a bit and writes its field, and the builder in Uuuuuuuuuuu_2 calls them.
 * A shared default instance is created when the class loads, and new builders start from it.
 */
package com.google.android.gms.internal.measurement;

public final class Uuuuuuuuuu_2 extends l0_2 implements p1 {
    /**
     * Presence bitmask that the Kkkk... methods test; setting a field ORs its bit in and clearing
     * ANDs it out.
     */
    int zze;
    long zzf;
    long zzi;
    private float zzj;
    double zzk;
    /**
     * Both strings start empty, so their getters return "" before anything is set; the setters
     * here reject null.
     */
    String zzg = "";
    String zzh = "";
    static final Uuuuuuuuuu_2 zza;

    private Uuuuuuuuuu_2() {
    }

    /**
     * The cast assumes the inherited call on the default instance yields this message's builder
     * type, which case 4 of the dispatch below creates.
     */
    public static Uuuuuuuuuuu_2 Wwwww() {
        return (Uuuuuuuuuuu_2) zza.Wwwwwwwwwwwwww();
    }

    // Returns the initialization flag, the message info, a new instance, a new builder or the default instance.
    @Override
    protected final Object Wwwwwwwwww(int method, Object arg1, Object arg2) {
        // Subtracting one maps method code 1 to case 0, 4 to case 3, 5 to case 4 and 6 to case 5;
        // code 2 and any unlisted code return null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = new Object[]{"", "", "", "", "", "", ""};
                return Wwwwwwwwwwwwwwww(zza, "", objects);
            case 3:
                return new Uuuuuuuuuu_2();
            case 4:
                return new Uuuuuuuuuuu_2(null);
            case 5:
                return zza;
            default:
                return null;
        }
    }

    static {
        // Runs before any builder exists, which matters because the builder's constructor reads
        // zza.
        Uuuuuuuuuu_2 defaultInstance = new Uuuuuuuuuu_2();
        zza = defaultInstance;
        Wwwwwwwwwwwwwww(Uuuuuuuuuu_2.class, defaultInstance);
    }

    static void access$18000(Uuuuuuuuuu_2 message) {
        // Clears only bit 32, so zze 41 (32+8+1) becomes 9 and the other fields keep their
        // presence.
        message.zze &= ~0x20;
        message.zzk = 0.0;
    }

    static void access$19300(Uuuuuuuuuu_2 message, double ratio) {
        message.zze |= 0x20;
        message.zzk = ratio;
    }

    static void access$20200(Uuuuuuuuuu_2 message) {
        message.zze &= ~8;
        message.zzi = 0L;
    }

    static void access$23400(Uuuuuuuuuu_2 message, long duration) {
        message.zze |= 8;
        message.zzi = duration;
    }

    static void access$23700(Uuuuuuuuuu_2 message) {
        message.zze &= ~4;
        // Resets to the default instance's value rather than to a literal.
        message.zzh = zza.zzh;
    }

    static void access$23800(Uuuuuuuuuu_2 message, String value) {
        // Throws NullPointerException on null before the bit or the field changes.
        value.getClass();
        message.zze |= 4;
        message.zzh = value;
    }

    static void access$24000(Uuuuuuuuuu_2 message, String label) {
        label.getClass();
        message.zze |= 2;
        message.zzg = label;
    }

    static void access$24100(Uuuuuuuuuu_2 message, long eventTime) {
        message.zze |= 1;
        message.zzf = eventTime;
    }

    public final boolean Kkkkkkkkkkkkkk() {
        return (this.zze & 4) != 0;
    }

    public final boolean Kkkkkkkkkkkkkkk() {
        return (this.zze & 1) != 0;
    }

    public final String Kkkkkkkkkkkkkkkkkkkkkkkkkk() {
        return this.zzh;
    }

    public final String Www() {
        return this.zzg;
    }

    public final long Wwwwwww() {
        return this.zzf;
    }

    public final long Wwwwwwww() {
        return this.zzi;
    }

    public final boolean Kkkkkkkkkkkkkkkk() {
        return (this.zze & 8) != 0;
    }

    public final double Wwwwwwwww() {
        return this.zzk;
    }

    public final boolean Kkkkkkkkkkkkkkkkk() {
        return (this.zze & 32) != 0;
    }
}
