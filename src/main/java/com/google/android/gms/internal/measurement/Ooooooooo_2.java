/*
 * Holds one message record: a list zzf of Ooooo_2 elements, a string zzg and two longs zzh and
 * zzi, with the int zze recording which scalar fields were set (bit 1 for zzg, 2 for zzh, 4 for
 * zzi). A single shared instance zza is created in the static block and passed with its class to
 * the inherited Wwwwwwwwwwwwwww. Reads go straight to the fields. Writes come from the static
 * access$ helpers and from the builder Oooooooooo_2, and every list change first calls
 * Kkkkkkkkkkkk. Wwwwwwwwww answers generic operations by number, yielding new instances, the
 * builder or the shared instance.
 */
package com.google.android.gms.internal.measurement;

import java.util.List;

public final class Ooooooooo_2 extends l0_2 implements p1 {

    /**
     * Built once in the static block; Wwww and the builder constructors start from it, and case 6
     * of the dispatch returns it.
     */
    static final Ooooooooo_2 zza;
    /**
     * Presence bits for the scalar fields: the setters OR in 1 for zzg, 2 for zzh and 4 for zzi,
     * and the has-methods test them, so a field explicitly set to zero still counts as present.
     */
    int zze;
    s0_2 zzf = l0_2.Wwwwwwwwwwwwwwwwwww();
    String zzg = "";
    long zzh;
    long zzi;
    private int zzj;

    static {
        Ooooooooo_2 message = new Ooooooooo_2();
        zza = message;
        Wwwwwwwwwwwwwww(Ooooooooo_2.class, message);
    }

    private Ooooooooo_2() {
    }

    /**
     * Returns the field itself rather than a view; the builder's list reader wraps it with
     * Collections.unmodifiableList instead.
     */
    public final List Kkkkkkkkkkkkkkkkkkkkkkkk() {
        return this.zzf;
    }

    public final int Wwwwwwww() {
        return this.zzf.size();
    }

    public final Ooooo_2 Kkkkkkkkkkkkkkkkkkkkkkkkkk(int index) {
        return (Ooooo_2) this.zzf.get(index);
    }


    public final String Kkkkkkkkkkkkkkkkkkkkkkkkk() {
        return zzg;
    }


    public static Oooooooooo_2 Wwww() {
        return (Oooooooooo_2) zza.Wwwwwwwwwwwwww();
    }


    /**
     * True once access$23800 or the builder's long setter has OR-ed in bit 2 along with zzh; a
     * fresh message answers false.
     */
    public final boolean Kkkkkkkkkkkkk() {
        return (zze & 2) != 0;
    }

    public final long Wwwww() {
        return zzh;
    }

    public final boolean Kkkkkkkkkkkkkk() {
        return (zze & 4) != 0;
    }

    public final long Wwwwwww() {
        return zzi;
    }

    public final boolean Kkkkkkkkkkkkkkk() {
        return (zze & 8) != 0;
    }

    // Replaces the list with a mutable copy before it is changed
    final void Kkkkkkkkkkkk() {
        s0_2 protobufList = this.zzf;
        // Asks the current list, through its own flag method, whether it can be changed. Only when
        // it answers false is zzf replaced by the list l0_2 derives from it, so later changes land
        // in this message's own list.
        if (!protobufList.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww()) {
            this.zzf = l0_2.Wwwwwwwwwwwwwwwwww(protobufList);
        }
    }

    static void access$18000(Ooooooooo_2 message, int i) {
        message.Kkkkkkkkkkkk();
        message.zzf.remove(i);
    }

    static void access$19300(Ooooooooo_2 message, Iterable iterable) {
        message.Kkkkkkkkkkkk();
        sometimesNaive_2.Wwwwwwwwwwwwwwwwwwwwwwwwww(iterable, message.zzf);
    }

    static void access$20200(Ooooooooo_2 message, Ooooo_2 element) {
        // getClass() serves as a null check: a null element throws NullPointerException before the
        // list is touched or replaced.
        element.getClass();
        message.Kkkkkkkkkkkk();
        message.zzf.add(element);
    }

    static void access$23400(Ooooooooo_2 message, int i, Ooooo_2 element) {
        element.getClass();
        message.Kkkkkkkkkkkk();
        message.zzf.set(i, element);
    }

    /**
     * Example: passing 5 to a message whose zze is 0 leaves zze at 4 and zzi at 5; the bit is set
     * even when the value is 0.
     */
    static void access$23700(Ooooooooo_2 message, long zzi) {
        message.zze |= 4;
        message.zzi = zzi;
    }

    static void access$23800(Ooooooooo_2 message, long zzh) {
        message.zze |= 2;
        message.zzh = zzh;
    }

    static void access$24000(Ooooooooo_2 message, String zzg) {
        // The null check runs first, so a null string throws and leaves zze and zzg unchanged.
        zzg.getClass();
        message.zze |= 1;
        message.zzg = zzg;
    }

    static void access$24100(Ooooooooo_2 message) {
        // Resets zzf to the same factory value as the field initializer, without calling
        // Kkkkkkkkkkkk, so the previous list is dropped rather than changed.
        message.zzf = l0_2.Wwwwwwwwwwwwwwwwwww();
    }

    // Dispatches the generated-message operations by their ordinal
    @Override
    protected final Object Wwwwwwwwww(int i, Object object, Object object2) {
        // Case 1 returns the byte 1. Case 3 passes the shared instance, a string and an object
        // array containing Ooooo_2.class to l0_2. Case 4 makes a fresh message, case 5 a builder
        // through its marker constructor with null, and case 6 the shared instance. Any other
        // number, including 2, yields null.
        switch (i) {
            case 1:
                return (byte) 1;
            case 3:
                Object[] objArr;
                objArr = new Object[]{"", "", Ooooo_2.class, "", "", "", ""};
                return l0_2.Wwwwwwwwwwwwwwww(zza, "", objArr);
            case 4:
                return new Ooooooooo_2();
            case 5:
                return new Oooooooooo_2(null);
            case 6:
                return zza;
            default:
                return null;
        }
    }

    /**
     * Reads the private int zzj, which is separate from the presence word zze.
     */
    public final int Wwwwwwwww() {
        return this.zzj;
    }
}
