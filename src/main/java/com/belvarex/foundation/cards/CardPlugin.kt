package com.belvarex.foundation.cards

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belvarex.foundation.plugin2.Plugin2
import com.belvarex.foundation.plugin2.Plugins2
import com.belvarex.foundation.ui.viewModel

/**
 * A [CardPlugin] is a special type of [Plugin2] for generating any kind of [CardModel].
 * Each card plugin is associated with a ViewModel through the [ViewModelProvider] API and
 * will only be created once per [LifecycleOwner].
 * Meaning that if you call [apply] two times with two different [Fragment] instances, then
 * you will receive different [CardModel] instances.
 * The ViewModel key defaults to the canonical class name of your [CardPlugin]. You can
 * override [viewModelKey] so that your plugin is unique and it has its own ViewModel per [LifecycleOwner].
 */
abstract class CardPlugin<T : CardModel> : Plugin2<LifecycleOwner, T> {
    /**
     * This key field should be used to differentiate different card plugins. It is used by the
     * ViewModelProvider to provide a unique ViewModel for each unique key per [LifecycleOwner].
     *
     * By default, the plugin uses its own classname as the key, you can override it and
     * make it a distinct value by customizing this field.
     */
    open val viewModelKey: String? = null

    /**
     * Creates a new card model instance.
     */
    protected abstract fun createCardModel(context: Context): T

    /**
     * The context argument is ignored; the card model gets its context from the owner instead.
     */
    final override fun apply(context: Context, input: LifecycleOwner): T {
        return apply(input)
    }

    @Suppress("UNCHECKED_CAST")
    fun apply(owner: LifecycleOwner): T {
        // The key is the class's canonical name, with ":" and viewModelKey appended when that key
        // is non-blank, e.g. "a.b.MyPlugin:promo". Two plugins of one class with different keys
        // then get separate ViewModels.
        var key = javaClass.canonicalName
        if (!viewModelKey.isNullOrBlank()) {
            key += ":$viewModelKey"
        }
        // Only Fragment and FragmentActivity owners are supported; any other LifecycleOwner throws
        // IllegalArgumentException.
        return when (owner) {
            is Fragment -> owner.viewModel(key, CardModel::class.java, object : ViewModelProvider.Factory {
                override fun <VM : ViewModel> create(aClass: Class<VM>): VM {
                    // The factory runs only when no ViewModel exists yet for this key and owner,
                    // so createCardModel is called once per owner.
                    return createCardModel(owner.requireContext()) as VM
                }
            }) as T
            is FragmentActivity -> owner.viewModel(key, CardModel::class.java, object : ViewModelProvider.Factory {
                override fun <VM : ViewModel> create(aClass: Class<VM>): VM {
                    return createCardModel(owner) as VM
                }
            }) as T
            else -> throw IllegalArgumentException()
        }
    }

    companion object {
        /**
         * Returns a list of all the [CardModel]s for the given [Fragment].
         */
        fun getCardModels(fragment: Fragment): List<CardModel> {
            // toSet drops duplicate plugin instances so each one yields a single card model.
            val cardPlugins = Plugins2.filterIsInstance<CardPlugin<*>>().toSet()
            return cardPlugins.map { plugin ->
                plugin.apply(fragment)
            }
        }
    }
}
