/*
 * Declares an eight-input function type on Function<R> by its type parameters alone.
 */
package app.functions

interface EightParamFunction<in P1, in P2, in P3, in P4, in P5, in P6, in P7, in P8, out R> : Function<R>
