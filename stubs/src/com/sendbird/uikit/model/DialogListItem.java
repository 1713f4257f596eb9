// Stand-in for the Sendbird Chat UI kit (com.sendbird.sdk:uikit, not served), written from its callers in
// com.belvarex.wwchat: an item of a message'"'"'s context menu: its label (the key) and icon.
package com.sendbird.uikit.model;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

public class DialogListItem {
    @StringRes private final int key;
    @DrawableRes private final int icon;

    public DialogListItem(@StringRes int key) { this(key, 0); }

    public DialogListItem(@StringRes int key, @DrawableRes int icon) {
        this.key = key;
        this.icon = icon;
    }

    @StringRes
    public int getKey() { return key; }

    @DrawableRes
    public int getIcon() { return icon; }
}
