/*
 * Holds three enums whose toString returns a fixed label in place of the constant name. Analytics
 * code that concatenates or formats these constants therefore reports, for example, "My Day"
 * rather than MY_DAY. Because name() and valueOf still use the constant names, a reported label
 * cannot be turned back into a constant through valueOf.
 */
package com.belvarex.food.analytics;

public class FoodOmnitureConstants {

    /**
     * Names the screen or flow a user came from when tracking an item, and each label is the value
     * reported.
     */
    public enum PathTakenToTrack {
        MY_DAY("My Day"),
        FAVORITES("Favorites"),
        ITEMS_I_CREATED("Items I Created"),
        MY_FOODS("My Foods"),
        RECENTLY_ADDED("Recently Added"),
        BARCODE_SCANNER("Barcode Scanner"),
        CROWDSOURCING("Crowdsourcing"),
        SCANNED_FOODS("Scanned Foods"),
        SNAP_AND_TRACK("Snap & Track"),
        SEARCH("Search"),
        RESTAURANTS("Restaurants"),
        CALCULATOR("Calculator"),
        QUICK_ADD("Quick Add"),
        ACTIVITIES("Activities"),
        FEATURED_RECIPES("Featured Recipes"),
        BROWSE_FOODS("Browse Foods"),
        BROWSE_MEALS("Browse Meals"),
        BROWSE_RECIPES("Browse Recipes"),
        BROWSE_RESTAURANTS("Browse Restaurants"),
        WEARABLES_FAVORITES_TRACK_FOOD("WearablesFavoritesTrackFood"),
        WEARABLES_FAVORITES_TRACK_ACTIVITY("WearablesFavoritesTrackActivity"),
        WEARABLES_RECENTS_TRACK_FOOD("WearablesRecentsTrackFood"),
        WEARABLES_RECENTS_TRACK_ACTIVITY("WearablesRecentsTrackActivity"),
        WEARABLES_ACTIVITY_SEARCH_TRACK("WearablesActivitySearchTrack"),
        WEARABLES_FOOD_SEARCH_TRACK("WearablesFoodSearchTrack"),
        RECIPE_BUILDER("Recipe Builder"),
        MEAL_BUILDER("Meal Builder"),
        RECIPE_RESULTS("Recipe Results"),
        SMART_SEARCH("Smart Search"),
        FREQUENTS("Frequents"),
        VEGGIES_LIST("Veggies List"),
        TRACK_YESTERDAY("Track Yesterday"),
        WEEKLY_PLAN("Weekly Plan"),
        OTHER("Other");


        /**
         * Set once by the constructor and never changed, so each constant always reports the same
         * label.
         */
        private final String mTitle;

        PathTakenToTrack(final String title) {
            mTitle = title;
        }

        /**
         * Returns the display label, so string concatenation and String.format report "Snap &
         * Track" and not SNAP_AND_TRACK.
         */
        @Override
        public String toString() {
            return mTitle;
        }

    }

    /**
     * Names the search tab a user had selected, and NA stands for no tab.
     */
    public enum TabSelectionType {
        ALL_TAB("All"),
        ACTIVITY_TAB("Activities"),
        MEAL_RECIPE_TAB("Meal&Recipe"),
        RESTAURANT_BRAND_TAB("Restaurant&Brand"),
        FOOD_TAB("Foods"),
        CREATED_TAB("Created"),
        RECIPE_TAB("Recipes"),
        MEAL_TAB("Meals"),
        SCANNED_TAB("Scanned"),
        NA("NA");

            private final String mTitle;

        TabSelectionType(final String title) {
            mTitle = title;
        }

        @Override
        public String toString() {
            return mTitle;
        }

    }

    /**
     * The kind of item a tracking event reports; the label is the reported value.
     */
    public enum TrackedItemType {
        WW_FOOD("wwfood"),
        MEMBER_FOOD("memberfood"),
        WW_MEAL("wwmeal"),
        MEMBER_MEAL("membermeal"),
        WW_RECIPE("wwrecipe"),
        MEMBER_RECIPE("memberrecipe"),
        QUICK_ADD("quickadd"),
        CROWDSOURCED("crowdsourced");

        /**
         * QUICK_ADD also exists in PathTakenToTrack with the label "Quick Add", but here it
         * reports the lowercase "quickadd".
         */
        private final String mTitle;

        TrackedItemType(final String title) {
            mTitle = title;
        }

        @Override
        public String toString() {
            return mTitle;
        }
    }
}
