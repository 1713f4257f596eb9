/*
 * Adds the community menu to an options menu and opens the notification screen when its item is
 * chosen, building a short-lived helper around the fragment's context to start the activity.
 */
package com.belvarex.community.util;

import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.belvarex.community.R;
import com.belvarex.community.connect.notifications.NotificationActivity;
import com.belvarex.foundation.ui.fragment.BaseFragment;

public class MenuHelper {

    private Context context;

    private MenuHelper (Context context) {
        this.context = context;
    }

    public static Boolean createMenuOption(MenuInflater menuInflater, Menu menu) {
        // Inflates only when the notifications item is absent, so repeat calls add no duplicate
        // items.
        if(menu.findItem(R.id.action_notifications) == null) {
            menuInflater.inflate(R.menu.community_menu, menu);
        }
        return true;
    }

    public static Boolean optionItemSelected(BaseFragment fragment, MenuItem item) {
        MenuHelper menuHelper = new MenuHelper(fragment.getContext());
        if(item.getItemId() == R.id.action_notifications) {
            menuHelper.showActivity(NotificationActivity.class);
        }

        return true;
    }

    private void showActivity(Class activity) {
        Intent intent = new Intent(context, activity);
        // NEW_TASK lets a non-Activity context start it; NO_ANIMATION skips the transition.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);

        context.startActivity(intent);
    }
}
