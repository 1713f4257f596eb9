/*
 * A recycler view that reports it can still scroll up while its first visible child sits partly
 * above the top edge, even when the base class says it cannot.
 */
package com.belvarex.community.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.belvarex.foundation.ui.view.EmptyRecyclerView;

public class CommunityRecyclerView extends EmptyRecyclerView {
  public CommunityRecyclerView(Context context) {
    super(context);
  }

  public CommunityRecyclerView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public CommunityRecyclerView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override public boolean canScrollVertically(int direction) {
    boolean result = true;
    // Negative directions mean up, and zero also takes this branch; for example, a first child
    // with a top of -12 gives true.
    if (direction < 1) {
      boolean original = super.canScrollVertically(direction);
      result = original || (getChildAt(0) != null && getChildAt(0).getTop() < 0);
    } else {
      result = super.canScrollVertically(direction);
    }
    return result;
  }
}
