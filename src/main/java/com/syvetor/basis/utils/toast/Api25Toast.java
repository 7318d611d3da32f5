/*
 * Wraps the internal handler of a platform Toast so its messages pass through a HandlerProxy. The
 * static block looks up two private fields once per class load: a field on Toast holding an inner
 * object, then a field on that object's type holding a Handler. hookToast then swaps that handler
 * on one given toast instance.
 */
package com.syvetor.basis.utils.toast;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Field;

public class Api25Toast extends Toast {
    /**
     * Stays null if the lookup below fails; hookToast then throws a NullPointerException, which
     * its own catch prints.
     */
    private static Field toastInnerField;
    private static Field handlerField;

    static {
        // Both lookups share one try, so if the first fails, handlerField is never set either.
        try {
            toastInnerField = Toast.class.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            toastInnerField.setAccessible(true);
            handlerField = toastInnerField.getType().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            handlerField.setAccessible(true);
        } catch (Exception ignore) {
        }
    }

    public Api25Toast(Context context) {
        super(context);
    }

    /**
     * Replaces the handler inside the toast's internal object with a {@link HandlerProxy} wrapping it.
     */
    public static void hookToast(Toast toast) {
        try {
            Object inner = toastInnerField.get(toast);
            Handler preHandler = (Handler) handlerField.get(inner);
            // The original handler is passed to the proxy, so its messages keep a place to go.
            handlerField.set(inner, new HandlerProxy(preHandler));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
