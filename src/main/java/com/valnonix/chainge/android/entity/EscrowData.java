/*
 * Bundles escrow information: a single detail, a list of details and stats. Each field is
 * independent and null until set; the single detail need not appear in the list, and the list is
 * kept as the reference passed in.
 */
package com.valnonix.chainge.android.entity;

import java.util.List;

public class EscrowData extends BaseModel {
    private EscrowDetailModel escrowDetail;
    private List<EscrowDetailModel> escrowList;
    private EscrowStatsModel escrowStats;


    public EscrowDetailModel getEscrowDetail() {
        return escrowDetail;
    }

    public List<EscrowDetailModel> getEscrowList() {
        return escrowList;
    }

    public EscrowStatsModel getEscrowStats() {
        return escrowStats;
    }

    public void setEscrowDetail(EscrowDetailModel escrowDetail) {
        this.escrowDetail = escrowDetail;
    }

    public void setEscrowList(List<EscrowDetailModel> escrowList) {
        this.escrowList = escrowList;
    }

    public void setEscrowStats(EscrowStatsModel escrowStats) {
        this.escrowStats = escrowStats;
    }
}
