/*
 * A six-step selector: an inflated layout shows one of six step images, and a touch strip maps the
 * finger's x position to a step index from 0 to 5. Down and move events pass the index to the
 * optional OnHitListener through onHit and redraw the image, while up passes it to onRelease and
 * redraws once more. The slot width is set in onLayout, so touches map to steps correctly only
 * after the first layout. On a first order, a mask image covers the view until it is first
 * touched, and that touch is recorded through Preference.
 */
package com.norberen.financeteam.ui.order;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.norberen.financeteam.R;
import com.norberen.financeteam.data.Preference;

public class StepView extends LinearLayout {

    private static final int MAX_STEP = 6;

    private ImageView iv_step;
    private View v_touch;

    /**
     * Width of one step slot in pixels, -1 until onLayout sets it.
     */
    private int lengthOfOne = -1;
    private int lengthOfStart = -1;

    private View.OnTouchListener touchListener = new OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int step = proStep(event.getX());

            switch (event.getAction()) {

                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_MOVE:
                    if (hitListener != null) {
                        hitListener.onHit(step);
                    }
                    updateStep(step);
                    break;

                case MotionEvent.ACTION_UP:
                    if (hitListener != null) {
                        hitListener.onRelease(step);
                    }
                    updateStep(step);
                    break;

                default:
                    break;
            }


            // Returning false leaves the event unconsumed here, but the strip is clickable, so it
            // still claims the gesture and this listener goes on to receive the move and up
            // events.
            return false;
        }
    };

    private OnHitListener hitListener = null;

    public StepView(Context context) {
        super(context);
        init();
    }

    public StepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public StepView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public StepView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        // The layout is inflated without a parent and then attached with addView at the end of
        // init.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_step, null);
        iv_step = (ImageView) view.findViewById(R.id.iv_step);
        iv_step.setImageResource(R.mipmap.step1);

        v_touch = view.findViewById(R.id.v_touch);
        v_touch.setClickable(true);
        v_touch.setOnTouchListener(touchListener);

        final ImageView iv_mask = (ImageView) view.findViewById(R.id.iv_mask);
        // The mask is shown only while the preference reports a first order.
        if (Preference.getInstance().isFirst_Order()) {
            iv_mask.setVisibility(VISIBLE);
            iv_mask.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        iv_mask.setVisibility(GONE);
                        Preference.getInstance().setFirst_Order();
                    }
                    return false;
                }
            });
        }

        addView(view);
    }

    /**
     * Indices outside 0 to 5 fall to the default case and leave the current image as it is.
     */
    public void updateStep(int step) {
        switch (step) {
            case 0:
                iv_step.setImageResource(R.mipmap.step1);
                break;
            case 1:
                iv_step.setImageResource(R.mipmap.step2);
                break;
            case 2:
                iv_step.setImageResource(R.mipmap.step3);
                break;
            case 3:
                iv_step.setImageResource(R.mipmap.step4);
                break;
            case 4:
                iv_step.setImageResource(R.mipmap.step5);
                break;
            case 5:
                iv_step.setImageResource(R.mipmap.step6);
                break;
            default:
                break;
        }
    }

    /**
     * Divides x, which is relative to the touch strip, by the slot width and clamps the result to
     * 0..5. For example, a 600px strip gives 100px slots, so x=250 gives step 2, and x=640, from a
     * finger dragged past the edge, gives 6 and is clamped to 5.
     */
    private int proStep(float x) {
        int step = (int) (x / lengthOfOne);
        if (step > MAX_STEP - 1) {
            step = MAX_STEP - 1;
        }
        if (step < 0) {
            step = 0;
        }
        return step;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Recomputed on every layout so the slot width follows size changes. Integer division
        // drops the remainder, and the clamp in proStep covers those last pixels at the right
        // edge.
        lengthOfOne = v_touch.getWidth() / MAX_STEP;
        lengthOfStart = (int) v_touch.getX();
    }

    public void setOnHitListener(OnHitListener hitListener) {
        this.hitListener = hitListener;
    }

    public interface OnHitListener {
        void onHit(int step);

        void onRelease(int step);
    }

}
