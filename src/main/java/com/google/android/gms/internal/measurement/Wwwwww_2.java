/*
 * Orders values for sorting. Values of type Wwwwwwwwwwwww_2 sort after all others. Without a
 * comparison function, the values' Wwwwwwwwwwwwwwwwwwwwwwwwwwwww() results are compared. With one,
 * the function is called through the evaluator on the pair, and its result is converted to a
 * number.
 */
package com.google.android.gms.internal.measurement;

import java.util.Arrays;
import java.util.Comparator;

final class Wwwwww_2 implements Comparator {
    final Wwwwwwwwwwwwwwwwwwwwwwwww_2 Wwwwwwwwwwwwwwwwwwwwww;
    final Lllllllllll_2 Wwwwwwwwwwwwwwwwwwwww;

    Wwwwww_2(Wwwwwwwwwwwwwwwwwwwwwwwww_2 comparisonFunction, Lllllllllll_2 evaluator) {
        this.Wwwwwwwwwwwwwwwwwwwwww = comparisonFunction;
        this.Wwwwwwwwwwwwwwwwwwwww = evaluator;
    }

    @Override
    public final int compare(Object first, Object second) {
        Wwwwwwwwwwwwwwwwww_2 leftValue = (Wwwwwwwwwwwwwwwwww_2) first;
        Wwwwwwwwwwwwwwwwww_2 rightValue = (Wwwwwwwwwwwwwwwwww_2) second;
        Wwwwwwwwwwwwwwwwwwwwwwwww_2 comparisonFunction = this.Wwwwwwwwwwwwwwwwwwwwww;
        Lllllllllll_2 evaluator = this.Wwwwwwwwwwwwwwwwwwwww;
        // Values of type Wwwwwwwwwwwww_2 sort after all others.
        if (leftValue instanceof Wwwwwwwwwwwww_2) {
            // Two such values compare as equal, which keeps the ordering consistent.
            return rightValue instanceof Wwwwwwwwwwwww_2 ? 0 : 1;
        }
        if (rightValue instanceof Wwwwwwwwwwwww_2) {
            return -1;
        }

        // A null function means natural ordering of the derived values.
        if (comparisonFunction == null) {
            return leftValue.Wwwwwwwwwwwwwwwwwwwwwwwwwwwww().compareTo(rightValue.Wwwwwwwwwwwwwwwwwwwwwwwwwwwww());
        }

        // The cast truncates toward zero, so a result of 2.7 gives 2, and -0.5 gives 0, meaning
        // equal.
        return (int) Xxxxx_2.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(comparisonFunction.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(evaluator, Arrays.asList(leftValue, rightValue))).Wwwwwwwwwwwwwwwwwwwwwwwwwwwwww().doubleValue();
    }
}
