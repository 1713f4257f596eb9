package com.zalnovex.expertconnect.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnovex.expertconnect.R;
import com.zalnovex.expertconnect.util.ActivityUtils;

/**
 * Draws dividers over rows, in the theme background colour, between consecutive children that both
 * supply a divider view.
 */
public class RowDividerItemDecoration extends RecyclerView.ItemDecoration {

    public interface DividerSelector {
        /**
         * Get the View to consider when drawing a divider
         * @param holder holder for the item that may add a divider below it
         * @return a View if a divider should be drawn, null if not
         */
        View getDividerView(RecyclerView.ViewHolder holder);
    }

    private Paint paint;
    private int dividerSize;
    private int dividerColor;
    private DividerSelector selector;

    public RowDividerItemDecoration(Context context, DividerSelector selector) {
        this.selector = selector;
        this.dividerColor = ActivityUtils.getThemeColor(context.getTheme(), android.R.attr.colorBackground);
        this.dividerSize = context.getResources().getDimensionPixelSize(R.dimen.expertconnect_divider_size);
        this.paint = new Paint();
        paint.setColor(dividerColor);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        final int right = parent.getWidth() - parent.getPaddingRight();
        final int left = parent.getPaddingLeft();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView.ViewHolder holder = parent.getChildViewHolder(child);
            View dividerView = selector.getDividerView(holder);
            if (dividerView == null) {
                // no divider for this index shouldn't check next
                continue;
            }
            // a divider is drawn only if the next row also has a divider view
            View nextChild = parent.getChildAt(i + 1);
            if (nextChild == null) {
                continue;
            }
            View nextDividerView = selector.getDividerView(parent.getChildViewHolder(nextChild));
            if (nextDividerView == null) {
                continue;
            }
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            // The divider sits just below the child, including its bottom margin, and is
            // dividerSize tall.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + dividerSize;

            int dividerL;
            int dividerR;
            // LTR starts the divider at the divider view's x offset and runs it to the right
            // padding. RTL runs it from the left padding to the divider view's right edge.
            if (ViewCompat.getLayoutDirection(dividerView) == ViewCompat.LAYOUT_DIRECTION_LTR) {
                // left divider
                dividerL = left + dividerView.getLeft();
                dividerR = right;
            } else {
                // right divider
                dividerL = left;
                dividerR = left + dividerView.getRight();
            }
            canvas.drawRect(dividerL, top, dividerR, bottom, paint);
        }
    }
}
