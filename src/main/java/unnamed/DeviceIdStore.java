/*
 * Keeps one identifier per process. It reads the identifier from a key-value text file on external
 * storage. When the file holds no value for the key, it takes the value from
 * DeviceIds.getAndroidId and appends it, so later runs read the same value. The first call does
 * the file work under a class lock; later calls return the cached value without touching the file.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class DeviceIdStore {
    /**
     * Volatile, so the unlocked check sees a value written inside the lock by another thread.
     * There is one value for the whole class: once it is set, the keyName of later calls has no
     * effect.
     */
    private static volatile String cachedValue;
    private static final String separator = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Built once on the first call from the external storage directory plus fixed segments, and
     * never reset.
     */
    private static String cacheFilePath = null;

    /**
     * Returns the value stored under the key in a file on external storage;
     * if none is found, the device id is used and appended to the file.
     */
    public static String getOrStoreValue(Context context, String keyName) {
        long currentTimeMillis = System.currentTimeMillis();
        if (cacheFilePath == null) {
            cacheFilePath = Environment.getExternalStorageDirectory().toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        // Double-checked: the outer test skips the lock once a value exists, and the inner test
        // stops a thread that waited on the lock from repeating the read.
        if (cachedValue == null) {
            synchronized (DeviceIdStore.class) {
                if (cachedValue == null) {
                    File file = new File(cacheFilePath);
                    // Parent directories and an empty file are created if missing, and failures
                    // are ignored. If the file still can't be opened, the reader throws into the
                    // empty catch and the fallback below runs.
                    if (!file.exists()) {
                        file.getParentFile().mkdirs();
                        try {
                            file.createNewFile();
                        } catch (IOException e) {
                        }
                    }
                    try (BufferedReader bufferedReader = new BufferedReader(new FileReader(file))) {
                        while (true) {
                            String readLine = bufferedReader.readLine();
                            if (readLine == null) {
                                break;
                            }
                            // Every line starting with keyName matches, including longer keys with
                            // that prefix, and the loop keeps going, so the last match wins. split
                            // treats separator as a regular expression and the second piece is
                            // taken: a line of the key, the separator and "abc" yields "abc". A
                            // line with nothing after the separator gives one piece and is
                            // skipped.
                            if (readLine.startsWith(keyName)) {
                                String[] split = readLine.split(separator);
                                if (split.length >= 2) {
                                    cachedValue = split[1];
                                }
                            }
                        }
                    } catch (Exception e2) {
                    }
                    // Runs when no line gave a non-empty value. A newline is written before the
                    // record, so it lands on its own line even if the file didn't end with one.
                    // Write errors are ignored, and the id is still cached and returned.
                    if (TextUtils.isEmpty(cachedValue)) {
                        cachedValue = DeviceIds.getAndroidId(context);
                        try (BufferedWriter bufferedWriter = new BufferedWriter(new FileWriter(file, true))) {
                            bufferedWriter.newLine();
                            bufferedWriter.write(keyName + separator + cachedValue);
                            bufferedWriter.flush();
                        } catch (Exception e3) {
                        }
                    }
                }
            }
        }
        String str = cachedValue;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1693280909495L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }
}
