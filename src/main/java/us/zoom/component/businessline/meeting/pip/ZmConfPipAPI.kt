/*
 * Implements PipApi by handing out one ConfPipDataSource and one ConfPipActionController per
 * instance, each built on first request and reused after that.
 */
package us.zoom.component.businessline.meeting.pip

import us.zoom.proguard.ConfPipActionController
import us.zoom.proguard.ConfPipDataSource
import us.zoom.proguard.PipActionController
import us.zoom.proguard.PipApi
import us.zoom.proguard.PipDataSource

/**
 * 该类作为画中画的领域管理类，对内暴露方法，对外隐藏实现细节
 */
class ZmConfPipAPI : PipApi {

    companion object {
        private const val TAG: String = "ZmConfPipAPI"
    }

    /**
     * NONE mode adds no synchronization, so first access is expected from a single thread.
     */
    private val pipDataSource: Lazy<ConfPipDataSource> = lazy(mode = LazyThreadSafetyMode.NONE) {
        ConfPipDataSource()
    }

    private val pipActionController: Lazy<ConfPipActionController> = lazy(mode = LazyThreadSafetyMode.NONE) {
        ConfPipActionController()
    }

    override fun dataSource(): PipDataSource? {
        return pipDataSource.value
    }

    override fun actionController(): PipActionController? {
        return pipActionController.value
    }
}
