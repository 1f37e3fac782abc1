/*
 * Draws the normal radio button, then a red circle badge with a white count at its top, right of
 * centre. setUnRead stores the count and invalidates, so the badge is redrawn on the next onDraw.
 */
package com.norberen.financeteam.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RadioButton;

/**
 * 底部标签按钮，右上角用红点显示未读数（超过 99 显示 99+，0 不显示）。
 */
public class UnReadRadioButton extends RadioButton {

    private int unRead;
    private Paint bgPaint;
    private Paint textPaint;

    public UnReadRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bgPaint.setColor(Color.RED);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.WHITE);
        // The text size is 10dp, converted with the screen density.
        textPaint.setTextSize(10 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setUnRead(int count) {
        unRead = count;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Zero or negative counts draw no badge.
        if (unRead <= 0) return;
        float radius = 8 * getResources().getDisplayMetrics().density;
        // The centre sits 1.5 radii right of the horizontal middle and just below the top. At
        // density 2 the radius is 16px, so cx is width/2 + 24 and cy is 18.
        float cx = getWidth() / 2f + radius * 1.5f;
        float cy = radius + 2;
        canvas.drawCircle(cx, cy, radius, bgPaint);
        // Counts above 99 are capped, e.g. 150 shows "99+".
        String text = unRead > 99 ? "99+" : String.valueOf(unRead);
        // Subtracting half of descent plus ascent moves the baseline so the text is vertically
        // centred on cy.
        canvas.drawText(text, cx, cy - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
    }
}
