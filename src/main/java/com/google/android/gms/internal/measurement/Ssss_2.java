/*
 * Builds Sss_2 messages, starting from Sss_2.zza. Each of the four chained setters first runs
 * Wwwwwwwwwwwwwwww once if the inherited flag is set and clears that flag. It then hands the value
 * to one of the static access$ helpers of Sss_2 and returns this.
 */
package com.google.android.gms.internal.measurement;

public final class Ssss_2 extends i0_2 implements p1 {
    private Ssss_2() {
        super(Sss_2.zza);
    }

    Ssss_2(Ssssssss_2 eventBatchMarker) {
        super(Sss_2.zza);
    }

    public final Ssss_2 Wwwwwwwwwwwwwww(int i) {
        if (Wwwwwwwwwwwwwwwwwwww) {
            Wwwwwwwwwwwwwwww();
            Wwwwwwwwwwwwwwwwwwww = false;
        }
        Sss_2.access$23400((Sss_2) Wwwwwwwwwwwwwwwwwwwww, i);
        return this;
    }

    public final Ssss_2 Wwwwwwwwwwww(boolean z) {
        if (Wwwwwwwwwwwwwwwwwwww) {
            Wwwwwwwwwwwwwwww();
            Wwwwwwwwwwwwwwwwwwww = false;
        }
        Sss_2.access$18000((Sss_2) Wwwwwwwwwwwwwwwwwwwww, z);
        return this;
    }

    public final Ssss_2 Wwwwwwwwwwwwww(Llll_2 itemBuilder) {
        if (Wwwwwwwwwwwwwwwwwwww) {
            Wwwwwwwwwwwwwwww();
            Wwwwwwwwwwwwwwwwwwww = false;
        }
        // The item builder is finished through its Wwwwwwwwwwwwwwwwww call and cast to Lll_2
        // before reaching access$20200. Wwwwwwwwwww instead passes a ready item to access$19300.
        Sss_2.access$20200((Sss_2) Wwwwwwwwwwwwwwwwwwwww, (Lll_2) itemBuilder.Wwwwwwwwwwwwwwwwww());
        return this;
    }

    public final Ssss_2 Wwwwwwwwwww(Lll_2 item) {
        if (Wwwwwwwwwwwwwwwwwwww) {
            Wwwwwwwwwwwwwwww();
            Wwwwwwwwwwwwwwwwwwww = false;
        }
        Sss_2.access$19300((Sss_2) Wwwwwwwwwwwwwwwwwwwww, item);
        return this;
    }


}
