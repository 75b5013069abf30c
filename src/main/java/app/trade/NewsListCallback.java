package app.trade;

import app.callback2.ResultCallback;

import com.valnonix.chainge.android.entity.DataModel;

class NewsListCallback implements ResultCallback<DataModel> {
    final TransactionFragment owner;

    NewsListCallback(TransactionFragment owner) {
        this.owner = owner;
    }

    /**
     * Replaces the news list contents instead of appending, then redraws the banner.
     */
    @Override
    public void onSuccess(DataModel dataModel) {
        if (owner.newsList != null) {
            owner.newsList.clear();
        }

        owner.newsList.addAll(dataModel.getNewsList());
        owner.assetBanner.refresh();
    }

    /**
     * On failure the previous news stays shown.
     */
    @Override
    public void onFailure(int code, String message) {
    }
}
