/*
 * Lists the days of one tracking month in a RecyclerView using two view types. Type 0 marks title
 * days and type 1 ordinary days, chosen from each day's isTitleDay flag. onCreateViewHolder passes
 * the type unchanged to HealthyEatingTrackingDayVH.create, which picks the layout. Binding reads
 * the same day from month.days() by position.
 */
package com.belvarex.rewards.messages.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belvarex.rewards.messages.core.model.HealthyEatingTrackingDay;
import com.belvarex.rewards.messages.core.model.HealthyEatingTrackingMonth;

class HealthyEatingCalendarRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
   /**
    * Fixed at construction; the item count and each item are read from days() on every call.
    */
   private HealthyEatingTrackingMonth month;
   
   HealthyEatingCalendarRecyclerViewAdapter(HealthyEatingTrackingMonth month) {
      this.month = month;
   }
   
   
   @NonNull
   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
      return HealthyEatingTrackingDayVH.create(LayoutInflater.from(viewGroup.getContext()), viewGroup, viewType);
   }
   
   
   @Override
   public int getItemViewType(final int position) {
      // These numbers must match create in HealthyEatingTrackingDayVH, where 1 selects the day
      // layout and any other value selects the title layout.
      if(getItem(position).isTitleDay()){
         return 0;
      }else{
         return 1;
      }
   }
   
   @Override
   public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
      ((HealthyEatingTrackingDayVH) viewHolder).bindTo(getItem(position));
   }
   
   private HealthyEatingTrackingDay getItem(int position) {
      return month.days().get(position);
   }
   
   
   @Override
   public int getItemCount() {
      return month.days().size();
   }
}
