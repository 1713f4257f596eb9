// Stand-in for the meeting SDK's emoji parser (a host that is not rebuilt), written from its
// callers. The SDK's emoji data package is not on this machine, so the only categories are the
// SDK's own special ones.
package com.belrozo.videobox.emoji;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import us.zoom.proguard.EmojiCategory;

public class EmojiParseHandler {

    public enum SpecialCategory {
        Animated
    }

    private static final EmojiParseHandler instance = new EmojiParseHandler();

    @NonNull
    public static EmojiParseHandler getInstance() {
        return instance;
    }

    /** A new list each call: the panels may change it. */
    @NonNull
    public List<EmojiCategory> getCategories() {
        List<EmojiCategory> categories = new ArrayList<>();
        for (SpecialCategory category : SpecialCategory.values()) {
            categories.add(new EmojiCategory(category.name()));
        }
        return categories;
    }
}
