/*
 * Binds a saved-screen header that holds a toolbar, its title, a search view inside a card and a
 * barcode scanner button. inflate builds the view tree from R.layout.saved_header_e2e and passes
 * the root to bind. bind looks up each of the five children by id and throws a
 * NullPointerException naming the first one missing. The result keeps the LinearLayout root for
 * getRoot and the five views as public fields.
 */
package com.belvarex.food.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.food.R;

public final class SavedHeaderE2eBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton barcodeScanner;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final SearchView trackingSearch;

  @NonNull
  public final CardView trackingSearchCard;

  @NonNull
  public final Toolbar veggiesToolbar;

  private SavedHeaderE2eBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton barcodeScanner, @NonNull TextView toolbarTitle,
      @NonNull SearchView trackingSearch, @NonNull CardView trackingSearchCard,
      @NonNull Toolbar veggiesToolbar) {
    this.rootView = rootView;
    this.barcodeScanner = barcodeScanner;
    this.toolbarTitle = toolbarTitle;
    this.trackingSearch = trackingSearch;
    this.trackingSearchCard = trackingSearchCard;
    this.veggiesToolbar = veggiesToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SavedHeaderE2eBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload leaves the view detached with no parent, so the layout's root layout
    // parameters are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SavedHeaderE2eBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with attachToParent false and then added with addView, so it still
    // takes layout parameters from parent while attachment stays under this method's control. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.saved_header_e2e, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SavedHeaderE2eBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.barcode_scanner;
      ImageButton barcodeScanner = ViewBindings.findChildViewById(rootView, id);
      if (barcodeScanner == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.trackingSearch;
      SearchView trackingSearch = ViewBindings.findChildViewById(rootView, id);
      if (trackingSearch == null) {
        break missingId;
      }

      id = R.id.tracking_search_card;
      CardView trackingSearchCard = ViewBindings.findChildViewById(rootView, id);
      if (trackingSearchCard == null) {
        break missingId;
      }

      // This lookup comes last, and the block breaks at the first null, so a layout missing both
      // barcode_scanner and veggies_toolbar reports only barcode_scanner.
      id = R.id.veggies_toolbar;
      Toolbar veggiesToolbar = ViewBindings.findChildViewById(rootView, id);
      if (veggiesToolbar == null) {
        break missingId;
      }

      return new SavedHeaderE2eBinding((LinearLayout) rootView, barcodeScanner, toolbarTitle,
          trackingSearch, trackingSearchCard, veggiesToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
