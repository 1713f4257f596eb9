/*
 * Asks whether a food should be saved as a favorite and reports the choice to a listener: Yes
 * favorites it once, Always also stores the always-favorite setting, and No only tracks it.
 */
package com.belvarex.food.favorites.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.belvarex.food.R;
import com.belvarex.food.settings.ui.FavoritesPromptOption;

public class FavoritesPromptDialog extends AlertDialog implements DialogInterface.OnClickListener {

    private final FavoritesPromptListener listener;

    public FavoritesPromptDialog(Context context, String foodName, FavoritesPromptListener listener) {
        super(context);
        this.listener = listener;
        setMessage(context.getString(R.string.favorites_prompt_message, foodName, (byte) 3));
        setButton(BUTTON_POSITIVE, context.getString(R.string.yes), this);
        setButton(BUTTON_NEUTRAL, context.getString(R.string.always), this);
        setButton(BUTTON_NEGATIVE, context.getString(R.string.no), this);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Dismisses before notifying, so the listener runs with the dialog already closed; closing
        // it without a button calls neither listener method.
        dialog.dismiss();
        switch (which) {
            case BUTTON_POSITIVE:
                listener.favoriteItem();
                break;
            case BUTTON_NEUTRAL:
                // Saves the preference before favoriting, so it is in place when the listener
                // runs.
                FavoritesPromptOption.setFavoritesPromptOption(FavoritesPromptOption.ALWAYS);
                listener.favoriteItem();
                break;
            case BUTTON_NEGATIVE:
                listener.trackItem();
                break;
        }
    }

    public interface FavoritesPromptListener {
        void trackItem();

        void favoriteItem();
    }
}
