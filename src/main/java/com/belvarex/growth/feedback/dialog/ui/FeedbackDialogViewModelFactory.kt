/*
 * Creates or retrieves the FeedbackDialogViewModel for a fragment. It implements the provider
 * function type that FeedbackDialogViewModelDelegate expects, so an instance can be passed in as
 * that delegate's viewModelProvider. Each call builds a FragmentViewModelContext from the
 * fragment's activity, its arguments and the fragment itself. It forwards that context and the
 * caller's state factory to MavericksViewModelProvider.
 */
package com.belvarex.growth.feedback.dialog.ui

import androidx.fragment.app.Fragment
import com.airbnb.mvrx.FragmentViewModelContext
import com.airbnb.mvrx.InternalMavericksApi
import com.airbnb.mvrx.MavericksStateFactory
import com.airbnb.mvrx.MavericksViewModelProvider
import com.airbnb.mvrx._fragmentArgsProvider
import kotlin.reflect.KClass

@OptIn(InternalMavericksApi::class)
internal class FeedbackDialogViewModelFactory(
    private val viewModelClass: KClass<FeedbackDialogViewModel>,
    private val fragment: Fragment,
    private val viewModelClassInlined: KClass<*>
) : (MavericksStateFactory<FeedbackDialogViewModel, State>) -> FeedbackDialogViewModel {
    /**
     * requireActivity throws IllegalStateException if the fragment is not attached to an activity,
     * so this must run only after attachment. The key is the JVM name of viewModelClassInlined,
     * which matches the delegate's keyFactory.
     */
    override fun invoke(
        stateFactory: MavericksStateFactory<FeedbackDialogViewModel, State>
    ): FeedbackDialogViewModel =
        MavericksViewModelProvider.get(
            viewModelClass = viewModelClass.java,
            stateClass = State::class.java,
            viewModelContext = FragmentViewModelContext(
                activity = fragment.requireActivity(),
                args = fragment._fragmentArgsProvider(),
                fragment = fragment
            ),
            key = viewModelClassInlined.java.name,
            initialStateFactory = stateFactory
        )
}
