/*
 * A title plus rows for the debug screen. The two factories differ only in whether the title gets
 * an action, with null meaning a plain heading. appendItem chains, and the screen reads the rows
 * in the order appended through getItems, which returns the live list.
 */
package com.telmeno.core.debugtools.model;

import android.content.Context;

import com.telmeno.core.debugtools.model.subitem.DebugModelItem;

import java.util.ArrayList;
import java.util.List;

/** One page of the debug panel: a title and its items, or a title that opens another page (its action). */
public class DebugModel {
    private final Context context;
    private final String title;
    private final Runnable action;
    private final List<DebugModelItem> items = new ArrayList<>();

    private DebugModel(Context context, String title, Runnable action) {
        this.context = context;
        this.title = title;
        this.action = action;
    }

    public static DebugModel newDebugModel(Context context, String title) {
        return new DebugModel(context, title, null);
    }

    /**
     * A null action is the same as the two-argument factory.
     */
    public static DebugModel newDebugModel(Context context, String title, Runnable action) {
        return new DebugModel(context, title, action);
    }

    public DebugModel appendItem(DebugModelItem item) {
        items.add(item);
        return this;
    }

    public String getTitle() {
        return title;
    }

    public Runnable getAction() {
        return action;
    }

    public List<DebugModelItem> getItems() {
        return items;
    }
}
