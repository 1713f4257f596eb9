/*
 * Builds ViewPager pages from a list of day lists, one page per inner list. Each page inflates its
 * own layout and binds the last day of its list to the page-level variable. It then lays the whole
 * list out in a seven-column grid through a new HealthyEatingTrackingChartAdapter. The root view
 * serves as the page key, and isViewFromObject and destroyItem rely on that.
 */
package com.belvarex.journey.ui.adapter;

import android.databinding.DataBindingUtil;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belvarex.journey.R;
import com.belvarex.journey.core.model.HealthyEatingTrackingDay;
import com.belvarex.journey.databinding.HealthyEatingMonthItemBinding;

import java.util.ArrayList;
import java.util.List;

public class HealthyEatingTrackingChartPagerAdapter extends PagerAdapter {

  private List<List<HealthyEatingTrackingDay>> healthyEatingDays = new ArrayList<>();
  private HealthyEatingMonthItemBinding binding;

  public void setList(List<List<HealthyEatingTrackingDay>> healthyEatingDays) {
    this.healthyEatingDays = healthyEatingDays;
    notifyDataSetChanged();
  }

  @Override public View instantiateItem(ViewGroup container, int position) {
    binding =
        DataBindingUtil.inflate(LayoutInflater.from(container.getContext()), R.layout.healthy_eating_month_item, container, false);
    // Each inner list must be non-empty: for an empty one, size() - 1 is -1 and get throws.
    binding.setHealthyEatingTrackingDay(healthyEatingDays.get(position).get(healthyEatingDays.get(position).size() - 1));
    binding.monthRecyclerView.setAdapter(new HealthyEatingTrackingChartAdapter(healthyEatingDays.get(position)));
    // Seven columns: a 30-day list fills four full rows plus two cells in a fifth.
    binding.monthRecyclerView.setLayoutManager(new GridLayoutManager(container.getContext(), 7));

    container.addView(binding.getRoot());
    return binding.getRoot();
  }

  @Override public void destroyItem(ViewGroup container, int position, Object object) {
    container.removeView((View) object);
  }

  @Override public int getCount() {
    return healthyEatingDays.size();
  }

  @Override public boolean isViewFromObject(View view, Object object) {
    return view == object;
  }
}
