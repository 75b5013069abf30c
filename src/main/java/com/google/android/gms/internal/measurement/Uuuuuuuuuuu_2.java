/*
 * Builds Uuuuuuuuuu_2 messages through chainable setters and clearers that each return this
 * builder. Before each change, if the flag Wwwwwwwwwwwwwwwwwwww is true, the setter calls the
 * inherited Wwwwwwwwwwwwwwww() once and clears the flag. Later calls then skip that step. It then
 * hands the held message to the matching static access method, which updates the field and its
 * presence bit.
 */
package com.google.android.gms.internal.measurement;

public final class Uuuuuuuuuuu_2 extends i0_2 implements p1 {
    private Uuuuuuuuuuu_2() {
        // Starts from the shared default message, so that instance must already exist when a
        // builder is made.
        super(Uuuuuuuuuu_2.zza);
    }

    public final Uuuuuuuuuuu_2 Wwwwwww(String value) {
        // This check has to come before the write so the inherited step runs ahead of the first
        // change only.
        if (this.Wwwwwwwwwwwwwwwwwwww) {
            Wwwwwwwwwwwwwwww();
            this.Wwwwwwwwwwwwwwwwwwww = false;
        }
        // A null value throws NullPointerException inside the access method, after the inherited
        // step may already have run.
        Uuuuuuuuuu_2.access$23800((Uuuuuuuuuu_2) this.Wwwwwwwwwwwwwwwwwwwww, value);
        return this;
    }

    public final Uuuuuuuuuuu_2 Wwwwwwww(long eventTime) {
        if (this.Wwwwwwwwwwwwwwwwwwww) {
            Wwwwwwwwwwwwwwww();
            this.Wwwwwwwwwwwwwwwwwwww = false;
        }
        Uuuuuuuuuu_2.access$24100((Uuuuuuuuuu_2) this.Wwwwwwwwwwwwwwwwwwwww, eventTime);
        return this;
    }

    public final Uuuuuuuuuuu_2 Wwwwwwwww(String label) {
        if (this.Wwwwwwwwwwwwwwwwwwww) {
            Wwwwwwwwwwwwwwww();
            this.Wwwwwwwwwwwwwwwwwwww = false;
        }
        Uuuuuuuuuu_2.access$24000((Uuuuuuuuuu_2) this.Wwwwwwwwwwwwwwwwwwwww, label);
        return this;
    }

    public final Uuuuuuuuuuu_2 Wwwwwwwwww(long duration) {
        if (this.Wwwwwwwwwwwwwwwwwwww) {
            Wwwwwwwwwwwwwwww();
            this.Wwwwwwwwwwwwwwwwwwww = false;
        }
        Uuuuuuuuuu_2.access$23400((Uuuuuuuuuu_2) this.Wwwwwwwwwwwwwwwwwwwww, duration);
        return this;
    }

    public final Uuuuuuuuuuu_2 Wwwwwwwwwww(double ratio) {
        if (this.Wwwwwwwwwwwwwwwwwwww) {
            Wwwwwwwwwwwwwwww();
            this.Wwwwwwwwwwwwwwwwwwww = false;
        }
        Uuuuuuuuuu_2.access$19300((Uuuuuuuuuu_2) this.Wwwwwwwwwwwwwwwwwwwww, ratio);
        return this;
    }

    /**
     * Drops bit 4 and restores zzh to the default instance's string.
     */
    public final Uuuuuuuuuuu_2 Wwwwwwwwwwww() {
        if (this.Wwwwwwwwwwwwwwwwwwww) {
            Wwwwwwwwwwwwwwww();
            this.Wwwwwwwwwwwwwwwwwwww = false;
        }
        Uuuuuuuuuu_2.access$23700((Uuuuuuuuuu_2) this.Wwwwwwwwwwwwwwwwwwwww);
        return this;
    }

    /**
     * Drops bit 8 and sets zzi back to 0.
     */
    public final Uuuuuuuuuuu_2 Wwwwwwwwwwwwww() {
        if (this.Wwwwwwwwwwwwwwwwwwww) {
            Wwwwwwwwwwwwwwww();
            this.Wwwwwwwwwwwwwwwwwwww = false;
        }
        Uuuuuuuuuu_2.access$20200((Uuuuuuuuuu_2) this.Wwwwwwwwwwwwwwwwwwwww);
        return this;
    }

    /**
     * Drops bit 32 and sets zzk back to 0.0.
     */
    public final Uuuuuuuuuuu_2 Wwwwwwwwwwwwwww() {
        if (this.Wwwwwwwwwwwwwwwwwwww) {
            Wwwwwwwwwwwwwwww();
            this.Wwwwwwwwwwwwwwwwwwww = false;
        }
        Uuuuuuuuuu_2.access$18000((Uuuuuuuuuu_2) this.Wwwwwwwwwwwwwwwwwwwww);
        return this;
    }

    /**
     * The ignored parameter lets the message's dispatch create a builder by passing null.
     */
    Uuuuuuuuuuu_2(Ssssssss_2 unused) {
        this();
    }
}
