/*
 * Classifies the running app build by its distribution channel, product code and device maker, and
 * turns those facts into yes/no answers and display labels. Every channel check reads the channel
 * through ChannelReader.getChannel and compares it with exact, case-sensitive string equality
 * against constants produced by StringDecoder. isBlocked chains the fixed block list and five
 * grouped lists, stopping at the first hit. isEligible combines a product-code check, a stored
 * setting, one channel group and the manufacturer. All state is static and read-only after class
 * initialisation, so no call order is needed beyond the class having loaded.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.AppSettings;
import com.syvetor.basis.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public class EnvironmentChecker {

    /**
     * Decoded once when the class initialises; isTargetChannel and listChannels both read this
     * same value, so changing it moves both.
     */
    public static final String targetChannel = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Also decoded once at class load; only isOtherChannel compares against it.
     */
    public static final String otherChannel = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Filled once by the static block below and never changed afterwards; it is an ArrayList, so
     * contains is a linear scan with exact equals, and a repeated entry would do no harm.
     */
    private static final List<String> blockedChannels = new ArrayList<>();

    static {
        // Twelve entries are added here in total; their order does not matter because isBlocked
        // only asks whether the channel is present.
        blockedChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        blockedChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        blockedChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        blockedChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        blockedChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        blockedChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        blockedChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        blockedChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        blockedChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        blockedChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        blockedChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        blockedChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }


    public static boolean isTargetChannel(Context context) {
        // Calls equals on the channel itself, so this requires getChannel to return non-null,
        // unlike isOtherChannel, which puts the constant first and simply returns false for a null
        // channel.
        boolean result = ChannelReader.getChannel(context).equals(targetChannel);
        return result;
    }

    public static boolean isOtherChannel(Context context) {
        return otherChannel.equals(ChannelReader.getChannel(context));
    }

    /**
     * Returns true as soon as any check matches, so later group methods are not run once an
     * earlier one succeeds. Groups A to C and E log when they match, so at most one of those log
     * lines is written per call. If a channel appears in several groups, the first one in this
     * order is the one that logs.
     */
    public static boolean isBlocked(Context context) {
        if (blockedChannels.contains(ChannelReader.getChannel(context))) {
            return true;
        }

        // Each group method re-reads the channel itself, so getChannel can run up to six times in
        // one isBlocked call.
        if (matchesGroupA(context)) {
            return true;
        }

        if (matchesGroupB(context)) {
            return true;
        }

        if (matchesGroupC(context)) {
            return true;
        }

        // Group E is tested before group D; swapping them would only change which group logs when
        // a channel sits in both, not the result.
        if (matchesGroupE(context)) {
            return true;
        }

        if (matchesGroupD(context)) {
            return true;
        }

        return false;
    }

    /**
     * Public as well as being part of isBlocked, so callers can test this group on its own.
     * Because channel.equals is the receiver, a null channel throws here as well.
     */
    public static boolean matchesGroupA(Context context) {
        String channel = ChannelReader.getChannel(context);
        if (channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // Logs the matched channel appended to a decoded prefix, which shows in the logs which
            // group caught it.
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + channel);
            return true;
        }
        return false;
    }

    /**
     * Same shape as group A; isEligible also calls this group, so its matches can be logged from
     * either path.
     */
    public static boolean matchesGroupB(Context context) {
        String channel = ChannelReader.getChannel(context);
        if (channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + channel);
            return true;
        }
        return false;
    }

    /**
     * Eight alternatives, compared in order with short-circuit OR; the first equal one ends the
     * comparison.
     */
    public static boolean matchesGroupC(Context context) {
        String channel = ChannelReader.getChannel(context);
        if (channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + channel);
            return true;
        }
        return false;
    }

    /**
     * Checked last in isBlocked, after group E.
     */
    public static boolean matchesGroupD(Context context) {
        String channel = ChannelReader.getChannel(context);
        if (channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + channel);
            return true;
        }
        return false;
    }

    /**
     * Same pattern as the other groups, with its own constants and log text.
     */
    public static boolean matchesGroupE(Context context) {
        String channel = ChannelReader.getChannel(context);
        if (channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + channel);
            return true;
        }
        return false;
    }

    /**
     * Maps AppConfig.productCode through seven exact-match cases and falls back to a decoded
     * default for anything else, including a null code, since each decoded constant is the
     * receiver of equals. The context argument is not read.
     */
    public static String resolveLabel(Context context) {
        String label = AppConfig.productCode;
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(label)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(label)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(label)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(label)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(label)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(label)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(label)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Same decision chain as resolveLabel, also keyed on AppConfig.productCode, but with no
     * parameter; keep the two chains in step if the set of product codes changes.
     */
    public static String resolveLabelDefault() {
        String label = AppConfig.productCode;
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(label)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(label)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(label)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(label)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(label)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(label)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(label)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public static boolean isEligible(Context context) {

        // The stored setting is read once and reused for both the log line and the result, but the
        // other three checks are evaluated twice.
        boolean enabled = AppSettings.get().isSettingEnabled();
        // Building this message runs matchesGroupB, which logs on its own when it matches, so a
        // matching channel can produce two group log lines per isEligible call.
        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + isConfigMatch() + StringDecoder.decode(new byte[]{}, new byte[]{}) + enabled + StringDecoder.decode(new byte[]{}, new byte[]{}) + matchesGroupB(context) + StringDecoder.decode(new byte[]{}, new byte[]{}) + isManufacturerMatch());
        // Short-circuit AND, so the second round of checks stops at the first false; all four must
        // hold for eligibility.
        return isConfigMatch() && enabled && matchesGroupB(context) && isManufacturerMatch();
    }

    /**
     * Only four product codes pass; any other value, null included, falls through to false.
     */
    public static boolean isConfigMatch() {
        String label = AppConfig.productCode;
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(label)) {
            return true;
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(label)) {
            return true;
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(label)) {
            return true;
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(label)) {
            return true;
        }
        return false;
    }

    public static boolean isManufacturerMatch() {
        // Build.MANUFACTURER is compared with exact, case-sensitive equality, so a maker reported
        // with different capitalisation does not match.
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(Build.MANUFACTURER)) {
            return true;
        }
        return false;
    }

    /**
     * Returns a new mutable list with exactly two entries: index 0 is the product-code label from
     * resolveLabel, using the application context from AppContext.get(), and index 1 is
     * targetChannel.
     */
    public static List<String> listChannels() {
        List<String> channelList = new ArrayList<>();
        String channelStr1 = resolveLabel(AppContext.get());
        channelList.add(channelStr1);
        String channelStr2 = EnvironmentChecker.targetChannel;
        channelList.add(channelStr2);
        return channelList;
    }
}
