/*
 * Declares a four-argument function type that is called through its operator invoke.
 */
package app.functions

interface FourParamFunction<in P1, in P2, in P3, in P4, out R> : Function<R> {
    operator fun invoke(
        param1: P1,
        param2: P2,
        param3: P3,
        param4: P4
    ): R
}
