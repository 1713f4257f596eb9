/*
 * Supplies a ViewPager with one page per healthy-eating tracking month. Each page is inflated from
 * a data binding and shows the month name above a RecyclerView of that month's days. Pages are
 * added to the container when created and removed when destroyed, and each page's root view
 * doubles as its key object. setItems replaces the whole month list and makes the pager refresh.
 */
package com.belvarex.rewards.messages.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.belvarex.rewards.databinding.HealthyEatingMonthItemBinding;
import com.belvarex.rewards.messages.core.model.HealthyEatingTrackingMonth;

import java.util.ArrayList;
import java.util.List;

public class HealthyEatingCalendarPagerAdapter extends PagerAdapter {
   
   /**
    * Starts empty, so getCount returns 0 until setItems is called.
    */
   private List<HealthyEatingTrackingMonth> months = new ArrayList<>();
   
   @Override
   public View instantiateItem(ViewGroup container, int position) {
      HealthyEatingMonthItemBinding binding = HealthyEatingMonthItemBinding.inflate(LayoutInflater.from(container.getContext()));
      
      binding.setMonthName(months.get(position).monthName());
      // Each page gets its own day adapter for its own month, so pages share no adapter state.
      binding.monthRecyclerView.setAdapter(new HealthyEatingCalendarRecyclerViewAdapter(months.get(position)));
      container.addView(binding.getRoot());
      // The root view is returned as the key, which isViewFromObject matches by identity.
      return binding.getRoot();
   }
   
   @Override
   public void destroyItem(ViewGroup container, int position, Object object) {
      container.removeView((View)object);
   }
   
   @Override
   public int getCount() {
      return months.size();
   }
   
   @Override
   public boolean isViewFromObject(View view, Object object) {
      return view == object;
   }
   
   public void setItems(List<HealthyEatingTrackingMonth> months) {
      // Holds the caller's list itself, so later edits to it change getCount without a notify
      // call.
      this.months = months;
      notifyDataSetChanged();
   }
   
}
