/*
 * Lets FeedbackDialogFragment get its FeedbackDialogViewModel through Kotlin property delegation.
 * When a property is declared with `by` on this provider, provideDelegate runs and returns a Lazy
 * that Mavericks resolves on first access. The constructor values pass straight through to
 * Mavericks, and the view model key comes from viewModelClassInlined.
 */
package com.belvarex.growth.feedback.dialog.ui

import com.airbnb.mvrx.InternalMavericksApi
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksDelegateProvider
import com.airbnb.mvrx.MavericksStateFactory
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

@OptIn(InternalMavericksApi::class)
internal class FeedbackDialogViewModelDelegate(
    private val viewModelClass: KClass<FeedbackDialogViewModel>,
    private val existingViewModel: Boolean,
    private val viewModelProvider: (MavericksStateFactory<FeedbackDialogViewModel, State>) -> FeedbackDialogViewModel,
    private val viewModelClassInlined: KClass<*>
) : MavericksDelegateProvider<FeedbackDialogFragment, FeedbackDialogViewModel>() {

    /**
     * Runs once for each delegated property, with the state class fixed to State. The key factory
     * returns the JVM name of viewModelClassInlined, the same key FeedbackDialogViewModelFactory
     * passes to MavericksViewModelProvider, so lookup and creation use one key.
     */
    override fun provideDelegate(
        thisRef: FeedbackDialogFragment,
        property: KProperty<*>
    ): Lazy<FeedbackDialogViewModel> {
        return Mavericks.viewModelDelegateFactory.createLazyViewModel(
            viewModelClass = viewModelClass,
            keyFactory = { viewModelClassInlined.java.name },
            stateClass = State::class,
            existingViewModel = existingViewModel,
            viewModelProvider = viewModelProvider,
            fragment = thisRef,
            viewModelProperty = property
        )
    }
}
