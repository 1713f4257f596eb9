/*
 * Models a zero-point food category whose name and description are Android string resource ids
 * instead of raw text. JSON is first parsed into ZeroPointCategoryJson, and the FromJson method in
 * the nested object then turns the English name and description strings into resource ids through
 * two lookup tables. It copies the content, image, tier flags and filter across unchanged.
 * categoryFilter is the only mutable property.
 */
package com.belvarex.food.zpfcategories.data.entities

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonClass
import com.belvarex.food.R

@JsonClass(generateAdapter = true)
data class ZeroPointCategory(
    val name: Int,
    val contentCategory: Content,
    val contentDesc: Int,
    val image: String,
    val tier1: Boolean = false,
    val tier2: Boolean = false,
    val tier3: Boolean = false,
    var categoryFilter: String? = null// The corresponding name for a category for filtering
) {
  /**
   * Converts the raw JSON category into one whose name and description are string resource ids.
   */
  object ZeroPointCategoryJsonAdapter {
    /**
     * Moshi uses this method only when the object is added to its builder; the category's identity
     * then rests on resource ids, not on the original strings.
     */
    @FromJson fun categoryFromJson(json: ZeroPointCategoryJson) = ZeroPointCategory(
        name = getNameId(json.name.en_US),
        contentCategory = json.contentCategory,
        contentDesc = getContentDescId(json.contentDesc.en_US),
        image = json.image,
        tier2 = json.tier2,
        tier3 = json.tier3,
        tier1 = json.tier1,
        categoryFilter = json.categoryFilter
    )

    /**
     * Matches the exact, case-sensitive English text: "Fruits" yields the fruits description,
     * while "fruits" or any unlisted value falls back to the all-categories description. This
     * table keys on "Pasta" where getNameId keys on "Pasta, Rice & Grains", so the same category
     * text can take different branches in the two lookups.
     */
    internal fun getContentDescId(jsonString: String) = when (jsonString) {
      "Avocado" -> R.string.zero_point_avocado_description
      "Starchy veggies" -> R.string.zero_point_starchy_veggies_description
      "Non-starchy veggies" -> R.string.zero_point_veggies_description
      "Vegetables" -> R.string.zero_point_vegetables_description
      "Fruits" -> R.string.zero_point_fruits_description
      "Pasta" -> R.string.zero_point_grains_description
      "Grains" -> R.string.max_points_zero_point_grains_description
      "Dairy" -> R.string.zero_point_dairy_description
      "Proteins" -> R.string.zero_point_proteins_description
      else -> R.string.zero_point_all_description
    }

    /**
     * Uses the same exact-match scheme for names, so an unlisted or misspelled name maps to
     * R.string.all and shows the all-categories label instead of failing.
     */
    internal fun getNameId(jsonString: String) = when (jsonString) {
      "Avocado" -> R.string.zero_point_avocado
      "Starchy veggies" -> R.string.zero_point_starchy_veggies
      "Non-starchy veggies" -> R.string.zero_point_non_starchy_veggies
      "Vegetables" -> R.string.zero_point_vegetables
      "Fruits" -> R.string.zero_point_fruit
      "Pasta, Rice & Grains" -> R.string.zero_point_grains
      "Grains" -> R.string.max_points_zero_point_grains
      "Dairy" -> R.string.zero_point_dairy
      "Proteins" -> R.string.zero_point_proteins
      else -> R.string.all
    }
  }
}
