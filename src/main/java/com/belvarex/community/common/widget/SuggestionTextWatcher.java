/*
 * Scans the text for a hashtag and a mention near the cursor and passes both results, plus a
 * pattern index found from the edit start, to the callbacks a subclass provides.
 */
package com.belvarex.community.common.widget;

import android.text.Editable;
import android.text.TextWatcher;

import com.belvarex.community.common.helpers.text.TextHelper;
import com.belvarex.community.connect.search.model.SuggestionSearch;

import kotlin.Pair;

public abstract class SuggestionTextWatcher implements TextWatcher {

    protected boolean justUpdated = false;

    public SuggestionTextWatcher() {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    /**
     * Both searches run on the same string and cursor. onHashTagMentionFound always fires before
     * onMatchingIndexFound, and the index lookup is driven by start rather than cursor.
     */
    protected void onTextChanged(CharSequence s, int start, int cursor, int before, int count) {
        SuggestionSearch hashTagPattern = TextHelper.findHashTagOrMentionPattern(s.toString(), "#", cursor);
        SuggestionSearch mentionPattern = TextHelper.findHashTagOrMentionPattern(s.toString(), "@", cursor);

        onHashTagMentionFound(hashTagPattern, mentionPattern);
        onMatchingIndexFound(TextHelper.getIndexForHashTagOrMentionPattern(s.toString(), start));
    }

    @Override
    public void afterTextChanged(Editable s) { }


    public abstract void onHashTagMentionFound(
            SuggestionSearch hashTagSearch, SuggestionSearch mentionSearch);

    public abstract void onMatchingIndexFound(Pair<Integer, String> pair);

}
