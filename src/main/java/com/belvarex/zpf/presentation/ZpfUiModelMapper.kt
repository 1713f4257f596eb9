/*
 * Turns a ZPF category, given as a server string or as the enum, into a ZpfUiModel by picking a
 * template from a lookup table and copying per-call fields into it. The entry points in
 * ZpfUiModelMapper branch on expandedZpfListEnabled. When it is off, they read the fixed
 * zpfCategoriesToUiModels map. When it is on, they rebuild expandedZpfCategoriesToUiModels for the
 * user's diabetic and menopause flags, and the private helper functions supply the name and
 * description ids. A category that is not a key of the chosen table gives null. A third table
 * holds models with glpCategory set, keyed by its own set of categories.
 */
package com.belvarex.zpf.presentation

import com.belvarex.zpf.domain.ZpfCategory
import com.belvarex.zpf.R

/**
 * Maps minimal information about ZPF categories into a full UI model.
 */
object ZpfUiModelMapper {

    /**
     * Entry point for callers that hold the raw server string. It resolves the category through
     * getCategory and then takes the same path as the enum overload, so a string whose category is
     * missing from the selected table yields null.
     */
    fun toUiModel(serverName: String, imageUrl: String? = null, shouldShowZeroPointCoin: Boolean = false, isDiabetic: Boolean, isMenopausal: Boolean, expandedZpfListEnabled: Boolean): ZpfUiModel? {
        return toUiModel(getCategory(serverName), imageUrl, shouldShowZeroPointCoin, isDiabetic, isMenopausal, expandedZpfListEnabled)
    }

    /**
     * Returns null when the category is not a key of the table chosen by expandedZpfListEnabled.
     * For example, LEAN_RED_MEAT and OTHER_POULTRY exist only in the expanded table, so with the
     * flag off they give null. isDiabetic and isMenopausal affect the result only when the flag is
     * on.
     */
    fun toUiModel(category: ZpfCategory, imageUrl: String? = null, shouldShowZeroPointCoin: Boolean = false, isDiabetic: Boolean, isMenopausal: Boolean, expandedZpfListEnabled: Boolean): ZpfUiModel? {
        return if (expandedZpfListEnabled) {
            // The expanded path passes no images or estimatedCount, so the result carries an empty
            // images list and an empty estimatedCount.
            toUiModelForExpandedZpf(category, imageUrl, shouldShowZeroPointCoin, isDiabetic = isDiabetic, isMenopausal = isMenopausal)
        } else {
            // copy builds a new model from the shared template and leaves the map entry as it is.
            // Only imageUrl and the coin flag vary per call; every other field, including the
            // resource ids, comes from the template.
            zpfCategoriesToUiModels[category]?.copy(
                imageUrl = imageUrl,
                shouldShowZeroPointCoin = shouldShowZeroPointCoin
            )
        }
    }

    /**
     * Builds the whole expanded table for the given flags on every call and then picks one entry,
     * so the name, description and plate images always reflect the isDiabetic and isMenopausal
     * values passed in. A null images argument becomes an empty list, so the returned model's
     * images is never null.
     */
    fun toUiModelForExpandedZpf(category: ZpfCategory, imageUrl: String? = null, shouldShowZeroPointCoin: Boolean = false, images: List<String>? = null, estimatedCount: String = "", isDiabetic: Boolean, isMenopausal: Boolean): ZpfUiModel? {
        // Only the looked-up entry survives this expression; the freshly built table is dropped
        // after the lookup.
        return expandedZpfCategoriesToUiModels(isDiabetic, isMenopausal)[category]?.copy(
            imageUrl = imageUrl,
            shouldShowZeroPointCoin = shouldShowZeroPointCoin,
            images = images ?: listOf(),
            estimatedCount = estimatedCount
        )
    }

    /**
     * Both toUiModel overloads share this one string-to-category conversion, so the result of
     * fromString alone decides which table key a server string reaches.
     */
    private fun getCategory(serverName: String): ZpfCategory {
        return ZpfCategory.fromString(serverName)
    }

}

/**
 * Table for the non-expanded list, with 14 categories. Each model is built with positional
 * arguments in the order serverName, imageRes, nameRes, descriptionRes, which leaves glpCategory
 * at 0 and isNew false. GRAIN and CORN share the corn and popcorn plate drawables but keep
 * separate name and description strings.
 */
val zpfCategoriesToUiModels: Map<ZpfCategory, ZpfUiModel> = mapOf(
    ZpfCategory.AVOCADO to ZpfUiModel(
        ZpfCategory.AVOCADO.value,
        R.drawable.plate_full_avocado,
        R.string.zpf_item_avocado,
        R.string.zpf_description_avocado,
        halfPlateImageRes = R.drawable.plate_half_avocado
    ),
    ZpfCategory.EGG to ZpfUiModel(
        ZpfCategory.EGG.value,
        R.drawable.plate_full_eggs,
        R.string.zpf_item_egg,
        R.string.zpf_description_egg,
        halfPlateImageRes = R.drawable.plate_half_eggs
    ),
    ZpfCategory.FISH to ZpfUiModel(
        ZpfCategory.FISH.value,
        R.drawable.plate_full_fish_shellfish,
        R.string.zpf_item_fish,
        R.string.zpf_description_fish,
        halfPlateImageRes = R.drawable.plate_half_fish_shellfish
    ),
    ZpfCategory.FRUIT to ZpfUiModel(
        ZpfCategory.FRUIT.value,
        R.drawable.plate_full_fruit,
        R.string.zpf_item_fruit,
        R.string.zpf_description_fruit,
        halfPlateImageRes = R.drawable.plate_half_fruit
    ),
    ZpfCategory.GRAIN to ZpfUiModel(
        ZpfCategory.GRAIN.value,
        R.drawable.plate_full_corn_popcorn,
        R.string.zpf_item_grain,
        R.string.zpf_description_grain,
        halfPlateImageRes = R.drawable.plate_half_corn_popcorn
    ),
    ZpfCategory.LEGUME to ZpfUiModel(
        ZpfCategory.LEGUME.value,
        R.drawable.plate_full_bean_peas_lentils,
        R.string.zpf_item_legume,
        R.string.zpf_description_legume,
        halfPlateImageRes = R.drawable.plate_half_bean_peas_lentils
    ),
    ZpfCategory.NON_STARCHY_VEGETABLE to ZpfUiModel(
        ZpfCategory.NON_STARCHY_VEGETABLE.value,
        R.drawable.plate_full_non_starchy_veggies,
        R.string.zpf_item_vegetables,
        R.string.zpf_description_vegetables,
        halfPlateImageRes = R.drawable.plate_half_non_starchy_veggies
    ),
    ZpfCategory.OATMEAL to ZpfUiModel(
        ZpfCategory.OATMEAL.value,
        R.drawable.plate_full_oatmeal,
        R.string.zpf_item_oatmeal,
        R.string.zpf_description_oatmeal,
        halfPlateImageRes = R.drawable.plate_half_oatmeal
    ),
    ZpfCategory.CORN to ZpfUiModel(
        ZpfCategory.CORN.value,
        R.drawable.plate_full_corn_popcorn,
        R.string.zpf_item_popcorn,
        R.string.zpf_description_popcorn,
        halfPlateImageRes = R.drawable.plate_half_corn_popcorn
    ),
    ZpfCategory.POTATO to ZpfUiModel(
        ZpfCategory.POTATO.value,
        R.drawable.plate_full_potato,
        R.string.zpf_item_potato,
        R.string.zpf_description_potato,
        halfPlateImageRes = R.drawable.plate_half_potato
    ),
    ZpfCategory.POULTRY to ZpfUiModel(
        ZpfCategory.POULTRY.value,
        R.drawable.plate_full_chicken_turkey,
        R.string.zpf_item_poultry,
        R.string.zpf_description_poultry,
        halfPlateImageRes = R.drawable.plate_half_chicken_turkey
    ),
    ZpfCategory.TOFU to ZpfUiModel(
        ZpfCategory.TOFU.value,
        R.drawable.plate_full_tofu_tempeh,
        R.string.zpf_item_tofu,
        R.string.zpf_description_tofu,
        halfPlateImageRes = R.drawable.plate_half_tofu_tempeh
    ),
    ZpfCategory.WHOLE_WHEAT_PASTA to ZpfUiModel(
        ZpfCategory.WHOLE_WHEAT_PASTA.value,
        R.drawable.plate_full_pasta,
        R.string.zpf_item_wwpasta,
        R.string.zpf_description_wwpasta,
        halfPlateImageRes = R.drawable.plate_half_pasta
    ),
    ZpfCategory.YOGURT to ZpfUiModel(
        ZpfCategory.YOGURT.value,
        R.drawable.plate_full_yougurt_cottage_cheese,
        R.string.zpf_item_yogurt,
        R.string.zpf_description_yogurt,
        halfPlateImageRes = R.drawable.plate_half_yougurt_cottage_cheese
    )
)

// The diabetic variant takes precedence over the menopause variant.
private fun leanMeatName(
    isDiabetic: Boolean,
    isMenopausal: Boolean
) = if (isDiabetic) R.string.zero_point_category_lean_meat_diabetic else if (isMenopausal) {
    R.string.zero_point_category_lean_meat_menopause
} else {
    R.string.zero_point_category_lean_meat
}

/**
 * Uses the same decision order as leanMeatName. For example, (true, true) gives the diabetic
 * description, (false, true) gives the menopause one, and only (false, false) reaches the plain
 * description.
 */
private fun leanMeatDescription(
    isDiabetic: Boolean,
    isMenopausal: Boolean
) = if (isDiabetic) R.string.zero_point_category_lean_meat_description_diabetic else if (isMenopausal) {
    R.string.zero_point_category_lean_meat_description_menopause
} else {
    R.string.zero_point_category_lean_meat_description
}

/**
 * Shared by the NON_STARCHY_VEGETABLE and POTATO entries of the expanded table, so both categories
 * show the same title. Diabetes is checked before menopause, as in the lean meat helpers.
 */
private fun nonStarchyVeggieName(
    isDiabetic: Boolean,
    isMenopausal: Boolean
) = if (isDiabetic) R.string.maxpointssimple_zpf_list_page_veggie_category_expanded_diabetes else if (isMenopausal) {
    R.string.maxpointssimple_zpf_list_page_veggie_category_expanded_menopause
} else {
    R.string.maxpointssimple_zpf_list_page_veggie_category_expanded
}

/**
 * Caption counterpart of nonStarchyVeggieName, also used by both NON_STARCHY_VEGETABLE and POTATO,
 * with the same diabetic-first order.
 */
private fun nonStarchyVeggieDescription(
    isDiabetic: Boolean,
    isMenopausal: Boolean
) = if (isDiabetic) R.string.maxpointssimple_zpf_list_page_veggie_caption_expanded_diabetes else if (isMenopausal) {
    R.string.maxpointssimple_zpf_list_page_veggie_caption_expanded_menopause
} else {
    R.string.maxpointssimple_zpf_list_page_veggie_caption_expanded
}

/**
 * Title for the expanded OATMEAL entry, which also switches to the oats plate drawables. The
 * non-expanded table keeps the fixed zpf_item_oatmeal string instead.
 */
private fun oatsName(
    isDiabetic: Boolean,
    isMenopausal: Boolean
) = if (isDiabetic) R.string.zero_point_category_oatmeal_expanded_diabetic else if (isMenopausal) {
    R.string.zero_point_category_oatmeal_expanded_menopause
} else {
    R.string.zero_point_category_oatmeal_expanded
}

/**
 * Description for the expanded OATMEAL entry, chosen in this order: diabetic, then menopause, then
 * the default id.
 */
private fun oatsDescription(
    isDiabetic: Boolean,
    isMenopausal: Boolean
) = if (isDiabetic) R.string.zero_point_category_oatmeal_description_diabetic else if (isMenopausal) {
    R.string.zero_point_category_oatmeal_description_menopause
} else {
    R.string.zero_point_category_oatmeal_description
}

/**
 * Title used by both POULTRY and OTHER_POULTRY in the expanded table, so those two entries differ
 * only in serverName.
 */
private fun poultryName(
    isDiabetic: Boolean,
    isMenopausal: Boolean
) = if (isDiabetic) R.string.zero_point_category_chicken_turkey_expanded_diabetic else if (isMenopausal) {
    R.string.zero_point_category_chicken_turkey_expanded_menopause
} else {
    R.string.zero_point_category_chicken_turkey_expanded
}

/**
 * Description shared by POULTRY and OTHER_POULTRY, with the same three-way choice that checks
 * isDiabetic before isMenopausal.
 */
private fun poultryDescription(
    isDiabetic: Boolean,
    isMenopausal: Boolean
) = if (isDiabetic) R.string.zero_point_category_poultry_description_expanded_diabetic else if (isMenopausal) {
    R.string.zero_point_category_poultry_description_expanded_menopause
} else {
    R.string.zero_point_category_poultry_description_expanded
}

/**
 * Expanded table with 16 entries. It adds LEAN_RED_MEAT and OTHER_POULTRY to the categories of
 * zpfCategoriesToUiModels and makes the lean meat, vegetable, potato, oatmeal and poultry entries
 * depend on the flags. The plate images for NON_STARCHY_VEGETABLE and POTATO follow isDiabetic
 * only. For example, isDiabetic false with isMenopausal true gives the vegetables-with-potatoes
 * plates with the menopause title and caption. isDiabetic true gives the non-starchy plates and
 * the diabetes strings whatever isMenopausal is. The map is allocated anew on each call.
 */
@Suppress("LongMethod")
internal fun expandedZpfCategoriesToUiModels(
    isDiabetic: Boolean,
    isMenopausal: Boolean
) = mapOf(
    ZpfCategory.AVOCADO to ZpfUiModel(
        ZpfCategory.AVOCADO.value,
        R.drawable.plate_full_avocado,
        R.string.zpf_item_avocado,
        R.string.zpf_description_avocado,
        halfPlateImageRes = R.drawable.plate_half_avocado
    ),
    ZpfCategory.LEAN_RED_MEAT to ZpfUiModel(
        ZpfCategory.LEAN_RED_MEAT.value,
        R.drawable.plate_full_lean_red_meat,
        leanMeatName(isDiabetic, isMenopausal),
        leanMeatDescription(isDiabetic, isMenopausal),
        halfPlateImageRes = R.drawable.plate_half_lean_red_meats
    ),
    ZpfCategory.EGG to ZpfUiModel(
        ZpfCategory.EGG.value,
        R.drawable.plate_full_eggs,
        R.string.zpf_item_egg,
        R.string.zpf_description_egg,
        halfPlateImageRes = R.drawable.plate_half_eggs
    ),
    ZpfCategory.FISH to ZpfUiModel(
        ZpfCategory.FISH.value,
        R.drawable.plate_full_fish_shellfish,
        R.string.zpf_item_fish,
        R.string.zpf_description_fish,
        halfPlateImageRes = R.drawable.plate_half_fish_shellfish
    ),
    ZpfCategory.FRUIT to ZpfUiModel(
        ZpfCategory.FRUIT.value,
        R.drawable.plate_full_fruit,
        R.string.zpf_item_fruit,
        R.string.zpf_description_fruit,
        halfPlateImageRes = R.drawable.plate_half_fruit
    ),
    ZpfCategory.GRAIN to ZpfUiModel(
        ZpfCategory.GRAIN.value,
        R.drawable.plate_full_corn_popcorn,
        R.string.zpf_item_grain,
        R.string.zpf_description_grain,
        halfPlateImageRes = R.drawable.plate_half_corn_popcorn
    ),
    ZpfCategory.LEGUME to ZpfUiModel(
        ZpfCategory.LEGUME.value,
        R.drawable.plate_full_bean_peas_lentils,
        R.string.zpf_item_legume,
        R.string.zpf_description_legume,
        halfPlateImageRes = R.drawable.plate_half_bean_peas_lentils
    ),
    ZpfCategory.NON_STARCHY_VEGETABLE to ZpfUiModel(
        ZpfCategory.NON_STARCHY_VEGETABLE.value,
        if (isDiabetic) R.drawable.plate_full_non_starchy_veggies else R.drawable.plate_full_vegtable_with_potatoes,
        nonStarchyVeggieName(isDiabetic, isMenopausal),
        nonStarchyVeggieDescription(isDiabetic, isMenopausal),
        halfPlateImageRes = if (isDiabetic) R.drawable.plate_half_non_starchy_veggies else R.drawable.plate_half_vegetables_with_potatoes
    ),
    ZpfCategory.OATMEAL to ZpfUiModel(
        ZpfCategory.OATMEAL.value,
        R.drawable.plate_full_oats,
        oatsName(isDiabetic, isMenopausal),
        oatsDescription(isDiabetic, isMenopausal),
        halfPlateImageRes = R.drawable.plate_half_oats
    ),
    ZpfCategory.CORN to ZpfUiModel(
        ZpfCategory.CORN.value,
        R.drawable.plate_full_corn_popcorn,
        R.string.zpf_item_popcorn,
        R.string.zpf_description_popcorn,
        halfPlateImageRes = R.drawable.plate_half_corn_popcorn
    ),
    ZpfCategory.POULTRY to ZpfUiModel(
        ZpfCategory.POULTRY.value,
        R.drawable.plate_full_chicken_turkey_new,
        poultryName(isDiabetic, isMenopausal),
        poultryDescription(isDiabetic, isMenopausal),
        halfPlateImageRes = R.drawable.plate_half_chicken_turkey_new
    ),
    ZpfCategory.OTHER_POULTRY to ZpfUiModel(
        ZpfCategory.OTHER_POULTRY.value,
        R.drawable.plate_full_chicken_turkey_new,
        poultryName(isDiabetic, isMenopausal),
        poultryDescription(isDiabetic, isMenopausal),
        halfPlateImageRes = R.drawable.plate_half_chicken_turkey_new
    ),
    ZpfCategory.POTATO to ZpfUiModel(
        ZpfCategory.POTATO.value,
        if (isDiabetic) R.drawable.plate_full_non_starchy_veggies else R.drawable.plate_full_vegtable_with_potatoes,
        nonStarchyVeggieName(isDiabetic, isMenopausal),
        nonStarchyVeggieDescription(isDiabetic, isMenopausal),
        halfPlateImageRes = if (isDiabetic) R.drawable.plate_half_non_starchy_veggies else R.drawable.plate_half_vegetables_with_potatoes
    ),
    ZpfCategory.TOFU to ZpfUiModel(
        ZpfCategory.TOFU.value,
        R.drawable.plate_full_tofu_tempeh,
        R.string.zpf_item_tofu,
        R.string.zpf_description_tofu,
        halfPlateImageRes = R.drawable.plate_half_tofu_tempeh
    ),
    ZpfCategory.WHOLE_WHEAT_PASTA to ZpfUiModel(
        ZpfCategory.WHOLE_WHEAT_PASTA.value,
        R.drawable.plate_full_pasta,
        R.string.zpf_item_wwpasta,
        R.string.zpf_description_wwpasta,
        halfPlateImageRes = R.drawable.plate_half_pasta
    ),
    ZpfCategory.YOGURT to ZpfUiModel(
        ZpfCategory.YOGURT.value,
        R.drawable.plate_full_yougurt_cottage_cheese,
        R.string.zpf_item_yogurt,
        R.string.zpf_description_yogurt,
        halfPlateImageRes = R.drawable.plate_half_yougurt_cottage_cheese
    )
)

/**
 * GLP table of 9 entries built with named arguments. glpCategory holds a string id that groups
 * each entry: 7 fall under the protein title, and FRUIT and NON_STARCHY_VEGETABLE fall under the
 * fruits and veggies title. halfPlateImageRes stays 0 here. Several keys, such as MEAT_POULTRY,
 * SEAFOOD and PROTEIN_SHAKE, appear in neither of the other tables.
 */
private val glpCategoriesToUiModels = mapOf(
    ZpfCategory.LEGUME to ZpfUiModel(
        serverName = ZpfCategory.LEGUME.value,
        imageRes = R.drawable.plate_full_bean_peas_lentils,
        nameRes = R.string.glp1_subcategory_legume_title,
        descriptionRes = R.string.glp1_subcategory_legume_description,
        glpCategory = R.string.glp1_protein_categories_title
    ),
    ZpfCategory.EGG to ZpfUiModel(
        serverName = ZpfCategory.EGG.value,
        imageRes = R.drawable.plate_full_eggs,
        nameRes = R.string.glp1_subcategory_egg_title,
        descriptionRes = R.string.glp1_subcategory_egg_description,
        glpCategory = R.string.glp1_protein_categories_title
    ),
    ZpfCategory.MEAT_POULTRY to ZpfUiModel(
        serverName = ZpfCategory.MEAT_POULTRY.value,
        imageRes = R.drawable.plate_full_chicken_turkey,
        nameRes = R.string.glp1_subcategory_poultry_title,
        descriptionRes = R.string.glp1_subcategory_poultry_description,
        glpCategory = R.string.glp1_protein_categories_title
    ),
    ZpfCategory.SEAFOOD to ZpfUiModel(
        serverName = ZpfCategory.SEAFOOD.value,
        imageRes = R.drawable.plate_full_fish_shellfish,
        nameRes = R.string.glp1_subcategory_seafood_title,
        descriptionRes = R.string.glp1_subcategory_seafood_description,
        glpCategory = R.string.glp1_protein_categories_title
    ),
    ZpfCategory.YOGURT_CHEESE to ZpfUiModel(
        serverName = ZpfCategory.YOGURT_CHEESE.value,
        imageRes = R.drawable.plate_full_yougurt_cottage_cheese,
        nameRes = R.string.glp1_subcategory_yogurt_and_cheeses_title,
        descriptionRes = R.string.glp1_subcategory_yogurt_and_cheeses_description,
        glpCategory = R.string.glp1_protein_categories_title
    ),
    ZpfCategory.FRUIT to ZpfUiModel(
        serverName = ZpfCategory.FRUIT.value,
        imageRes = R.drawable.plate_full_fruit,
        nameRes = R.string.glp1_subcategory_fruit_title,
        descriptionRes = R.string.glp1_subcategory_fruit_description,
        glpCategory = R.string.glp1_fruits_veggies_categories_title
    ),
    ZpfCategory.NON_STARCHY_VEGETABLE to ZpfUiModel(
        serverName = ZpfCategory.NON_STARCHY_VEGETABLE.value,
        imageRes = R.drawable.plate_full_non_starchy_veggies,
        nameRes = R.string.glp1_subcategory_non_starchy_veggies_title,
        descriptionRes = R.string.glp1_subcategory_non_starchy_veggies_description,
        glpCategory = R.string.glp1_fruits_veggies_categories_title
    ),
    ZpfCategory.PLANT_PROTEIN to ZpfUiModel(
        serverName = ZpfCategory.PLANT_PROTEIN.value,
        imageRes = R.drawable.plate_full_tofu_tempeh,
        nameRes = R.string.glp1_subcategory_plant_proteins_title,
        descriptionRes = R.string.glp1_subcategory_plant_proteins_description,
        glpCategory = R.string.glp1_protein_categories_title
    ),
    ZpfCategory.PROTEIN_SHAKE to ZpfUiModel(
        serverName = ZpfCategory.PROTEIN_SHAKE.value,
        imageRes = R.drawable.plate_full_protein_powder,
        nameRes = R.string.glp1_subcategory_snack_proteins_title,
        descriptionRes = R.string.glp1_subcategory_snack_proteins_description,
        glpCategory = R.string.glp1_protein_categories_title
    )
)
