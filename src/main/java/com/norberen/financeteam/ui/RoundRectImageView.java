/*
 * Clips the image's drawing to a rounded rectangle with 5dp corners.
 */
package com.norberen.financeteam.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆角（5dp）图片。
 */
public class RoundRectImageView extends ImageView {

    private Path path = new Path();
    private float mCornerSize;

    public RoundRectImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Converts dp to pixels: 5 × density, e.g. 15px at density 3.
        mCornerSize = 5 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        path.reset();
        // The path is rebuilt from the current size on every draw, so resizes are followed.
        path.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), mCornerSize, mCornerSize, Path.Direction.CW);
        // save and restore limit the clip to the image drawing done by super.onDraw.
        canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restore();
    }
}
