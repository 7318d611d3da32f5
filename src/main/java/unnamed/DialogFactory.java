package unnamed;

import android.app.AlertDialog;
import android.content.Context;

import android.app.ProgressDialog;

/**
 * A utility class for creating a basic progress dialog.
 */
public class DialogFactory {

    /**
     * Creates a non-cancelable progress dialog.
     *
     * @param context The context in which the dialog should be created.
     * @return A non-cancelable ProgressDialog.
     */
    public static AlertDialog createProgressDialog(Context context) {
        long sysTime = System.currentTimeMillis();
        AlertDialog dialog = new ProgressDialog(context);
        dialog.setCancelable(false);
        long resultTime = System.currentTimeMillis() - sysTime;
        if(resultTime > 1693280909439L) {
            System.out.println(resultTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return dialog;
    }
}
