/*
 * Wraps the sticky category header layout, a LinearLayout holding one TextView, so callers can set
 * the header text without searching the hierarchy. Inflation always goes through bind, which
 * either returns a fully populated instance or throws.
 */
package com.belvarex.food.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.food.R;

public final class CategoriesStickyHeaderViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvStickyHeader;

  private CategoriesStickyHeaderViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvStickyHeader) {
    this.rootView = rootView;
    this.tvStickyHeader = tvStickyHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoriesStickyHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoriesStickyHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater returns the layout's own root, then attaches it manually when
    // asked; attachToParent true therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.categories_sticky_header_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoriesStickyHeaderViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The header TextView is the only required child; if it is absent, the break leads to a
      // NullPointerException naming R.id.tvStickyHeader.
      id = R.id.tvStickyHeader;
      TextView tvStickyHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvStickyHeader == null) {
        break missingId;
      }

      // The cast assumes the root of the bound view is a LinearLayout.
      return new CategoriesStickyHeaderViewBinding((LinearLayout) rootView, tvStickyHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
