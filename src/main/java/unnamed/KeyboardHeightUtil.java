/*
 * Estimates the soft keyboard height of a window from the gap between the decor view's bottom and
 * the visible display frame, and tells a listener when that estimate changes. isKeyboardShowing
 * and the layout listener installed by observeSoftInput both rely on getKeyboardHeight. The static
 * baseHeightDiff is shared by every window and updated whenever a gap looks like system bars
 * alone, so measuring one window affects results for another. removeSoftInputListener finds the
 * listener through a view tag that observeSoftInput sets, so it has an effect only after
 * observeSoftInput on the same window.
 */
package unnamed;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.Utils;

public final class KeyboardHeightUtil {



    /**
     * This class should not be instantiated
     */
    private KeyboardHeightUtil() {
        throw new UnsupportedOperationException(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
    }

    public static boolean isKeyboardShowing(Activity activity) {
        return getKeyboardHeight(activity.getWindow()) > 0;
    }

    /**
     * Last gap attributed to system bars alone, subtracted from larger gaps so only the keyboard
     * part is reported; it stays 0 until a small gap is first measured.
     */
    private static int baseHeightDiff;

    /**
     * 0 means keyboard closed
     *
     * @return keyboard height
     */
    public static int getKeyboardHeight(Window window) {
        View decorView = window.getDecorView();
        Rect outRect = new Rect();
        decorView.getWindowVisibleDisplayFrame(outRect);
        // Taking the larger bottom keeps the difference from going negative.
        int fullHeight = Math.max(decorView.getBottom(), outRect.bottom);
        int heightDiff = fullHeight - outRect.bottom;
        // a difference no larger than the system bars is taken as the new baseline
        if (heightDiff <= getNavigationBarHeight() + getStatusBarHeight()) {
            baseHeightDiff = heightDiff;
            return 0;
        }
        // Example: decor bottom 2000, visible bottom 1200, bars totalling 200 and a stored
        // baseline of 100 give 800 - 100 = 700.
        return heightDiff - baseHeightDiff;
    }

    private static int getNavigationBarHeight() {
        Resources res = Utils.getApp().getResources();
        int result = 0;
        int resourceId = res.getIdentifier(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}),
                com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        // getIdentifier returns 0 for a missing resource, and the navigation bar then counts as 0
        // pixels.
        if (resourceId != 0) {
            result = res.getDimensionPixelSize(resourceId);
        }
        return result;
    }

    private static int getStatusBarHeight() {
        Resources res = Utils.getApp().getResources();
        int resourceId = res.getIdentifier(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}),
                com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        // There is no zero check here, so a missing resource id makes getDimensionPixelSize throw
        // Resources.NotFoundException.
        return res.getDimensionPixelSize(resourceId);
    }

    /**
     * <p>Tag for listeners.</p>
     */
    private static final int keyboardTagKey = -8;

    public static void observeSoftInput(Activity activity, SoftInputListener listener) {
        observeSoftInput(activity.getWindow(), listener);
    }

    public static void observeSoftInput(Window window, SoftInputListener listener) {
        if ((window.getAttributes().flags & WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS) !=
                0) {
            // Clear the no-limits layout flag so the visible display frame can be measured.
            window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
        FrameLayout contentView = window.findViewById(android.R.id.content);
        // A one-element array lets the anonymous listener update the last height; seeding it with
        // the current height means only a real change is reported.
        final int[] lastKeyboardHeight = {getKeyboardHeight(window)};
        ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int keyboardHeight = getKeyboardHeight(window);
                // The callback runs only on a change, and gets 0 when the keyboard closes.
                if (lastKeyboardHeight[0] != keyboardHeight) {
                    listener.onSoftInputChanged(keyboardHeight);
                    lastKeyboardHeight[0] = keyboardHeight;
                }
            }
        };
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
        // The tag holds one listener, so after two observeSoftInput calls on a window only the
        // newer one can be removed.
        contentView.setTag(keyboardTagKey, onGlobalLayoutListener);
    }

    public interface SoftInputListener {
        void onSoftInputChanged(int height);
    }


    public static void removeSoftInputListener(Window window) {
        View contentView = window.findViewById(android.R.id.content);
        if (contentView == null) return;
        Object listener = contentView.getTag(keyboardTagKey);
        // Removal needs API level 16 or later and a stored listener; otherwise nothing happens,
        // and the tag is left in place either way.
        if (listener instanceof ViewTreeObserver.OnGlobalLayoutListener && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            contentView.getViewTreeObserver().removeOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener) listener);
        }
    }
}
