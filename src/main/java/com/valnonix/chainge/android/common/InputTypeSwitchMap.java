/*
 * Lookup table from each PasscodePinview.InputType ordinal to a switch case number: 1 for NUMBER,
 * 2 for TEXT and 0 for anything else. Each store is guarded, so a constant absent at runtime
 * leaves its slot at 0 and class loading still succeeds.
 */
package com.valnonix.chainge.android.common;

class InputTypeSwitchMap {
    static int $SwitchMap$com$fusion$chainge$android$common$PasscodePinview$InputType[];

    static {
        $SwitchMap$com$fusion$chainge$android$common$PasscodePinview$InputType =
                new int[PasscodePinview.InputType.values().length];
        try {
            $SwitchMap$com$fusion$chainge$android$common$PasscodePinview$InputType[
                    PasscodePinview.InputType.NUMBER.ordinal()] = 1;
        } catch (NoSuchFieldError ferror) {
        }
        try {
            $SwitchMap$com$fusion$chainge$android$common$PasscodePinview$InputType[PasscodePinview.InputType.TEXT
                    .ordinal()] = 2;
        } catch (NoSuchFieldError ferror1) {
        }
    }
}
