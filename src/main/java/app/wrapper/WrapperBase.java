/*
 * Abstract Wrapper subclass whose constructor passes its Source up to Wrapper unchanged.
 */
package app.wrapper;

import core.Source;
import core.Wrapper;

public abstract class WrapperBase<T> extends Wrapper<T> {
    protected WrapperBase(Source<T> source) {
        super(source);
    }
}
