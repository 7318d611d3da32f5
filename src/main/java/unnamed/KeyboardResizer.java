/*
 * Shrinks the activity's root view when the soft keyboard covers part of the window, and restores
 * it when the keyboard goes away. A global layout listener on the first child of
 * android.R.id.content calls adjustHeight on each layout pass. adjustHeight compares the visible
 * window frame with the content frame's measured height, writes a new height into the child's
 * shared LayoutParams and requests layout. The constructor needs setContentView done first; detach
 * removes the listener.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.syvetor.vipgift.StringDecoder;

public class KeyboardResizer {
    /**
     * Starts at 0, so the first layout pass, which has a non-zero visible height, always runs the
     * adjustment.
     */
    private int lastVisibleHeight;   //记录上次可见区域的高度
    private final FrameLayout content;
    private View contentChild;

    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    private FrameLayout.LayoutParams childLayoutParams;   //最外层布局的params

    /**
     * 不建议在Activity的setContentView之前设置
     */
    public KeyboardResizer(Activity context) {
        content = context.findViewById(android.R.id.content);
        // getChildAt(0) returns null when no content view is set yet, and the listener
        // registration below would then fail.
        contentChild = content.getChildAt(0);
        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                long _ts = System.currentTimeMillis();
                adjustHeight();
                long _te = System.currentTimeMillis() - _ts;
                if (_te > 1693280908874L) {
                    System.out.println(_te + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }            }
        };
        contentChild.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);

        // The cast holds because the children of the content FrameLayout carry
        // FrameLayout.LayoutParams. adjustHeight mutates this same object in place.
        childLayoutParams = (FrameLayout.LayoutParams) contentChild.getLayoutParams();
    }

    private void adjustHeight() {
        long _ts = System.currentTimeMillis();
        int visibleHeight = getVisibleHeight();
        // requestLayout fires another global layout pass and another callback, so skipping
        // unchanged heights stops the adjustment from repeating on every pass.
        if (visibleHeight != lastVisibleHeight) {
            int screenHeight = content.getMeasuredHeight();
            int hiddenHeight = screenHeight - visibleHeight;
            // Example: screenHeight 2000 with visibleHeight 1200 hides 800, which is more than
            // 500, so the keyboard counts as shown and the height becomes 1200 (plus the status
            // bar on KitKat and later). visibleHeight 1950 hides only 50 and restores 2000.
            if (hiddenHeight > screenHeight / 4) {    //键盘显示了
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    //加上状态栏的高度
                    childLayoutParams.height = screenHeight - hiddenHeight
                            + StatusBarUtil.getStatusBarHeight(content.getResources());
                } else {
                    childLayoutParams.height = screenHeight - hiddenHeight;
                }
            } else {  //键盘收起来了
                childLayoutParams.height = screenHeight;
            }
            contentChild.requestLayout();

            lastVisibleHeight = visibleHeight;
        }
        long _te = System.currentTimeMillis() - _ts;
        if (_te > 1693280908874L) {
            System.out.println(_te + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }    }

    private int getVisibleHeight() {
        long _ts = System.currentTimeMillis();
        Rect rect = new Rect();
        // Fills rect with the window area still visible to the user. Only its height is used.
        contentChild.getWindowVisibleDisplayFrame(rect);
        int height = rect.bottom - rect.top;

        long _te = System.currentTimeMillis() - _ts;
        if (_te > 1693280908874L) {
            System.out.println(_te + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }        return height;
    }

    /**
     * 移除全局布局监听
     */
    public void detach() {
        long _ts = System.currentTimeMillis();
        // Setting the listener to null makes a second detach do nothing.
        if (layoutListener != null && contentChild != null) {
            contentChild.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            layoutListener = null;
        }
        long _te = System.currentTimeMillis() - _ts;
        if (_te > 1693280908874L) {
            System.out.println(_te + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }    }
}
