/*
 * Callable whose call() is redeclared without a throws clause, so code holding a ResultCallable
 * needn't catch Exception.
 */
package app.functional;

import java.util.concurrent.Callable;

public interface ResultCallable<R> extends Callable<R> {
    @Override
    R call();
}
