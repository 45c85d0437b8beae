/*
 * Compares doubles through BigDecimal.valueOf, that is, by their shortest decimal strings. As a
 * result, 2.0 and 2.00 compare equal, but 0.1 + 0.2 (0.30000000000000004) does not equal 0.3.
 */
package com.evtera.logging;

import java.math.BigDecimal;

public final class DecimalCompare {
    public static boolean isEqual(double left, double right) {
        // NaN or infinite inputs throw NumberFormatException.
        return BigDecimal.valueOf(left).compareTo(BigDecimal.valueOf(right)) == 0;
    }

    public static boolean isLess(double left, double right) {
        return BigDecimal.valueOf(left).compareTo(BigDecimal.valueOf(right)) < 0;
    }

    public static boolean isAtLeast(double left, double right) {
        return BigDecimal.valueOf(left).compareTo(BigDecimal.valueOf(right)) >= 0;
    }

    public static boolean isGreater(double left, double right) {
        return BigDecimal.valueOf(left).compareTo(BigDecimal.valueOf(right)) > 0;
    }
}
