/*
 * Stand-in for MPAndroidChart's LineDataSet: the points and the style of one line (see LineChart).
 * The line width is given in dp and kept in pixels; circles are not drawn, so their settings are
 * not kept.
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.utils.Utils;

import java.util.List;

public class LineDataSet {
    private final List<Entry> entries;
    private float lineWidth = 1f;
    private boolean drawFilled;
    private int fillColor;
    private int color;
    private boolean drawValues = true;

    /**
     * The label is ignored; the library's data set keeps it.
     */
    public LineDataSet(List<Entry> entries, String label) {
        this.entries = entries;
    }

    public List<Entry> getEntries() {
        return entries;
    }

    public void setLineWidth(float width) {
        // The library caps the width at 10 dp before converting; this stub does not.
        lineWidth = Utils.convertDpToPixel(width);
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public void setCircleRadius(float radius) {
    }

    public void setCircleHoleRadius(float radius) {
    }

    public void setDrawFilled(boolean filled) {
        drawFilled = filled;
    }

    public boolean isDrawFilledEnabled() {
        return drawFilled;
    }

    public void setFillColor(int color) {
        fillColor = color;
    }

    public int getFillColor() {
        return fillColor;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    public void setCircleColor(int color) {
    }

    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }

    public boolean isDrawValuesEnabled() {
        return drawValues;
    }
}
