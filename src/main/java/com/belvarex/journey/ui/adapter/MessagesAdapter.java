/*
 * Adapts a list of timeline cards to a RecyclerView that mixes message cards with empty and error
 * placeholders. Each card reports its own view type as an int, and that int picks the holder. The
 * two message types share TimelineCardItemVH, which also gets the click callback; the empty and
 * error types share TimelineEmptyVH. The add and remove methods edit the list in place, and each
 * sends the narrowest notify that fits.
 */
package com.belvarex.journey.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.belvarex.journey.callbacks.TimelineCardClickedCallback;
import com.belvarex.journey.core.model.TimelineCard;
import com.belvarex.journey.ui.model.TimelineViewType;

import java.util.ArrayList;
import java.util.List;

public class MessagesAdapter<T extends TimelineCard> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  /**
   * Both switches match the int each card's TimelineViewType reports against these four values.
   */
  private final int BADGE_MESSAGE_VIEW = 3;
  private final int REGULAR_MESSAGE_VIEW = 4;
  private final int EMPTY_VIEW = 5;
  private final int ERROR_VIEW = 6;

  private List<T> items;
  private TimelineCardClickedCallback timelineCardClickedCallback;

  public MessagesAdapter(List<T> items, TimelineCardClickedCallback timelineCardClickedCallback) {
    this.items = items;
    this.timelineCardClickedCallback = timelineCardClickedCallback;
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

    final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    RecyclerView.ViewHolder holder = null;
    switch (viewType) {
      case BADGE_MESSAGE_VIEW:
      case REGULAR_MESSAGE_VIEW:
        holder = TimelineCardItemVH.create(inflater, parent);
        break;
      case EMPTY_VIEW:
      case ERROR_VIEW:{
        holder = TimelineEmptyVH.create(inflater, parent);
        break;
      }
    }

    return holder;
  }

  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    T item = getItem(position);
    switch (getItemViewType(position)) {

      case BADGE_MESSAGE_VIEW:
      case REGULAR_MESSAGE_VIEW: {
        TimelineCardItemVH timelineCardBadgeItemVH = (TimelineCardItemVH) holder;
        timelineCardBadgeItemVH.bindTo(item, timelineCardClickedCallback);
        break;
      }
      case EMPTY_VIEW:
      case ERROR_VIEW: {
        TimelineEmptyVH timelineEmptyVH = (TimelineEmptyVH)holder;
        timelineEmptyVH.bindTo(item);
        break;
      }
    }
  }

  @Override public int getItemCount() {
    // Only this method allows for a null list, which it reports as zero rows.
    return items != null ? items.size() : 0;
  }

  private T getItem(int position) {
    return items.get(position);
  }

  @Override public int getItemViewType(int position) {
    return getItem(position).getViewType().getTimelineTypeInt();
  }

  public void addItem(T item) {
    items.add(item);
    // indexOf finds the first equal element, so for an item not already in the list this is the
    // new last position.
    notifyItemInserted(items.indexOf(item));
  }

  public void addItems(List<T> items) {
    if (!this.items.isEmpty()) {
      this.items.clear();
    }
    this.items.addAll(items);
    notifyDataSetChanged();
  }

  public void addMoreItems(List<T> items) {
    this.items.addAll(items);
    // Start of the new range: with 10 rows and 5 added, size becomes 15 and the insert is reported
    // at 10 for 5 rows.
    notifyItemRangeInserted(this.items.size() - items.size(), items.size());
  }

  public void removeItems() {
    this.items.clear();
    notifyDataSetChanged();
  }

  public void removeItem(T item) {
    // The index is read before removal because it can no longer be looked up afterwards.
    int position = items.indexOf(item);
    items.remove(item);
    notifyItemRemoved(position);
  }

  public ArrayList<T> getItems() {
    // Returns the backing list itself, so the cast succeeds only if the constructor was given an
    // ArrayList.
    return (ArrayList<T>) items;
  }

  /**
   * Keeps only badge and regular message cards, in list order, so empty and error placeholders
   * never count toward getMessageCount.
   */
  public List<T> getMessages() {
    List<T> messages = new ArrayList<>();
    for (T timelineCard : items) {
      if (TimelineViewType.BADGE_MESSAGE_VIEW.equals(timelineCard.getViewType()) ||
          TimelineViewType.REGULAR_MESSAGE_VIEW.equals(timelineCard.getViewType())) {
        messages.add(timelineCard);
      }
    }
    return messages;
  }

  public int getMessageCount() {
    return getMessages().size();
  }
}
