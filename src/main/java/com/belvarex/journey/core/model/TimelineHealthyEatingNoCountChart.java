/*
 * Builds and drives a chart of no-count days inside an existing screen. The constructor inflates
 * the chart layout into the scroll_container view of rootView, attaching it at once, and wires a
 * RecyclerView to a HealthyEatingNoCountChartAdapter. Callers hand it a list of days, and
 * optionally a new weigh-in day, then call update(). update() binds a wpa value, passes the list
 * to the adapter and makes the chart visible.
 */
package com.belvarex.journey.core.model;

import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.belvarex.journey.R;
import com.belvarex.journey.databinding.TimelineHealthyEatingNoCountChartItemBinding;
import com.belvarex.journey.ui.adapter.HealthyEatingNoCountChartAdapter;

import java.util.ArrayList;
import java.util.List;

public class TimelineHealthyEatingNoCountChart {

    private TimelineHealthyEatingNoCountChartItemBinding binding; // Binding for the layout that hosts the recyclerview
    private HealthyEatingNoCountChartAdapter noCountChartAdapter;  // Adapter to populate no count days
    private List<HealthyEatingNoCountDay> healthyEatingDays;
    private int weighInDayOfWeek;

    public TimelineHealthyEatingNoCountChart(View rootView, int weighInDayOfWeek) {
        // With attachToParent set to true, the layout becomes a child of scroll_container right
        // away; rootView must contain that id as a LinearLayout or the cast fails.
        binding = TimelineHealthyEatingNoCountChartItemBinding.inflate(LayoutInflater.from(rootView.getContext()),
                (LinearLayout)rootView.findViewById(R.id.scroll_container), true);

        healthyEatingDays = new ArrayList<>();
        // The adapter gets the weigh-in day here, and update passes the current value again, so a
        // later setWeighInDayOfWeek only takes effect on the next update.
        noCountChartAdapter = new HealthyEatingNoCountChartAdapter(weighInDayOfWeek);
        this.weighInDayOfWeek = weighInDayOfWeek;
        binding.noCountRecyclerView.setLayoutManager(new LinearLayoutManager(rootView.getContext()));
        binding.noCountRecyclerView.setAdapter(noCountChartAdapter);
        binding.executePendingBindings();
    }

    public void update() {
        // Show the first non-zero wpa value
        for (HealthyEatingNoCountDay healthyEatingNoCountDay : getHealthyEatingDays()) {
            // The null check must come first, because comparing with 0 unboxes the Integer; for
            // wpa values [null, 0, 24, 30] the binding gets 24, and if no day qualifies the
            // binding keeps whatever wpa it held before.
            if (healthyEatingNoCountDay.getWpa() != null &&
                    healthyEatingNoCountDay.getWpa() != 0) {
                binding.setWpa(healthyEatingNoCountDay.getWpa());
                break;
            }
        }
        // The adapter receives the same list object this chart holds, not a copy.
        noCountChartAdapter.setData(getHealthyEatingDays(), getWeighInDayOfWeek());
        binding.executePendingBindings();
        // update always shows the chart, undoing any earlier setVisible(false).
        setVisible(true);
    }

    public void setVisible(boolean visible) {
        // GONE removes the chart from the layout entirely instead of just hiding it.
        binding.getRoot().setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public boolean isVisible() {
        return binding.getRoot().getVisibility() == View.VISIBLE;
    }

    public List<HealthyEatingNoCountDay> getHealthyEatingDays() {
        return healthyEatingDays;
    }

    /**
     * The list is kept by reference; passing null makes the next update throw when it iterates.
     */
    public void setHealthyEatingDays(List<HealthyEatingNoCountDay> healthyEatingDays) {
        this.healthyEatingDays = healthyEatingDays;
    }

    public int getWeighInDayOfWeek() {
        return weighInDayOfWeek;
    }

    public void setWeighInDayOfWeek(int weighInDayOfWeek) {
        this.weighInDayOfWeek = weighInDayOfWeek;
    }
}
