/*
 * Shows a clear icon at the right end only while the field is focused, enabled and non-empty, and
 * clears the text when that icon is tapped. showClear recomputes this after every text change and
 * every focus change, and it keeps the left, top and bottom drawables as they are.
 */
package com.norberen.financeteam.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 输入框：左边图标取自布局的 drawableLeft，有文字且获得焦点时右边显示清除按钮，点它清空。
 */
public class ClearableEditTextWithIcon extends AppCompatEditText {

    private Drawable clearDrawable;

    public ClearableEditTextWithIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        clearDrawable = getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        // Sizes the icon to 1.2 times the text size, so 40 px text gives a 48 px square. The
        // bounds must be set because setCompoundDrawables draws a drawable with its own bounds.
        int size = (int) (getTextSize() * 1.2f);
        clearDrawable.setBounds(0, 0, size, size);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showClear();
            }
        });
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, android.graphics.Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        showClear();
    }

    private void showClear() {
        boolean show = isFocused() && isEnabled() && getText() != null && getText().length() > 0;
        Drawable[] ds = getCompoundDrawables();
        setCompoundDrawables(ds[0], ds[1], show ? clearDrawable : null, ds[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Treats a release whose x falls in the right strip, as wide as the right padding plus the
        // icon, as a clear tap: with width 600, right padding 20 and a 48 px icon, any x from 532
        // on clears. Clearing fires afterTextChanged, which hides the icon again.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getPaddingRight() - clearDrawable.getBounds().width()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
