/*
 * Provides decimal arithmetic, rounding and formatting helpers built on BigDecimal, plus count
 * formatting and random integers. Double inputs go through Double.toString before BigDecimal, so
 * the arithmetic starts from each value's shortest decimal form. Scaled variants reject a negative
 * precision and round HALF_UP, and the unscaled divisions fall back to DEFAULT_SCALE.
 */
package com.syvetor.answer.util;

import com.syvetor.vipgift.StringDecoder;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

public class DecimalUtils {
    /**
     * This is the number of digits kept after the point by divideDoubles and divideStrings, so 1
     * divided by 3 gives 0.3333333333.
     */
    private static final int DEFAULT_SCALE = 10;

    public static String addDecimalStrings(String value1, String value2) {
        BigDecimal decimal1 = new BigDecimal(value1);
        BigDecimal decimal2 = new BigDecimal(value2);
        DecimalFormat formatter = new DecimalFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The exact sum is turned back into a double before formatting, so the pattern is applied
        // to the nearest double.
        double result = decimal1.add(decimal2).doubleValue();
        return formatter.format(result);
    }

    public static double addDoubles(double value1, double value2) {
        // Going through Double.toString turns 0.1 into exactly 0.1 instead of its binary
        // expansion, so addDoubles(0.1, 0.2) returns 0.3 rather than 0.30000000000000004.
        BigDecimal decimal1 = new BigDecimal(Double.toString(value1));
        BigDecimal decimal2 = new BigDecimal(Double.toString(value2));

        BigDecimal result = decimal1.add(decimal2);
        return result.doubleValue();
    }

    public static BigDecimal addBigDecimals(String value1, String value2) {
        return new BigDecimal(value1).add(new BigDecimal(value2));
    }

    public static String addStringsScaled(String value1, String value2, int scale) throws IllegalAccessException {
        // A negative scale raises the checked IllegalAccessException, so callers must catch or
        // declare it. The precision checks further down throw the unchecked
        // IllegalArgumentException instead.
        if (scale < 0) {
            throw new IllegalAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        BigDecimal decimal1 = new BigDecimal(value1);
        BigDecimal decimal2 = new BigDecimal(value2);

        BigDecimal result = decimal1.add(decimal2);
        // HALF_UP rounds a trailing 5 away from zero, so "1.2345" plus "0" at scale 3 gives
        // "1.235".
        return result.setScale(scale, BigDecimal.ROUND_HALF_UP).toString();
    }

    public static double subtractDoubles(double value1, double value2) {
        BigDecimal decimal1 = new BigDecimal(Double.toString(value1));
        BigDecimal decimal2 = new BigDecimal(Double.toString(value2));

        BigDecimal result = decimal1.subtract(decimal2);
        return result.doubleValue();
    }

    public static String formatDecimal(double value) {
        return formatDouble(value);
    }

    public static String formatDouble(double value) {
        DecimalFormat formatter = new DecimalFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return formatter.format(value);
    }

    public static String formatNumericString(String value) {
        try {
            DecimalFormat formatter = new DecimalFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return formatter.format(Double.parseDouble(value));
        } catch (NumberFormatException e) {
            return value;
        }
    }

    public static BigDecimal subtractBigDecimals(String value1, String value2) {
        return new BigDecimal(value1).subtract(new BigDecimal(value2));
    }

    public static String subtractStringsScaled(String value1, String value2, int scale) throws IllegalAccessException {
        if (scale < 0) {
            throw new IllegalAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        BigDecimal decimal1 = new BigDecimal(value1);
        BigDecimal decimal2 = new BigDecimal(value2);
        BigDecimal result = decimal1.subtract(decimal2);

        return result.setScale(scale, BigDecimal.ROUND_HALF_UP).toString();
    }

    public static double multiplyDoubles(double value1, double value2) {
        BigDecimal decimal1 = new BigDecimal(Double.toString(value1));
        BigDecimal decimal2 = new BigDecimal(Double.toString(value2));

        BigDecimal result = decimal1.multiply(decimal2);
        return result.doubleValue();
    }

    public static BigDecimal multiplyBigDecimals(String value1, String value2) {
        return new BigDecimal(value1).multiply(new BigDecimal(value2));
    }

    public static double multiplyDoublesScaled(double value1, double scale, int precision) {
        BigDecimal decimal1 = new BigDecimal(Double.toString(value1));
        BigDecimal decimal2 = new BigDecimal(Double.toString(scale));

        BigDecimal result = decimal1.multiply(decimal2);
        // The product is rounded from its decimal form, so 2.675 times 1 at precision 2 becomes
        // 2.68.
        return roundDouble(result.doubleValue(), precision);
    }

    public static String multiplyStringsScaled(String value1, String value2, int precision) {
        if (precision < 0) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        BigDecimal decimal1 = new BigDecimal(value1);
        BigDecimal decimal2 = new BigDecimal(value2);
        BigDecimal result = decimal1.multiply(decimal2);

        return result.setScale(precision, BigDecimal.ROUND_HALF_UP).toString();
    }

    public static double divideDoubles(double value1, double value2) {
        return divideDoublesScaled(value1, value2, DEFAULT_SCALE);
    }

    public static String divideStrings(String value1, String value2) {
        return divideStringsScaled(value1, value2, DEFAULT_SCALE);
    }

    public static double divideDoublesScaled(double value1, double value2, int precision) {
        if (precision < 0) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        BigDecimal decimal1 = new BigDecimal(Double.toString(value1));
        BigDecimal decimal2 = new BigDecimal(Double.toString(value2));

        // A zero divisor makes BigDecimal.divide throw ArithmeticException. Otherwise the quotient
        // is cut to the given precision, so 2 divided by 3 at precision 2 gives 0.67.
        BigDecimal result = decimal1.divide(decimal2, precision, RoundingMode.HALF_UP);
        return result.doubleValue();
    }

    public static String divideStringsScaled(String value1, String value2, int precision) {
        if (precision < 0) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        BigDecimal decimal1 = new BigDecimal(value1);
        BigDecimal decimal2 = new BigDecimal(value2);

        BigDecimal result = decimal1.divide(decimal2, precision, RoundingMode.HALF_UP);
        // Trailing zeros up to the scale are kept, so "1" divided by "4" with the default scale
        // returns "0.2500000000".
        return result.toString();
    }

    public static double roundDouble(double value, int precision) {
        if (precision < 0) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        BigDecimal decimal = new BigDecimal(Double.toString(value));
        BigDecimal result = decimal.setScale(precision, BigDecimal.ROUND_HALF_UP);

        return result.doubleValue();
    }

    public static String roundString(String value, int precision) {
        if (precision < 0) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        BigDecimal decimal = new BigDecimal(value);
        return decimal.setScale(precision, BigDecimal.ROUND_HALF_UP).toString();
    }

    public static String remainderStrings(String dividend, String divisor, int precision) {
        if (precision < 0) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        BigDecimal dividendDec = new BigDecimal(dividend);
        BigDecimal divisorDec = new BigDecimal(divisor);
        // The remainder takes the sign of the dividend, so "-7" with "3" at precision 1 gives
        // "-1.0".
        return dividendDec.remainder(divisorDec)
                .setScale(precision, BigDecimal.ROUND_HALF_UP)
                .toString();
    }

    public static BigDecimal remainderBigDecimals(BigDecimal dividend, BigDecimal divisor, int precision) {
        if (precision < 0) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return dividend.remainder(divisor).setScale(precision, BigDecimal.ROUND_HALF_UP);
    }

    public static boolean isGreaterThan(String value, String target) {
        BigDecimal num1 = new BigDecimal(value);
        BigDecimal num2 = new BigDecimal(target);
        // compareTo ignores scale, so "1.0" against "1.00" counts as equal and returns false.
        return num1.compareTo(num2) > 0;
    }

    // Counts of 10000 and more are shown in units of ten thousand with one decimal place.
    public static String formatCount(long count) {
        if (count <= 0) {
            // Zero and negative counts get a fixed decoded string rather than a number.
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (count < 10000) {
            return String.valueOf(count);
        } else {
            // For example, 12345 becomes 1.2345 and rounds to 1.2. A count of 99960 rounds from
            // 9.996 up to 10.0, and the double's text is followed by the decoded suffix.
            BigDecimal decimal = new BigDecimal((double) count / 10000.0).setScale(1, BigDecimal.ROUND_HALF_UP);
            return decimal.doubleValue() + StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }

    public static int randomIntInRange(int min, int max) {
        if (max == min) {
            return max;
        }
        // Math.random lies in [0, 1), is scaled by the inclusive range size and shifted by min,
        // and the cast truncates the result. So bounds of 1 and 6 yield values from 1 to 6.
        return (int) (Math.random() * (double) (max - min + 1) + min);
    }

    public static int randomIntUpTo(int max) {
        // Both bounds are inclusive, so the result runs from 0 up to max.
        return randomIntInRange(0, max);
    }
}
