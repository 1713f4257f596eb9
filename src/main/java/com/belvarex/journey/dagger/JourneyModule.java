/*
 * Holds the build steps the journey providers call: a Context from BaseApplication, an
 * AuthRetrofitFactory built on it with BASIC HTTP logging, five Retrofit service interfaces
 * created from that factory against a host base URL, and the stored User. The methods keep no
 * state, so every call builds new objects.
 */
package com.belvarex.journey.dagger;

import android.content.Context;
import android.support.annotation.Nullable;

import com.belvarex.auth.authsupport.UserStore;
import com.belvarex.auth.model.user.User;
import com.belvarex.auth.networking.AuthRetrofitFactory;
import com.belvarex.foundation.BaseApplication;
import com.belvarex.foundation.networking.util.Host;
import com.belvarex.journey.cmx.service.CmxWeightService;
import com.belvarex.journey.core.service.CoreMilestonesService;
import com.belvarex.journey.core.service.CoreTimelineService;
import com.belvarex.journey.core.service.CoreUserProgramService;
import com.belvarex.journey.core.service.CoreWeightService;

import okhttp3.logging.HttpLoggingInterceptor;

public class JourneyModule {

	Context provideContext() {
		return BaseApplication.getContext();
	}

	AuthRetrofitFactory provideRestAdapter(Context context) {
		AuthRetrofitFactory retrofitFactory = new AuthRetrofitFactory(context);
		// BASIC logging records request and response lines only, without headers or bodies.
		retrofitFactory.setLogLevel(HttpLoggingInterceptor.Level.BASIC);
		return retrofitFactory;
	}

	/**
	 * The only service pointed at the CMX host; the Core services below all use the CHASSIS host.
	 */
	CmxWeightService provideWeightService(AuthRetrofitFactory retrofitFactory) {
		return retrofitFactory
				.getRetrofit(Host.CMX.getUrl())
				.create(CmxWeightService.class);
	}

	CoreUserProgramService provideCoreUserProgramService(AuthRetrofitFactory retrofitFactory) {
		return retrofitFactory
				.getRetrofit(Host.CHASSIS.getUrl())
				.create(CoreUserProgramService.class);
	}

	CoreTimelineService provideCoreTimelineService(AuthRetrofitFactory retrofitFactory) {
		return retrofitFactory
				.getRetrofit(Host.CHASSIS.getUrl())
				.create(CoreTimelineService.class);
	}

	CoreMilestonesService provideCoreMilestonesService(AuthRetrofitFactory retrofitFactory) {
		return retrofitFactory
				.getRetrofit(Host.CHASSIS.getUrl())
				.create(CoreMilestonesService.class);
	}

	CoreWeightService provideCoreWeightService(AuthRetrofitFactory retrofitFactory) {
		return retrofitFactory
				.getRetrofit(Host.CHASSIS.getUrl())
				.create(CoreWeightService.class);
	}

	@Nullable
	User provideUser(Context context) {
		return new UserStore(context).readUser();
	}

}
