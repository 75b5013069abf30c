/*
 * Refreshes the host's data, then re-posts itself on refreshHandler 10,000 ms later, so it repeats
 * every ten seconds for as long as it stays posted.
 */
package app.trade;

class RefreshTask implements Runnable {
        final SolanaCreateFragment host;

        @Override
        public void run() {
            host.refreshData();
            host.refreshHandler.postDelayed(this, 10000L);
        }

        RefreshTask(SolanaCreateFragment gasrequirementcallback) {
            host = gasrequirementcallback;
        }
    }
