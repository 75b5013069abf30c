/*
 * Holder that keeps one boolean, fixed at construction and readable by subclasses and the package.
 */
package app.holder;

public class BoolHolder implements Holder {

    protected final boolean enabled;

    public BoolHolder(boolean enabled) {
        this.enabled = enabled;
    }
}
