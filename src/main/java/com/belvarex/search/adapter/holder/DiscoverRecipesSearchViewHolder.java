/*
 * Shows one recipe or meal search hit in a list row and opens the matching detail screen when the
 * row is tapped. The constructor looks up the image view once; bind writes the hit's name,
 * preparation time and points into views inherited from AbstractSearchHitViewHolder and loads its
 * square image with Picasso. onClick picks MealDetailActivity or RecipeDetailActivity by the hit's
 * source type.
 */
package com.belvarex.search.adapter.holder;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.belvarex.food.R;
import com.belvarex.food.analytics.FoodOmnitureConstants;
import com.belvarex.food.common.model.IngredientType;
import com.belvarex.food.foods.model.Image;
import com.belvarex.food.meals.MealDetailActivity;
import com.belvarex.food.recipes.RecipeDetailActivity;
import com.belvarex.foundation.analytics.search.SearchAnalytics;
import com.belvarex.foundation.ui.adapter.search.AbstractSearchHitViewHolder;
import com.belvarex.search.model.SearchFood;

public class DiscoverRecipesSearchViewHolder extends AbstractSearchHitViewHolder<SearchFood, DiscoverRecipesSearchViewHolder> {

    /**
     * Looked up once in the constructor and reused on every bind, so rebinding a recycled row does
     * no view lookup.
     */
    private ImageView imageView;

    public DiscoverRecipesSearchViewHolder(View view, SearchAnalytics.SearchContext searchContext, String queryText) {
        super(view, searchContext, queryText);
        imageView = view.findViewById(R.id.image);
    }

    @Override
    public void bind(SearchFood searchFood) {
        super.bind(searchFood);
        nameView.setText(searchFood.getEncodedName());

        descView.setVisibility(View.VISIBLE);
        // preparationTime is passed twice: first to choose the plural form for the current locale,
        // then as the value written into that form's text.
        descView.setText(itemView.getContext().getResources().getQuantityString(R.plurals.minutes, searchFood.preparationTime, searchFood.preparationTime));
        pointsCoin.setVisibility(View.VISIBLE);
        pointsCoin.setType(0);
        pointsCoin.updatePoints(String.valueOf(searchFood.points));

        Image image = searchFood.images.getSQUARE600();
        // RGB_565 halves memory per pixel by dropping alpha; fit waits until the view has a size,
        // and the same default drawable shows while loading and when the load fails.
        Picasso.with(itemView.getContext())
                .load(Image.uri(image, itemView.getContext()))
                .config(Bitmap.Config.RGB_565)
                .fit().centerCrop()
                .error(R.drawable.discover_recipes_default_image)
                .placeholder(R.drawable.discover_recipes_default_image)
                .into(imageView);
    }

    @Override
    public boolean onClick(Activity activity, SearchFood searchFood) {
        IngredientType ingredientType = IngredientType.get(activity);
        switch (searchFood.sourceType) {
            case WWMEAL:
            case MEMBERMEAL:
                MealDetailActivity.startWith(activity, searchFood.sourceType, searchFood._id, searchFood.versionId, ingredientType, FoodOmnitureConstants.PathTakenToTrack.OTHER, FoodOmnitureConstants.TabSelectionType.NA, null, 1000);
                // Without this break a meal hit would fall into the recipe case and start a second
                // activity.
                break;
            case WWRECIPE:
            case MEMBERRECIPE:
                RecipeDetailActivity.startWith(activity, searchFood.sourceType, searchFood._id, searchFood.versionId, searchFood.getQuantity().floatValue(), null, ingredientType, null, FoodOmnitureConstants.PathTakenToTrack.OTHER, FoodOmnitureConstants.TabSelectionType.NA, null, 1000);
        }
        // Returns true for every source type, including types that match no case and open nothing.
        return true;
    }
}
