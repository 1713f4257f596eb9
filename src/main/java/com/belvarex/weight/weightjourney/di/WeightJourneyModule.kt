/*
 * Builds the objects behind the weight chart and the weight milestone API with plain constructor
 * calls and no caching, so each call yields a fresh instance. Region flows into the chart use
 * case, the chart UI handler and the formatter. The helper from provideWeightChartModeDateHelper
 * is an input to provideWeightChartUseCase. For milestones the order is fixed: the Retrofit
 * service from provideWeightMilestoneService must exist before provideWeightMileStoneRepository
 * can wrap it together with the UserManager.
 */
package com.belvarex.weight.weightjourney.di

import android.app.Application
import com.belvarex.foundation.auth.networking.AuthRetrofitFactory
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.networking.Host
import com.belvarex.networking.Region
import com.belvarex.networking.okhttp.SettingAddress
import com.belvarex.weight.common.IResourceProvider
import com.belvarex.weight.common.util.WeightFormatter
import com.belvarex.weight.weightchart.domain.WeightChartUseCase
import com.belvarex.weight.weightchart.presentation.WeightChartModeDateHelper
import com.belvarex.weight.weightchart.ui.ChartUiHandler
import com.belvarex.weightmilestone.data.repository.WeightMilestoneRepository
import com.belvarex.weightmilestone.data.repository.WeightMilestoneRepositoryImp
import com.belvarex.weightmilestone.data.services.WeightMilestoneService
import com.belvarex.weightmilestone.di.WEIGHT_MILESTONE_BASE_URL
import retrofit2.converter.moshi.MoshiConverterFactory

class WeightJourneyModule {

    /**
     * Arguments go to the constructor by position, so any change in WeightChartUseCase's parameter
     * order must be mirrored here.
     */
    fun provideWeightChartUseCase(
        userManager: UserManager,
        region: Region,
        weightChartModeDateHelper: WeightChartModeDateHelper,
        resourceProvider: IResourceProvider
    ): WeightChartUseCase = WeightChartUseCase(
        userManager,
        region,
        weightChartModeDateHelper,
        resourceProvider
    )

    fun provideChartUiHandler(
        application: Application,
        userManager: UserManager,
        region: Region
    ): ChartUiHandler = ChartUiHandler(
        application,
        userManager,
        region
    )

    fun provideWeightChartModeDateHelper(): WeightChartModeDateHelper {
        return WeightChartModeDateHelper()
    }

    fun providesWeightFormatter(region: Region): WeightFormatter = WeightFormatter(region)

    // Weight Milestones Implementation
    @JvmName("provideWeightMilestoneService\$_weight")
    internal fun provideWeightMilestoneService(authRetrofitFactory: AuthRetrofitFactory): WeightMilestoneService {
        // Starts from the Host.API base URL with a Moshi JSON converter. The initBuilder hook adds
        // a SettingAddress interceptor built from WEIGHT_MILESTONE_BASE_URL, so every request from
        // this client passes through it. Retrofit then generates the WeightMilestoneService
        // implementation.
        return authRetrofitFactory.getRetrofit(
            Host.API.baseUrl,
            MoshiConverterFactory.create(),
            initBuilder = { it.addInterceptor(SettingAddress(WEIGHT_MILESTONE_BASE_URL)) }
        ).create(WeightMilestoneService::class.java)
    }

    /**
     * Kotlin mangles the JVM names of internal members. JvmName pins the name, including the
     * $_weight suffix, so it stays stable for callers on the JVM side.
     */
    @JvmName("provideWeightMileStoneRepository\$_weight")
    internal fun provideWeightMileStoneRepository(
        milestonesService: WeightMilestoneService,
        userManager: UserManager
    ): WeightMilestoneRepository {
        return WeightMilestoneRepositoryImp(
            milestonesService,
            userManager
        )
    }
}
