/*
 * Stand-in for the Groupie library (com.github.lisawray.groupie / com.xwray:groupie, not served by Maven Central),
 * written from its callers in this app: only the members they use, doing the adapter's real work.
 */
package com.xwray.groupie.viewbinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** The view holder of a {@link BindableItem}: holds the row's view binding. */
public class GroupieViewHolder<T extends ViewBinding> extends com.xwray.groupie.GroupieViewHolder {
    @NonNull
    public final T binding;

    public GroupieViewHolder(@NonNull T binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
