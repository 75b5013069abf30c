/*
 * Callback told which claimable period's claim button was tapped.
 */
package app.adapter;

import com.valnonix.chainge.android.entity.DaoClaimableModel;

public interface ClaimableClickListener {

    void onClaimClick(DaoClaimableModel model);
}
