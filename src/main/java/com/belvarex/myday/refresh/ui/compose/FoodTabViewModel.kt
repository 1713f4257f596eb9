package com.belvarex.myday.refresh.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import com.airbnb.mvrx.ActivityViewModelContext
import com.airbnb.mvrx.InternalMavericksApi
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksViewModelProvider
import com.airbnb.mvrx.compose.extractActivityFromContext
import com.belvarex.myday.refresh.presentation.MyDayMoleFoodViewModel

/**
 * The food tab's own food view model, the activity's (as MyDayMoleFoodFragment's activityViewModel gives it): inside
 * the tab's fragment, mavericks-compose 3.0.1's mavericksActivityViewModel gives one scoped to the fragment.
 */
@OptIn(InternalMavericksApi::class)
@Composable
fun foodTabViewModel(): MyDayMoleFoodViewModel {
    val activity = checkNotNull(extractActivityFromContext(LocalContext.current)) { "Composable is not hosted in a ComponentActivity!" }
    return remember(activity) {
        MavericksViewModelProvider.get(MyDayMoleFoodViewModel::class.java, MyDayMoleFoodViewModel.State::class.java,
            ActivityViewModelContext(activity, activity.intent.extras?.get(Mavericks.KEY_ARG)), MyDayMoleFoodViewModel::class.java.name)
    }
}
