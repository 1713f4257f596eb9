package us.zoom.proguard;

import androidx.annotation.NonNull;

import java.util.Comparator;
import java.util.Locale;

import us.zoom.zimmsg.contacts.MMSelectContactsListItem;

/**
 * Orders search results by how well the name fits the search text: the name itself, then names
 * that start with it, then names with a word that starts with it, then the rest; ties by name.
 */
public class SearchTextComparator implements Comparator<MMSelectContactsListItem> {

    @NonNull
    private final String text;
    @NonNull
    private final Locale locale = LocaleUtils.getLocale();

    public SearchTextComparator(@NonNull String searchText) {
        text = searchText.toLowerCase(locale);
    }

    @Override
    public int compare(MMSelectContactsListItem a, MMSelectContactsListItem b) {
        String nameA = StringUtil2.safeString(a.getScreenName()).toLowerCase(locale);
        String nameB = StringUtil2.safeString(b.getScreenName()).toLowerCase(locale);
        int byRank = Integer.compare(rank(nameA), rank(nameB));
        return byRank != 0 ? byRank : nameA.compareTo(nameB);
    }

    private int rank(@NonNull String name) {
        if (name.equals(text)) {
            return 0;
        }
        if (name.startsWith(text)) {
            return 1;
        }
        if (name.contains(" " + text)) {
            return 2;
        }
        return 3;
    }
}
