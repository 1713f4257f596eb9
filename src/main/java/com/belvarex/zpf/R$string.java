/*
 * Declares integer string resource IDs, grouped by key prefix. The glp1 keys hold category and
 * subcategory text, maxpointssimple holds list-page captions, and power_of_zero_point_foods holds
 * banner text. The zero_point_category and zero_point_foods keys hold category and help text, and
 * the zpf keys hold per-food item names and descriptions. Constants sit in name order, and IDs
 * rise with that order, so neighbours by name are also neighbours by value.
 */
package com.belvarex.zpf;

public final class R$string {
    /**
     * Two category titles come first, then nine subcategories. Every subcategory has a _title and
     * a _description, and the description ID is one below its title, for example egg at 2132020663
     * and 2132020664.
     */
    public static final int glp1_fruits_veggies_categories_title = 2132020562;
    public static final int glp1_protein_categories_title = 2132020653;
    public static final int glp1_subcategory_egg_description = 2132020663;
    public static final int glp1_subcategory_egg_title = 2132020664;
    public static final int glp1_subcategory_fruit_description = 2132020665;
    public static final int glp1_subcategory_fruit_title = 2132020666;
    public static final int glp1_subcategory_legume_description = 2132020667;
    public static final int glp1_subcategory_legume_title = 2132020668;
    public static final int glp1_subcategory_non_starchy_veggies_description = 2132020669;
    public static final int glp1_subcategory_non_starchy_veggies_title = 2132020670;
    public static final int glp1_subcategory_plant_proteins_description = 2132020671;
    public static final int glp1_subcategory_plant_proteins_title = 2132020672;
    public static final int glp1_subcategory_poultry_description = 2132020673;
    public static final int glp1_subcategory_poultry_title = 2132020674;
    public static final int glp1_subcategory_seafood_description = 2132020675;
    public static final int glp1_subcategory_seafood_title = 2132020676;
    public static final int glp1_subcategory_snack_proteins_description = 2132020677;
    public static final int glp1_subcategory_snack_proteins_title = 2132020678;
    public static final int glp1_subcategory_yogurt_and_cheeses_description = 2132020681;
    public static final int glp1_subcategory_yogurt_and_cheeses_title = 2132020682;
    /**
     * Caption and category keys each come in three forms: no suffix, _diabetes and _menopause.
     * Code that builds these names must use _diabetes here, while the zero_point_category keys
     * below use _diabetic.
     */
    public static final int maxpointssimple_zpf_list_page_veggie_caption_expanded = 2132021791;
    public static final int maxpointssimple_zpf_list_page_veggie_caption_expanded_diabetes = 2132021792;
    public static final int maxpointssimple_zpf_list_page_veggie_caption_expanded_menopause = 2132021793;
    public static final int maxpointssimple_zpf_list_page_veggie_category_expanded = 2132021794;
    public static final int maxpointssimple_zpf_list_page_veggie_category_expanded_diabetes = 2132021795;
    public static final int maxpointssimple_zpf_list_page_veggie_category_expanded_menopause = 2132021796;
    /**
     * The banner title and description IDs differ by one, and the description comes first in name
     * order.
     */
    public static final int power_of_zero_point_foods_info_bottom_banner_description = 2132023175;
    public static final int power_of_zero_point_foods_info_bottom_banner_title = 2132023176;
    /**
     * There are six key stems, each in three forms: no suffix, _diabetic and _menopause. Sorting
     * splits the lean_meat stem, so lean_meat and its three description keys come before
     * lean_meat_diabetic and lean_meat_menopause.
     */
    public static final int zero_point_category_chicken_turkey_expanded = 2132026342;
    public static final int zero_point_category_chicken_turkey_expanded_diabetic = 2132026343;
    public static final int zero_point_category_chicken_turkey_expanded_menopause = 2132026344;
    public static final int zero_point_category_lean_meat = 2132026345;
    public static final int zero_point_category_lean_meat_description = 2132026346;
    public static final int zero_point_category_lean_meat_description_diabetic = 2132026347;
    public static final int zero_point_category_lean_meat_description_menopause = 2132026348;
    public static final int zero_point_category_lean_meat_diabetic = 2132026349;
    public static final int zero_point_category_lean_meat_menopause = 2132026350;
    public static final int zero_point_category_oatmeal_description = 2132026351;
    public static final int zero_point_category_oatmeal_description_diabetic = 2132026352;
    public static final int zero_point_category_oatmeal_description_menopause = 2132026353;
    public static final int zero_point_category_oatmeal_expanded = 2132026354;
    public static final int zero_point_category_oatmeal_expanded_diabetic = 2132026355;
    public static final int zero_point_category_oatmeal_expanded_menopause = 2132026356;
    public static final int zero_point_category_poultry_description_expanded = 2132026357;
    public static final int zero_point_category_poultry_description_expanded_diabetic = 2132026358;
    public static final int zero_point_category_poultry_description_expanded_menopause = 2132026359;
    /**
     * There are three numbered help items, each a header with a description whose ID is one lower,
     * followed by the subtitle and title of the same help group.
     */
    public static final int zero_point_foods_help_item1_description = 2132026363;
    public static final int zero_point_foods_help_item1_header = 2132026364;
    public static final int zero_point_foods_help_item2_description = 2132026365;
    public static final int zero_point_foods_help_item2_header = 2132026366;
    public static final int zero_point_foods_help_item3_description = 2132026367;
    public static final int zero_point_foods_help_item3_header = 2132026368;
    public static final int zero_point_foods_help_subtitle = 2132026369;
    public static final int zero_point_foods_help_title = 2132026370;
    /**
     * There are fourteen descriptions, one per food key, and the zpf_item_ list repeats the same
     * fourteen keys in the same order.
     */
    public static final int zpf_description_avocado = 2132035687;
    public static final int zpf_description_egg = 2132035688;
    public static final int zpf_description_fish = 2132035689;
    public static final int zpf_description_fruit = 2132035690;
    public static final int zpf_description_grain = 2132035691;
    public static final int zpf_description_legume = 2132035692;
    public static final int zpf_description_oatmeal = 2132035693;
    public static final int zpf_description_popcorn = 2132035694;
    public static final int zpf_description_potato = 2132035695;
    public static final int zpf_description_poultry = 2132035696;
    public static final int zpf_description_tofu = 2132035697;
    public static final int zpf_description_vegetables = 2132035698;
    public static final int zpf_description_wwpasta = 2132035699;
    public static final int zpf_description_yogurt = 2132035700;
    /**
     * Each item ID is its description ID plus 18, for example zpf_item_avocado at 2132035705
     * against zpf_description_avocado at 2132035687. These keys use wwpasta where the drawables
     * use pasta.
     */
    public static final int zpf_item_avocado = 2132035705;
    public static final int zpf_item_egg = 2132035706;
    public static final int zpf_item_fish = 2132035707;
    public static final int zpf_item_fruit = 2132035708;
    public static final int zpf_item_grain = 2132035709;
    public static final int zpf_item_legume = 2132035710;
    public static final int zpf_item_oatmeal = 2132035711;
    public static final int zpf_item_popcorn = 2132035712;
    public static final int zpf_item_potato = 2132035713;
    public static final int zpf_item_poultry = 2132035714;
    public static final int zpf_item_tofu = 2132035715;
    public static final int zpf_item_vegetables = 2132035716;
    public static final int zpf_item_wwpasta = 2132035717;
    public static final int zpf_item_yogurt = 2132035718;
    /**
     * This title stands apart from the per-food lists, and its ID comes after the zpf_item_ block
     * in name order.
     */
    public static final int zpf_mix_switching_list_title = 2132035761;
}
