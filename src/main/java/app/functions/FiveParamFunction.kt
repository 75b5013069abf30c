/*
 * Declares a five-argument function type whose operator invoke allows call syntax.
 */
package app.functions

interface FiveParamFunction<in P1, in P2, in P3, in P4, in P5, out R> : Function<R> {
    operator fun invoke(
        param1: P1,
        param2: P2,
        param3: P3,
        param4: P4,
        param5: P5
    ): R
}
