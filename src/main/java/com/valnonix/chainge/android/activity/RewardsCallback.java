/*
 * Callback typed to a list of RewardsModel that keeps the EarnOrderPreviewActivity it was built
 * for.
 */
package com.valnonix.chainge.android.activity;

import com.valnonix.chainge.android.entity.RewardsModel;

import java.util.List;

class RewardsCallback extends base.BaseCallback<List<RewardsModel>> {
    final EarnOrderPreviewActivity activity;

    RewardsCallback(EarnOrderPreviewActivity activity) {
        this.activity = activity;
    }
}
