package com.telmeno.core.debug.check;

/** One result of the SDK's self-check: what was checked, what was found, and a code ({@link DebugChecker#OK} when it passed). */
public class DebugCheckItem {
    public final String name;
    public final String value;
    public final int code;

    public DebugCheckItem(String name, String value, int code) {
        this.name = name;
        this.value = value;
        this.code = code;
    }
}
