/*
 * Builds a static int table indexed by PurchaseState position, holding case label i+1 at index i
 * for indices 0 to 5.
 */
package app.offer;

import app.billing.PurchaseState;

// Case table for switch statements over PurchaseState.
public abstract class PurchaseStateSwitchMap {
    public static final int[] $SwitchMap$app$billing$PurchaseState;

    static {
        // Sized by PurchaseState.values(); any index past 5 keeps its default 0.
        int[] mapping = new int[PurchaseState.values().length];
        try {
            mapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[4] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[5] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$billing$PurchaseState = mapping;
    }
}
