package com.js.movie;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Formats the praise, comment and share counts of the soybean rows: a count of 0 or less shows
 * its label, large counts are shown in units (for example 12345 as "1.2万").
 */
public class NumberFormatter {

    /**
     * @param count        the count
     * @param zeroLabel    text shown for a count of 0 or less, unless zeroAsNumber
     * @param zeroAsNumber true to show such a count as a number
     * @param roundHalfUp  true to round the unit value half up; false cuts the extra digits
     * @param unit         the size of a unit (10000 for 万)
     * @param decimals     digits after the point of a unit value
     * @param unitName     the unit's name written after the value
     */
    public static String format(int count, String zeroLabel, boolean zeroAsNumber, boolean roundHalfUp,
                                int unit, int decimals, String unitName) {
        // With zeroAsNumber, a count of 0 or less falls through and is shown as 0.
        if (count <= 0 && !zeroAsNumber) {
            return zeroLabel;
        }
        if (count < unit) {
            // A negative count reaches here only with zeroAsNumber, and it prints as 0.
            return String.valueOf(Math.max(count, 0));
        }
        // For example, 12345 / 10000 to one decimal is 1.2 either way. 15999 gives 1.5 under DOWN
        // and 1.6 under HALF_UP.
        BigDecimal value = new BigDecimal(count).divide(new BigDecimal(unit), decimals,
                roundHalfUp ? RoundingMode.HALF_UP : RoundingMode.DOWN);
        // stripTrailingZeros turns 2.0 into 2. toPlainString keeps 100000 as "10万" rather than the
        // "1E+1" form that stripping produces.
        return value.stripTrailingZeros().toPlainString() + unitName;
    }
}
