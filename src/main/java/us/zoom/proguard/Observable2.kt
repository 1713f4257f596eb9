package us.zoom.proguard

import java.util.concurrent.CopyOnWriteArrayList

/**
 * A source of events that its observers get in the order they registered.
 */
interface Observable2<T> {

    fun observe(observer: T)

    fun unobserve(observer: T)

    fun dispatchToObservers(block: (T) -> Unit)
}

/**
 * Keeps the observers of one event source (named for the log); an observer registers once, and one
 * that registers or leaves during a dispatch takes effect from the next one.
 */
class ObservableDelegate<T>(private val name: String) : Observable2<T> {

    private val observers = CopyOnWriteArrayList<T>()

    override fun observe(observer: T) {
        observers.addIfAbsent(observer)
    }

    override fun unobserve(observer: T) {
        observers.remove(observer)
    }

    override fun dispatchToObservers(block: (T) -> Unit) {
        for (observer in observers) {
            block(observer)
        }
    }

    override fun toString(): String = "ObservableDelegate($name, ${observers.size} observers)"
}
