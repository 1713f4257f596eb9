package com.sydalio.android;

/**
 * The string keys of one menu item's title and condensed title; either may be null.
 */
public class MenuItemMetadata {
    public final String title;
    public final String titleCondensed;

    public MenuItemMetadata(String title, String titleCondensed) {
        this.title = title;
        this.titleCondensed = titleCondensed;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleCondensed() {
        return titleCondensed;
    }
}
