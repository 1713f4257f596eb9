/*
 * Binds the activity_main_recipes_filtering screen, giving typed access to its title and
 * ingredient texts, the chip group of tags, a more-options section and the filter button. Callers
 * use one of the inflate overloads, which build the tree from the layout resource and pass it to
 * bind, or call bind directly on a tree they already have. bind checks nine children in
 * declaration order and throws on the first absent id, so a returned binding has every field set.
 * The more-options entry is an included layout and is exposed as its own binding rather than a
 * View.
 */
package com.belvarex.food.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;
import com.belvarex.food.R;
import com.belvarex.foundation.ui.view.AutoResizeTextView;

public final class ActivityMainRecipesFilteringBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomSection;

  @NonNull
  public final Button btnFilterRecipes;

  /**
   * Typed wrapper of the included more-options layout; its inner views are reached through this
   * nested binding.
   */
  @NonNull
  public final ViewFilterMoreOptionsBinding layoutMorePoints;

  @NonNull
  public final ChipGroup tagsGroup;

  @NonNull
  public final AutoResizeTextView textMyIngredients;

  @NonNull
  public final TextView textSearchIngredients;

  @NonNull
  public final AutoResizeTextView textTitleRecipeFilter;

  @NonNull
  public final TextView textViewMoreOptions;

  @NonNull
  public final TextView textWhatYouHave;

  private ActivityMainRecipesFilteringBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomSection, @NonNull Button btnFilterRecipes,
      @NonNull ViewFilterMoreOptionsBinding layoutMorePoints, @NonNull ChipGroup tagsGroup,
      @NonNull AutoResizeTextView textMyIngredients, @NonNull TextView textSearchIngredients,
      @NonNull AutoResizeTextView textTitleRecipeFilter, @NonNull TextView textViewMoreOptions,
      @NonNull TextView textWhatYouHave) {
    this.rootView = rootView;
    this.bottomSection = bottomSection;
    this.btnFilterRecipes = btnFilterRecipes;
    this.layoutMorePoints = layoutMorePoints;
    this.tagsGroup = tagsGroup;
    this.textMyIngredients = textMyIngredients;
    this.textSearchIngredients = textSearchIngredients;
    this.textTitleRecipeFilter = textTitleRecipeFilter;
    this.textViewMoreOptions = textViewMoreOptions;
    this.textWhatYouHave = textWhatYouHave;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainRecipesFilteringBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent: the root gets no layout params from a parent and is
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainRecipesFilteringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater itself never attaches the root. If attachToParent is true the code adds it to
    // parent afterwards, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.activity_main_recipes_filtering, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainRecipesFilteringBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Reaching the end of this block means a lookup failed, and id then holds that child's
    // resource id. For example, if the chip group is absent, id is R.id.tagsGroup, and
    // getResourceName turns it into a readable name for the message.
    missingId: {
      id = R.id.bottom_section;
      LinearLayout bottomSection = ViewBindings.findChildViewById(rootView, id);
      if (bottomSection == null) {
        break missingId;
      }

      id = R.id.btn_filter_recipes;
      Button btnFilterRecipes = ViewBindings.findChildViewById(rootView, id);
      if (btnFilterRecipes == null) {
        break missingId;
      }

      id = R.id.layout_more_points;
      View layoutMorePoints = ViewBindings.findChildViewById(rootView, id);
      if (layoutMorePoints == null) {
        break missingId;
      }
      // The nested bind validates the included layout's own children at once, so an error there is
      // reported by that class with its own id, not by this method.
      ViewFilterMoreOptionsBinding binding_layoutMorePoints = ViewFilterMoreOptionsBinding.bind(layoutMorePoints);

      id = R.id.tagsGroup;
      ChipGroup tagsGroup = ViewBindings.findChildViewById(rootView, id);
      if (tagsGroup == null) {
        break missingId;
      }

      id = R.id.text_my_ingredients;
      AutoResizeTextView textMyIngredients = ViewBindings.findChildViewById(rootView, id);
      if (textMyIngredients == null) {
        break missingId;
      }

      id = R.id.text_search_ingredients;
      TextView textSearchIngredients = ViewBindings.findChildViewById(rootView, id);
      if (textSearchIngredients == null) {
        break missingId;
      }

      id = R.id.text_title_recipe_filter;
      AutoResizeTextView textTitleRecipeFilter = ViewBindings.findChildViewById(rootView, id);
      if (textTitleRecipeFilter == null) {
        break missingId;
      }

      id = R.id.text_view_more_options;
      TextView textViewMoreOptions = ViewBindings.findChildViewById(rootView, id);
      if (textViewMoreOptions == null) {
        break missingId;
      }

      id = R.id.text_what_you_have;
      TextView textWhatYouHave = ViewBindings.findChildViewById(rootView, id);
      if (textWhatYouHave == null) {
        break missingId;
      }

      // Arguments follow the constructor's order; the ConstraintLayout cast is evaluated only
      // after every lookup has passed.
      return new ActivityMainRecipesFilteringBinding((ConstraintLayout) rootView, bottomSection,
          btnFilterRecipes, binding_layoutMorePoints, tagsGroup, textMyIngredients,
          textSearchIngredients, textTitleRecipeFilter, textViewMoreOptions, textWhatYouHave);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
