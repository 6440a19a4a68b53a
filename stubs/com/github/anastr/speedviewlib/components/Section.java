package com.github.anastr.speedviewlib.components;

/**
 * Stand-in for the SpeedView library's gauge section (not served by Maven Central): one coloured
 * arc of the gauge, from startOffset to endOffset (fractions 0..1 of the scale). Members as
 * HomeFragment calls them.
 */
public class Section {
    /** How the arc's ends are drawn. */
    public enum Style { ROUND, BUTT }

    private float startOffset;
    private float endOffset;
    private int color;
    private float width;
    private Style style = Style.BUTT;

    public Section(float startOffset, float endOffset, int color, float width) {
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.color = color;
        this.width = width;
    }

    /**
     * Nothing is redrawn here on a change, while the library's Section makes its gauge redraw.
     */
    public void setStartEnd(float start, float end) {
        startOffset = start;
        endOffset = end;
    }

    public float getStartOffset() {
        return startOffset;
    }

    public float getEndOffset() {
        return endOffset;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public Style getStyle() {
        return style;
    }

    public void setStyle(Style style) {
        this.style = style;
    }
}
