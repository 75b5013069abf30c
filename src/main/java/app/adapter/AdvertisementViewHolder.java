/*
 * Caches one advertisement row's pair and reward text views.
 */
package app.adapter;

import android.widget.TextView;

class AdvertisementViewHolder {
    TextView pairText;
    TextView rewardText;
}
