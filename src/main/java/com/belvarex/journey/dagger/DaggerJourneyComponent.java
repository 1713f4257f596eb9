/*
 * Builds the journey object graph and fills dependencies into the journey screens. Builder
 * supplies a JourneyModule, and the constructor hands it to initialize, which wires a chain of
 * providers. The context provider feeds both the AuthRetrofitFactory provider and the user
 * provider, and the AuthRetrofitFactory provider feeds every service provider. Each per-screen
 * MembersInjector holds the providers its screen needs, and each inject method passes a screen
 * through its injector and returns it. The service, AuthRetrofitFactory and user factories keep no
 * instance, so each get call goes back through the module and builds new objects.
 */
package com.belvarex.journey.dagger;

import android.content.Context;

import com.belvarex.auth.model.user.User;
import com.belvarex.auth.networking.AuthRetrofitFactory;
import com.belvarex.journey.cmx.service.CmxWeightService;
import com.belvarex.journey.core.service.CoreMilestonesService;
import com.belvarex.journey.core.service.CoreTimelineService;
import com.belvarex.journey.core.service.CoreUserProgramService;
import com.belvarex.journey.core.service.CoreWeightService;
import com.belvarex.journey.ui.activity.TimelineCardDetailActivity;
import com.belvarex.journey.ui.activity.TimelineCardDetailActivity_MembersInjector;
import com.belvarex.journey.ui.activity.TrackWeightActivity;
import com.belvarex.journey.ui.activity.TrackWeightActivity_MembersInjector;
import com.belvarex.journey.ui.activity.WeightSettingsActivity;
import com.belvarex.journey.ui.activity.WeightSettingsActivity_MembersInjector;
import com.belvarex.journey.ui.activity.WeightTableActivity;
import com.belvarex.journey.ui.activity.WeightTableActivity_MembersInjector;
import com.belvarex.journey.ui.fragment.JourneyFragment;
import com.belvarex.journey.ui.fragment.JourneyFragment_MembersInjector;
import com.belvarex.journey.ui.fragment.MessagesFragment;
import com.belvarex.journey.ui.fragment.MessagesFragment_MembersInjector;
import com.belvarex.journey.ui.fragment.TimelineFragment;
import com.belvarex.journey.ui.fragment.TimelineFragment_MembersInjector;
import com.belvarex.journey.ui.fragment.WeightChartFragment;
import com.belvarex.journey.ui.fragment.WeightChartFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerJourneyComponent implements JourneyComponent {
	/**
	 * Root of the graph: both the AuthRetrofitFactory provider and the user provider draw their
	 * Context from it.
	 */
	private Provider<Context> provideContextProvider;

	/**
	 * Shared input for all five service providers; since its factory stores nothing, each service
	 * get call builds its own AuthRetrofitFactory.
	 */
	private Provider<AuthRetrofitFactory> provideRestAdapterProvider;

	private Provider<CoreTimelineService> provideCoreTimelineServiceProvider;

	private Provider<CoreMilestonesService> provideCoreMilestonesServiceProvider;

	/**
	 * Can yield null, because JourneyModule.provideUser returns whatever UserStore.readUser gives
	 * and its factory does no null check, so every injector handed this provider may receive a
	 * null User.
	 */
	private Provider<User> provideUserProvider;

	private MembersInjector<TimelineCardDetailActivity> timelineCardDetailActivityMembersInjector;

	/**
	 * Only provider built against the CMX host; the four Core service providers use the CHASSIS
	 * host.
	 */
	private Provider<CmxWeightService> provideWeightServiceProvider;

	private Provider<CoreWeightService> provideCoreWeightServiceProvider;

	private MembersInjector<TrackWeightActivity> trackWeightActivityMembersInjector;

	private MembersInjector<WeightSettingsActivity> weightSettingsActivityMembersInjector;

	private MembersInjector<WeightTableActivity> weightTableActivityMembersInjector;

	private MembersInjector<JourneyFragment> journeyFragmentMembersInjector;

	private Provider<CoreUserProgramService> provideCoreUserProgramServiceProvider;

	private MembersInjector<TimelineFragment> timelineFragmentMembersInjector;

	private MembersInjector<MessagesFragment> messagesFragmentMembersInjector;

	private MembersInjector<WeightChartFragment> weightChartFragmentMembersInjector;

	/**
	 * Private, so instances come only from Builder.build, which ensures a module is set; the
	 * assert runs only when assertions are enabled.
	 */
	private DaggerJourneyComponent(Builder builder) {
		assert builder != null;
		initialize(builder);
	}

	public static Builder builder() {
		return new Builder();
	}

	/**
	 * Each create call stores the provider reference it is given at that moment, so a provider
	 * field must be assigned above any line that passes it. Moving an injector above its providers
	 * would hand it null. All factories share the single builder.journeyModule instance.
	 */
	@SuppressWarnings("unchecked")
	private void initialize(final Builder builder) {
		this.provideContextProvider = JourneyModule_ProvideContextFactory.create(builder.journeyModule);
		this.provideRestAdapterProvider = JourneyModule_ProvideRestAdapterFactory.create(builder.journeyModule, provideContextProvider);
		this.provideCoreTimelineServiceProvider = JourneyModule_ProvideCoreTimelineServiceFactory.create(builder.journeyModule, provideRestAdapterProvider);
		this.provideCoreMilestonesServiceProvider = JourneyModule_ProvideCoreMilestonesServiceFactory.create(builder.journeyModule, provideRestAdapterProvider);
		this.provideUserProvider = JourneyModule_ProvideUserFactory.create(builder.journeyModule, provideContextProvider);
		this.timelineCardDetailActivityMembersInjector =
				TimelineCardDetailActivity_MembersInjector.create(
						provideCoreTimelineServiceProvider, provideCoreMilestonesServiceProvider, provideUserProvider);
		this.provideWeightServiceProvider = JourneyModule_ProvideWeightServiceFactory.create(builder.journeyModule, provideRestAdapterProvider);
		this.provideCoreWeightServiceProvider = JourneyModule_ProvideCoreWeightServiceFactory.create(builder.journeyModule, provideRestAdapterProvider);
		this.trackWeightActivityMembersInjector =
				TrackWeightActivity_MembersInjector.create(
						provideWeightServiceProvider, provideCoreWeightServiceProvider, provideUserProvider);
		this.weightSettingsActivityMembersInjector =
				WeightSettingsActivity_MembersInjector.create(provideWeightServiceProvider);
		this.weightTableActivityMembersInjector =
				WeightTableActivity_MembersInjector.create(
						provideWeightServiceProvider, provideCoreWeightServiceProvider, provideUserProvider);
		this.journeyFragmentMembersInjector =
				JourneyFragment_MembersInjector.create(
						provideCoreTimelineServiceProvider, provideUserProvider);
		// Assigned late but still ahead of timelineFragmentMembersInjector, its only consumer
		// here.
		this.provideCoreUserProgramServiceProvider =
				JourneyModule_ProvideCoreUserProgramServiceFactory.create(builder.journeyModule, provideRestAdapterProvider);
		this.timelineFragmentMembersInjector =
				TimelineFragment_MembersInjector.create(
						provideCoreMilestonesServiceProvider,
						provideWeightServiceProvider,
						provideCoreUserProgramServiceProvider,
						provideUserProvider);
		this.messagesFragmentMembersInjector =
				MessagesFragment_MembersInjector.create(
						provideCoreTimelineServiceProvider, provideUserProvider);
		this.weightChartFragmentMembersInjector =
				WeightChartFragment_MembersInjector.create(provideWeightServiceProvider);
	}

	/**
	 * Each inject method runs the matching injector's injectMembers, which assigns the screen's
	 * fields from provider results fetched at that moment. It then returns the same instance so
	 * the caller can chain on it.
	 */
	@Override
	public TimelineCardDetailActivity inject(TimelineCardDetailActivity timelineCardDetailActivity) {
		timelineCardDetailActivityMembersInjector.injectMembers(timelineCardDetailActivity);
		return timelineCardDetailActivity;
	}

	@Override
	public TrackWeightActivity inject(TrackWeightActivity trackWeightActivity) {
		trackWeightActivityMembersInjector.injectMembers(trackWeightActivity);
		return trackWeightActivity;
	}

	@Override
	public WeightSettingsActivity inject(WeightSettingsActivity weightSettingsActivity) {
		weightSettingsActivityMembersInjector.injectMembers(weightSettingsActivity);
		return weightSettingsActivity;
	}

	@Override
	public WeightTableActivity inject(WeightTableActivity weightTableActivity) {
		weightTableActivityMembersInjector.injectMembers(weightTableActivity);
		return weightTableActivity;
	}

	@Override
	public JourneyFragment inject(JourneyFragment journeyFragment) {
		journeyFragmentMembersInjector.injectMembers(journeyFragment);
		return journeyFragment;
	}

	@Override
	public TimelineFragment inject(TimelineFragment timelineFragment) {
		timelineFragmentMembersInjector.injectMembers(timelineFragment);
		return timelineFragment;
	}

	@Override
	public MessagesFragment inject(MessagesFragment messagesFragment) {
		messagesFragmentMembersInjector.injectMembers(messagesFragment);
		return messagesFragment;
	}

	@Override
	public WeightChartFragment inject(WeightChartFragment weightChartFragment) {
		weightChartFragmentMembersInjector.injectMembers(weightChartFragment);
		return weightChartFragment;
	}

	/**
	 * Gives out a new CoreTimelineService on every call, built on a new AuthRetrofitFactory, not
	 * the instance any screen already holds.
	 */
	@Override
	public CoreTimelineService provideCoreTimelineService() {
		return provideCoreTimelineServiceProvider.get();
	}

	@Override
	public CoreWeightService provideCoreWeightService() {
		return provideCoreWeightServiceProvider.get();
	}

	/**
	 * Collects the optional module. If none was set, build creates a default JourneyModule, so
	 * builder().build() works with no setup.
	 */
	public static final class Builder {
		private JourneyModule journeyModule;

		private Builder() {}

		public JourneyComponent build() {
			if (journeyModule == null) {
				this.journeyModule = new JourneyModule();
			}
			return new DaggerJourneyComponent(this);
		}

		/**
		 * A null argument throws NullPointerException here via checkNotNull, not later in build;
		 * if called twice, the last module set wins.
		 */
		public Builder journeyModule(JourneyModule journeyModule) {
			this.journeyModule = Preconditions.checkNotNull(journeyModule);
			return this;
		}
	}
}
