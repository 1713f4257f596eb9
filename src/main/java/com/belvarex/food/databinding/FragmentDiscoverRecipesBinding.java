/*
 * Binds the discover-recipes layout's root CoordinatorLayout and nine of its descendants to typed
 * fields, so callers reach them without repeated lookups. inflate creates the view tree and passes
 * it to bind. bind finds each required view by ID and wraps the included search card in its own
 * binding. It then either returns a fully populated instance or throws an exception naming the
 * first ID it could not find. Every field is final, so an instance keeps the same view references
 * for its lifetime.
 */
package com.belvarex.food.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.food.R;
import com.belvarex.food.whatsinyourfridge.WhatsInYourFridgeView;
import com.belvarex.foundation.ui.view.EmptyRecyclerView;
import com.belvarex.myday.ui.views.MyDayErrorView;

public final class FragmentDiscoverRecipesBinding implements ViewBinding {
  /**
   * Same object as the view passed to bind; it stays private and is exposed only through getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ComposeView composeSearchToolbar;

  @NonNull
  public final ComposeView discoverComposeToolbar;

  @NonNull
  public final MyDayErrorView errorView;

  @NonNull
  public final EmptyRecyclerView lowerRecipesRecyclerView;

  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * Holds the nested binding for the included search card layout rather than the card view itself,
   * so the card's own children are reached through it.
   */
  @NonNull
  public final DiscoverRecipesSearchCardBinding searchCard;

  @NonNull
  public final ConstraintLayout trackingSearchCard;

  @NonNull
  public final EmptyRecyclerView upperSectionsRecipesRecyclerView;

  @NonNull
  public final WhatsInYourFridgeView whatsInYourFridgeView;

  private FragmentDiscoverRecipesBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ComposeView composeSearchToolbar, @NonNull ComposeView discoverComposeToolbar,
      @NonNull MyDayErrorView errorView, @NonNull EmptyRecyclerView lowerRecipesRecyclerView,
      @NonNull NestedScrollView nestedScrollView,
      @NonNull DiscoverRecipesSearchCardBinding searchCard,
      @NonNull ConstraintLayout trackingSearchCard,
      @NonNull EmptyRecyclerView upperSectionsRecipesRecyclerView,
      @NonNull WhatsInYourFridgeView whatsInYourFridgeView) {
    this.rootView = rootView;
    this.composeSearchToolbar = composeSearchToolbar;
    this.discoverComposeToolbar = discoverComposeToolbar;
    this.errorView = errorView;
    this.lowerRecipesRecyclerView = lowerRecipesRecyclerView;
    this.nestedScrollView = nestedScrollView;
    this.searchCard = searchCard;
    this.trackingSearchCard = trackingSearchCard;
    this.upperSectionsRecipesRecyclerView = upperSectionsRecipesRecyclerView;
    this.whatsInYourFridgeView = whatsInYourFridgeView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiscoverRecipesBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating against parent while passing false lets the parent supply layout params for the
    // root without attaching it, so only the attachToParent flag decides whether addView runs.
    View root = inflater.inflate(R.layout.fragment_discover_recipes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The freshly inflated root goes through the same lookups as any view passed in from outside.
    return bind(root);
  }

  @NonNull
  public static FragmentDiscoverRecipesBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress; when a lookup fails, the break leaves it at that ID
    // so the code after the block can report which view was missing.
    int id;
    // Lookups run in a fixed order and the first null jumps out of this block; the return inside
    // it is reached only when all nine views were found.
    missingId: {
      id = R.id.compose_search_toolbar;
      ComposeView composeSearchToolbar = ViewBindings.findChildViewById(rootView, id);
      if (composeSearchToolbar == null) {
        break missingId;
      }

      id = R.id.discover_compose_toolbar;
      ComposeView discoverComposeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (discoverComposeToolbar == null) {
        break missingId;
      }

      id = R.id.errorView;
      MyDayErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.lowerRecipesRecyclerView;
      EmptyRecyclerView lowerRecipesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (lowerRecipesRecyclerView == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.search_card;
      // Looked up as a plain View because the typed binding is built from it on the next step.
      View searchCard = ViewBindings.findChildViewById(rootView, id);
      if (searchCard == null) {
        break missingId;
      }
      DiscoverRecipesSearchCardBinding binding_searchCard = DiscoverRecipesSearchCardBinding.bind(searchCard);

      id = R.id.tracking_search_card;
      ConstraintLayout trackingSearchCard = ViewBindings.findChildViewById(rootView, id);
      if (trackingSearchCard == null) {
        break missingId;
      }

      id = R.id.upperSectionsRecipesRecyclerView;
      EmptyRecyclerView upperSectionsRecipesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (upperSectionsRecipesRecyclerView == null) {
        break missingId;
      }

      id = R.id.whatsInYourFridgeView;
      WhatsInYourFridgeView whatsInYourFridgeView = ViewBindings.findChildViewById(rootView, id);
      if (whatsInYourFridgeView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CoordinatorLayout; any other root type fails
      // here with a ClassCastException.
      return new FragmentDiscoverRecipesBinding((CoordinatorLayout) rootView, composeSearchToolbar,
          discoverComposeToolbar, errorView, lowerRecipesRecyclerView, nestedScrollView,
          binding_searchCard, trackingSearchCard, upperSectionsRecipesRecyclerView,
          whatsInYourFridgeView);
    }
    // Reached only by a break, so id is the first missing view; for example, if errorView is
    // absent, the message ends with the full resource name of the form package:id/errorView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
