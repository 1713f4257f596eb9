/*
 * Holds typed references to a LinearLayout root containing a CardView and a search TextView, which
 * bind resolves in that order. A missing child stops bind with a NullPointerException naming that
 * child's resource id. A root that is not a LinearLayout fails the cast with ClassCastException.
 */
package com.belvarex.space.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.space.R;

public final class IncludeSearchCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView contenthubSearchCard;

  @NonNull
  public final TextView searchTextInput;

  private IncludeSearchCardBinding(@NonNull LinearLayout rootView,
      @NonNull CardView contenthubSearchCard, @NonNull TextView searchTextInput) {
    this.rootView = rootView;
    this.contenthubSearchCard = contenthubSearchCard;
    this.searchTextInput = searchTextInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeSearchCardBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.contenthub_search_card;
      // contenthub_search_card is checked first, so if both children are absent, the message names
      // it rather than search_text_input.
      CardView contenthubSearchCard = ViewBindings.findChildViewById(rootView, id);
      if (contenthubSearchCard == null) {
        break missingId;
      }

      id = R.id.search_text_input;
      // Declared as TextView, so the view with this id must be a TextView or a subclass of it, or
      // the assignment throws ClassCastException.
      TextView searchTextInput = ViewBindings.findChildViewById(rootView, id);
      if (searchTextInput == null) {
        break missingId;
      }

      return new IncludeSearchCardBinding((LinearLayout) rootView, contenthubSearchCard,
          searchTextInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
