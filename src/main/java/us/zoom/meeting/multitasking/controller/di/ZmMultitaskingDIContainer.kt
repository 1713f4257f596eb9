/*
 * Builds the multitasking controller on demand and reuses it, wiring it to a use case that wraps a
 * data source. The first getController call runs the whole chain: the controller's initializer
 * reads useCase, which reads dataSource, so all three are created together.
 */
package us.zoom.meeting.multitasking.controller.di

import android.content.Context
import kotlin.LazyThreadSafetyMode
import us.zoom.proguard.DefaultMultitaskingDataSource
import us.zoom.proguard.Logger
import us.zoom.proguard.MultitaskingController
import us.zoom.proguard.MultitaskingDataSource
import us.zoom.proguard.MultitaskingEnvironment
import us.zoom.proguard.MultitaskingUseCase

class ZmMultitaskingDIContainer {

    companion object {
        private const val TAG = "ZmMultitaskingDIContainer"
    }

    fun getContext(): Context {
        return MultitaskingEnvironment.getContext()
    }

    @get:JvmName("controllerInstance")
    private val controller by lazy(LazyThreadSafetyMode.NONE) {
        MultitaskingController(useCase)
    }.also {
        Logger.d(TAG, "multitaskingController called")
    }

    // Falls back to the default data source when no provider supplies one
    private val dataSource: MultitaskingDataSource by lazy(LazyThreadSafetyMode.NONE) {
        MultitaskingEnvironment.getDataSourceProvider()?.multitaskingDataSource
            ?: DefaultMultitaskingDataSource()
    }.also {
        Logger.d(TAG, "multitaskingDataSource called")
    }


    private val useCase by lazy(LazyThreadSafetyMode.NONE) {
        MultitaskingUseCase(dataSource)
    }.also {
        Logger.d(TAG, "multitaskingUseCase called")
    }

    fun getController(): MultitaskingController {
        return controller
    }
}
