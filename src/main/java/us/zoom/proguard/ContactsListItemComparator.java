package us.zoom.proguard;

import androidx.annotation.NonNull;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

import us.zoom.zimmsg.contacts.MMSelectContactsListItem;

/**
 * Orders contact rows by screen name (email when there is none) as the locale sorts words,
 * ignoring case and accents.
 */
public class ContactsListItemComparator implements Comparator<MMSelectContactsListItem> {

    @NonNull
    private final Collator collator;

    public ContactsListItemComparator(@NonNull Locale locale) {
        collator = Collator.getInstance(locale);
        collator.setStrength(Collator.PRIMARY);
    }

    @Override
    public int compare(MMSelectContactsListItem a, MMSelectContactsListItem b) {
        return collator.compare(sortKey(a), sortKey(b));
    }

    @NonNull
    private static String sortKey(@NonNull MMSelectContactsListItem item) {
        String name = item.getScreenName();
        if (StringUtil2.isEmptyOrNull(name)) {
            name = item.getEmail();
        }
        return StringUtil2.safeString(name);
    }
}
