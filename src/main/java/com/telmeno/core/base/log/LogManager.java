package com.telmeno.core.base.log;

import java.util.Arrays;
import java.util.List;

/** Which of the SDK's log kinds print: the enabled ones; the tags of the others are kept quiet ({@link LogTagFilter}). */
public final class LogManager {
    private static final LogManager INSTANCE = new LogManager();

    private LogManager() {
    }

    public static LogManager getInstance() {
        return INSTANCE;
    }

    public synchronized void setEnabledLogs(LogConfigE[] enabledLogs) {
        List<LogConfigE> enabled = Arrays.asList(enabledLogs);
        for (LogConfigE log : LogConfigE.values()) {
            LogTagFilter.getInstance().setFiltered(log.getValue(), !enabled.contains(log));
        }
    }

    public boolean isTagFiltered(String tag) {
        return LogTagFilter.getInstance().isFiltered(tag);
    }
}
