/*
 * RecyclerView adapter for paged browse results. A RESTAURANT_LIST search type shows every row as
 * a plain restaurant-name row, and any other type shows a row with title, points coin and a
 * description, because the view type is chosen only from searchType. addResults either replaces
 * the list or appends a page, first dropping items that cannot be shown: entries with no points,
 * or for restaurant lists, no restaurant name. pageNumber and hasMore are kept here for the
 * caller's paging logic; the adapter only stores and returns them. Taps hide the keyboard and
 * forward the item with a search type to the BrowseResultsItemListener.
 */
package com.belvarex.food.browse.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.belvarex.food.R;
import com.belvarex.food.browse.model.SearchType;
import com.belvarex.food.browse.ui.activities.BrowseResultsItemListener;
import com.belvarex.foundation.ui.util.UIUtil;
import com.belvarex.foundation.ui.view.PointsCoin;
import com.belvarex.foundation.util.StringUtil;
import com.belvarex.search.model.BrowseFoodResult;

import java.util.ArrayList;
import java.util.List;

public class ResultsAdapter<T extends BrowseFoodResult> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<T> items;
    private BrowseResultsItemListener resultsItemListener;
    private Context context;
    /**
     * Starts at 0 and is changed only through setPageNumber.
     */
    private long pageNumber;
    private SearchType searchType;
    private boolean hasMore;

    public ResultsAdapter(BrowseResultsItemListener resultsItemListener, Context context, List<T> items,
                          SearchType searchType) {
        this.resultsItemListener = resultsItemListener;
        this.context = context;
        this.items = items;
        this.searchType = searchType;
        // Assumes another page exists until the caller says otherwise.
        this.hasMore = true;
    }

    /**
     * On refresh the incoming list object itself becomes the backing list after filtering; on
     * append its filtered items are copied onto the end of the current list.
     */
    public void addResults(List<T> items, boolean refreshList) {
        if (refreshList) {
            this.items = removeBadItems(items);
            notifyDataSetChanged();
        } else {
            // Size taken before appending, so it is the index of the first new row.
            int oldSize = getItemCount();
            this.items.addAll(removeBadItems(items));
            notifyItemRangeChanged(oldSize, getItemCount());
        }


    }

    /**
     * Returns the backing list itself when it is an ArrayList, so changes to it reach the adapter;
     * otherwise a copy.
     */
    public ArrayList<T> getResults() {
        return items instanceof ArrayList ? (ArrayList<T>) items : new ArrayList<>(items);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflate layout
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // 0 is the restaurant row from getItemViewType; every other value gets the full result
        // row.
        switch (viewType) {
            case 0:
                View browseView = layoutInflater
                        .inflate(R.layout.item_browse, parent, false);

                return new BrowseViewHolder(browseView);
            default:
                View itemView = layoutInflater
                        .inflate(R.layout.shared_list_item, parent, false);

                return new ResultsViewHolder(itemView);
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final T item = items.get(position);

        // Every position has the same type, since getItemViewType ignores the position.
        switch (getItemViewType(position)) {
            case 0: {
                final BrowseViewHolder holder = (BrowseViewHolder) viewHolder;

                // Title
                holder.title.setText(item.restaurant.name);

                // OnClickListener
                holder.container.setClickable(true);
                holder.container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Restaurant rows always report RESTAURANT_ITEM, not the adapter's
                        // searchType.
                        browseItemClicked(view, item, SearchType.RESTAURANT_ITEM);
                    }
                });

            }
            break;
            case 1: {
                final ResultsViewHolder holder = (ResultsViewHolder) viewHolder;
                // Points
                PointsCoin coin = holder.pointsCoin;

                // Title
                holder.title.setText(item.getEncodedName());

                // Compute description for search results
                String description;

                coin.setType(0);
                // points is non-null here because removeBadItems drops null-points items for every
                // non-restaurant search type.
                coin.updatePoints(item.points.intValue());

                // Description
                if (item.getEncodedDescription() != null) {
                    description = item.getEncodedDescription().toLowerCase();
                } else {
                    // A missing quantity is stored back into the item as 1.0 before use.
                    if (item.getQuantity() == null) {
                        item.quantity = 1.0f;
                    }

                    // Always uses the plural servings string
                    long numServings = Math.round(item.quantity.floatValue());
                    String units = context.getString(R.string.servingsplural);
                    description = numServings + " " + units;
                }

                holder.portionsText.setText(description);

                // OnClickListener
                holder.container.setClickable(true);
                holder.container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        browseItemClicked(view, item, searchType);
                    }
                });


            }
            break;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Depends only on searchType, so all rows share one type.
        return SearchType.RESTAURANT_LIST.equals(searchType) ? 0 : 1;
    }

    public long getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(long pageNumber) {
        this.pageNumber = pageNumber;
    }

    public boolean hasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    private void browseItemClicked(View view, T item, SearchType searchType) {
        UIUtil.hideKeyboard(view);
        resultsItemListener.onItemClicked(item, searchType);
    }

    /**
     * Filters the given list in place and returns that same object. The index advances only when
     * an item is kept, since remove shifts the following items left: [bad, bad, good] removes at 0
     * twice, then keeps the last. Non-restaurant types drop items with null points;
     * RESTAURANT_LIST drops items with no restaurant or an empty name.
     */
    private List<T> removeBadItems(List<T> items) {
        for (int i = 0; i < items.size(); ) {
            if (items.get(i).points == null && !SearchType.RESTAURANT_LIST.equals(searchType)) {
                items.remove(i);
            } else if (SearchType.RESTAURANT_LIST.equals(searchType) && (items.get(i).restaurant == null || StringUtil.isEmpty(items.get(i).restaurant.name))) {
                items.remove(i);
            } else {
                i++;
            }
        }
        return items;
    }
}
