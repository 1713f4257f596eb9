/*
 * Builds tabs from a menu resource: the constructor reads styled attributes (icon and text margin,
 * icon tint, menu id and font) and, when a menu id is given, inflates it through a PopupMenu and
 * adds one tab per item. Each tab keeps its MenuItem as its tag, and each tab view takes the
 * item's id and stores the tab under that id as a keyed tag, which findTabForId uses. The Menu
 * itself is stored as the layout's tag, so refresh reruns the nav item plugins on it and update
 * rebuilds each tab's custom view or icon and text from its matching item. The selected tab
 * position is saved and restored through the nested SavedState.
 */
package com.belvarex.foundation.ui.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.PopupMenu;
import androidx.core.graphics.drawable.DrawableCompat;

import com.google.android.material.tabs.TabLayout;
import com.belvarex.foundation.BaseApplication;
import com.belvarex.foundation.R;
import com.belvarex.foundation.plugin.NavItemPluginManager;
import com.belvarex.foundation.plugin.Plugins;
import com.belvarex.foundation.util.FontUtil;

import java.util.ArrayList;
import java.util.List;

public class MenuTabLayout extends TabLayout {
    /**
     * Bottom margin in pixels for tab icons; -1 when the attribute is absent, which turns the
     * margin adjustment off.
     */
    private final int iconAndTextMargin;
    /**
     * Font applied to every tab view, taken from the fontPath attribute or else the application's
     * calligraphy config font path.
     */
    private final String fontFamily;
    /**
     * Holds one view per tab in tab position order; tab views are looked up here by position.
     */
    private final ViewGroup tabStrip;
    private final ColorStateList iconTint;

    public MenuTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * A TabLayout with optional menuId attribute that replaces the tabs with items from the given
     * menu resource. This allows the Tabs to be managed in a static xml file and eliminates the
     * boilerplate to create, configure, and add tabs programmatically. Also supports both menu
     * items with text and icons, or custom views (ie. labels with badges).
     *
     * Additional attributes include a fontPath, used to set a default typeface for all tabs, and an
     * iconAndTextMargin, applied to all tab icons in the row, used to add spacing between an icon
     * and tab text.
     */
    public MenuTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.MenuTabLayout, defStyle, 0);
        iconAndTextMargin = a.getDimensionPixelSize(R.styleable.MenuTabLayout_iconAndTextMargin, -1);
        iconTint = a.getColorStateList(R.styleable.MenuTabLayout_iconTintColor);
        int menuResId = a.getResourceId(R.styleable.MenuTabLayout_menuId, -1);
        String fontName = a.getString(R.styleable.MenuTabLayout_fontPath);
        a.recycle();

        if (fontName == null) {
            fontFamily = ((BaseApplication) context.getApplicationContext()).getCalligraphyConfig().getFontPath();
        } else {
            fontFamily = fontName;
        }

        // Must be assigned before setupWithMenu below, since adding tabs indexes into it.
        tabStrip = (ViewGroup) getChildAt(0);

        // setup with a standard menu
        if (menuResId != -1) {
            setupWithMenu(menuResId);
        }
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // Selection is applied before the superclass restore; negative positions and positions
        // with no tab are ignored.
        SavedState savedState = (SavedState) state;
        if (savedState.selectedTabPosition >= 0 && getSelectedTabPosition() != savedState.selectedTabPosition) {
            Tab tab = getTabAt(savedState.selectedTabPosition);
            if(tab != null) {
                tab.select();
            }
        }
        super.onRestoreInstanceState(savedState.getSuperState());
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        SavedState savedState = new SavedState(super.onSaveInstanceState());
        // Is -1 when no tab is selected, which the restore skips.
        savedState.selectedTabPosition = getSelectedTabPosition();
        return savedState;
    }

    private Tab addTab(MenuItem menuItem) {
        Tab tab = newTab();
        tab.setCustomView(menuItem.getActionView());
        tab.setIcon(getIcon(menuItem));
        tab.setTag(menuItem);
        tab.setText(menuItem.getTitle());
        // The menu item's checked state decides which tab starts selected.
        addTab(tab, menuItem.isChecked());

        ViewGroup tabItem = (ViewGroup) tabStrip.getChildAt(tab.getPosition());
        tabItem.setEnabled(menuItem.isEnabled());
        tabItem.setId(menuItem.getItemId());
        // Keyed by the item id, so findTabForId can get the tab back from the view found by that
        // id.
        tabItem.setTag(menuItem.getItemId(), tab);
        // Hidden items still get a tab whose view is GONE, so tab positions keep matching menu
        // indices.
        tabItem.setVisibility(menuItem.isVisible() ? VISIBLE : GONE);

        return tab;
    }

    @Override
    public void addTab(Tab tab, int position, boolean setSelected) {
        super.addTab(tab, position, setSelected);

        // After super adds the tab, its view sits at the tab's position in the strip.
        ViewGroup tabItem = (ViewGroup) tabStrip.getChildAt(tab.getPosition());
        FontUtil.setFont(tabItem, fontFamily);

        if (iconAndTextMargin >= 0) {
            View icon;
            // With a custom view the icon is found by android.R.id.icon; otherwise the first child
            // of the default tab view is treated as the icon.
            if (null != tab.getCustomView()) {
                icon = tabItem.findViewById(android.R.id.icon);
            } else {
                icon = tabItem.getChildAt(0);
            }

            if (icon != null) {
                ViewGroup.MarginLayoutParams params = (MarginLayoutParams) icon.getLayoutParams();
                params.bottomMargin = iconAndTextMargin;
            }
        }
    }

    public Tab findTabForId(int itemId) {
        // Fast path: the tab view carries the item id and stores its tab under that id.
        View view = findViewById(itemId);
        if (view != null) {
            Object tag = view.getTag(itemId);
            if (tag != null && tag instanceof Tab) {
                return ((Tab) tag);
            }
        }

        // Fallback: scans the tabs for one whose MenuItem tag has this id, returning null if none
        // matches.
        for (int i = 0; i < getTabCount(); i++) {
            Tab tab = getTabAt(i);
            Object tag = tab.getTag();
            if (tag != null && tag instanceof MenuItem && ((MenuItem) tag).getItemId() == itemId) {
                return tab;
            }
        }

        return null;
    }

    private Drawable getIcon(MenuItem menuItem) {
        Drawable drawable = menuItem.getIcon();

        // Wrapping lets DrawableCompat apply the tint list on older releases; icons stay untinted
        // when no iconTint attribute was given.
        if (drawable != null && iconTint != null) {
            drawable = DrawableCompat.wrap(drawable);
            DrawableCompat.setTintList(drawable, iconTint);
        }

        return drawable;
    }

    public List<Tab> setupWithMenu(int resId) {
        // The PopupMenu only serves to inflate a Menu from the resource and is never shown.
        PopupMenu helperMenu = new PopupMenu(getContext(), this);
        helperMenu.inflate(resId);
        return setupWithMenu(helperMenu.getMenu());
    }

    private List<Tab> setupWithMenu(Menu menu) {
        // Clears existing tabs so a second call replaces the tabs rather than appending to them.
        removeAllTabs();
        // Kept as the layout's tag for refresh and update to read back.
        setTag(menu);

        // run nav item plugins on the menu
        Plugins.get(NavItemPluginManager.class).handle(getContext(), menu);

        List<Tab> tabs = new ArrayList<>(menu.size());
        for (int i = 0; i < menu.size(); i++) {
            MenuItem menuItem = menu.getItem(i);
            tabs.add(addTab(menuItem));
        }

        return tabs;
    }

    public void refresh() {
        Menu menu = (Menu) getTag();
        // Does not touch the tabs itself; update rebuilds them from the menu.
        Plugins.get(NavItemPluginManager.class).handle(getContext(), menu);
    }

    /**
     * Updates the TabLayout by iterating all of the tabs and using each
     * tab's tag to find its menu item
     */
    public void update() {

        // Relies on setupWithMenu having stored the Menu as this layout's tag.
        Menu menu = (Menu) getTag();

        for (int x = 0; x < getTabCount(); x++) {
            Tab tab = getTabAt(x);

            for (int i = 0; i < menu.size(); i++) {
                MenuItem menuItem = menu.getItem(i);

                // Matches against the MenuItem stored as the tab's tag in addTab.
                if (!tab.getTag().equals(menuItem)) {
                    continue;
                }

                View customView = menuItem.getActionView();

                // discard the old view
                tab.setCustomView(null);

                // apply the new view
                if (customView != null) {
                    tab.setCustomView(customView);

                } else {
                    // Without an action view, the icon and text are reapplied so the default tab
                    // view shows them.
                    tab.setIcon(getIcon(menuItem));
                    tab.setText(menuItem.getTitle());
                }

                // Repeats the font and icon margin handling from addTab, because the tab view's
                // content was replaced.
                ViewGroup tabItem = (ViewGroup) tabStrip.getChildAt(tab.getPosition());
                FontUtil.setFont(tabItem, fontFamily);

                if (iconAndTextMargin >= 0) {
                    View icon;
                    if (null != tab.getCustomView()) {
                        icon = tabItem.findViewById(android.R.id.icon);
                    } else {
                        icon = tabItem.getChildAt(0);
                    }

                    if (icon != null) {
                        ViewGroup.MarginLayoutParams params = (MarginLayoutParams) icon.getLayoutParams();
                        params.bottomMargin = iconAndTextMargin;
                    }
                }

                // Each tab matches at most one item, so the inner scan stops at the first match.
                break;
            }
        }
    }

    /**
     * Parcels the selected tab position after the superclass state.
     */
    static class SavedState extends BaseSavedState {
        int selectedTabPosition;

        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };

        public SavedState(Parcel source) {
            super(source);
            // Read in the same order that writeToParcel writes it, right after the superclass
            // state.
            this.selectedTabPosition = source.readInt();
        }

        public SavedState(Parcelable superState) {
            super(superState);
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(this.selectedTabPosition);
        }

        @Override
        public String toString() {
            return "MenuTabLayout.SavedState{" +
                    Integer.toHexString(System.identityHashCode(this)) +
                    " selectedTabPosition=" + this.selectedTabPosition + "}";
        }
    }
}
