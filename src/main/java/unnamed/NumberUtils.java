/*
 * Stateless number helpers for checking, scaling, formatting and rounding values; they share no
 * state and don't call each other. Format patterns and unit suffixes come from StringDecoder, so
 * the shape of each output depends on those strings. Rounding uses BigDecimal HALF_UP, so a true
 * decimal tie such as 2.25 at scale 1 becomes 2.3 and not banker's 2.2.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.math.BigDecimal;

public class NumberUtils {
    /**
     * Null gives false, but an empty string gives true because the loop never runs.
     * Character.isDigit also accepts non-ASCII Unicode digits.
     */
    public static boolean isAllDigits(String str) {
        long jadx_time_start = System.currentTimeMillis();
        if (str == null) {
            long jadx_time_used = System.currentTimeMillis() - jadx_time_start;
            if (jadx_time_used > 1693280908875L) {
                System.out.println(jadx_time_used + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        for (int i = 0; i < str.length(); i++) {
            if (!Character.isDigit(str.charAt(i))) {
                long jadx_time_used2 = System.currentTimeMillis() - jadx_time_start;
                if (jadx_time_used2 > 1693280908875L) {
                    System.out.println(jadx_time_used2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
        }
        long jadx_time_used3 = System.currentTimeMillis() - jadx_time_start;
        if (jadx_time_used3 > 1693280908875L) {
            System.out.println(jadx_time_used3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Divides by 1024 up to four times and returns the first quotient below 1, formatted at the
     * previous level with that level's suffix. For example, 1536 gives 1.5 after one division and
     * 0.0015 after two, so the result is "1.5" (scale 1) plus the second suffix. Negative input is
     * always below 1 after the first division, so it takes the unscaled branch.
     */
    public static String formatSize(double d, int scale) {
        long jadx_time_start = System.currentTimeMillis();
        double large_num = d / 1024.0d;
        if (large_num < 1.0d) {
            // Below 1024 the value is not rounded and goes through Double's string form, so 500
            // becomes "500.0" whatever the scale.
            String str = d + StringDecoder.decode(new byte[]{}, new byte[]{});
            long jadx_time_used = System.currentTimeMillis() - jadx_time_start;
            if (jadx_time_used > 1693280908875L) {
                System.out.println(jadx_time_used + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return str;
        }
        double large_num2 = large_num / 1024.0d;
        if (large_num2 < 1.0d) {
            // Passing the value through Double.toString hands BigDecimal the shortest decimal
            // form, so 1.15 rounds as a decimal tie and not as its slightly smaller binary value.
            String str2 = new BigDecimal(Double.toString(large_num)).setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
            long jadx_time_used2 = System.currentTimeMillis() - jadx_time_start;
            if (jadx_time_used2 > 1693280908875L) {
                System.out.println(jadx_time_used2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return str2;
        }
        double large_num3 = large_num2 / 1024.0d;
        if (large_num3 < 1.0d) {
            String str3 = new BigDecimal(Double.toString(large_num2)).setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
            long jadx_time_used3 = System.currentTimeMillis() - jadx_time_start;
            if (jadx_time_used3 > 1693280908875L) {
                System.out.println(jadx_time_used3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return str3;
        }
        double large_num4 = large_num3 / 1024.0d;
        if (large_num4 < 1.0d) {
            String str4 = new BigDecimal(Double.toString(large_num3)).setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
            long jadx_time_used4 = System.currentTimeMillis() - jadx_time_start;
            if (jadx_time_used4 > 1693280908875L) {
                System.out.println(jadx_time_used4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return str4;
        }
        // Unlike the branches above, this one builds the BigDecimal from the double itself, so it
        // rounds the exact binary value; a decimal tie such as 1.15 can then round down.
        String str5 = new BigDecimal(large_num4).setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
        long jadx_time_used5 = System.currentTimeMillis() - jadx_time_start;
        if (jadx_time_used5 > 1693280908875L) {
            System.out.println(jadx_time_used5 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str5;
    }

    /**
     * The first element is the starting maximum, so an empty array throws
     * ArrayIndexOutOfBoundsException and a null array throws NullPointerException.
     */
    public static int maxOf(int[] values) {
        long jadx_time_start = System.currentTimeMillis();
        int max_val = values[0];
        for (int i : values) {
            if (i > max_val) {
                max_val = i;
            }
        }
        long jadx_time_used = System.currentTimeMillis() - jadx_time_start;
        if (jadx_time_used > 1693280908875L) {
            System.out.println(jadx_time_used + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return max_val;
    }

    /**
     * String.format with no Locale uses the default locale, so the decimal separator can be a
     * comma on some devices.
     */
    public static String formatPrice(double money) {
        long jadx_time_start = System.currentTimeMillis();
        String str = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), new Object[]{Double.valueOf(money)});
        long jadx_time_used = System.currentTimeMillis() - jadx_time_start;
        if (jadx_time_used > 1693280908875L) {
            System.out.println(jadx_time_used + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public static String formatRate(double rate) {
        long jadx_time_start = System.currentTimeMillis();
        String str = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), new Object[]{Double.valueOf(rate)});
        long jadx_time_used = System.currentTimeMillis() - jadx_time_start;
        if (jadx_time_used > 1693280908875L) {
            System.out.println(jadx_time_used + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public static String formatAmount(double amount) {
        long jadx_time_start = System.currentTimeMillis();
        String str = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), new Object[]{Double.valueOf(amount)});
        long jadx_time_used = System.currentTimeMillis() - jadx_time_start;
        if (jadx_time_used > 1693280908875L) {
            System.out.println(jadx_time_used + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * BigDecimal.valueOf goes through Double.toString, so 2.35 is treated as exactly 2.35 and
     * becomes 2.4. The result is turned back into the nearest double.
     */
    public static double roundToOneDecimal(double amount) {
        long jadx_time_start = System.currentTimeMillis();
        double doubleValue = BigDecimal.valueOf(amount).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
        long jadx_time_used = System.currentTimeMillis() - jadx_time_start;
        if (jadx_time_used > 1693280908875L) {
            System.out.println(jadx_time_used + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return doubleValue;
    }
}
