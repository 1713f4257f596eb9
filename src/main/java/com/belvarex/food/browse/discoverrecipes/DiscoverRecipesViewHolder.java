/*
 * Binds one recipe collection to a card, showing its title and an image that Picasso loads from
 * the item's image path resolved against the WWW host. In the My Day view, the card uses smaller
 * text, horizontal title padding and a shorter image.
 */
package com.belvarex.food.browse.discoverrecipes;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.belvarex.food.R;
import com.belvarex.foundation.networking.util.Host;
import com.belvarex.foundation.ui.adapter.ClickableViewHolder;

public class DiscoverRecipesViewHolder extends ClickableViewHolder<DiscoverRecipeCollection, DiscoverRecipesViewHolder> {
  ImageView image;
  TextView title;
  private boolean isMyDayView;

  public DiscoverRecipesViewHolder(View itemView, boolean isMyDayView) {
    super(itemView);
    this.isMyDayView = isMyDayView;
    image = (ImageView) itemView.findViewById(R.id.image);
    title = (TextView) itemView.findViewById(R.id.title);
  }

  @Override
  public void bind(DiscoverRecipeCollection item) {
    // Compact layout for the My Day view
    if (this.isMyDayView) {
      // The compact values are applied on each bind and never undone. That is consistent only
      // because isMyDayView is fixed per holder, so a recycled holder always gets the same layout.
      Resources res = itemView.getResources();
      int padding = (int) res.getDimension(R.dimen.padding_8dp);
      title.setPadding(padding, 0, padding, 0);
      // getDimension already returns pixels, so the size is set in PX units to avoid scaling it a
      // second time.
      title.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimension(R.dimen.caption_1_text));
      image.getLayoutParams().height = (int) res.getDimension(R.dimen.discover_recipe_image_small);
    }

    title.setText(item.getTitle());
    // RGB_565 uses two bytes per pixel and drops alpha. fit with centerCrop scales to the
    // ImageView's measured bounds. The default image shows while loading and again if the load
    // fails.
    Picasso.get()
        .load(String.valueOf(Host.WWW.getUrl(item.getImage(), null, null)))
        .config(Bitmap.Config.RGB_565)
        .fit()
        .centerCrop()
        .error(R.drawable.discover_recipes_default_image)
        .placeholder(R.drawable.discover_recipes_default_image)
        .into(image);
  }
}
