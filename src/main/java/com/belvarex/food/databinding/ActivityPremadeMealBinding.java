/*
 * Binds the activity_premade_meal layout, a NestedScrollView root containing a title, a second
 * text view and the list of premade meals. inflate builds the tree and calls bind, which checks
 * the three children in order and throws naming the first one absent. Otherwise it returns a
 * binding whose fields are all non-null.
 */
package com.belvarex.food.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.food.R;

public final class ActivityPremadeMealBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * A plain RecyclerView; its adapter and layout manager are not set here.
   */
  @NonNull
  public final RecyclerView listPremadeMeals;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView title;

  private ActivityPremadeMealBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView listPremadeMeals, @NonNull TextView textView7, @NonNull TextView title) {
    this.rootView = rootView;
    this.listPremadeMeals = listPremadeMeals;
    this.textView7 = textView7;
    this.title = title;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPremadeMealBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPremadeMealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only layout params come from parent here. If attachToParent is true the root is added
    // manually below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_premade_meal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPremadeMealBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.list_premade_meals;
      RecyclerView listPremadeMeals = ViewBindings.findChildViewById(rootView, id);
      if (listPremadeMeals == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a NestedScrollView, because the cast runs after the three lookups and a
      // different root type would throw ClassCastException.
      return new ActivityPremadeMealBinding((NestedScrollView) rootView, listPremadeMeals,
          textView7, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
