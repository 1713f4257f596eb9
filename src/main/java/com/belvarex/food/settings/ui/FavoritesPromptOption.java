/*
 * Three favorites prompt choices with localized display labels, saved per signed-in user in
 * persistent preferences as the constant's ordinal. The preference key joins a fixed prefix to the
 * username from UserStore, so each username gets its own setting. Reading returns ASK when nothing
 * is stored, and getMatch maps a displayed label back to its constant.
 */
package com.belvarex.food.settings.ui;

import com.belvarex.auth.authsupport.UserStore;
import com.belvarex.food.R;
import com.belvarex.foundation.BaseApplication;
import com.belvarex.foundation.manager.PersistentPreferencesManager;

public enum FavoritesPromptOption {
    OFF,
    ASK,
    ALWAYS;

    @Override
    public String toString() {
        // Labels come from string resources through the application context, so they follow the
        // device locale.
        switch(this) {
            case OFF:
                return BaseApplication.getContext().getString(R.string.off);
            case ASK:
                return BaseApplication.getContext().getString(R.string.ask);
            case ALWAYS:
                return BaseApplication.getContext().getString(R.string.always);
            default:
                throw new EnumConstantNotPresentException(this.getClass(), this.name());
        }
    }

    public static FavoritesPromptOption from(int ordinal) {
        // Stored values are ordinals, so reordering or inserting constants changes what saved
        // settings mean; an ordinal outside 0..2, such as 3, throws
        // ArrayIndexOutOfBoundsException.
        return FavoritesPromptOption.values()[ordinal];
    }

    private static String getKey() {
        // Example: username u1 gives the key favs_prompt_option_u1.
        return "favs_prompt_option_" + new UserStore(BaseApplication.getContext()).readUser().getUsername();
    }

    public static FavoritesPromptOption getFavoritesPromptOption() {
        PersistentPreferencesManager presMgr = new PersistentPreferencesManager(BaseApplication.getContext());
        return from(presMgr.getInt(getKey(), ASK.ordinal()));
    }

    public static void setFavoritesPromptOption(FavoritesPromptOption promptOption) {
        PersistentPreferencesManager presMgr = new PersistentPreferencesManager(BaseApplication.getContext());
        presMgr.putInt(getKey(), promptOption.ordinal());
    }

    public static FavoritesPromptOption getMatch(String toMatch) {
        FavoritesPromptOption result = null;
        FavoritesPromptOption[] options = FavoritesPromptOption.values();

        for (int i = 0 ; i < options.length ; i++) {
            FavoritesPromptOption option = options[i];
            // Matches against the localized label, so only text in the current locale matches;
            // returns null when no label is equal.
            if (option.toString().equals(toMatch)) {
                result = option;
                break;
            }
        }

        return result;
    }
}
