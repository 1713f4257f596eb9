package com.belvarex.foundation.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
import com.google.android.material.snackbar.Snackbar;
import com.belvarex.foundation.ui.view.MenuTabLayout;

/**
 * Custom BottomBarBehavior in order to extend the HideBottomViewOnScrollBehavior, inject our
 * MenuTabLayout and adapt the behaviour a SnackBar should display above a MenuTabLayout
 */
public class BottomBarBehavior extends HideBottomViewOnScrollBehavior<MenuTabLayout> {
  public BottomBarBehavior(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public boolean layoutDependsOn(CoordinatorLayout parent, MenuTabLayout child, View dependency) {
    if (dependency instanceof Snackbar.SnackbarLayout) {
      //Anchor the SnackBarLayout to the top of the tab layout
      final CoordinatorLayout.LayoutParams layoutParams =
          (CoordinatorLayout.LayoutParams) dependency.getLayoutParams();
      // The SnackbarLayout's params are rewritten every time the coordinator asks, so a Snackbar
      // sits on top of the tab layout instead of at the screen bottom.
      layoutParams.anchorGravity = Gravity.TOP;
      layoutParams.setAnchorId(child.getId());
      layoutParams.gravity = Gravity.TOP;
    }
    // The dependency result is left to the superclass; anchoring a Snackbar here does not by
    // itself make this child depend on it.
    return super.layoutDependsOn(parent, child, dependency);
  }
}
