/*
 * Declares integer drawable resource IDs for plate images, one per food key, each in a full form
 * and a half form. Entries are in name order, and IDs rise with that order.
 */
package com.belvarex.zpf;

public final class R$drawable {
    /**
     * The eighteen full entries take consecutive IDs from 2131233603 to 2131233620; both
     * chicken_turkey and chicken_turkey_new exist, so callers must pick one.
     */
    public static final int plate_full_avocado = 2131233603;
    public static final int plate_full_bean_peas_lentils = 2131233604;
    public static final int plate_full_chicken_turkey = 2131233605;
    public static final int plate_full_chicken_turkey_new = 2131233606;
    public static final int plate_full_corn_popcorn = 2131233607;
    public static final int plate_full_eggs = 2131233608;
    public static final int plate_full_fish_shellfish = 2131233609;
    public static final int plate_full_fruit = 2131233610;
    public static final int plate_full_lean_red_meat = 2131233611;
    public static final int plate_full_non_starchy_veggies = 2131233612;
    public static final int plate_full_oatmeal = 2131233613;
    public static final int plate_full_oats = 2131233614;
    public static final int plate_full_pasta = 2131233615;
    public static final int plate_full_potato = 2131233616;
    public static final int plate_full_protein_powder = 2131233617;
    public static final int plate_full_tofu_tempeh = 2131233618;
    public static final int plate_full_vegtable_with_potatoes = 2131233619;
    public static final int plate_full_yougurt_cottage_cheese = 2131233620;
    /**
     * Half entries continue at 2131233621. This list has no half form of protein_powder, and its
     * IDs step from 2131233634 to 2131233636 at tofu_tempeh.
     */
    public static final int plate_half_avocado = 2131233621;
    public static final int plate_half_bean_peas_lentils = 2131233622;
    public static final int plate_half_chicken_turkey = 2131233623;
    public static final int plate_half_chicken_turkey_new = 2131233624;
    public static final int plate_half_corn_popcorn = 2131233625;
    public static final int plate_half_eggs = 2131233626;
    public static final int plate_half_fish_shellfish = 2131233627;
    public static final int plate_half_fruit = 2131233628;
    /**
     * Full and half names do not always match: plate_full_lean_red_meat pairs with
     * plate_half_lean_red_meats, and plate_full_vegtable_with_potatoes pairs with
     * plate_half_vegetables_with_potatoes, so a half name cannot be built by swapping the prefix.
     */
    public static final int plate_half_lean_red_meats = 2131233629;
    public static final int plate_half_non_starchy_veggies = 2131233630;
    public static final int plate_half_oatmeal = 2131233631;
    public static final int plate_half_oats = 2131233632;
    public static final int plate_half_pasta = 2131233633;
    public static final int plate_half_potato = 2131233634;
    public static final int plate_half_tofu_tempeh = 2131233636;
    public static final int plate_half_vegetables_with_potatoes = 2131233637;
    public static final int plate_half_yougurt_cottage_cheese = 2131233638;
}
