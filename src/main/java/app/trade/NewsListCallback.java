/*
 * Replaces the home banner's slide list with the news items from a successful response and tells
 * the banner to redraw; a failure leaves the current slides unchanged.
 */
package app.trade;

import app.callback2.ResultCallback;

import com.valnonix.chainge.android.entity.DataModel;

class NewsListCallback implements ResultCallback<DataModel> {
    final HomeFragment owner;

    NewsListCallback(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(DataModel dataModel) {
        if (owner.slideList != null) {
            owner.slideList.clear();
        }

        owner.slideList.addAll(dataModel.getNewsList());
        owner.convenientBanner.notifyDataSetChanged();
    }

    @Override
    public void onFailure(int code, String message) {
    }
}
