/*
 * Stand-in for the Groupie library (com.github.lisawray.groupie / com.xwray:groupie, not served by Maven Central),
 * written from its callers in this app: only the members they use, doing the adapter's real work.
 */
package com.xwray.groupie;

import androidx.annotation.NonNull;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A heading group followed by children that show only while the group is expanded. The heading is the group at
 * index 0; the indices of add and remove count the children only.
 */
public class ExpandableGroup extends NestedGroup {
    private final Group parent;
    private boolean isExpanded;
    private final List<Group> children = new ArrayList<>();

    public ExpandableGroup(@NonNull Group expandableItem, boolean isExpanded) {
        this.parent = expandableItem;
        this.isExpanded = isExpanded;
        if (expandableItem instanceof ExpandableItem) ((ExpandableItem) expandableItem).setExpandableGroup(this);
        expandableItem.registerGroupDataObserver(this);
    }

    private static int indexOf(List<Group> groups, Group group) {
        for (int i = 0; i < groups.size(); i++) if (groups.get(i) == group) return i;
        return -1;
    }

    /** Where the child at index starts among this group's items (when expanded). */
    private int childStart(int index) {
        return parent.getItemCount() + ItemDiff.itemCount(children.subList(0, index));
    }

    @NonNull
    @Override
    public Group getGroup(int position) {
        return position == 0 ? parent : children.get(position - 1);
    }

    @Override
    public int getGroupCount() {
        return 1 + (isExpanded ? children.size() : 0);
    }

    @Override
    public int getPosition(@NonNull Group group) {
        if (group == parent) return 0;
        int index = indexOf(children, group);
        return isExpanded && index >= 0 ? index + 1 : -1;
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
        if (isExpanded) notifyItemRangeInserted(start, group.getItemCount());
    }

    @Override
    public void addAll(@NonNull Collection<? extends Group> groups) {
        addAll(children.size(), groups);
    }

    @Override
    public void addAll(int position, @NonNull Collection<? extends Group> groups) {
        int start = childStart(position);
        children.addAll(position, groups);
        for (Group group : groups) group.registerGroupDataObserver(this);
        if (isExpanded) notifyItemRangeInserted(start, ItemDiff.itemCount(groups));
    }

    @Override
    public void remove(@NonNull Group group) {
        int index = indexOf(children, group);
        if (index < 0) return;
        int start = childStart(index);
        children.remove(index);
        group.unregisterGroupDataObserver(this);
        if (isExpanded) notifyItemRangeRemoved(start, group.getItemCount());
    }

    /** Shows the children when they are hidden, hides them when they show. */
    public void onToggleExpanded() {
        int before = getItemCount();
        isExpanded = !isExpanded;
        int after = getItemCount();
        if (after > before) notifyItemRangeInserted(before, after - before);
        else notifyItemRangeRemoved(after, before - after);
    }
}
