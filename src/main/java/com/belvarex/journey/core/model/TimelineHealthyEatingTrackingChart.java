package com.belvarex.journey.core.model;

import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.belvarex.journey.R;
import com.belvarex.journey.core.service.CoreUserProgramService;
import com.belvarex.journey.databinding.TimelineHealthyEatingTrackingChartItemBinding;
import com.belvarex.journey.ui.adapter.HealthyEatingTrackingChartPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Card wrapping a month-paged healthy eating chart; each page is one list of days, and the daily
 * point target shown is fetched per page.
 */
public class TimelineHealthyEatingTrackingChart {

    private TimelineHealthyEatingTrackingChartItemBinding binding;
    private HealthyEatingTrackingChartPagerAdapter healthyEatingAdapter;
    private List<List<HealthyEatingTrackingDay>> healthyEatingDays;
    private CoreUserProgramService userProgramService;
    /**
     * Starts at 0, not null; null is what the binding receives when a program request fails.
     */
    private Integer dpt = 0;
    /**
     * -1 matches no page, so the first selection always triggers a request.
     */
    private int lastRequestedPosition = -1;

    public TimelineHealthyEatingTrackingChart(View view, CoreUserProgramService userProgramService) {
        this.userProgramService = userProgramService;
        healthyEatingDays = new ArrayList<>();
        healthyEatingAdapter = new HealthyEatingTrackingChartPagerAdapter();

        LayoutInflater inflater = LayoutInflater.from(view.getContext());
        LinearLayout parentView = (LinearLayout) view.findViewById(R.id.scroll_container);
        binding = TimelineHealthyEatingTrackingChartItemBinding.inflate(inflater, parentView, true);
        binding.monthViewPager.setAdapter(healthyEatingAdapter);
        binding.monthViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            /**
             * Method that will be called when the pager view is scrolled to a new position. Currently we're not concerned about what
             * happens when the page is scrolling.
             *
             * @param position               The index of the page at the center of the view.
             * @param positionOffset         The percentage offset in the center of the view.
             * @param positionOffsetPixels   The number of pixels offset from the center of the view.
             */
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            /**
             * Called anytime the page view is scrolled to a new index/position.
             *
             * @param position               The newly selected index of the view.
             */
            @Override
            public void onPageSelected(int position) {
                //Hack to avoid loading the position multiple times.
                if (lastRequestedPosition != position &&
                        !getHealthyEatingDays().isEmpty()) {
                    // Recorded before the request so repeated selections of the same page send no
                    // second call.
                    lastRequestedPosition = position;

                    // Page index maps directly to the outer list, so the adapter list and this
                    // list must stay in the same order.
                    List<HealthyEatingTrackingDay> healthyEatingTrackingDays = getHealthyEatingDays().get(position);
                    setLayoutHeight(healthyEatingTrackingDays);

                    // Uses the last day of the page, turning a dashed date such as 2017-03-31 into
                    // 20170331 for the path.
                    String endDateString = healthyEatingTrackingDays.get(healthyEatingTrackingDays.size() - 1)
                            .getDate()
                            .replaceAll("-", "");
                    final int requestedPosition = position;
                    userProgramService.getUserProgram(endDateString).enqueue(new Callback<UserProgram>() {
                        @Override
                        public void onResponse(Call<UserProgram> call, Response<UserProgram> response) {
                            if (requestedPosition != lastRequestedPosition) {
                                return;
                            }
                            if (response.isSuccessful()) {
                                // A successful response with an empty body would throw here.
                                binding.setDpt(response.body().getDailyPointTarget());
                            } else {
                                Timber.e("Response code: " + response.code() + " - " + response.message());
                                // Null clears the target rather than keeping the previous month's
                                // value.
                                binding.setDpt(null);
                            }
                        }

                        @Override
                        public void onFailure(Call<UserProgram> call, Throwable t) {
                            if (requestedPosition != lastRequestedPosition) {
                                return;
                            }
                            binding.setDpt(null);
                            Timber.e(t, t.getMessage());
                        }
                    });
                }
            }

            /**
             * Called anytime the state of the page scrolling changes.
             * @param state The new scroll state.
             */
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        binding.executePendingBindings();
    }

    /**
     * Expects at least one month; an empty list makes size() - 1 equal -1 and get(-1) throws.
     */
    public void update() {
        binding.setDpt(getDpt());

        List<List<HealthyEatingTrackingDay>> healthyEatingTrackingDays = getHealthyEatingDays();
        healthyEatingAdapter.setList(healthyEatingTrackingDays);
        // Jumps to the newest month, which is the last entry.
        binding.monthViewPager.setCurrentItem(healthyEatingTrackingDays.size() - 1);
        setLayoutHeight(healthyEatingTrackingDays.get(healthyEatingTrackingDays.size() - 1));
        binding.executePendingBindings();
        // Shown only after data is bound.
        setVisible(true);
    }

    public void setVisible(boolean visible) {
        binding.getRoot().setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void setLayoutHeight(List<HealthyEatingTrackingDay> healthyEatingTrackingDays) {
        // More than six weeks of days needs an extra row
        boolean hasExtraRow = healthyEatingTrackingDays.size() > 42;
        binding.setHasExtraRow(hasExtraRow);
    }

    public List<List<HealthyEatingTrackingDay>> getHealthyEatingDays() {
        return healthyEatingDays;
    }

    /**
     * Takes the list as given; update() must be called for the pager to see it.
     */
    public void setHealthyEatingDays(List<List<HealthyEatingTrackingDay>> healthyEatingDays) {
        this.healthyEatingDays = healthyEatingDays;
    }

    public Integer getDpt() {
        return dpt;
    }

    public void setDpt(Integer dpt) {
        this.dpt = dpt;
    }
}
