package com.valnonix.chainge.android.activity;

import com.valnonix.chainge.android.entity.SubAssetsVo;

import java.util.List;

/**
 * BaseCallback subclass bound to a list of chain sub-assets.
 */
class SearchChainListCallback extends base.BaseCallback<List<SubAssetsVo>> {

    /**
     * This holds the owning screen and adds nothing beyond base.BaseCallback itself.
     */
    final SearchChainActivity activity;

    SearchChainListCallback(SearchChainActivity activity) {
        this.activity = activity;
    }

}
