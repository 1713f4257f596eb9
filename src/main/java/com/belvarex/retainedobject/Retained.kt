package com.belvarex.retainedobject

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.savedstate.SavedStateRegistryOwner
import com.belvarex.appcallbacks.willRecreate
import java.util.UUID
import java.util.WeakHashMap
import kotlin.properties.PropertyDelegateProvider
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A property whose value is kept while this owner is re-created after a configuration change, and
 * saved in the owner's saved state so that it comes back after the process was killed as well.
 * The value must be of a type a [Bundle] holds. [init] gives the value when there is none.
 *
 * The value belongs to the owner, the property's class and its name: every instance of that class
 * for the same owner reads and writes the same value.
 */
@Suppress("UNCHECKED_CAST")
fun <T> SavedStateRegistryOwner.retained(init: () -> T): PropertyDelegateProvider<Any?, ReadWriteProperty<Any?, T>> =
    retainedProperty(this, save = { it }, restore = { it as T? }, init = init)

/**
 * Like [retained], with the value saved in the form that [bundler] gives it.
 */
@Suppress("UNCHECKED_CAST")
fun <T, B> SavedStateRegistryOwner.retained(
    bundler: Bundler<T & Any, B>,
    init: () -> T
): PropertyDelegateProvider<Any?, ReadWriteProperty<Any?, T>> =
    retainedProperty(
        this,
        save = { bundler.toBundle(it) },
        restore = { bundler.fromBundle(it as B?) },
        init = init
    )

/**
 * A property whose value is kept in memory while this owner is re-created after a configuration
 * change; it is not saved, so it starts again from [init] in a new process.
 */
fun <T> SavedStateRegistryOwner.retainedTransient(init: () -> T): PropertyDelegateProvider<Any?, ReadWriteProperty<Any?, T>> =
    retainedProperty(this, save = null, restore = null, init = init)

private fun <T> retainedProperty(
    owner: SavedStateRegistryOwner,
    save: ((T) -> Any?)?,
    restore: ((Any?) -> T?)?,
    init: () -> T
) = PropertyDelegateProvider<Any?, ReadWriteProperty<Any?, T>> { thisRef, property ->
    RetainedProperty(owner, "${thisRef?.javaClass?.name}.${property.name}", save, restore, init)
}

private class RetainedProperty<T>(
    private val owner: SavedStateRegistryOwner,
    private val key: String,
    private val save: ((T) -> Any?)?,
    private val restore: ((Any?) -> T?)?,
    private val init: () -> T
) : ReadWriteProperty<Any?, T> {

    // Looked up on first use, when the owner's saved state has been restored.
    private val state: RetainedState by lazy {
        RetainedState.of(owner).also { state ->
            @Suppress("UNCHECKED_CAST")
            save?.let { state.savers[key] = { value -> it(value as T) } }
            if (key !in state.values) {
                state.restored(key)?.let { restore?.invoke(it) }?.let { state.values[key] = it }
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any?, property: KProperty<*>): T =
        if (key in state.values) state.values[key] as T else init().also { state.values[key] = it }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        state.values[key] = value
    }
}

/**
 * The retained values of one owner. They stay in memory under an id that the owner's saved state
 * carries over to its re-created instance, and are dropped when the owner is destroyed for good.
 */
private class RetainedState private constructor(owner: SavedStateRegistryOwner) {

    private val restoredState: Bundle? = owner.savedStateRegistry.run {
        if (isRestored) consumeRestoredStateForKey(STATE_KEY) else null
    }

    private val id: String = restoredState?.getString(ID_KEY) ?: UUID.randomUUID().toString()

    val values: MutableMap<String, Any?> = valuesById.getOrPut(id) { mutableMapOf() }

    val savers = mutableMapOf<String, (Any?) -> Any?>()

    init {
        owner.savedStateRegistry.registerSavedStateProvider(STATE_KEY) {
            bundleOf(ID_KEY to id, *savers.map { (key, save) -> key to save(values[key]) }.toTypedArray())
        }
        owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                if (!owner.willRecreate) valuesById.remove(id)
            }
        })
    }

    @Suppress("DEPRECATION")
    fun restored(key: String): Any? = restoredState?.get(key)

    companion object {
        private const val STATE_KEY = "com.belvarex.retainedobject"
        private const val ID_KEY = "id"

        private val valuesById = mutableMapOf<String, MutableMap<String, Any?>>()
        private val states = WeakHashMap<SavedStateRegistryOwner, RetainedState>()

        fun of(owner: SavedStateRegistryOwner): RetainedState = states.getOrPut(owner) { RetainedState(owner) }
    }
}
