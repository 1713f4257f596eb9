/*
 * Base class for views that show points in a header coin. Construction injects the points service
 * and plan use case, then finds the coin view, so subclasses can use all three from updatePoints
 * onward. clear releases the subscriptions gathered in disposables and leaves the container
 * reusable.
 */
package com.belvarex.food.builder

import android.view.View
import com.belvarex.food.FoodSingleton
import com.belvarex.food.R
import com.belvarex.food.points.service.PointsService
import com.belvarex.foundation.auth.user.model.ProgramPlan
import com.belvarex.foundation.ui.activity.BaseActivity
import com.belvarex.foundation.ui.view.PointsCoin
import com.belvarex.myday.common.main.ProgramPlanUseCase
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

abstract class BuilderPoints(val builderActivity: BaseActivity, view: View) {

    @Inject lateinit var pointsService: PointsService
    @Inject lateinit var programPlanUseCase: ProgramPlanUseCase

    protected val disposables = CompositeDisposable()
    lateinit var pointsCoin: PointsCoin

    /**
     * Read from the use case on every access, not cached.
     */
    protected val programPlan: ProgramPlan get() = programPlanUseCase.programPlan()

    init {
        FoodSingleton.getComponent(builderActivity).inject(this)
        pointsCoin = view.findViewById(R.id.header_points_coin)
    }

    abstract fun updatePoints()

    fun clear() {
        disposables.clear()
    }
}
