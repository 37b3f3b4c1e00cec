/*
 * Plain ListView with only the two standard constructors; PinnedSectionListView extends it and
 * reaches ListView through these.
 */
package com.alnenex.app.view.pull_to_refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The list type the pull-to-refresh lists hand out as their refreshable view.
 */
public class BaseListView extends ListView {

    public BaseListView(Context context) {
        super(context);
    }

    public BaseListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
