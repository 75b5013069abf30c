// Stand-in for Google Analytics' screen-view hit builder (not served), under the name the app imports.
package tracking;

import app.tracking.HitBuilder;

public class PageEvent extends HitBuilder<PageEvent> {
    public PageEvent() {
        set("&t", "screenview");
    }
}
