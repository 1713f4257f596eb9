package us.zoom.uicommon.datasource

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * A data source that reads through a lifecycle owner (an activity): it holds the owner until the
 * owner is destroyed, so it never keeps a dead screen.
 */
open class BaseLifecycleDataSource<T : LifecycleOwner>(owner: T?) {

    private var owner: T? = null

    private val observer = object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            if (owner === this@BaseLifecycleDataSource.owner) attach(null)
        }
    }

    init {
        attach(owner)
    }

    fun getOwner(): T? = owner

    /** The owner the data source serves; the same as [getOwner]. */
    fun getHost(): T? = owner

    /** Lets go of the current owner and serves [newOwner] instead. */
    fun attach(newOwner: T?) {
        owner?.lifecycle?.removeObserver(observer)
        owner = newOwner
        newOwner?.lifecycle?.addObserver(observer)
    }
}
