/*
 * Declares a no-argument function type that is called through its operator invoke.
 */
package app.functions

interface NoParamFunction<out R> : Function<R> {
    operator fun invoke(): R
}
