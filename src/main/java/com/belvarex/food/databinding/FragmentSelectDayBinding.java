/*
 * Binds the select-day layout's root ConstraintLayout together with its cancel button, day list
 * and heading text. It uses the same inflate-then-bind path and the same missing-view reporting as
 * the discover-recipes binding.
 */
package com.belvarex.food.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.food.R;

public final class FragmentSelectDayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton cancelButton;

  @NonNull
  public final RecyclerView listDays;

  @NonNull
  public final TextView textSelectDay;

  private FragmentSelectDayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton cancelButton, @NonNull RecyclerView listDays,
      @NonNull TextView textSelectDay) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.listDays = listDays;
    this.textSelectDay = textSelectDay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectDayBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated against parent without attaching, so the layout params come from the parent;
    // addView runs only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_select_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectDayBinding bind(@NonNull View rootView) {
    int id;
    // The three lookups run in the order cancel_button, list_days, text_select_day, and a null
    // from any of them skips the rest.
    missingId: {
      id = R.id.cancel_button;
      ImageButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.list_days;
      RecyclerView listDays = ViewBindings.findChildViewById(rootView, id);
      if (listDays == null) {
        break missingId;
      }

      id = R.id.text_select_day;
      TextView textSelectDay = ViewBindings.findChildViewById(rootView, id);
      if (textSelectDay == null) {
        break missingId;
      }

      return new FragmentSelectDayBinding((ConstraintLayout) rootView, cancelButton, listDays,
          textSelectDay);
    }
    // For example, with the cancel button present but list_days absent, id still holds
    // R.id.list_days, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
