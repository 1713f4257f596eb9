/*
 * Feeds a RecyclerView of messages mixed with placeholder rows. Each Message's type integer maps
 * to one of three layouts: message, empty/error or progress. The layout id then serves as the
 * RecyclerView view type passed to MessageItemVH.create. The list is held by reference and edited
 * in place, and each edit is followed by its matching fine-grained notify call. addMoreItems keeps
 * a trailing progress row last, and getMessages drops the placeholder rows.
 */
package com.belvarex.rewards.messages.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belvarex.rewards.R;
import com.belvarex.rewards.messages.callbacks.MessageClickedCallback;
import com.belvarex.rewards.messages.core.model.Message;
import com.belvarex.rewards.messages.ui.model.MessageViewType;

import java.util.ArrayList;
import java.util.List;

public class MessagesAdapter extends RecyclerView.Adapter<MessageItemVH> {
    private List<Message> items;

    /**
     * Compared against getMessageTypeInt(), so these must equal the values that method returns.
     */
    private final int BADGE_MESSAGE_VIEW = 3;
    private final int REGULAR_MESSAGE_VIEW = 4;
    private final int EMPTY_VIEW = 5;
    private final int ERROR_VIEW = 6;
    private final int PROGRESS_VIEW = 7;

    private MessageClickedCallback messageClickedCallback;


    public MessagesAdapter(List<Message> items, MessageClickedCallback messageClickedCallback) {
        this.items = items;
        this.messageClickedCallback = messageClickedCallback;
    }

    @NonNull
    @Override
    public MessageItemVH onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return MessageItemVH.create(LayoutInflater.from(viewGroup.getContext()), viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull MessageItemVH viewHolder, int position) {
        // -1 marks an unrecognised type; such rows are left unbound.
        if (getItemViewType(position) != -1) {
            viewHolder.bindTo(getItem(position), messageClickedCallback);
        }
    }

    @Override
    public int getItemCount() {
        // A null list is shown as zero rows.
        if (items != null) {
            return items.size();
        }
        return 0;
    }


    private Message getItem(int position) {
        return items.get(position);
    }


    @Override
    public int getItemViewType(int position) {
        switch (getItem(position).viewType().getMessageTypeInt()) {
        case REGULAR_MESSAGE_VIEW:
        case BADGE_MESSAGE_VIEW:
            return R.layout.message_item;
        case EMPTY_VIEW:
        case ERROR_VIEW:
            return R.layout.message_empty_item;
        case PROGRESS_VIEW:
            return R.layout.message_progress_item;
        }
        return -1;
    }

    public void addItem(Message message) {
        items.add(message);
        notifyItemInserted(items.indexOf(message));
    }

    public void setItems(List<Message> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void addMoreItems(List<Message> messageList) {
        // Last row index; the list must be non-empty. With [m1, m2, progress], index is 2, so two
        // new messages go in at 2, giving [m1, m2, a, b, progress] with rows 2-3 notified. With
        // [m1, m2], index is 1, the messages are appended and rows from 2 are notified.
        int index = items.size() - 1;
        if (MessageViewType.PROGRESS_VIEW.equals(items.get(index).viewType())) {
            items.addAll(index, messageList);
            notifyItemRangeInserted(index, messageList.size());
        } else {
            items.addAll(messageList);
            notifyItemRangeInserted(index + 1, messageList.size());
        }
    }


    public void removeItems() {
        items.clear();
        notifyDataSetChanged();
    }


    public void removeItem(Message message) {
        // The index is taken before removal, because afterwards the message is no longer in the
        // list.
        int itemIndex = items.indexOf(message);
        items.remove(message);
        notifyItemRemoved(itemIndex);
    }

    public void replaceItem(Message oldMessage, Message newMessage) {
        int index = items.indexOf(oldMessage);
        // If oldMessage is absent, nothing changes and no notify is sent.
        if (index != -1) {
            items.set(index, newMessage);
            notifyItemChanged(index);
        }
    }

    public void removeProgressItem() {
        // Only the last row is checked, since a progress row is expected only at the end; an empty
        // list throws here.
        Message message = items.get(items.size() - 1);
        if (message.isProgressMessageViewType()) {
            removeItem(message);
        }
    }

    public ArrayList<Message> getItems() {
        // The cast succeeds only if the held list is an ArrayList; any other List type throws
        // ClassCastException.
        return (ArrayList<Message>) items;
    }

    public List<Message> getMessages() {
        List<Message> messageList = new ArrayList<>();
        for (Message message : items) {
            // Only badge and regular rows count as messages; empty, error and progress rows are
            // skipped.
            if (MessageViewType.BADGE_MESSAGE_VIEW.equals(message.viewType()) || MessageViewType.REGULAR_MESSAGE_VIEW.equals(message.viewType())) {
                messageList.add(message);
            }
        }
        return messageList;
    }

    public int getMessageCount() {
        List<Message> messageList = getMessages();
        return messageList.size();
    }
}
