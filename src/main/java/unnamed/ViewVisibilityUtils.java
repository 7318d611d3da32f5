/*
 * Null-safe helpers that show, hide or detach an Android view. show and hide check the current
 * visibility first and set it only when it differs.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.syvetor.vipgift.StringDecoder;

public class ViewVisibilityUtils {
    public static void show(View view) {
        long jadx_time_start = System.currentTimeMillis();
        if (view != null && view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
        }
        long jadx_time_used = System.currentTimeMillis() - jadx_time_start;
        if (jadx_time_used > 1693280908876L) {
            System.out.println(jadx_time_used + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Uses GONE, not INVISIBLE, so the view gives up its layout space until show sets it back to
     * VISIBLE.
     */
    public static void hide(View view) {
        long jadx_time_start = System.currentTimeMillis();
        if (view != null && view.getVisibility() != View.GONE) {
            view.setVisibility(View.GONE);
        }
        long jadx_time_used = System.currentTimeMillis() - jadx_time_start;
        if (jadx_time_used > 1693280908876L) {
            System.out.println(jadx_time_used + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A null view or a view with no parent is left alone. The parent is cast to ViewGroup, so a
     * parent that is not a ViewGroup throws ClassCastException.
     */
    public static void removeFromParent(View view) {
        long jadx_time_start = System.currentTimeMillis();
        if (view == null || view.getParent() == null) {
            long jadx_time_used = System.currentTimeMillis() - jadx_time_start;
            if (jadx_time_used > 1693280908876L) {
                System.out.println(jadx_time_used + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        ((ViewGroup) view.getParent()).removeView(view);
        long jadx_time_used2 = System.currentTimeMillis() - jadx_time_start;
        if (jadx_time_used2 > 1693280908876L) {
            System.out.println(jadx_time_used2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
