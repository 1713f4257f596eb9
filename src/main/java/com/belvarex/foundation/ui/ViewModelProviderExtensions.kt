/*
 * Fetches ViewModels from a Fragment's or FragmentActivity's store, through the given factory when
 * one is passed and the default factory otherwise. A non-blank key stores the instance under the
 * class's canonical name plus the key, so one class can hold several instances per owner. Any
 * ViewModel that is also a LifecycleObserver is added to the owner's lifecycle before being
 * returned. The creator overload wraps a lambda in a factory and delegates to the activity
 * version.
 */
package com.belvarex.foundation.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belvarex.mainthread.runOnMainThread

/**
 * Extension function that helpfully handles multiple cases where the [ViewModelProvider.Factory]
 * is optional.
 */
fun <VM : ViewModel> Fragment.viewModel(
    key: String?,
    modelClass: Class<VM>,
    factory: ViewModelProvider.Factory?
): VM {
    // A null factory falls back to the owner's default factory; a given factory serves every
    // create call on this provider.
    val viewModelProvider = factory?.let { ViewModelProvider(this, it) } ?: ViewModelProvider(this)

    return runOnMainThread {
        // Example: com.x.FooViewModel with key "a" is stored as "com.x.FooViewModel:a"; a null,
        // empty or blank key such as " " takes the plain class lookup and shares the unkeyed
        // instance.
        when (val viewModel = key?.takeIf { it.isNotBlank() }?.let { viewModelProvider.get("${modelClass.canonicalName}:$it", modelClass) }
            ?: viewModelProvider.get(modelClass)) {
            is LifecycleObserver -> {
                // This runs on every call, not only when the instance is first created.
                lifecycle.addObserver(viewModel)
                viewModel
            }
            else -> viewModel
        }
    }
}

/**
 * Extension function that helpfully handles multiple cases where the [ViewModelProvider.Factory]
 * is optional.
 */
fun <VM : ViewModel> FragmentActivity.viewModel(
    key: String? = null,
    modelClass: Class<VM>,
    factory: ViewModelProvider.Factory? = null
): VM {
    val viewModelProvider = factory?.let { ViewModelProvider(this, it) } ?: ViewModelProvider(this)

    return runOnMainThread {
        // Same keyed-or-plain lookup as the Fragment version, against the activity's store.
        when (val viewModel = key?.takeIf { it.isNotBlank() }?.let { viewModelProvider.get("${modelClass.canonicalName}:$it", modelClass) }
            ?: viewModelProvider.get(modelClass)) {
            is LifecycleObserver -> {
                lifecycle.addObserver(viewModel)
                viewModel
            }
            else -> viewModel
        }
    }
}

/**
 * Gets this activity's [VM], built by [creator] the first time it is asked for.
 */
inline fun <reified VM : ViewModel> FragmentActivity.viewModel(crossinline creator: () -> VM): VM =
    viewModel(
        modelClass = VM::class.java,
        factory = object : ViewModelProvider.Factory {
            // The cast is unchecked: creator's VM is returned as whatever T the provider asks for,
            // here VM itself.
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = creator() as T
        }
    )
