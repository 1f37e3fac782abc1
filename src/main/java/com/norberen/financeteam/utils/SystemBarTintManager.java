/*
 * Lays a plain view across the top of the activity's decor view, sized to the platform's status
 * bar height, so that its background colour shows behind a translucent status bar. The constructor
 * adds the view hidden; setStatusBarTintEnabled shows or hides it and setStatusBarTintColor paints
 * it, in either order.
 */
package com.norberen.financeteam.utils;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Colours the translucent status bar: a view of the status bar's height laid over the top of the
 * window.
 */
public class SystemBarTintManager {
    private final View statusBarTintView;

    public SystemBarTintManager(Activity activity) {
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        int height = 0;
        // The height is looked up by name from the platform's "status_bar_height" dimen. When the
        // lookup returns 0 (not found), the height stays 0 and the tint view takes no space.
        int resId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resId > 0) {
            height = activity.getResources().getDimensionPixelSize(resId);
        }
        statusBarTintView = new View(activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        params.gravity = Gravity.TOP;
        statusBarTintView.setLayoutParams(params);
        // It starts GONE, so nothing shows until setStatusBarTintEnabled(true) is called.
        statusBarTintView.setVisibility(View.GONE);
        // The view is added as the decor view's last child, so it is drawn over the children that
        // were added before it.
        decorView.addView(statusBarTintView);
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        statusBarTintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    public void setStatusBarTintColor(int color) {
        statusBarTintView.setBackgroundColor(color);
    }
}
