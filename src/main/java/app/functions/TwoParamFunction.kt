/*
 * Lets values of this type be called like functions through the operator invoke.
 */
package app.functions

/**
 * 二元参数函数
 */
interface TwoParamFunction<in P1, in P2, out R> : Function<R> {
    operator fun invoke(param1: P1, param2: P2): R
}
