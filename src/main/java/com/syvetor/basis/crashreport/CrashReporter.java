package com.syvetor.basis.crashreport;

import android.content.Context;

import com.syvetor.bugly.CrashReportHelper;

/** Sends crash reports that the user agreed to send in {@link CrashReportDialog}. */
public class CrashReporter {
    private static final CrashReporter INSTANCE = new CrashReporter();

    public static CrashReporter getInstance() {
        return INSTANCE;
    }

    /** Sends one crash message, with the process's memory figures where they can be read, to the crash service (Bugly). */
    public class SendThread extends Thread {
        private String crashMessage;
        private Context context;

        public void setCrashMessage(String crashMessage) {
            this.crashMessage = crashMessage;
        }

        public void setContext(Context context) {
            this.context = context;
        }

        @Override
        public void run() {
            String memoryInfo = new MemoryUtil(context).getMemoryInfoText();
            CrashReportHelper.reportCaughtException(new Throwable(memoryInfo == null ? crashMessage : crashMessage + memoryInfo));
        }
    }
}
