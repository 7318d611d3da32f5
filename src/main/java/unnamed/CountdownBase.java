/*
 * Base for countdown renderers: it holds the target TextView only through a WeakReference, so
 * subclasses must fetch it fresh on each render.
 */
package unnamed;

import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;

import java.lang.ref.WeakReference;

public abstract class CountdownBase implements Countdown {
    /**
     * Stays null when the constructor got a null view.
     */
    private WeakReference<TextView> mCountdownTvRef;

    public CountdownBase(TextView textView) {
        if (textView != null) {
            this.mCountdownTvRef = new WeakReference<>(textView);
        }
    }

    /**
     * Returns null if no view was given or the view has been garbage-collected, so callers must
     * check before using it.
     */
    protected TextView getTextView() {
        long j = System.currentTimeMillis();
        WeakReference<TextView> weakReference = this.mCountdownTvRef;
        TextView textView = null;
        if (weakReference != null) {
            textView = weakReference.get();
        }
        j = System.currentTimeMillis() - j;
        if (j > 1693280908813L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }
}
