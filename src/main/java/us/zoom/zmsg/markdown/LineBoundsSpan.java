/*
 * Base for spans that paint over whole text lines. It holds horizontal and vertical padding and
 * gives subclasses a Layout line's top and bottom pushed outward by the vertical padding.
 */
package us.zoom.zmsg.markdown;

import android.graphics.Canvas;
import android.text.Layout;

import androidx.annotation.NonNull;

public abstract class LineBoundsSpan {
    protected int horizontalPadding;
    protected int verticalPadding;

    public LineBoundsSpan(int horizontalPadding, int verticalPadding) {
        this.horizontalPadding = horizontalPadding;
        this.verticalPadding = verticalPadding;
    }

    /**
     * Subclasses treat start and end as line indices and left and right as x positions.
     */
    abstract void draw(Canvas canvas, @NonNull Layout layout, int start, int end, int left, int right);

    /**
     * For a line from y 20 to y 40 with padding 4, these helpers give top 16 and bottom 44.
     */
    protected int getBottomWithPadding(@NonNull Layout layout, int line) {
        return layout.getLineBottom(line) + verticalPadding;
    }

    protected int getTopWithPadding(@NonNull Layout layout, int line) {
        return layout.getLineTop(line) - verticalPadding;
    }

}
