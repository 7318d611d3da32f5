/*
 * Builds the debug panel's Route page: one edit item whose typed path ARouter resolves and opens
 * from the given Activity.
 */
package com.syvetor.main.debug;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.basis.utils.AppContext;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemEditFac;

/** The route page of the full debug panel: opens the ARouter path that is typed in. */
class DebugCreateRoute {

    DebugModel getDebugModel(Activity activity) {
        // The page is built on the application context, while navigation starts from the Activity
        // passed in.
        return DebugModel.newDebugModel(AppContext.getContext(), "Route")
                .appendItem(DebugModelItemEditFac.createJumpItem(new DebugModelItemEditFac.DebugModelItemEdit.JumpTestISettingEdit("", "Route path", "Open", "/group/page") {
                    @Override
                    public boolean onChangeValue(Context context, String path) {
                        // An empty entry returns false and nothing is opened.
                        if (TextUtils.isEmpty(path)) {
                            return false;
                        }
                        // The path must be one that ARouter has registered for the page to open.
                        ARouter.getInstance().build(path).navigation(activity);
                        return true;
                    }
                }));
    }
}
