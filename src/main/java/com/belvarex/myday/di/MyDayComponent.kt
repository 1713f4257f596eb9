/*
 * Declares the Dagger component for the myDay feature, scoped to MyDayScope. It takes app-wide
 * bindings from AppComponent and adds the providers of MyDayModule. Its properties and functions
 * hand objects from that graph to any holder of the component, and the two inject methods fill the
 * fields of the two fragments. MyDaySingleton builds one instance and keeps it until logout.
 */
package com.belvarex.myday.di

import com.belvarex.foundation.auth.manager.UserPreferencesManager
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.foundation.di.AppComponent
import com.belvarex.foundation.manager.TrackerDateManager
import com.belvarex.myday.common.main.ProgramPlanUseCase
import com.belvarex.myday.common.main.common.TrackFoodsInterceptor
import com.belvarex.myday.domain.MyDayUseCase
import com.belvarex.myday.expandedmeallog.helper.ExpandedMealLogCoachMarkHelper
import com.belvarex.myday.fooddashboard.domain.FoodDeleteItemTrackedUseCase
import com.belvarex.myday.foodlog.domain.RolloverCardUseCase
import com.belvarex.myday.foodstreaks.domain.CheckFoodStreaksUseCase
import com.belvarex.myday.foodstreaks.domain.UpdateFoodStreaksUseCase
import com.belvarex.myday.mapper.MyDayCardsTemplatesModelMapper
import com.belvarex.myday.summary.MyDaySummaryUseCase
import com.belvarex.myday.ui.MyDayFragment
import com.belvarex.myday.ui.MyDayMoleFoodFragment
import com.belvarex.streaks.domain.usecase.GetStreakStatusUseCase
import com.belvarex.streaks.domain.usecase.StreakStatusAnimationUseCase
import com.belvarex.widget.streaks.domain.StreaksWidgetUseCase
import com.belvarex.widget.tracking.domain.TrackingWidgetUseCase
import dagger.Component

/**
 * Because AppComponent is a component dependency, only the bindings it exposes through its own
 * provision methods are visible in this graph.
 */
@Component(dependencies = [AppComponent::class],
        modules = [MyDayModule::class])
@MyDayScope
interface MyDayComponent {

    val appComponent: AppComponent

    /**
     * myDayUseCase and trackerDateManager are each exposed both as a property and as a function.
     * Both forms return the same instance scoped to this component.
     */
    val myDayUseCase: MyDayUseCase

    val trackerDateManager: TrackerDateManager

    val streakStatusUseCase: GetStreakStatusUseCase

    /**
     * The fragment's injected fields stay unset until it calls one of these methods with this
     * component.
     */
    fun inject(myDayFragment: MyDayFragment)

    fun inject(myDayMoleFoodFragment: MyDayMoleFoodFragment)

    fun myDaySummaryUseCase(): MyDaySummaryUseCase

    fun streakStatusAnimationUseCase(): StreakStatusAnimationUseCase

    fun programPlanUseCase(): ProgramPlanUseCase

    fun userManager(): UserManager

    fun trackFoodsInterceptor(): TrackFoodsInterceptor

    fun trackerDateManager(): TrackerDateManager

    fun streaksWidgetUseCase(): StreaksWidgetUseCase

    fun foodDeleteItemTrackedUseCase(): FoodDeleteItemTrackedUseCase

    fun myDayCardsTemplatesModelMapper(): MyDayCardsTemplatesModelMapper

    fun myDayUseCase(): MyDayUseCase

    val expandedMealLogCoachMarkHelper: ExpandedMealLogCoachMarkHelper

    fun checkFoodStreaksUseCase(): CheckFoodStreaksUseCase

    fun updateFoodStreaksUseCase(): UpdateFoodStreaksUseCase

    fun rolloverCardUseCase(): RolloverCardUseCase

    fun trackingWidgetUseCase(): TrackingWidgetUseCase

    fun userPreferencesManager(): UserPreferencesManager
}
