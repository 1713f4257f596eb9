/*
 * Turns a list of weight items into a table, choosing from each item's type string whether a row
 * is a header, a track-weight prompt, a no-weight placeholder or a recorded weight.
 * onCreateViewHolder inflates one layout per view type. onBindViewHolder fills the row and wires
 * clicks that hand the item to the callback, tagged with 1, 2 or 3. Recorded weights show in
 * stones and pounds for stones units in the UK region, and as one-decimal numbers otherwise.
 */
package com.belvarex.journey.ui.adapter;

import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belvarex.auth.model.weight.WeightUnits;
import com.belvarex.foundation.localization.Region;
import com.belvarex.foundation.localization.RegionUtil;
import com.belvarex.foundation.util.StringUtil;
import com.belvarex.journey.Constants;
import com.belvarex.journey.R;
import com.belvarex.journey.callbacks.AddOrUpdateWeightEntry;
import com.belvarex.journey.callbacks.AddOrUpdateWeightEntryCallback;
import com.belvarex.journey.cmx.model.CmxWeightItem;
import com.belvarex.journey.util.ActivityUtil;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import timber.log.Timber;

public class WeightTableAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  /**
   * Row view types. getItemViewType maps type strings onto these, and both switches branch on
   * them.
   */
  private final int TABLE_HEADER_VIEW = 0;
  private final int TRACK_WEIGHT_VIEW = 1;
  private final int NO_WEIGHT_ENTERED_VIEW = 2;
  private final int REGULAR_WEIGHT_ENTRY_VIEW = 3;

  private List<CmxWeightItem> items;
  private AddOrUpdateWeightEntryCallback addOrUpdateWeightEntryCallback;

  public WeightTableAdapter(List<CmxWeightItem> items, AddOrUpdateWeightEntryCallback addOrUpdateWeightEntryCallback) {
    this.items = items;
    this.addOrUpdateWeightEntryCallback = addOrUpdateWeightEntryCallback;
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

    final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    RecyclerView.ViewHolder holder = null;
    View itemView;
    switch (viewType) {
      case TABLE_HEADER_VIEW:
        itemView = inflater.inflate(R.layout.weight_table_header_item_layout, parent, false);
        holder = new WeightTableHeaderItemVH(itemView);
        break;
      case TRACK_WEIGHT_VIEW:
        itemView = inflater.inflate(R.layout.weight_table_track_weight_item_layout, parent, false);
        holder = new WeightTableTrackWeightItemVH(itemView);
        break;
      case NO_WEIGHT_ENTERED_VIEW:
        itemView = inflater.inflate(R.layout.weight_table_no_weight_entered_item_layout, parent, false);
        holder = new WeightTableNoWeightEnteredItemVH(itemView);
        break;
      case REGULAR_WEIGHT_ENTRY_VIEW:
        itemView = inflater.inflate(R.layout.weight_table_regular_item_layout, parent, false);
        holder = new WeightTableRegularItemVH(itemView);
        break;
    }
    return holder;
  }

  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

    final CmxWeightItem item = getItem(position);
    // The header row has nothing to bind, so it has no case here.
    switch (getItemViewType(position)) {

      // Track-weight and no-weight rows send code 1 with the item; a regular row sends 2 on tap
      // and 3 on long press.
      case TRACK_WEIGHT_VIEW:
        final WeightTableTrackWeightItemVH weightTableTrackWeightItemVH = (WeightTableTrackWeightItemVH) holder;
        weightTableTrackWeightItemVH.trackWeightTextView.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View v) {
            addOrUpdateWeightEntryCallback.addOrUpdateWeightEntry(new AddOrUpdateWeightEntry(item, 1));
          }
        });
        break;
      case NO_WEIGHT_ENTERED_VIEW:
        final WeightTableNoWeightEnteredItemVH weightTableNoWeightEnteredItemVH = (WeightTableNoWeightEnteredItemVH) holder;
        weightTableNoWeightEnteredItemVH.dateTextView.setText(getFormattedDate(item.getWeighDate()));
        weightTableNoWeightEnteredItemVH.container.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View v) {
            addOrUpdateWeightEntryCallback.addOrUpdateWeightEntry(new AddOrUpdateWeightEntry(item, 1));
          }
        });
        break;
      case REGULAR_WEIGHT_ENTRY_VIEW:
        final WeightTableRegularItemVH weightTableRegularItemVH = (WeightTableRegularItemVH) holder;
        weightTableRegularItemVH.container.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View v) {
            addOrUpdateWeightEntryCallback.addOrUpdateWeightEntry(new AddOrUpdateWeightEntry(item, 2));
          }
        });
        weightTableRegularItemVH.container.setOnLongClickListener(new View.OnLongClickListener() {
          @Override public boolean onLongClick(View v) {
            addOrUpdateWeightEntryCallback.addOrUpdateWeightEntry(new AddOrUpdateWeightEntry(item, 3));
            // Returning true consumes the long press, so the tap listener does not also fire for
            // it.
            return true;
          }
        });
        weightTableRegularItemVH.dateTextView.setText(getFormattedDate(item.getWeighDate()));
        // Stones formatting applies only when the item's units string equals the STONES name and
        // the region is UK; any other mix falls to the decimal branch.
        if (WeightUnits.STONES.toString().equals(item.getUnits()) && ActivityUtil.isRegionUK()) {
          // The has_new_line flag is read from the row's own context, so it follows that
          // configuration's resources.
          final Resources resources = weightTableRegularItemVH.weightTextView.getContext().getResources();
          weightTableRegularItemVH.weightTextView.setText(ActivityUtil.getFormattedWeightInStonesLbs(item.getWeight(),
              resources.getBoolean(R.bool.has_new_line), false));
          // A null change shows as --. This branch adds the sign by hand in both directions, and
          // zero gets no sign.
          String change = "--";
          if (item.getChange() != null) {
            change = ActivityUtil.getFormattedWeightInStonesLbs(item.getChange(), resources.getBoolean(R.bool.has_new_line), false);
            if (item.getChange() > 0) {
              change = "+" + change;
            } else if (item.getChange() < 0) {
              change = "-" + change;
            }
          }
          weightTableRegularItemVH.changeTextView.setText(change);
          String sinceStart =
              ActivityUtil.getFormattedWeightInStonesLbs(item.getSinceStart(), resources.getBoolean(R.bool.has_new_line), false);
          if (item.getSinceStart() > 0) {
            sinceStart = "+" + sinceStart;
          } else if (item.getSinceStart() < 0) {
            sinceStart = "-" + sinceStart;
          }
          weightTableRegularItemVH.sinceStartTextView.setText(sinceStart);
        } else {
          // Uses the default locale, so the decimal separator follows the device; for example,
          // 72.5 prints as 72,5 under a comma locale.
          weightTableRegularItemVH.weightTextView.setText(String.format(Locale.getDefault(), "%.1f",
              item.getWeight()));
          String change = "--";
          if (item.getChange() != null) {
            // Only a plus is added here because %.1f already prints the minus: -0.4 shows as -0.4
            // and 0.4 as +0.4.
            change = String.format(Locale.getDefault(), "%.1f", item.getChange());
            if (item.getChange() > 0) {
              change = "+" + change;
            }
          }
          weightTableRegularItemVH.changeTextView.setText(change);
          String sinceStart = String.format(Locale.getDefault(), "%.1f", item.getSinceStart());
          if (item.getSinceStart() > 0) {
            sinceStart = "+" + sinceStart;
          }
          weightTableRegularItemVH.sinceStartTextView.setText(sinceStart);
        }
        break;
    }
  }

  @Override public int getItemCount() {
    return items.size();
  }

  /**
   * Type strings are matched exactly and are case-sensitive. A type that StringUtil.isEmpty flags,
   * or any value not listed, becomes a regular weight row.
   */
  @Override public int getItemViewType(int position) {
    int itemViewType;
    if (!StringUtil.isEmpty(getItem(position).getType())) {
      switch (getItem(position).getType()) {
        case "header":
          itemViewType = TABLE_HEADER_VIEW;
          break;
        case "track_weight":
          itemViewType = TRACK_WEIGHT_VIEW;
          break;
        case "no_weight_entered":
          itemViewType = NO_WEIGHT_ENTERED_VIEW;
          break;
        default:
          itemViewType = REGULAR_WEIGHT_ENTRY_VIEW;
      }
    } else {
      itemViewType = REGULAR_WEIGHT_ENTRY_VIEW;
    }
    return itemViewType;
  }

  /**
   * Reformats a raw date string from the CMX_LONG_DATE_FORMAT pattern into a short date. The US
   * region puts the month first and other regions the day, with no zero padding and a two-digit
   * year. An empty input gives --. A string that fails to parse is logged and returned unchanged,
   * so the row still shows something.
   */
  private String getFormattedDate(String rawDate) {
    String formattedDate;
    if (StringUtil.isEmpty(rawDate)) {
      formattedDate = "--";
    } else {
      // Built on each call from the current region, so a region change takes effect on the next
      // bind.
      final DateFormat outputDateFormat = new SimpleDateFormat(
          RegionUtil.getCurrentRegion().equals(Region.UNITED_STATES) ? "M/d/yy" : "d/M/yy",
          Locale.getDefault());
      try {
        formattedDate = outputDateFormat.format(Constants.CMX_LONG_DATE_FORMAT.parse(rawDate));
      } catch (ParseException e) {
        Timber.e(e, e.getMessage());
        formattedDate = rawDate;
      }
    }
    return formattedDate;
  }

  private CmxWeightItem getItem(int position) {
    return items.get(position);
  }

  /**
   * Returns the backing list itself, so the cast holds only if the constructor was given an
   * ArrayList.
   */
  public ArrayList<CmxWeightItem> getItems() {
    return (ArrayList<CmxWeightItem>) items;
  }

  public void addItems(List<CmxWeightItem> items) {
    // Replaces the contents of the same list object rather than the reference, so a list obtained
    // earlier from getItems sees the change.
    this.items.clear();
    this.items.addAll(items);
    notifyDataSetChanged();
  }

  public void removeItem(CmxWeightItem item) {
    // notifyItemRemoved needs the old position, so the index is taken before removal.
    int position = items.indexOf(item);
    items.remove(item);
    notifyItemRemoved(position);
  }
}
