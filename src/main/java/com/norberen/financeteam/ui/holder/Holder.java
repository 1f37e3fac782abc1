/*
 * Contract to build a row view from a context, then bind data to it.
 */
package com.norberen.financeteam.ui.holder;

import android.content.Context;
import android.view.View;

public interface Holder {

    View createView(Context context);

    void refreshView(Object data);
}
