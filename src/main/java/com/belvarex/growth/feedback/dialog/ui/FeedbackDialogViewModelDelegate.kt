package com.belvarex.growth.feedback.dialog.ui

import androidx.fragment.app.Fragment
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksDelegateProvider
import com.airbnb.mvrx.MavericksStateFactory
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

/**
 * Hands Mavericks a lazy view model for a fragment property, so it is created or looked up on
 * first access.
 */
internal class FeedbackDialogViewModelDelegate(
    private val viewModelClass: KClass<FeedbackDialogViewModel>,
    private val existingViewModel: Boolean,
    private val viewModelProvider: (MavericksStateFactory<FeedbackDialogViewModel, State>) -> FeedbackDialogViewModel,
    private val viewModelClassInlined: KClass<*>
) : MavericksDelegateProvider<Fragment, FeedbackDialogViewModel>() {

    override fun provideDelegate(
        thisRef: Fragment,
        property: KProperty<*>
    ): Lazy<FeedbackDialogViewModel> {
        return Mavericks.viewModelDelegateFactory.createLazyViewModel(
            viewModelClass = viewModelClass,
            viewModelClassName = { viewModelClassInlined.java.name },
            stateClass = State::class,
            existingViewModel = existingViewModel,
            viewModelProvider = viewModelProvider,
            thisRef = thisRef,
            property = property
        )
    }
}
