/*
 * Supplies the dashboard item layout and builds a ClpDashboardHolder for each item view, giving
 * every holder the host fragment's context when it is created.
 */
package app.trade;

import com.valnonix.chainge.android.R;
import app.adapter.ClpDashboardHolder;

import app.ui.holder.ItemFactory;

import android.view.View;

class ViewHolderFactory implements ItemFactory {
        final SolanaCreateFragment host;

        @Override
        public int getLayoutId() {
            return R.layout.fragment_clp_dashboard_item;
        }

        @Override
        public ClpDashboardHolder createViewHolder(View itemView) {
            ClpDashboardHolder holder = new ClpDashboardHolder(itemView);
            // The context is read from the host each time a holder is made, not cached in the
            // factory.
            holder.setContext(host.getContext());
            return holder;
        }

        ViewHolderFactory(SolanaCreateFragment gasrequirementcallback) {
            host = gasrequirementcallback;
        }
    }
