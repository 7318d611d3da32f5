/*
 * An Intent can't carry the panel object, so open() stores it in a static map under a new int id
 * and passes only the id. onCreate looks the panel up and builds a scrolled vertical list from its
 * models. The entry is removed when the activity finishes, not when it is only recreated, so a
 * rotation finds the panel again.
 */
package com.telmeno.core.debugtools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;

import java.util.HashMap;
import java.util.Map;

/** The screen of a debug panel: each model's title (a model with an action opens it), then its items. */
public class DebugToolsActivity extends Activity {
    private static final String EXTRA_PANEL = "debug_panel";
    private static final Map<Integer, DebugTool> PANELS = new HashMap<>();
    private static int nextId;

    private int panelId;

    static synchronized void open(Context context, DebugTool tool) {
        // Ids start at 1, so the extra's default of 0 never matches a panel.
        int id = ++nextId;
        PANELS.put(id, tool);
        Intent intent = new Intent(context, DebugToolsActivity.class).putExtra(EXTRA_PANEL, id);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        panelId = getIntent().getIntExtra(EXTRA_PANEL, 0);
        DebugTool tool;
        synchronized (DebugToolsActivity.class) {
            tool = PANELS.get(panelId);
        }
        // When no panel matches the id, for example after the process restarted and the map
        // emptied, the screen closes at once.
        if (tool == null) {
            finish();
            return;
        }
        // 12 dp in pixels: at a density of 3 this is 36 px.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setPadding(pad, pad, pad, pad);
        for (DebugModel model : tool.getModels()) {
            TextView title = new TextView(this);
            title.setText(model.getTitle());
            title.setTypeface(Typeface.DEFAULT_BOLD);
            title.setTextSize(18);
            title.setPadding(0, pad, 0, pad / 2);
            Runnable action = model.getAction();
            if (action != null) {
                // A model with an action gets a blue, clickable title ending in an arrow mark;
                // tapping the title runs the action.
                title.setText(model.getTitle() + " \u203A");
                title.setTextColor(0xFF1565C0);
                title.setOnClickListener(v -> action.run());
            }
            list.addView(title);
            for (DebugModelItem item : model.getItems()) {
                list.addView(item.createView(this));
            }
        }
        ScrollView scroll = new ScrollView(this);
        scroll.addView(list);
        setContentView(scroll);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only a finishing activity drops its entry; a recreated one keeps it for the new
        // instance's onCreate.
        if (isFinishing()) {
            synchronized (DebugToolsActivity.class) {
                PANELS.remove(panelId);
            }
        }
    }
}
