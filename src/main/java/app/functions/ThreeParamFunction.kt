/*
 * Declares a three-argument function type that is called through its operator invoke.
 */
package app.functions

interface ThreeParamFunction<in P1, in P2, in P3, out R> : Function<R> {
    operator fun invoke(param1: P1, param2: P2, param3: P3): R
}
