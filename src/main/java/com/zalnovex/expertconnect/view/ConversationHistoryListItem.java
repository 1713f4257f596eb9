/*
 * Turns a conversation history response into list rows for a RecyclerView: fromResponse wraps each
 * history item, the adapter asks a row for its layout id, creates the holder through
 * viewHolderForType, then calls bind to set the row's text. A click on a row reports its adapter
 * position to the given listener.
 */
package com.zalnovex.expertconnect.view;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnovex.expertconnect.api.model.history.ConversationHistoryItem;
import com.zalnovex.expertconnect.api.model.history.ConversationHistoryResponse;
import com.zalnovex.expertconnect.holdr.Holdr_ExpertconnectItem;

import java.util.ArrayList;
import java.util.List;

/**
 * An entry of the chat log list; each past conversation is one {@link Item}, shown with its title
 * and date, in the order of the response.
 */
public abstract class ConversationHistoryListItem {

    public interface OnItemClickListener {
        void onItemClicked(int position);
    }

    /**
     * The response's history list is iterated directly, so it must not be null; its order is kept.
     */
    public static List<ConversationHistoryListItem> fromResponse(Context context, ConversationHistoryResponse response) {
        List<ConversationHistoryListItem> items = new ArrayList<>();
        for (ConversationHistoryItem historyItem : response.getHistory()) {
            items.add(new Item(context, historyItem));
        }
        return items;
    }

    /** The holder for a layout id given by {@link #getLayoutId}. */
    public static RecyclerView.ViewHolder viewHolderForType(int layoutId, View view, final OnItemClickListener listener) {
        // Every holder is built as the item binding, matching the one layout id that Item returns.
        final Holdr_ExpertconnectItem holder = new Holdr_ExpertconnectItem(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, not captured at creation, because a recycled
                // holder moves between positions; NO_POSITION occurs while the row's position is
                // not yet known to the adapter, and such clicks are dropped.
                int position = holder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    listener.onItemClicked(position);
                }
            }
        });
        return holder;
    }

    public abstract int getLayoutId();

    public abstract void bind(RecyclerView.ViewHolder holder);

    public static class Item extends ConversationHistoryListItem {
        private final ConversationHistoryItem historyItem;
        private final CharSequence text;

        Item(Context context, ConversationHistoryItem historyItem) {
            this.historyItem = historyItem;
            // The text is built once here rather than in bind, so scrolling does not reformat
            // dates; a null title becomes empty. Example: title "Billing" with a date gives
            // "Billing", a line break, then the date and time in the device's formats; without a
            // date, just "Billing".
            String title = historyItem.getTitle() == null ? "" : historyItem.getTitle();
            text = historyItem.getDate() == null ? title
                    : title + "\n" + DateFormat.getDateFormat(context).format(historyItem.getDate())
                    + " " + DateFormat.getTimeFormat(context).format(historyItem.getDate());
        }

        public ConversationHistoryItem getHistoryItem() {
            return historyItem;
        }

        @Override
        public int getLayoutId() {
            return Holdr_ExpertconnectItem.LAYOUT;
        }

        @Override
        public void bind(RecyclerView.ViewHolder holder) {
            ((Holdr_ExpertconnectItem) holder).text.setText(text);
        }
    }
}
