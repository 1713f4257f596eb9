/*
 * Keeps its own list of contact items and shows each one as a CheckedTextView built in code. Every
 * edit method changes that list and then sends the matching notify call. The attached RecyclerView
 * is remembered so that visible-range updates and section scrolling can use its
 * LinearLayoutManager; without one, they do nothing. Sections are computed again from the items on
 * every call.
 */
package us.zoom.proguard;

import android.content.res.TypedArray;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.SectionIndexer;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import us.zoom.zimmsg.contacts.MMSelectContactsListItem;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;

/**
 * The rows of a contact-selection list: one checkable row a contact, its name (email when it has
 * none), checked and enabled as its item says. Its sections are the rows' first letters ('#' for
 * a name that starts with no letter), in the order of the rows.
 */
public class SelectContactsAdapter extends RecyclerView.Adapter<SelectContactsAdapter.RowHolder>
        implements SectionIndexer {

    public static class RowHolder extends RecyclerView.ViewHolder {
        RowHolder(@NonNull CheckedTextView view) {
            super(view);
        }
    }

    /**
     * setData copies the entries in, so later changes to the caller's list don't show here.
     */
    @NonNull
    private final List<MMSelectContactsListItem> items = new ArrayList<>();
    /**
     * Set on attach and cleared on detach.
     */
    @Nullable
    private RecyclerView recyclerView;

    public void setData(@NonNull List<MMSelectContactsListItem> data) {
        items.clear();
        items.addAll(data);
        notifyDataSetChanged();
    }

    public void onDataLoaded() {
        notifyDataSetChanged();
    }

    /**
     * Appends without checking for duplicates. A second item with an existing id gets its own row,
     * but removeItem and updateItem reach only the first.
     */
    public void addItem(@NonNull MMSelectContactsListItem item) {
        items.add(item);
        notifyItemInserted(items.size() - 1);
    }

    /**
     * Matches by item id rather than by object; an unknown id changes nothing.
     */
    public void removeItem(@NonNull MMSelectContactsListItem item) {
        int idx = indexOf(item.getItemId());
        if (idx >= 0) {
            items.remove(idx);
            notifyItemRemoved(idx);
        }
    }

    public void updateItem(@NonNull MMSelectContactsListItem item) {
        int idx = indexOf(item.getItemId());
        if (idx >= 0) {
            items.set(idx, item);
            notifyItemChanged(idx);
        }
    }

    /** Keeps the rows whose name or email holds the text. */
    public void applyFilter(@Nullable String text) {
        // Null or empty text keeps every row. Filtering only removes rows; only setData brings
        // them back.
        if (StringUtil2.isEmptyOrNull(text)) {
            return;
        }
        Locale locale = LocaleUtils.getLocale();
        String filter = text.toLowerCase(locale);
        // Walks from the end so that removing row i doesn't shift the rows still to be checked.
        for (int i = items.size() - 1; i >= 0; i--) {
            MMSelectContactsListItem item = items.get(i);
            String name = StringUtil2.safeString(item.getScreenName()).toLowerCase(locale);
            String email = StringUtil2.safeString(item.getEmail()).toLowerCase(locale);
            if (!name.contains(filter) && !email.contains(filter)) {
                items.remove(i);
            }
        }
        notifyDataSetChanged();
    }

    /** Binds the rows on screen again. */
    public void refreshVisibleItems() {
        int[] range = visibleRange();
        if (range != null) {
            // The range is inclusive: visible rows 3 to 7 rebind 7 - 3 + 1 = 5 rows.
            notifyItemRangeChanged(range[0], range[1] - range[0] + 1);
        }
    }

    /** Reads the contacts of the rows on screen from the contact store again; a changed contact's row is rebuilt. */
    public void loadVisibleItemsInfo() {
        int[] range = visibleRange();
        if (range == null) {
            return;
        }
        BuddyRepository store = SettingsManager.getInstance().getBuddyRepository();
        // Checking against items.size() keeps the loop inside the list if the layout's positions
        // run past it.
        for (int i = range[0]; i <= range[1] && i < items.size(); i++) {
            MMSelectContactsListItem item = items.get(i);
            ZmBuddyMetaInfo buddy = store.getBuddyByJid(item.getBuddyJid());
            // Compares by reference: a row is rebuilt only when the store returns a different
            // object from the one the item holds. A null lookup keeps the row.
            if (buddy != null && buddy != item.getAddrBookItem()) {
                MMSelectContactsListItem fresh = new MMSelectContactsListItem(buddy);
                // Carries over the checked and disabled states, which the contact from the store
                // doesn't hold.
                fresh.setIsChecked(item.isChecked());
                fresh.setIsDisabled(item.isDisabled());
                items.set(i, fresh);
                notifyItemChanged(i);
            }
        }
    }

    /** Scrolls the list to the first row of the section. */
    public void selectSection(int section) {
        // Scrolls through getPositionForSection, so a section out of range scrolls to row 0.
        if (recyclerView == null || !(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(getPositionForSection(section), 0);
    }

    @Override
    public Object[] getSections() {
        // Built in one pass, in the order each section is first seen: rows Bob, amy, Carl, Ben
        // give the sections B, A, C.
        List<String> sections = new ArrayList<>();
        for (MMSelectContactsListItem item : items) {
            String section = sectionOf(item);
            if (!sections.contains(section)) {
                sections.add(section);
            }
        }
        return sections.toArray();
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        Object[] sections = getSections();
        // An index out of range maps to row 0 instead of throwing.
        if (sectionIndex < 0 || sectionIndex >= sections.length) {
            return 0;
        }
        // The first matching row wins, and rows of one section need not be next to each other. In
        // the example above, B maps to row 0 although row 3 is also B.
        for (int i = 0; i < items.size(); i++) {
            if (sections[sectionIndex].equals(sectionOf(items.get(i)))) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public int getSectionForPosition(int position) {
        if (position < 0 || position >= items.size()) {
            return 0;
        }
        List<Object> sections = java.util.Arrays.asList(getSections());
        // The section's index in the list computed afresh; max turns a miss (-1) into 0. With the
        // example above, position 2 (Carl) gives 2.
        return Math.max(0, sections.indexOf(sectionOf(items.get(position))));
    }

    /**
     * Uses the email when the name is null or empty. An empty value or a first character that is
     * no letter gives "#"; a letter is uppercased in the app locale.
     */
    @NonNull
    private static String sectionOf(@NonNull MMSelectContactsListItem item) {
        String name = item.getScreenName();
        if (StringUtil2.isEmptyOrNull(name)) {
            name = item.getEmail();
        }
        if (StringUtil2.isEmptyOrNull(name) || !Character.isLetter(name.charAt(0))) {
            return "#";
        }
        return name.substring(0, 1).toUpperCase(LocaleUtils.getLocale());
    }

    @Nullable
    private int[] visibleRange() {
        if (recyclerView == null || !(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return null;
        }
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int first = manager.findFirstVisibleItemPosition();
        int last = manager.findLastVisibleItemPosition();
        // NO_POSITION means no rows are laid out, and a last position before the first is treated
        // the same way. Otherwise the pair is an inclusive range.
        return first == RecyclerView.NO_POSITION || last < first ? null : new int[] {first, last};
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        this.recyclerView = null;
    }

    /**
     * Linear search comparing ids through StringUtil2.isSame; the first match wins, and -1 means
     * none.
     */
    private int indexOf(@Nullable String itemId) {
        for (int i = 0; i < items.size(); i++) {
            if (StringUtil2.isSame(itemId, items.get(i).getItemId())) {
                return i;
            }
        }
        return -1;
    }

    @NonNull
    @Override
    public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        CheckedTextView row = new CheckedTextView(parent.getContext());
        // Reads the theme's multiple-choice indicator so each row shows the platform check mark.
        // The TypedArray is recycled right after use.
        TypedArray checkMark = parent.getContext().obtainStyledAttributes(new int[] {android.R.attr.listChoiceIndicatorMultiple});
        row.setCheckMarkDrawable(checkMark.getDrawable(0));
        checkMark.recycle();
        return new RowHolder(row);
    }

    @Override
    public void onBindViewHolder(@NonNull RowHolder holder, int position) {
        MMSelectContactsListItem item = items.get(position);
        CheckedTextView row = (CheckedTextView) holder.itemView;
        String name = item.getScreenName();
        // Falls back to the email exactly as sectionOf does, so a row's text and its section
        // agree.
        row.setText(StringUtil2.isEmptyOrNull(name) ? item.getEmail() : name);
        row.setChecked(item.isChecked());
        row.setEnabled(!item.isDisabled());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
