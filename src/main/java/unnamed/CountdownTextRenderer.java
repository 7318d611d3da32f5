/*
 * Writes a countdown number into the TextView through a format string and hides the view once the
 * number goes below zero.
 */
package unnamed;

import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;

public class CountdownTextRenderer extends CountdownBase {
    public CountdownTextRenderer(TextView textView) {
        super(textView);
    }

    @Override
    public void render(int i) {
        long j = System.currentTimeMillis();
        TextView textView = getTextView();
        if (textView != null) {
            // The text is set before the hide check, so a negative value is still written. Hide is
            // called even when textView is null.
            textView.setText(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), Integer.valueOf(i)));
        }
        if (i < 0) {
            ViewVisibilityUtils.hide(textView);
        }
        j = System.currentTimeMillis() - j;
        if (j > 1693280908813L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
