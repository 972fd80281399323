/*
 * Converts a 分 amount given as text into a 元 string with BigDecimal.
 */
package com.app.ruilanshop.util;

import java.math.BigDecimal;

/**
 * 金额换算
 */
public class AmountUtils {

    /**
     * 分转元，如 "8900" → "89"，"8950" → "89.5"，"89" → "0.89"
     */
    public static String changeF2Y(String amount) {
        // A null, blank or non-numeric input throws here, so callers must catch the exception.
        return new BigDecimal(amount.trim()).movePointLeft(2).stripTrailingZeros().toPlainString();
    }
}
