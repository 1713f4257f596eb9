/*
 * Paints a highlight over a run of lines with three drawables: one on the line where it begins,
 * one across each line in between, and one on the line where it ends. draw takes start and end as
 * line indices and left and right as x positions on those lines. The first line's paragraph
 * direction decides which way the edge pieces reach. Every piece uses the padded line top and
 * bottom from LineBoundsSpan.
 */
package us.zoom.zmsg.markdown;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.Layout;

import androidx.annotation.NonNull;

public class SplitDrawableSpan extends LineBoundsSpan {
    private Drawable firstDrawable;
    private Drawable middleDrawable;
    private Drawable lastDrawable;

    public SplitDrawableSpan(int horizontalPadding, int verticalPadding,
                             @NonNull Drawable firstDrawable,
                             @NonNull Drawable middleDrawable,
                             @NonNull Drawable lastDrawable) {
        super(horizontalPadding, verticalPadding);
        this.firstDrawable = firstDrawable;
        this.middleDrawable = middleDrawable;
        this.lastDrawable = lastDrawable;
    }

    /**
     * When the piece runs leftward (startX greater than endX), the bounds are swapped and
     * lastDrawable is used instead of firstDrawable, so setBounds always gets left no greater than
     * right.
     */
    private void drawLeadingSegment(@NonNull Canvas canvas, int startX, int y, int endX, int bottomY) {
        if (startX > endX) {
            lastDrawable.setBounds(endX, y, startX, bottomY);
            lastDrawable.draw(canvas);
        } else {
            firstDrawable.setBounds(startX, y, endX, bottomY);
            firstDrawable.draw(canvas);
        }
    }

    @Override
    void draw(Canvas canvas, @NonNull Layout layout, int start, int end, int left, int right) {
        int paragraphDir = layout.getParagraphDirection(start);
        int firstDrawLeft;
        int firstDrawRight;
        int lineStart;
        int restLineStart;
        int restLineStartWithPadding;
        int restLineEnd;
        int restDrawTopY;
        int restDrawBottomY;

        restLineStart = (int) layout.getLineLeft(start);
        restLineEnd = (int) layout.getLineRight(start);
        restLineStartWithPadding = layout.getParagraphLeft(start);
        layout.getParagraphRight(start);
        // Layout gives -1 for right-to-left paragraphs, and then the first piece reaches from left
        // to the line's left edge minus padding. Otherwise it reaches to the line's right edge
        // plus padding: with left 50, line right 180 and padding 8, the piece spans 50 to 188.
        firstDrawLeft = paragraphDir == -1
                ? restLineStart - horizontalPadding
                : restLineEnd + horizontalPadding;
        firstDrawRight = left;
        restDrawBottomY = getBottomWithPadding(layout, start);
        restDrawTopY = getTopWithPadding(layout, start);
        drawLeadingSegment(canvas, firstDrawRight, restDrawTopY, firstDrawLeft, restDrawBottomY);

        //draw middle lines
        for (lineStart = start + 1; lineStart < end; lineStart++) {
            restDrawTopY = getTopWithPadding(layout, lineStart);
            restDrawBottomY = getBottomWithPadding(layout, lineStart);
            restLineStart = (int) layout.getLineLeft(lineStart);
            restLineEnd = (int) layout.getLineRight(lineStart);
            restLineStartWithPadding = layout.getParagraphLeft(lineStart);
            layout.getParagraphRight(lineStart);

            // With line left 0, paragraph left 12, line right 200 and padding 8, the middle piece
            // spans 4 to 208.
            middleDrawable.setBounds(restLineStart + restLineStartWithPadding - horizontalPadding, restDrawTopY,
                    restLineEnd + horizontalPadding, restDrawBottomY);
            middleDrawable.draw(canvas);
        }

        restLineStart = (int) layout.getLineLeft(end);
        restLineEnd = (int) layout.getLineRight(end);
        restLineStartWithPadding = layout.getParagraphLeft(end);
        // On the last line the piece runs from the edge on the opposite side to right, and
        // drawTrailingSegment mirrors the swap in drawLeadingSegment. If start equals end, the
        // middle loop does nothing and both pieces land on the same line.
        firstDrawLeft = paragraphDir == -1
                ? restLineEnd + horizontalPadding
                : restLineStart + restLineStartWithPadding - horizontalPadding;
        firstDrawRight = right;
        restDrawBottomY = getBottomWithPadding(layout, end);
        restDrawTopY = getTopWithPadding(layout, end);
        drawTrailingSegment(canvas, firstDrawLeft, restDrawTopY, firstDrawRight, restDrawBottomY);
    }

    private void drawTrailingSegment(@NonNull Canvas canvas, int startX, int topY, int endX, int bottomY) {
        if (startX > endX) {
            firstDrawable.setBounds(endX, topY, startX, bottomY);
            firstDrawable.draw(canvas);
        } else {
            lastDrawable.setBounds(startX, topY, endX, bottomY);
            lastDrawable.draw(canvas);
        }
    }
}
