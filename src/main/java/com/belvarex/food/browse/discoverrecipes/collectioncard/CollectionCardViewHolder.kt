/*
 * Fills one collection card by binding the Recipes item to the layout. It then rebuilds the image
 * strip with up to three picture tiles loaded through Picasso, followed by a final tile that shows
 * the hit count.
 */
package com.belvarex.food.browse.discoverrecipes.collectioncard

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView

import com.squareup.picasso.Picasso
import com.belvarex.food.BR
import com.belvarex.food.R
import com.belvarex.food.browse.discoverrecipes.weeklyrecipescarousel.Recipes
import com.belvarex.food.databinding.ItemCollectionCardBinding
import com.belvarex.foundation.ui.adapter.ClickableViewHolder

class CollectionCardViewHolder(
        val context: Context,
        private val binding: ItemCollectionCardBinding
) : ClickableViewHolder<Recipes, CollectionCardViewHolder>(binding.root) {

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    private val numberOfImages: Int = 3

    override fun bind(item: Recipes) {
        binding.setVariable(BR.recipesCollection, item)
        // Applies the binding at once instead of on the next frame, so the card shows this item
        // before it is drawn.
        binding.executePendingBindings()

        // Holders are reused for other items, so earlier tiles are cleared here; without this,
        // each bind would append more tiles.
        binding.collectionImagesLayout.removeAllViews()
        // Five image URLs give three tiles, and a null list gives none, but the number tile below
        // is still added.
        item.images?.take(numberOfImages)?.forEach {
            val cardView = inflater.inflate(R.layout.item_collection_image, binding.collectionImagesLayout, false) as CardView
            binding.collectionImagesLayout.addView(cardView)
            Picasso.with(cardView.context)
                    .load(it)
                    .config(Bitmap.Config.RGB_565)
                    .fit()
                    .centerCrop()
                    .error(R.drawable.discover_recipes_default_image)
                    .placeholder(R.drawable.discover_recipes_default_image)
                    .into(cardView.findViewById<ImageView>(R.id.collection_imageView))
        }

        val numberView = inflater.inflate(R.layout.item_collection_number, binding.collectionImagesLayout, false) as TextView
        binding.collectionImagesLayout.addView(numberView)

       // A filterHits of 42 is shown as "+42".
       val numberOfRecipes: String = "+${item.filterHits}"

        binding.collectionImagesLayout.findViewById<TextView>(R.id.collection_number_text).text = numberOfRecipes

    }

}
