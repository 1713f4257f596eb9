/*
 * Stand-in for the Groupie library (com.github.lisawray.groupie / com.xwray:groupie, not served by Maven Central),
 * written from its callers in this app: only the members they use, doing the adapter's real work.
 */
package com.xwray.groupie;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/** The view holder of an {@link Item}: knows the item it shows and routes taps on its view to the adapter's listeners. */
public class GroupieViewHolder extends RecyclerView.ViewHolder {
    private Item<?> item;
    private boolean clickSet;
    private boolean longClickSet;

    public GroupieViewHolder(@NonNull View rootView) {
        super(rootView);
    }

    public void bind(@NonNull Item<?> item, @Nullable OnItemClickListener onItemClickListener,
                     @Nullable OnItemLongClickListener onItemLongClickListener) {
        this.item = item;
        if (onItemClickListener != null) {
            itemView.setOnClickListener(v -> {
                if (this.item != null) onItemClickListener.onItemClick(this.item, v);
            });
            clickSet = true;
        }
        if (onItemLongClickListener != null) {
            itemView.setOnLongClickListener(v -> this.item != null && onItemLongClickListener.onItemLongClick(this.item, v));
            longClickSet = true;
        }
    }

    public void unbind() {
        if (clickSet) itemView.setOnClickListener(null);
        if (longClickSet) itemView.setOnLongClickListener(null);
        clickSet = false;
        longClickSet = false;
        item = null;
    }

    public Item<?> getItem() {
        return item;
    }

    @NonNull
    public View getRoot() {
        return itemView;
    }
}
