/*
 * Builds edit rows for the debug panel: the setting's title sits above a line holding an EditText,
 * prefilled with defaultValue, and a button. Tapping the button passes the field's current text to
 * onChangeValue. ISettingEditAdapter blanks the button and hint texts, and JumpTestISettingEdit
 * fixes all four texts at construction, leaving only onChangeValue to implement. The static
 * factories take the fixed-text kind, and the instance ones take any setting.
 */
package com.telmeno.core.debugtools.model.subitem;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/** Makes edit rows of the debug panel: a value to edit and a button that hands it to the setting. */
public class DebugModelItemEditFac {

    public static DebugModelItem createJumpItem(DebugModelItemEdit.JumpTestISettingEdit setting) {
        return new DebugModelItemEdit(setting);
    }

    /**
     * Same as createJumpItem. With a JumpTestISettingEdit argument this overload is the more
     * specific one, so Java picks it over the ISettingEditAdapter overload.
     */
    public static DebugModelItem create(DebugModelItemEdit.JumpTestISettingEdit setting) {
        return createJumpItem(setting);
    }

    public DebugModelItem createItem(DebugModelItemEdit.ISettingEdit setting) {
        return new DebugModelItemEdit(setting);
    }

    public DebugModelItem create(DebugModelItemEdit.ISettingEditAdapter setting) {
        return createItem(setting);
    }

    public static class DebugModelItemEdit extends DebugModelItem {
        private final ISettingEdit setting;

        DebugModelItemEdit(ISettingEdit setting) {
            this.setting = setting;
        }

        @Override
        public View createView(Context context) {
            LinearLayout row = titledRow(context, setting.showTitle());
            LinearLayout line = new LinearLayout(context);
            EditText edit = new EditText(context);
            edit.setText(setting.defaultValue());
            edit.setHint(setting.editDialogTitleShow());
            // Zero width with weight 1 lets the field take all the width the button leaves.
            line.addView(edit, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            Button save = new Button(context);
            // An empty button text, as ISettingEditAdapter gives, falls back to the label "OK".
            save.setText(TextUtils.isEmpty(setting.rightButtonShow()) ? "OK" : setting.rightButtonShow());
            // The boolean result of onChangeValue is not used here, so a refused value stays in
            // the field as typed.
            save.setOnClickListener(v -> setting.onChangeValue(v.getContext(), edit.getText().toString()));
            line.addView(save);
            row.addView(line);
            return row;
        }

        public interface ISettingEdit {
            String showTitle();

            String defaultValue();

            String rightButtonShow();

            String editDialogTitleShow();

            /** Takes the edited value; false when it is refused. */
            boolean onChangeValue(Context context, String value);
        }

        /** An edit setting whose button and dialog texts are left as they are. */
        public abstract static class ISettingEditAdapter implements ISettingEdit {
            @Override
            public String rightButtonShow() {
                // Returning empty makes the row show "OK" on the button and an empty hint.
                return "";
            }

            @Override
            public String editDialogTitleShow() {
                return "";
            }
        }

        /** An edit setting given its value and texts. */
        public abstract static class JumpTestISettingEdit extends ISettingEditAdapter {
            private final String value;
            private final String title;
            private final String buttonText;
            private final String dialogTitle;

            /**
             * value fills the field when the row is first shown. An empty buttonText gets the "OK"
             * label.
             */
            public JumpTestISettingEdit(String value, String title, String buttonText, String dialogTitle) {
                this.value = value;
                this.title = title;
                this.buttonText = buttonText;
                this.dialogTitle = dialogTitle;
            }

            @Override
            public String defaultValue() {
                return value;
            }

            @Override
            public String showTitle() {
                return title;
            }

            @Override
            public String rightButtonShow() {
                return buttonText;
            }

            @Override
            public String editDialogTitleShow() {
                return dialogTitle;
            }
        }
    }
}
