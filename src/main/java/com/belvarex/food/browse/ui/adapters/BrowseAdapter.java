/*
 * RecyclerView adapter for browse category rows. Each row's title comes from the string resource
 * BrowseUtil finds for the item's key, or from the item's value when no resource exists, and a tap
 * passes the item to the BrowseCategoriesItemListener. One constructor takes a User and enables
 * the smart points relabeling; the other takes a flag that shows per-row icons on the home screen.
 * The two modes never combine, since each constructor leaves the other field at its default.
 */
package com.belvarex.food.browse.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvarex.food.R;
import com.belvarex.food.browse.model.BrowseItem;
import com.belvarex.food.browse.ui.activities.BrowseCategoriesItemListener;
import com.belvarex.food.browse.util.BrowseUtil;
import com.belvarex.foundation.auth.user.model.User;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BrowseAdapter extends RecyclerView.Adapter<BrowseViewHolder> {
    private List<BrowseItem> itemsList;
    private BrowseCategoriesItemListener categoriesItemListener;
    private Context context;
    private User user;
    private boolean isUsedByBrowseHome;
    /**
     * Icon for each category title string id, read only in home mode.
     */
    private static final Map<Integer, Integer> stringResToDrawResMap = new HashMap<>();

    static {
        stringResToDrawResMap.put(R.string.browse_foods, R.drawable.icon_foods);
        stringResToDrawResMap.put(R.string.browse_restaurants, R.drawable.icon_restaurants);
        stringResToDrawResMap.put(R.string.browse_recipes, R.drawable.icon_recipes);
        stringResToDrawResMap.put(R.string.browse_meals, R.drawable.icon_meals);
    }

    /**
     * Leaves isUsedByBrowseHome false, so no icons are shown.
     */
    public BrowseAdapter(Context context, BrowseCategoriesItemListener categoriesItemListener, List<BrowseItem> items, User user) {
        this.categoriesItemListener = categoriesItemListener;
        this.context = context;
        this.itemsList = items;
        this.user = user;
    }

    /**
     * Leaves user null, so the smart points branch in onBindViewHolder never runs for this
     * adapter.
     */
    public BrowseAdapter(Context context, BrowseCategoriesItemListener categoriesItemListener, List<BrowseItem> items, boolean isUsedByBrowseHome) {
        this.categoriesItemListener = categoriesItemListener;
        this.context = context;
        this.itemsList = items;
        this.isUsedByBrowseHome = isUsedByBrowseHome;
    }

    @Override
    public BrowseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflate layout
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_browse, parent, false);
        // The icon view is made visible once per created holder; the image itself is set at bind
        // time.
        if(isUsedByBrowseHome){
            ImageView image = (ImageView) itemView.findViewById(R.id.item_icon);
            image.setVisibility(View.VISIBLE);
        }
        return new BrowseViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final BrowseViewHolder holder, int position) {
        final BrowseItem item = itemsList.get(position);
        final int resourceId = BrowseUtil.getStringResource(context, item.getKey());

        // Zero means BrowseUtil found no string resource for the key.
        if(resourceId != 0) {
            // Compares the resolved text, not the ids. When a user is set and the text matches
            // browse_meal_points, the title becomes browse_smart_points and the item's key is
            // overwritten with "smart_points", so the click below reports the new key.
            if(user != null && context.getString(R.string.browse_meal_points).equals(context.getString(resourceId))) {
                holder.title.setText(R.string.browse_smart_points);
                item.setKey("smart_points");
            } else {
                holder.title.setText(resourceId);
                if(isUsedByBrowseHome){
                    ImageView image = holder.itemIcon;
                    // Icons exist only for the four category strings mapped above.
                    image.setImageResource(stringResToDrawResMap.get(resourceId));
                }
            }
        } else {
            // Falls back to the raw value's text when the key has no string resource.
            holder.title.setText(item.getValue().toString());
        }

        // A new listener per bind captures this position's item, so reused holders report the
        // current row.
        holder.container.setOnClickListener((view) -> {
                    categoriesItemListener.onItemClicked(item);
                }
        );
    }

    @Override
    public int getItemCount() {
        return itemsList.size();
    }
}
