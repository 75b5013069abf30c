package app.tracking;

/**
 * Builder class for an event hit.
 */
public class EventBuilder extends HitBuilder {

    /**
     * Creates an event hit builder.
     */
    public EventBuilder() {
        set("&t", "event");
    }

    /**
     * Sets the event label.
     *
     * @param label String that specifies the event label.
     *
     * @return Builder instance to facilitate chained building.
     */
    public EventBuilder setLabel(String label) {
        set("&el", label);
        return this;
    }

    /**
     * Sets the event category.
     *
     * @param category String that specifies the event category.
     *
     * @return Builder instance to facilitate chained building.
     */
    public EventBuilder setCategory(String category) {
        set("&ec", category);
        return this;
    }

    /**
     * Sets the event action.
     *
     * @param action String that specifies the event action.
     *
     * @return Builder instance to facilitate chained building.
     */
    public EventBuilder setAction(String action) {
        set("&ea", action);
        return this;
    }

    /**
     * Final, so subclasses cannot change how the non-interaction flag is set. It still returns
     * this builder so calls can be chained.
     */
    @Override
    public final HitBuilder setNonInteraction(boolean flag) {
        super.setNonInteraction(flag);
        return this;
    }

}
