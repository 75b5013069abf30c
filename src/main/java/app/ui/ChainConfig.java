package app.ui;

import android.os.Bundle;

/**
 * A page that a screen switches to by its page id (MainActivity's tabs, the escrow and collateral
 * pages).
 */
public abstract class ChainConfig extends FusionFragment {

    private int pageId;

    public int getPageId() {
        return pageId;
    }

    public void setPageId(int pageId) {
        this.pageId = pageId;
    }

    /**
     * The host's intent bundle, handed to the page as its arguments.
     */
    public void setSignedFlag(Bundle bundle) {
        setArguments(bundle);
    }

    public boolean isTradingEnabled() {
        return false;
    }
}
