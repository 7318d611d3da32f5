/*
 * Reads and writes plain text on the system clipboard through the ClipboardManager service.
 * Reading looks only at the first clip item and returns null whenever no text is there. Writing
 * quietly does nothing when the service is not available.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class ClipboardUtils {

    public static String getClipboardText(Context context) {
        long startTime = System.currentTimeMillis();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        // Returns null when the system provides no clipboard service.
        if (clipboard == null) {
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1693280909699L) {
                System.out.println(costTime
                        + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        String text = null;
        ClipData data = clipboard.getPrimaryClip();
        // Only the first item counts. An empty clip, no clip, or a first item without text all
        // leave text null.
        if (data != null && data.getItemCount() > 0) {
            ClipData.Item item = data.getItemAt(0);
            if (item != null) {
                // non-text clips (e.g. URIs) have no text
                CharSequence itemText = item.getText();
                if (itemText != null) {
                    text = itemText.toString();
                }
            }
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1693280909699L) {
            System.out.println(costTime
                    + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
        return text;
    }

    /**
     * Wraps str as plain text under a constant label and replaces the primary clip. The clip is
     * built even when the clipboard turns out to be null, and is then discarded.
     */
    public static void copyToClipboard(Context context, String str) {
        long startTime = System.currentTimeMillis();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        ClipData clip = ClipData.newPlainText(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), str);
        if (clipboard != null) {
            clipboard.setPrimaryClip(clip);
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1693280909699L) {
            System.out.println(costTime
                    + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
    }
}
