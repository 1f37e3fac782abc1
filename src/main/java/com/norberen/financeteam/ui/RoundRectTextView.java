/*
 * Paints a rounded-corner background behind the text by drawing a filled rounded rectangle into a
 * bitmap and installing it as the background drawable. setBackgroundColor only records the color,
 * and each onDraw rebuilds the bitmap at the current size with that color.
 */
package com.norberen.financeteam.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

import org.xutils.common.util.DensityUtil;

public class RoundRectTextView extends TextView {

    private Context   mContext;
    private Paint     paint;
    private int       mCornerSize;
    private int       mBgColor;

    public RoundRectTextView(Context context, AttributeSet attrs){
        super(context,attrs);
        mBgColor = Color.WHITE;
        // Corner radius in pixels, converted from 5 dp for the display density.
        mCornerSize = DensityUtil.dip2px(5);
        mContext = context;
        paint = new Paint();
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        paint.setAntiAlias(true);
    }


    @Override
    public void setBackgroundColor(int color){
        mBgColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        setBackgroundRounded();
    }

    public void setBackgroundRounded(){
        int height = getHeight();
        int width = getWidth();
        // Width and height must be positive, since createBitmap rejects zero sizes.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        paint.setColor(mBgColor);
        RectF rect = new RectF(0, 0, width, height);
        canvas.drawRoundRect(rect, mCornerSize, mCornerSize, paint);
        setBackgroundDrawable(new BitmapDrawable(getResources(), bitmap));
    }
}
