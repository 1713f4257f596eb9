/*
 * Draws one drawable as a block behind a single laid-out line. The drawable is stretched between
 * two x positions and over the line's height plus vertical padding.
 */
package us.zoom.zmsg.markdown;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.Layout;

import androidx.annotation.NonNull;

public class BlockDrawableSpan extends LineBoundsSpan {
    @NonNull
    private final Drawable drawable;

    public BlockDrawableSpan(int horizontalPadding, int verticalPadding,
                             @NonNull Drawable drawable) {
        super(horizontalPadding, verticalPadding);
        this.drawable = drawable;
    }

    @Override
    void draw(Canvas canvas, @NonNull Layout layout, int start, int end, int left, int right) {
        // start is passed as a line index to the padded top and bottom helpers, so the block
        // covers exactly that line.
        int firstDrawY = getTopWithPadding(layout, start);
        int firstDrawBottomY = getBottomWithPadding(layout, start);
        // left and right may arrive in either order; min and max sort them, so left 120 and right
        // 40 give bounds from 40 to 120.
        int itemDrawLeft = Math.min(left, right);
        int itemDrawRight = Math.max(left, right);
        drawable.setBounds(itemDrawLeft, firstDrawY, itemDrawRight, firstDrawBottomY);
        drawable.draw(canvas);
    }
}
