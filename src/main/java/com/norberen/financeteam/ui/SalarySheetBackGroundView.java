/*
 * Draws a white filled shape that spans the view's width, with a top edge that dips in a quadratic
 * curve and straight sides and bottom. Its height comes from setHeight, not from the layout.
 * setHeight only stores the value used by onMeasure and onDraw and neither requests layout nor
 * redraws, so it has to be called before the view is measured. setGapScale scales the depth of the
 * curve and redraws.
 */
package com.norberen.financeteam.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.norberen.financeteam.widget.timeselector.Utils.ScreenUtil;

public class SalarySheetBackGroundView extends View {
    private Context      mContext;
    private int          heigth;
    private int          width;
    private Paint        mPaintNormal;
    private ScreenUtil   screenUtil;
    private Path         mPathBser;
    private float        gapScale = 1.0f;

    public SalarySheetBackGroundView(Context context) {
        this(context, null);
    }

    public SalarySheetBackGroundView(Context context,AttributeSet attrs){
        super(context,attrs);
        this.mContext = context;
        mPaintNormal = new Paint();
        mPaintNormal.setColor(Color.WHITE);
        mPaintNormal.setStyle(Paint.Style.FILL);
        mPaintNormal.setAntiAlias(true);
        screenUtil = ScreenUtil.getInstance(context);
        mPathBser = new Path();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // The measured height is the stored value whatever the height spec asks, so it is 0 until
        // setHeight is called.
        setMeasuredDimension(width, heigth);
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPathBser.reset();
        // On a 1280 px screen with gapScale 1 the control point sits 100 px down, so the curve's
        // lowest point, at mid-width, is 50 px down, half the control depth. A gapScale of 0 gives
        // a flat top.
        mPathBser.moveTo(0, 0);
        // Curved top edge whose depth scales with screen height and gapScale
        mPathBser.quadTo(width/2, 0.078125f*screenUtil.getScreenHeight()*gapScale, width, 0);
        mPathBser.lineTo(width, heigth);
        mPathBser.lineTo(0, heigth);
        mPathBser.close();
        canvas.drawPath(mPathBser, mPaintNormal);
    }
    public void setHeight(int height){
        heigth = height;
    }
    public void setGapScale(float scale){
        gapScale = scale;
        invalidate();
    }
}
