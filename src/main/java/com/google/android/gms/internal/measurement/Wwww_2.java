/*
 * Adds the logical operators AND, NOT and OR to an inherited set of supported names and evaluates
 * calls to them. The function name is resolved through Xxxxx_2, and the argument count is checked
 * before any argument is evaluated. AND and OR evaluate the second argument only when the first
 * does not decide the result. Any other name goes to the superclass.
 */
package com.google.android.gms.internal.measurement;

import java.util.List;

public final class Wwww_2 extends Wwwwwwwwwww_2 {
    protected Wwww_2() {
        Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww.add(zzbl.AND);
        Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww.add(zzbl.NOT);
        Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww.add(zzbl.OR);
    }

    @Override
    public final Wwwwwwwwwwwwwwwwww_2 Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(String functionName, Lllllllllll_2 evaluator, List arguments) {
        zzbl addOperation = zzbl.ADD;
        // Enum ordinals 1, 47 and 50 are the ones the cases check as AND, NOT and OR.
        switch (Xxxxx_2.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwww(functionName).ordinal()) {
            case 1:
                Xxxxx_2.Wwwwwwwwwwwwwwwwwwwwwwwwwww(zzbl.AND.name(), 2, arguments);
                Wwwwwwwwwwwwwwwwww_2 leftValue = evaluator.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww((Wwwwwwwwwwwwwwwwww_2) arguments.get(0));
                // When the left value converts to false, that same value is returned and the right
                // argument is never evaluated. Otherwise the right value itself is returned, not a
                // new boolean.
                if (!leftValue.Wwwwwwwwwwwwwwwwwwwwwwwwwwww()) {
                    return leftValue;
                }
                return evaluator.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww((Wwwwwwwwwwwwwwwwww_2) arguments.get(1));
            case 47:
                Xxxxx_2.Wwwwwwwwwwwwwwwwwwwwwwwwwww(zzbl.NOT.name(), 1, arguments);
                Wwwwwwwwwwwwwwwwww_2 value = evaluator.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww((Wwwwwwwwwwwwwwwwww_2) arguments.get(0));
                // NOT always produces a fresh boolean value holding the inverted conversion.
                return new Wwwwwwwwwwwwwwwwwwwwwwwwwwww_2(!value.Wwwwwwwwwwwwwwwwwwwwwwwwwwww());
            case 50:
                Xxxxx_2.Wwwwwwwwwwwwwwwwwwwwwwwwwww(zzbl.OR.name(), 2, arguments);
                Wwwwwwwwwwwwwwwwww_2 orLeft = evaluator.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww((Wwwwwwwwwwwwwwwwww_2) arguments.get(0));
                // OR returns the left value as soon as it converts to true and skips the right
                // argument.
                if (orLeft.Wwwwwwwwwwwwwwwwwwwwwwwwwwww()) {
                    return orLeft;
                }
                return evaluator.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww((Wwwwwwwwwwwwwwwwww_2) arguments.get(1));
            default:
                return super.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(functionName);
        }
    }
}
