// Stand-in for the Sendbird Chat UI kit (com.sendbird.sdk:uikit, not served), written from its callers in
// com.belvarex.wwchat: the channel settings'"'"' menu, one row per item of its menu list (the members row with their count); a
// tap goes to the menu'"'"'s click listener.
package com.sendbird.uikit.modules.components;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sendbird.android.channel.GroupChannel;
import com.sendbird.uikit.R;
import com.sendbird.uikit.interfaces.OnItemClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Builds the settings menu as one clickable row per menu item, each row tagged with its item so
 * the members row can later be found to show the member count. In this stub each default row is a
 * plain TextView with the item's label, whereas Sendbird's UIKit draws menu item views with icons.
 */
public class ChannelSettingsMenuComponent {
    public enum Menu { MODERATIONS, NOTIFICATIONS, MEMBERS, LEAVE_CHANNEL }

    public static final List<Menu> defaultMenuSet =
            Collections.unmodifiableList(Arrays.asList(Menu.MODERATIONS, Menu.NOTIFICATIONS, Menu.MEMBERS, Menu.LEAVE_CHANNEL));

    private final Params params = new Params();
    private LinearLayout rootView;
    private OnItemClickListener<Menu> menuClickListener;

    @NonNull
    public Params getParams() { return params; }

    @NonNull
    public View onCreateView(@NonNull Context context, @NonNull LayoutInflater inflater, @NonNull ViewGroup parent, @Nullable Bundle args) {
        rootView = new LinearLayout(context);
        rootView.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < params.menuList.size(); i++) {
            Menu menu = params.menuList.get(i);
            View row = params.customViews != null && params.customViews.containsKey(menu) ? params.customViews.get(menu) : defaultRow(context, menu);
            int position = i;
            row.setTag(menu);
            row.setOnClickListener(v -> { if (menuClickListener != null) menuClickListener.onItemClick(v, position, menu); });
            rootView.addView(row);
        }
        return rootView;
    }

    private static View defaultRow(Context context, Menu menu) {
        TextView row = new TextView(context);
        switch (menu) {
            case MODERATIONS: row.setText(R.string.sb_text_channel_settings_moderations); break;
            case NOTIFICATIONS: row.setText(R.string.sb_text_channel_settings_notification); break;
            case MEMBERS: row.setText(R.string.sb_text_channel_settings_members); break;
            default: row.setText(R.string.sb_text_channel_settings_leave_channel);
        }
        return row;
    }

    @Nullable
    public View getRootView() { return rootView; }

    /** The row of [menu], if shown. */
    @Nullable
    public View findMenuView(@NonNull Menu menu) { return rootView != null ? rootView.findViewWithTag(menu) : null; }

    public void setOnMenuClickListener(@Nullable OnItemClickListener<Menu> listener) { menuClickListener = listener; }

    /** Shows the channel's member count on the members row. */
    public void notifyChannelChanged(@NonNull GroupChannel channel) {
        View row = findMenuView(Menu.MEMBERS);
        if (row instanceof TextView) {
            TextView text = (TextView) row;
            text.setText(text.getContext().getString(R.string.sb_text_channel_settings_members_count, channel.getMemberCount()));
        }
    }

    public static class Params {
        List<Menu> menuList = new ArrayList<>(defaultMenuSet);
        Map<Menu, View> customViews;

        /** The rows to show, in order; a view of [customViews] replaces its item's own row. */
        public void setMenuList(@NonNull List<Menu> menuList, @Nullable Map<Menu, View> customViews) {
            this.menuList = new ArrayList<>(menuList);
            this.customViews = customViews;
        }

        @NonNull
        public List<Menu> getMenuList() { return menuList; }
    }
}
