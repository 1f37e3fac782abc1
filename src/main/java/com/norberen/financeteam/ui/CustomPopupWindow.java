/*
 * Wraps a PopupWindow that is configured through the nested Builder. The Builder only collects the
 * context, layout resource, size, focus flag and outside-dismiss flag. builder() hands them to the
 * private constructor, which inflates the layout and creates the window straight away. After that,
 * showAsLaction places the window, getItemView looks up views inside the inflated layout, and
 * dismiss closes it.
 */
package com.norberen.financeteam.ui;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

/**
 * 用 Builder 搭出来的 PopupWindow。
 */
public class CustomPopupWindow {

    private PopupWindow popupWindow;
    private View contentView;

    private CustomPopupWindow(Builder builder) {
        // The layout is inflated with a null parent, so layout_* attributes on its root are not
        // applied and the size comes only from builder.width and builder.height. setContentView
        // must have been called first, because the default layoutRes of 0 names no layout.
        contentView = LayoutInflater.from(builder.context).inflate(builder.layoutRes, null);
        popupWindow = new PopupWindow(contentView, builder.width, builder.height, builder.focus);
        if (builder.outSideCancel) {
            // The transparent background is set together with setOutsideTouchable because
            // PopupWindow relies on a background drawable to dismiss on outside touches on some
            // platform versions.
            popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
            popupWindow.setOutsideTouchable(true);
        }
    }

    /**
     * 以 anchor 所在窗口为准，按 gravity 和偏移显示
     */
    public CustomPopupWindow showAsLaction(View anchor, int gravity, int x, int y) {
        // Returns this so that calls chain, e.g. builder().showAsLaction(anchor, Gravity.BOTTOM,
        // 0, 0).getItemView(id).
        popupWindow.showAtLocation(anchor, gravity, x, y);
        return this;
    }

    public View getItemView(int id) {
        // Searches only the inflated content layout and returns null for an id that is not in it.
        return contentView.findViewById(id);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    public static class Builder {
        private Context context;
        private int layoutRes;
        private int width;
        private int height;
        private boolean focus;
        private boolean outSideCancel;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setContentView(int layoutRes) {
            this.layoutRes = layoutRes;
            return this;
        }

        public Builder setwidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setheight(int height) {
            this.height = height;
            return this;
        }

        public Builder setFouse(boolean focus) {
            this.focus = focus;
            return this;
        }

        public Builder setOutSideCancel(boolean outSideCancel) {
            this.outSideCancel = outSideCancel;
            return this;
        }

        /**
         * Each call inflates the layout again and creates a separate window. Width and height stay
         * 0 unless they were set.
         */
        public CustomPopupWindow builder() {
            return new CustomPopupWindow(this);
        }
    }
}
