/*
 * Declares what the journey graph offers: eight inject overloads and two service accessors. Each
 * inject overload fills an already-created activity or fragment and returns that same object. The
 * two accessors expose the Core timeline and weight services to code outside injection, and
 * DaggerJourneyComponent implements all of them through its Builder.
 */
package com.belvarex.journey.dagger;

import com.belvarex.journey.core.service.CoreTimelineService;
import com.belvarex.journey.core.service.CoreWeightService;
import com.belvarex.journey.ui.activity.TimelineCardDetailActivity;
import com.belvarex.journey.ui.activity.TrackWeightActivity;
import com.belvarex.journey.ui.activity.WeightSettingsActivity;
import com.belvarex.journey.ui.activity.WeightTableActivity;
import com.belvarex.journey.ui.fragment.JourneyFragment;
import com.belvarex.journey.ui.fragment.MessagesFragment;
import com.belvarex.journey.ui.fragment.TimelineFragment;
import com.belvarex.journey.ui.fragment.WeightChartFragment;

public interface JourneyComponent {
	TimelineCardDetailActivity inject(TimelineCardDetailActivity timelineCardDetailActivity);
	TrackWeightActivity inject(TrackWeightActivity trackWeightActivity);
	WeightSettingsActivity inject(WeightSettingsActivity weightSettingsActivity);
	WeightTableActivity inject(WeightTableActivity weightTableActivity);
	JourneyFragment inject(JourneyFragment journeyFragment);
	TimelineFragment inject(TimelineFragment timelineFragment);
	MessagesFragment inject(MessagesFragment messagesFragment);
	WeightChartFragment inject(WeightChartFragment weightChartFragment);

	/**
	 * In DaggerJourneyComponent each call yields a new instance, so a caller that needs one shared
	 * service must keep the one it got.
	 */
	CoreTimelineService provideCoreTimelineService();

	CoreWeightService provideCoreWeightService();
}
