/*
 * Builds card view models from plugins. Each CardPlugin subclass supplies createCardModel, and
 * apply fetches or creates that model through the viewModel helper for the given Fragment or
 * FragmentActivity, under a key built from the plugin's class name. The companion applies every
 * registered CardPlugin from Plugins2 to one activity and gathers the resulting models.
 */
package com.belvarex.cards

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belvarex.deprecated.plugins.Plugin2
import com.belvarex.deprecated.plugins.Plugins2
import com.belvarex.foundation.ui.viewModel

abstract class CardPlugin<out T : CardModel> : Plugin2<LifecycleOwner, T> {

    /**
     * Override this open property to partition card models by key;
     * a non-blank key is appended to the view model key.
     */
    open val viewModelKey: String? = null

    @Suppress("UNCHECKED_CAST")
    fun apply(owner: LifecycleOwner): T {
        // Example: for a subclass com.x.Foo with viewModelKey "a", the key is com.x.Foo:a. A null
        // or blank viewModelKey leaves just the class name, so distinct keys let one plugin hold
        // several models per owner.
        var key = javaClass.canonicalName
        if (!viewModelKey.isNullOrBlank()) {
            key += ":$viewModelKey"
        }

        return when (owner) {
            is Fragment -> {
                // A Fragment's model is built with the activity's application context rather than
                // the fragment itself.
                owner.viewModel(key, CardModel::class.java, object : ViewModelProvider.Factory {
                    override fun <T : ViewModel> create(aClass: Class<T>): T {
                        @Suppress("UNCHECKED_CAST")
                        return createCardModel(owner.requireActivity().applicationContext) as T
                    }
                }) as T
            }
            is FragmentActivity -> {
                owner.viewModel(key, CardModel::class.java, object : ViewModelProvider.Factory {
                    override fun <T : ViewModel> create(aClass: Class<T>): T {
                        @Suppress("UNCHECKED_CAST")
                        return createCardModel(owner) as T
                    }
                }) as T
            }
            else -> {
                // Any LifecycleOwner other than a Fragment or FragmentActivity fails here with no
                // message.
                throw IllegalArgumentException()
            }
        }
    }

    protected abstract fun createCardModel(context: Context): T

    companion object {
        /**
         * Passing an activity means every model comes through the FragmentActivity branch of
         * apply.
         */
        fun getCardModels(activity: FragmentActivity): List<CardModel> =
            Plugins2.filterIsInstance<CardPlugin<*>>()
                .map { it.apply(activity) }
    }
}
