/*
 * Shows weight charts in a landscape-locked activity, with one pager page per ChartMode and a tab
 * strip linked to the pager. onCreate binds the layout, builds the journey analytics wrapper and
 * only then runs setupUI, because setupUI reads the binding and the tab listener calls the
 * wrapper. Each chart fragment gets its mode plus the activity's intent extras. When a tab is
 * selected, its position is mapped back to a ChartMode and reported as a landscape chart state.
 */
package com.belvarex.journey.ui.activity;

import android.content.pm.ActivityInfo;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.design.widget.TabLayout;

import com.belvarex.foundation.analytics.AbstractAnalytics;
import com.belvarex.foundation.ui.activity.BaseActivity;
import com.belvarex.foundation.ui.view.SwipeableViewPager;
import com.belvarex.journey.R;
import com.belvarex.journey.databinding.JourneyTabLayoutBinding;
import com.belvarex.journey.omniture.JourneyAnalytics;
import com.belvarex.journey.ui.adapter.JourneyFragmentPagerAdapter;
import com.belvarex.journey.ui.fragment.WeightChartFragment;
import com.belvarex.journey.ui.model.ChartMode;

public class LandscapeWeightChartActivity extends BaseActivity {

  private JourneyTabLayoutBinding binding;

  private JourneyAnalytics journeyAnalytics;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The binding must be set before setupUI, which reads its viewPager and tabs.
    binding = DataBindingUtil.setContentView(this, R.layout.journey_tab_layout);
    journeyAnalytics = new JourneyAnalytics(analytics);
    setupUI();
  }

  @Override protected void trackPageName(AbstractAnalytics analytics) {
    analytics.trackPageName("journey:chart:weight:landscape");
  }

  @Override
  public void setupOrientation() {
    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
  }

  private void setupUI() {

    SwipeableViewPager weightChartViewPager = binding.viewPager;
    weightChartViewPager.setSwipingEnabled(true);

    JourneyFragmentPagerAdapter pagerAdapter =
        new JourneyFragmentPagerAdapter(getSupportFragmentManager());
    TabLayout tabs = binding.tabs;
    // Tabs and pages are added in ChartMode.values() order, so each tab's position follows enum
    // declaration order. getChartModeFromTabPosition hard-codes those positions, so reordering the
    // enum means updating that switch.
    for (ChartMode cm : ChartMode.values()) {
      TabLayout.Tab tab = tabs.newTab();
      tab.setText(ChartMode.getTitle(this, cm));
      tab.setTag(cm);
      tabs.addTab(tab);
      WeightChartFragment weightChartFragment = WeightChartFragment.newInstance(cm, getIntent().getExtras());
      pagerAdapter.addFragment(weightChartFragment, ChartMode.getTitle(this, cm));
    }

    weightChartViewPager.setAdapter(pagerAdapter);
    tabs.setupWithViewPager(weightChartViewPager);

    tabs.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(weightChartViewPager) {
      @Override public void onTabSelected(TabLayout.Tab tab) {
        // The super call moves the pager to the selected tab's page before the state is recorded.
        super.onTabSelected(tab);
        ChartMode cm = getChartModeFromTabPosition(tab.getPosition());
        // ALL is reported with only its chart mode value, e.g. ":" plus that value. Every other
        // mode sends its string value, an underscore and its chart mode. The leading ":" is needed
        // because trackWeightChartLandscape appends with no separator.
        if (ChartMode.ALL.equals(cm)) {
          journeyAnalytics.trackWeightChartLandscape(":" + cm.getChartMode());
        } else {
          journeyAnalytics.trackWeightChartLandscape(":" + cm.getChartModeStringValue() + "_" + cm.getChartMode());
        }
      }

      @Override public void onTabUnselected(TabLayout.Tab tab) {
        super.onTabUnselected(tab);
      }

      @Override public void onTabReselected(TabLayout.Tab tab) {
        super.onTabReselected(tab);
      }
    });
  }

  /**
   * Positions 0 to 4 map to the five modes. Any other position, including a negative one, falls
   * back to ONE_MONTH instead of failing.
   */
  private ChartMode getChartModeFromTabPosition(int position) {
    ChartMode chartMode;
    switch (position) {
      case 1:
        chartMode = ChartMode.THREE_MONTHS;
        break;
      case 2:
        chartMode = ChartMode.SIX_MONTHS;
        break;
      case 3:
        chartMode = ChartMode.ONE_YEAR;
        break;
      case 4:
        chartMode = ChartMode.ALL;
        break;
      case 0:
      default:
        chartMode = ChartMode.ONE_MONTH;
        break;
    }
    return chartMode;
  }

}
