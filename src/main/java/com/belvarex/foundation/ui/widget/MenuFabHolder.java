package com.belvarex.foundation.ui.widget;

import android.view.View;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.belvarex.foundation.R;
import com.belvarex.foundation.ui.FragmentCallbacks;
import com.belvarex.foundation.ui.activity.BaseActivity;
import com.belvarex.foundation.util.FontUtil;
import com.belvarex.foundation.util.StringUtil;

/**
 * Holder class to aid in the display of a menu fab.  Handles some of the boilerplate
 * for holding onto the menu fab and binding its view.
 */
public abstract class MenuFabHolder implements FragmentCallbacks {

    private FloatingActionMenu fabMenu;

    /**
     * Closes the menu before passing the click on, so the menu is already collapsing when the item
     * handler runs.
     */
    private final View.OnClickListener baseClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            fabMenu.close(true);
            onMenuItemClickListener().onClick(v);
        }
    };

    public void onBind(FloatingActionMenu floatingActionMenu) {
        // The listener from onMenuItemClickListener() is not used by the other overload; items
        // always get baseClickListener.
        onBind(floatingActionMenu, onMenuItemClickListener());
    }

    public void onBind(final FloatingActionMenu floatingActionMenu, View.OnClickListener onClickListener) {
        fabMenu = floatingActionMenu;
        fabMenu.setVisibility(View.VISIBLE);
        // The menu is clickable only while open, so the closed menu does not take touches aimed at
        // the content behind it.
        fabMenu.setOnMenuToggleListener(opened -> {
            if (opened && !StringUtil.isEmpty(trackPageName())) {
                ((BaseActivity) fabMenu.getContext()).analytics.trackPageName(trackPageName());
            }
            fabMenu.setClickable(opened);
        });

        FontUtil.setFont(fabMenu, 0);

        // cycle through child fabs and set their onClickListeners
        for (int i = 0; i < fabMenu.getChildCount(); i++) {
            View view = fabMenu.getChildAt(i);
            if (view instanceof FloatingActionButton) {
                // Buttons with an id are menu items; a button without one gets a fixed id and only
                // toggles the menu.
                if (view.getId() != View.NO_ID) {
                    view.setOnClickListener(baseClickListener);
                } else {
                    view.setId(R.id.fab_default_button);
                    view.setOnClickListener(v -> {
                        fabMenu.toggle(fabMenu.isAnimated());
                        fabMenu.setClickable(!fabMenu.isOpened());
                    });
                }
            }
        }
    }

    protected abstract View.OnClickListener onMenuItemClickListener();

    /**
     * Override this to return the layout for the written menu items
     *
     * @return id of menu layout
     */
    public abstract int getMenuLayout();

    @Override
    public boolean onBackPressed() {
        // Consumes Back only to close an open menu; otherwise returns false so the host handles
        // it.
        if (fabMenu != null && fabMenu.isOpened()) {
            fabMenu.toggle(true);
            return true;
        }
        return false;
    }

    protected abstract String trackPageName();
}
