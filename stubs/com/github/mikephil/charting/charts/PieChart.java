// Stand-in for MPAndroidChart 3.x com.github.mikephil.charting.charts.PieChart (not served): a View that keeps
// its PieData and settings, draws plain slices (with their labels, the hole and the centre text) and tells its
// OnChartValueSelectedListener which slice a tap hit. No animation, no legend.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.List;

public class PieChart extends View {
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint labelPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private PieData data;
    private OnChartValueSelectedListener listener;
    private CharSequence centerText = "";
    /**
     * usePercentValues and rotationEnabled are kept but never read: the stub neither turns values
     * into percentages nor lets a drag rotate the pie, as MPAndroidChart does.
     */
    private boolean usePercentValues, drawHole = true, drawCenterText = true, rotationEnabled = true, highlightPerTap = true;
    private int holeColor = Color.WHITE, transparentCircleColor = Color.WHITE, transparentCircleAlpha = 100;
    private float holeRadius = 50f, transparentCircleRadius = 55f, rotationAngle = 270f;
    private Highlight[] highlights;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public PieData getData() {
        return data;
    }

    public void setData(PieData data) {
        this.data = data;
        invalidate();
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.listener = listener;
    }

    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    public void setCenterText(CharSequence text) {
        centerText = text == null ? "" : text;
    }

    public void setDrawCenterText(boolean enabled) {
        drawCenterText = enabled;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    public void setHoleColor(int color) {
        holeColor = color;
    }

    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    public void setTransparentCircleColor(int color) {
        transparentCircleColor = color;
    }

    public void setTransparentCircleAlpha(int alpha) {
        transparentCircleAlpha = alpha;
    }

    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadius = percent;
    }

    public void setRotationAngle(float angle) {
        rotationAngle = angle;
    }

    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        highlightPerTap = enabled;
    }

    public void setEntryLabelColor(int color) {
        labelPaint.setColor(color);
    }

    public void setEntryLabelTextSize(float sizeDp) {
        labelPaint.setTextSize(sizeDp * getResources().getDisplayMetrics().density);
    }

    /**
     * The array is stored and a redraw is requested, but onDraw never reads it, so no slice is
     * pulled out the way MPAndroidChart shows a highlighted one.
     */
    public void highlightValues(Highlight[] highs) {
        highlights = highs;
        invalidate();
    }

    /**
     * The duration and easing are ignored and the chart is drawn at once, unlike MPAndroidChart,
     * which grows the slices over the given time.
     */
    public void animateY(int durationMillis, Easing.EasingOption easing) {
        invalidate();
    }

    private List<PieEntry> entries() {
        return data == null || data.getDataSet() == null ? null : data.getDataSet().getValues();
    }

    private float total(List<PieEntry> entries) {
        float total = 0;
        for (PieEntry e : entries) total += e.getValue();
        return total;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        List<PieEntry> entries = entries();
        if (entries == null || entries.isEmpty() || total(entries) <= 0) return;
        float radius = Math.min(getWidth(), getHeight()) / 2f, cx = getWidth() / 2f, cy = getHeight() / 2f;
        RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        List<Integer> colors = data.getDataSet().getColors();
        float total = total(entries), angle = rotationAngle;
        for (int i = 0; i < entries.size(); i++) {
            float sweep = entries.get(i).getValue() / total * 360f;
            paint.setColor(colors.isEmpty() ? Color.GRAY : colors.get(i % colors.size()));
            canvas.drawArc(oval, angle, sweep, true, paint);
            double mid = Math.toRadians(angle + sweep / 2);
            float r = radius * (drawHole ? (1 + holeRadius / 100f) / 2 : 0.6f);
            // Only the slice labels are written; the data set's values, which MPAndroidChart also
            // draws on the slices by default, never appear.
            String label = entries.get(i).getLabel();
            if (label != null) canvas.drawText(label, cx + r * (float) Math.cos(mid) - labelPaint.measureText(label) / 2,
                    cy + r * (float) Math.sin(mid), labelPaint);
            angle += sweep;
        }
        if (drawHole) {
            paint.setColor(transparentCircleColor);
            paint.setAlpha(transparentCircleAlpha);
            canvas.drawCircle(cx, cy, radius * transparentCircleRadius / 100f, paint);
            paint.setColor(holeColor);
            canvas.drawCircle(cx, cy, radius * holeRadius / 100f, paint);
        }
        if (drawCenterText && centerText.length() > 0) {
            TextPaint centerPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            centerPaint.setTextSize(12 * getResources().getDisplayMetrics().density);
            int width = (int) Math.max(1, radius * holeRadius / 100f * 1.4f);
            StaticLayout layout = new StaticLayout(centerText, centerPaint, width, Layout.Alignment.ALIGN_CENTER, 1f, 0f, false);
            canvas.save();
            canvas.translate(cx - width / 2f, cy - layout.getHeight() / 2f);
            layout.draw(canvas);
            canvas.restore();
        }
    }

    /** A tap on a slice tells the listener that slice's entry; a tap elsewhere, nothing selected. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!highlightPerTap || listener == null) return super.onTouchEvent(event);
        // Only ACTION_UP selects a slice; no drag or fling gesture is handled, unlike
        // MPAndroidChart's touch listener.
        if (event.getAction() != MotionEvent.ACTION_UP) return true;
        List<PieEntry> entries = entries();
        float dx = event.getX() - getWidth() / 2f, dy = event.getY() - getHeight() / 2f;
        double distance = Math.sqrt(dx * dx + dy * dy), radius = Math.min(getWidth(), getHeight()) / 2f;
        if (entries != null && total(entries) > 0 && distance <= radius && (!drawHole || distance >= radius * holeRadius / 100f)) {
            double angle = ((Math.toDegrees(Math.atan2(dy, dx)) - rotationAngle) % 360 + 360) % 360;
            float start = 0, total = total(entries);
            for (int i = 0; i < entries.size(); i++) {
                start += entries.get(i).getValue() / total * 360f;
                if (angle < start) {
                    highlights = new Highlight[]{new Highlight(i, 0)};
                    listener.onValueSelected(entries.get(i), highlights[0]);
                    return true;
                }
            }
        }
        highlights = null;
        listener.onNothingSelected();
        return true;
    }
}
