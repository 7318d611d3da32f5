/*
 * Builds pick-one rows for the debug panel: each row shows the setting's title and its current
 * choice, and a tap opens a dialog listing the choices. Picking one hands the chosen ExpandItem to
 * onChangeValue and then re-reads defaultChange to refresh the label. So the setting must have
 * applied the choice by the time onChangeValue returns.
 */
package com.telmeno.core.debugtools.model.subitem;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/** Makes change rows of the debug panel: the current choice, and a list to pick another from. */
public class DebugModelItemChangeFac {

    public <T> DebugModelItemChange<T> create(DebugModelItemChange.ISettingChange<T> setting) {
        return new DebugModelItemChange<>(setting);
    }

    public static class DebugModelItemChange<T> extends DebugModelItem {
        private final ISettingChange<T> setting;

        DebugModelItemChange(ISettingChange<T> setting) {
            this.setting = setting;
        }

        @Override
        public View createView(Context context) {
            LinearLayout row = titledRow(context, setting.showTitle());
            TextView current = label(context, setting.defaultChange());
            current.setTextColor(0xFF1565C0);
            row.addView(current);
            row.setOnClickListener(v -> {
                // The choices are fetched anew on every tap, and the dialog callback indexes this
                // same list, so the names shown and the item picked stay aligned.
                List<ExpandItem<T>> choices = setting.defaultValue();
                String[] names = new String[choices.size()];
                for (int i = 0; i < names.length; i++) {
                    ExpandItem<T> choice = choices.get(i);
                    // A choice with an empty title is shown by its data's string form: an untitled
                    // item with data 3 appears as "3", and one with null data as "null".
                    names[i] = TextUtils.isEmpty(choice.showTitle()) ? String.valueOf(choice.data()) : choice.showTitle();
                }
                new AlertDialog.Builder(context)
                        .setTitle(setting.changePageTitle())
                        .setItems(names, (dialog, which) -> {
                            setting.onChangeValue(context, choices.get(which));
                            current.setText(setting.defaultChange());
                        })
                        .show();
            });
            return row;
        }

        public interface ISettingChange<T> {
            String showTitle();

            String changePageTitle();

            /** The current choice, as shown. */
            String defaultChange();

            /** The choices. */
            List<ExpandItem<T>> defaultValue();

            void onChangeValue(Context context, ExpandItem<T> item);
        }
    }
}
