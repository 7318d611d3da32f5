/*
 * Keeps a static map from slot identifiers to ElapsedTimer instances and forwards each mark call
 * to the timer registered under the given id. register must run first for a slot. It also pulls an
 * optional numeric offset out of the slot id itself and stores it in the new timer. The forwarding
 * methods look the timer up on every call and do nothing when the id has no entry. Like
 * ElapsedTimer, each method times its own body and prints only past a fixed threshold.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

import com.syvetor.vipgift.StringDecoder;

public class TimerRegistry {
    /**
     * Shared across all callers for the life of the class; entries are only ever added or
     * replaced, never removed here.
     */
    private static Map<String, ElapsedTimer> timers = new HashMap<>();

    /**
     * Builds a fresh timer for every call. Registering an id that already exists replaces the old
     * timer, so all marks recorded on it are lost. A null slotId fails inside the StringTokenizer
     * constructor.
     */
    public static void register(String slotId) {
        long s = System.currentTimeMillis();
        ElapsedTimer t = new ElapsedTimer();
        // Default used when no token carries the offset prefix or when its remainder is not a
        // valid long.
        long offset = 0L;
        // The offset is taken from the first token that carries the offset prefix
        StringTokenizer st = new StringTokenizer(slotId,
                StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        // Stays null unless a matching token is found; the loop stops at the first one, so later
        // prefixed tokens are ignored.
        String specificOffset = null;
        while (st.hasMoreTokens()) {
            String token = st.nextToken();
            // The prefix and the tokenizer's delimiter set are both produced by StringDecoder at
            // call time, so changing the expected slot-id format means changing those decoded
            // values.
            if (token != null && token.startsWith(StringDecoder.decode(new byte[]{},
                    new byte[]{}))) {
                // replace removes every occurrence of the prefix from the token, not just the
                // leading one, before the remainder is parsed.
                try {
                    specificOffset = token.replace(StringDecoder.decode(new byte[]{},
                            new byte[]{}), "");
                    break;
                } catch (Exception ignored) {}
            }
        }
        if (specificOffset != null) {
            try {
                // Long.parseLong throws on empty, signed-garbage or overflowing text; the catch
                // leaves offset at 0 in those cases instead of failing registration.
                offset = Long.parseLong(specificOffset);
            } catch (Exception ignored) {
            }
        }
        t.setOffset(offset);
        // Keyed by the full original slotId, so later lookups must pass the identical string,
        // prefix token included.
        timers.put(slotId, t);
        long dur = System.currentTimeMillis() - s;
        if (dur > 1693280909478L) System.out.println(dur
                + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Returns null for an id that was never registered.
     */
    public static ElapsedTimer get(String slotId) {
        long s = System.currentTimeMillis();
        ElapsedTimer v = timers.get(slotId);
        long dur = System.currentTimeMillis() - s;
        if (dur > 1693280909478L) System.out.println(dur
                + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return v;
    }

    /**
     * Unknown ids are silently ignored, so a mark issued before register for that slot is simply
     * lost rather than raising an error.
     */
    public static void markStart(String slotId) {
        long s = System.currentTimeMillis();
        ElapsedTimer t = timers.get(slotId);
        if (t != null) {
            t.markStart();
        }
        long dur = System.currentTimeMillis() - s;
        if (dur > 1693280909478L) System.out.println(dur
                + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Every forwarding method repeats the same lookup-then-delegate step, with one fresh map
     * lookup per call.
     */
    public static void markFirstStart(String slotId) {
        long s = System.currentTimeMillis();
        ElapsedTimer t = timers.get(slotId);
        if (t != null) {
            t.markFirstStart();
        }
        long dur = System.currentTimeMillis() - s;
        if (dur > 1693280909478L) System.out.println(dur
                + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void markFirstEnd(String slotId) {
        long s = System.currentTimeMillis();
        ElapsedTimer t = timers.get(slotId);
        if (t != null) {
            t.markFirstEnd();
        }
        long dur = System.currentTimeMillis() - s;
        if (dur > 1693280909478L) System.out.println(dur
                + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void markSecondStart(String slotId) {
        long s = System.currentTimeMillis();
        ElapsedTimer t = timers.get(slotId);
        if (t != null) {
            t.markSecondStart();
        }
        long dur = System.currentTimeMillis() - s;
        if (dur > 1693280909478L) System.out.println(dur
                + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void markThirdStart(String slotId) {
        long s = System.currentTimeMillis();
        ElapsedTimer t = timers.get(slotId);
        if (t != null) {
            t.markThirdStart();
        }
        long dur = System.currentTimeMillis() - s;
        if (dur > 1693280909478L) System.out.println(dur
                + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void markThirdEnd(String slotId) {
        long s = System.currentTimeMillis();
        ElapsedTimer t = timers.get(slotId);
        if (t != null) {
            t.markThirdEnd();
        }
        long dur = System.currentTimeMillis() - s;
        if (dur > 1693280909478L) System.out.println(dur
                + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Forwards to ElapsedTimer.markSecondEnd. The shared clock lets the stage-two end fall after
     * the stage-three marks.
     */
    public static void markSecondEnd(String slotId) {
        long s = System.currentTimeMillis();
        ElapsedTimer t = timers.get(slotId);
        if (t != null) {
            t.markSecondEnd();
        }
        long dur = System.currentTimeMillis() - s;
        if (dur > 1693280909478L) System.out.println(dur
                + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void markFourthStart(String slotId) {
        long s = System.currentTimeMillis();
        ElapsedTimer t = timers.get(slotId);
        if (t != null) {
            t.markFourthStart();
        }
        long dur = System.currentTimeMillis() - s;
        if (dur > 1693280909478L) System.out.println(dur
                + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void markFourthEnd(String slotId) {
        long s = System.currentTimeMillis();
        ElapsedTimer t = timers.get(slotId);
        if (t != null) {
            t.markFourthEnd();
        }
        long dur = System.currentTimeMillis() - s;
        if (dur > 1693280909478L) System.out.println(dur
                + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void markFifthStart(String slotId) {
        long s = System.currentTimeMillis();
        ElapsedTimer t = timers.get(slotId);
        if (t != null) {
            t.markFifthStart();
        }
        long dur = System.currentTimeMillis() - s;
        if (dur > 1693280909478L) System.out.println(dur
                + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void markFifthEnd(String slotId) {
        long s = System.currentTimeMillis();
        ElapsedTimer t = timers.get(slotId);
        if (t != null) {
            t.markFifthEnd();
        }
        long dur = System.currentTimeMillis() - s;
        if (dur > 1693280909478L) System.out.println(dur
                + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void markSixthStart(String slotId) {
        long s = System.currentTimeMillis();
        ElapsedTimer t = timers.get(slotId);
        if (t != null) {
            t.markSixthStart();
        }
        long dur = System.currentTimeMillis() - s;
        if (dur > 1693280909478L) System.out.println(dur
                + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void markSixthEnd(String slotId) {
        long s = System.currentTimeMillis();
        ElapsedTimer t = timers.get(slotId);
        if (t != null) {
            t.markSixthEnd();
        }
        long dur = System.currentTimeMillis() - s;
        if (dur > 1693280909478L) System.out.println(dur
                + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void markSeventhStart(String slotId) {
        long s = System.currentTimeMillis();
        ElapsedTimer t = timers.get(slotId);
        if (t != null) {
            t.markSeventhStart();
        }
        long dur = System.currentTimeMillis() - s;
        if (dur > 1693280909478L) System.out.println(dur
                + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void markSeventhEnd(String slotId) {
        long s = System.currentTimeMillis();
        ElapsedTimer t = timers.get(slotId);
        if (t != null) {
            t.markSeventhEnd();
        }
        long dur = System.currentTimeMillis() - s;
        if (dur > 1693280909478L) System.out.println(dur
                + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Sets the primary end that getElapsedTime prefers over the fallback mark.
     */
    public static void markEnd(String slotId) {
        long s = System.currentTimeMillis();
        ElapsedTimer t = timers.get(slotId);
        if (t != null) {
            t.markEnd();
        }
        long dur = System.currentTimeMillis() - s;
        if (dur > 1693280909478L) System.out.println(dur
                + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Records the secondary end used when markEnd was never called for this slot or came no later
     * than its start.
     */
    public static void markFallback(String slotId) {
        long s = System.currentTimeMillis();
        ElapsedTimer t = timers.get(slotId);
        if (t != null) {
            t.markFallback();
        }
        long dur = System.currentTimeMillis() - s;
        if (dur > 1693280909478L) System.out.println(dur
                + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
