/*
 * Appends lines of text to a log file under the app's external files directory, with the disk work
 * done on a ThreadUtils IO thread. The constructor fixes the file name. appendLine looks up the
 * Application through ServiceLocator, deletes the file once it exceeds the size cap, and then
 * writes the text plus a newline in append mode. Callers return before the write happens, and
 * nothing here orders the writes of concurrent calls.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.utils.FileUtils2;

import java.io.File;

public class FileLogger2 {
    /**
     * 256 * 1024 * 1024 = 268,435,456 bytes, which still fits in int before it widens to long.
     */
    private static final long MAX_FILE_SIZE = 256 * 1024 * 1024;
    private static final String label = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Final and set once, so every appendLine call on one instance targets the same file.
     */
    private final String fileName;

    /**
     * TextUtils.isEmpty treats null and "" alike, so both fall back to the decoded default name.
     */
    FileLogger2(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            this.fileName = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            this.fileName = fileName;
        }
    }

    /**
     * Returns at once, and the write happens later in doInBackground. The caller cannot learn
     * whether the line reached disk, because a background failure only reaches onFail, which
     * ignores the Throwable.
     */
    public void appendLine(String text) {
        long functionStartTime = System.currentTimeMillis();
        ThreadUtils.executeByIo(new ThreadUtils.Task<Object>() {
            @Override
            public Object doInBackground() throws Throwable {
                long startTime = System.currentTimeMillis();
                IModuleSceneAdService userService = ServiceLocator.getService(IModuleSceneAdService.class);
                Context context = userService.getApplication();
                // Without an Application context there is no directory to write to, so the line is
                // dropped rather than kept for later.
                if (context == null) {
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1693280909498L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return null;
                }

                String fileName = FileLogger2.this.fileName;

                // getExternalFilesDir can return null when external storage is unavailable, and
                // new File(null, name) then resolves the name as a plain relative path.
                File file = new File(context.getExternalFilesDir(StringDecoder.decode(new byte[]{}, new byte[]{})), fileName);

                long fileSize = FileUtils2.getFileSize(file);
                // Start over once the log file grows past the size limit
                if (file.exists() && fileSize > MAX_FILE_SIZE) {
                    FileUtils2.delete(file.getPath());
                }
                // Append mode keeps earlier lines, and the added '\n' puts each call's text on its
                // own line.
                FileIOUtils.writeFileFromString(file, text + '\n', true);

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1693280909498L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return null;
            }

            @Override
            public void onSuccess(Object result) {
                long startTimeTask = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTimeTask;
                if (elapsed > 1693280909498L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onCancel() {
                long startTimeTask = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTimeTask;
                if (elapsed > 1693280909498L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Only timing runs here; the failure itself is not logged or rethrown.
            @Override
            public void onFail(Throwable t) {
                long startTimeTask = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTimeTask;
                if (elapsed > 1693280909498L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - functionStartTime;
        if (elapsed > 1693280909498L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
