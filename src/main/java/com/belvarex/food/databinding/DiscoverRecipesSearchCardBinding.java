/*
 * Binds an existing search card, a CardView holding a search icon and a text view. It offers only
 * bind and no inflate, so the card must already be inflated before this is called. bind checks the
 * icon first, then the text, and throws naming whichever one is absent first.
 */
package com.belvarex.food.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.food.R;

public final class DiscoverRecipesSearchCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final TextView searchTextInput;

  private DiscoverRecipesSearchCardBinding(@NonNull CardView rootView,
      @NonNull ImageView searchIcon, @NonNull TextView searchTextInput) {
    this.rootView = rootView;
    this.searchIcon = searchIcon;
    this.searchTextInput = searchTextInput;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscoverRecipesSearchCardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Both children are required; if the icon is absent, the text is never searched and the error
    // names R.id.search_icon.
    missingId: {
      id = R.id.search_icon;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.search_text_input;
      TextView searchTextInput = ViewBindings.findChildViewById(rootView, id);
      if (searchTextInput == null) {
        break missingId;
      }

      // The cast requires the bound view to be a CardView.
      return new DiscoverRecipesSearchCardBinding((CardView) rootView, searchIcon, searchTextInput);
    }
    // Reached only after a break, using the id the failing step set.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
