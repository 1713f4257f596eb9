package us.zoom.proguard;

import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import us.zoom.zimmsg.contacts.MMSelectContactsListItem;

/**
 * The rows of a contact-selection list: one checkable row a contact, its name (email when it has
 * none), checked and enabled as its item says.
 */
public class SelectContactsAdapter extends RecyclerView.Adapter<SelectContactsAdapter.RowHolder> {

    public static class RowHolder extends RecyclerView.ViewHolder {
        RowHolder(@NonNull CheckedTextView view) {
            super(view);
        }
    }

    @NonNull
    private final List<MMSelectContactsListItem> items = new ArrayList<>();

    public void setData(@NonNull List<MMSelectContactsListItem> data) {
        items.clear();
        items.addAll(data);
        notifyDataSetChanged();
    }

    public void onDataLoaded() {
        notifyDataSetChanged();
    }

    public void addItem(@NonNull MMSelectContactsListItem item) {
        items.add(item);
        notifyItemInserted(items.size() - 1);
    }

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
        if (StringUtil2.isEmptyOrNull(text)) {
            return;
        }
        Locale locale = LocaleUtils.getLocale();
        String filter = text.toLowerCase(locale);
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
        row.setCheckMarkDrawable(android.R.drawable.checkbox_off_background);
        return new RowHolder(row);
    }

    @Override
    public void onBindViewHolder(@NonNull RowHolder holder, int position) {
        MMSelectContactsListItem item = items.get(position);
        CheckedTextView row = (CheckedTextView) holder.itemView;
        String name = item.getScreenName();
        row.setText(StringUtil2.isEmptyOrNull(name) ? item.getEmail() : name);
        row.setChecked(item.isChecked());
        row.setEnabled(!item.isDisabled());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
