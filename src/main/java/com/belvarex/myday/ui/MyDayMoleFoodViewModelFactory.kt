/*
 * Creates or fetches a MyDayMoleFoodViewModel scoped to the fragment's hosting activity, acting as
 * the viewModelProvider for a Mavericks lazy delegate. The key from keyFactory names the instance,
 * so callers in the same activity that pass the same key get the same view model.
 */
package com.belvarex.myday.ui

import androidx.fragment.app.Fragment
import com.airbnb.mvrx.InternalMavericksApi
import com.airbnb.mvrx.ActivityViewModelContext
import com.airbnb.mvrx.MavericksStateFactory
import com.airbnb.mvrx.MavericksViewModelProvider
import com.airbnb.mvrx._fragmentArgsProvider
import com.belvarex.myday.refresh.presentation.MyDayMoleFoodViewModel
import kotlin.reflect.KClass

@OptIn(InternalMavericksApi::class)
class MyDayMoleFoodViewModelFactory(
    private val viewModelClass: KClass<MyDayMoleFoodViewModel>,
    private val fragment: Fragment,
    private val keyFactory: () -> String
) :
    (MavericksStateFactory<MyDayMoleFoodViewModel, MyDayMoleFoodViewModel.State>) -> MyDayMoleFoodViewModel {
    /**
     * requireActivity throws if the fragment is not attached, so this may only run after
     * attachment. stateFactory supplies the initial state only when no instance exists yet for the
     * key.
     */
    override fun invoke(stateFactory: MavericksStateFactory<MyDayMoleFoodViewModel, MyDayMoleFoodViewModel.State>): MyDayMoleFoodViewModel {
        return MavericksViewModelProvider.get(
            viewModelClass.java,
            MyDayMoleFoodViewModel.State::class.java,
            ActivityViewModelContext(
                fragment.requireActivity(),
                fragment._fragmentArgsProvider()
            ),
            keyFactory(), initialStateFactory = stateFactory
        )
    }
}
