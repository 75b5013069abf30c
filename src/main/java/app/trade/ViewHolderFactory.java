package app.trade;

import app.adapter.ClpDashboardHolder;

import optionSymbol.ItemFactory;

import android.view.View;

/**
 * Creates the dashboard row holders and gives each one the host context.
 */
class ViewHolderFactory implements ItemFactory {
        final GasRequirementCallback host;

        @Override
        public int getLayoutId() {
            return 2131558720;
        }

        @Override
        public ClpDashboardHolder createHolder(View itemView) {
            ClpDashboardHolder holder = new ClpDashboardHolder(itemView);
            // The holder is built from the view alone, so it gets the context here.
            holder.setContext(host.getContext());
            return holder;
        }

        ViewHolderFactory(GasRequirementCallback gasrequirementcallback) {
            host = gasrequirementcallback;
        }
    }
