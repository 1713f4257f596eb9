/*
 * Stand-in for the Groupie library (com.github.lisawray.groupie / com.xwray:groupie, not served by Maven Central),
 * written from its callers in this app: only the members they use, doing the adapter's real work.
 */
package com.xwray.groupie;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/** A header, a list of groups and a footer, shown in that order. Its groups can be replaced at once by {@link #update}. */
public class Section extends NestedGroup {
    @Nullable
    private Group header;
    @Nullable
    private Group footer;
    private final List<Group> children = new ArrayList<>();

    public Section() {
    }

    public Section(@Nullable Group header) {
        this(header, Collections.<Group>emptyList());
    }

    public Section(@NonNull Collection<? extends Group> children) {
        this(null, children);
    }

    public Section(@Nullable Group header, @NonNull Collection<? extends Group> children) {
        if (header != null) setHeader(header);
        addAll(children);
    }

    private int headerCount() {
        return header == null ? 0 : 1;
    }

    private int headerItemCount() {
        return header == null ? 0 : header.getItemCount();
    }

    /** Where the child at index starts among this section's items. */
    private int childStart(int index) {
        return headerItemCount() + ItemDiff.itemCount(children.subList(0, index));
    }

    private static int indexOf(List<Group> groups, Group group) {
        for (int i = 0; i < groups.size(); i++) if (groups.get(i) == group) return i;
        return -1;
    }

    @NonNull
    @Override
    public Group getGroup(int position) {
        if (header != null) {
            if (position == 0) return header;
            position--;
        }
        if (position < children.size()) return children.get(position);
        if (footer != null && position == children.size()) return footer;
        throw new IndexOutOfBoundsException("Wanted group at " + position + " but there are only " + getGroupCount() + " groups");
    }

    @Override
    public int getGroupCount() {
        // Counts only header, children and footer. Groupie's Section also counts a placeholder
        // group while it is shown for an empty body; this stub has no placeholder or
        // hide-when-empty state.
        return headerCount() + children.size() + (footer == null ? 0 : 1);
    }

    @Override
    public int getPosition(@NonNull Group group) {
        if (header != null && group == header) return 0;
        int index = indexOf(children, group);
        if (index >= 0) return headerCount() + index;
        if (footer != null && group == footer) return headerCount() + children.size();
        return -1;
    }

    /** The groups between header and footer. */
    @NonNull
    public List<Group> getGroups() {
        return Collections.unmodifiableList(new ArrayList<>(children));
    }

    @Override
    public void add(@NonNull Group group) {
        add(children.size(), group);
    }

    @Override
    public void add(int position, @NonNull Group group) {
        int start = childStart(position);
        children.add(position, group);
        group.registerGroupDataObserver(this);
        notifyItemRangeInserted(start, group.getItemCount());
    }

    @Override
    public void addAll(@NonNull Collection<? extends Group> groups) {
        addAll(children.size(), groups);
    }

    @Override
    public void addAll(int position, @NonNull Collection<? extends Group> groups) {
        if (groups.isEmpty()) return;
        int start = childStart(position);
        children.addAll(position, groups);
        for (Group group : groups) group.registerGroupDataObserver(this);
        notifyItemRangeInserted(start, ItemDiff.itemCount(groups));
    }

    @Override
    public void remove(@NonNull Group group) {
        int index = indexOf(children, group);
        if (index < 0) return;
        int start = childStart(index);
        children.remove(index);
        group.unregisterGroupDataObserver(this);
        notifyItemRangeRemoved(start, group.getItemCount());
    }

    /** Removes the groups between header and footer. */
    public void clear() {
        if (children.isEmpty()) return;
        int count = ItemDiff.itemCount(children);
        for (Group group : children) group.unregisterGroupDataObserver(this);
        children.clear();
        notifyItemRangeRemoved(headerItemCount(), count);
    }

    /**
     * Replaces the groups between header and footer with newGroups, telling the parent only what changed: rows that are
     * the same item ({@link Item#isSameAs}) stay, and are redrawn when their content differs ({@link Item#hasSameContentAs}).
     */
    public void update(@NonNull Collection<? extends Group> newGroups) {
        List<Group> groups = new ArrayList<>(newGroups);
        androidx.recyclerview.widget.DiffUtil.DiffResult diff = ItemDiff.between(children, groups);
        for (Group group : children) group.unregisterGroupDataObserver(this);
        children.clear();
        children.addAll(groups);
        for (Group group : children) group.registerGroupDataObserver(this);
        diff.dispatchUpdatesTo(ItemDiff.shifted(asListUpdateCallback(), headerItemCount()));
    }

    /**
     * There is no null check. Passing null drops the old header, reports its rows removed, then
     * fails with a NullPointerException at registerGroupDataObserver, leaving no header. Groupie's
     * Section throws before changing anything.
     */
    public void setHeader(@NonNull Group header) {
        if (this.header != null) {
            this.header.unregisterGroupDataObserver(this);
            int old = this.header.getItemCount();
            this.header = null;
            notifyItemRangeRemoved(0, old);
        }
        this.header = header;
        header.registerGroupDataObserver(this);
        notifyItemRangeInserted(0, header.getItemCount());
    }

    public Group getFooter() {
        return footer;
    }

    /**
     * As with setHeader, null removes the old footer and notifies before the NullPointerException,
     * where Groupie's Section throws first.
     */
    public void setFooter(@NonNull Group footer) {
        if (this.footer != null) {
            this.footer.unregisterGroupDataObserver(this);
            int old = this.footer.getItemCount();
            this.footer = null;
            notifyItemRangeRemoved(getItemCount(), old);
        }
        this.footer = footer;
        footer.registerGroupDataObserver(this);
        notifyItemRangeInserted(getItemCount() - footer.getItemCount(), footer.getItemCount());
    }
}
