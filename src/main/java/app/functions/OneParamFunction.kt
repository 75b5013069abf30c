/*
 * Declares a one-argument function type that is called through its operator invoke.
 */
package app.functions

interface OneParamFunction<in P1, out R> : Function<R> {
    operator fun invoke(param1: P1): R
}
