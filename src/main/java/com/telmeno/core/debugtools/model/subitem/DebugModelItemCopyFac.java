/*
 * Builds copy rows for the debug panel: createView shows the setting's title and value, and
 * tapping the row puts the shown value on the clipboard, labelled with the title, and toasts it.
 * updateListener starts as a no-op and is replaced in createView by one that re-reads defaultValue
 * into the label. Callers refresh a shown row through getUpdateListener.
 */
package com.telmeno.core.debugtools.model.subitem;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/** Makes copy rows of the debug panel: a title and a value that a click copies. */
public class DebugModelItemCopyFac {

    public DebugModelItemCopy create(DebugModelItemCopy.ISettingCopy setting) {
        return new DebugModelItemCopy(setting);
    }

    public static class DebugModelItemCopy extends DebugModelItem {
        private final ISettingCopy setting;
        private UpdateListener updateListener = () -> { };

        DebugModelItemCopy(ISettingCopy setting) {
            this.setting = setting;
        }

        /** Shows the setting's value again (a no-op until the row is on screen). */
        public UpdateListener getUpdateListener() {
            return updateListener;
        }

        @Override
        public View createView(Context context) {
            LinearLayout row = titledRow(context, setting.showTitle());
            TextView value = label(context, setting.defaultValue());
            value.setTextColor(0xFF424242);
            row.addView(value);
            // Only the latest view is refreshed, and a listener fetched before createView ran is
            // still the no-op.
            updateListener = () -> value.setText(setting.defaultValue());
            row.setOnClickListener(v -> {
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the label's text rather than calling defaultValue again, so what is
                // copied matches what the user sees.
                clipboard.setPrimaryClip(ClipData.newPlainText(setting.showTitle(), value.getText()));
                Toast.makeText(context, value.getText(), Toast.LENGTH_SHORT).show();
            });
            return row;
        }

        public interface ISettingCopy {
            String showTitle();

            String defaultValue();
        }

        public interface UpdateListener {
            void update();
        }
    }
}
