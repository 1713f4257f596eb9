/*
 * Binds the my-day food fragment layout, a ConstraintLayout root with two ComposeView children, to
 * typed fields. inflate() creates the views and delegates to bind(), which finds both children by
 * id and throws if either is absent.
 */
package com.belvarex.myday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.myday.R;

public final class FragmentMyDayFoodBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView bottomSheetComposeView;

  @NonNull
  public final ComposeView foodFragItemsComposeView;

  private FragmentMyDayFoodBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView bottomSheetComposeView, @NonNull ComposeView foodFragItemsComposeView) {
    this.rootView = rootView;
    this.bottomSheetComposeView = bottomSheetComposeView;
    this.foodFragItemsComposeView = foodFragItemsComposeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyDayFoodBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation while attaching stays manual, so a null
    // parent is allowed only when attachToParent is false.
    View root = inflater.inflate(R.layout.fragment_my_day_food, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyDayFoodBinding bind(@NonNull View rootView) {
    int id;
    // The bottom sheet view is looked up before the items view. If both are missing, the exception
    // names the bottom sheet id, because the first failed lookup breaks out.
    missingId: {
      id = R.id.bottom_sheet_compose_view;
      ComposeView bottomSheetComposeView = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetComposeView == null) {
        break missingId;
      }

      id = R.id.food_frag_items_compose_view;
      ComposeView foodFragItemsComposeView = ViewBindings.findChildViewById(rootView, id);
      if (foodFragItemsComposeView == null) {
        break missingId;
      }

      return new FragmentMyDayFoodBinding((ConstraintLayout) rootView, bottomSheetComposeView,
          foodFragItemsComposeView);
    }
    // getResourceName turns the numeric id held in id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
