/*
 * Names the SimpleDateFormat patterns DateFormatter takes: a full date-time to the second, and a
 * bare day.
 */
package com.syvetor.basis.utils.date;

/** Date patterns for {@link DateFormatter}. */
public enum DateStyle {
    YYYY_MM_DD_HH_MM_SS("yyyy-MM-dd HH:mm:ss"),
    YYYY_MM_DD("yyyy-MM-dd");

    private final String pattern;

    DateStyle(String pattern) {
        this.pattern = pattern;
    }

    public String getPattern() {
        return pattern;
    }
}
