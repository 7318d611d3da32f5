/*
 * Appends one tagged debug line to a shared text file on external storage, and does so only when
 * AdConfig reports debug mode. Every call rewrites the whole file: it reads the existing lines,
 * keeps those not starting with this app's tag, and writes them back followed by the new entry.
 * The file path is worked out on first use and cached in a static field.
 */
package com.telmeno.core.debug;

import android.os.Environment;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdConfig;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

/**
 * 输出log到本地文件
 */

public class DebugLogFile {

    /**
     * Placed between the app tag and the message in each written entry.
     */
    private static final String logSeparator = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Set on the first debug-mode call and reused afterwards; stays null while debug mode is off.
     */
    private static String logFilePath = null;

    public static void appendLog(String str) {
        long startTime = System.currentTimeMillis();
        // Outside debug mode the method returns before touching storage, so no file or directory
        // is created.
        if (!AdConfig.isDebugMode()) {
            long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 1693280908914L){
                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (logFilePath == null) {
            logFilePath = Environment.getExternalStorageDirectory().toString() +
                    StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        // A null or empty message skips all file work, leaving this app's existing entry
        // untouched.
        if (!TextUtils.isEmpty(str)) {
            File f = new File(logFilePath);
            if (!f.exists()) {
                // Parent directories must exist before createNewFile; an IOException here is
                // swallowed, and the read below then just prints its own exception.
                f.getParentFile().mkdirs();
                try {
                    f.createNewFile();
                } catch (IOException e) {
                }
            }
            // keep lines from other apps, replace this app's previous line
            String fileStr = "";
            try {
                BufferedReader bufferedReader = new BufferedReader(new FileReader(f));
                String readString;
                while ((readString = bufferedReader.readLine()) != null){
                    // Example: with tag "B" and lines "A1" and "Bold", only "A1\n" is kept, so the
                    // file ends as "A1\n" followed by the new "B" entry.
                    if(!readString.startsWith(AdConfig.getAppTag())) {
                        fileStr += readString + "\n";
                    }
                }
                bufferedReader.close();
            }catch (Exception e){
                e.printStackTrace();
            }
            try {
                // Passing false opens the file in overwrite mode, which is why the kept lines are
                // written first; the new entry has no trailing newline, yet readLine still returns
                // it as the last line on the next call.
                BufferedWriter bufferedWriter = new BufferedWriter(new FileWriter(f, false));
                bufferedWriter.write(fileStr);
                bufferedWriter.write(AdConfig.getAppTag() + logSeparator +str);
                bufferedWriter.flush();
                bufferedWriter.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // endTime holds elapsed milliseconds for this call, not a clock time.
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1693280908914L){
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
