/*
 * Supplies the dashboard view model's factory through a no-argument function object.
 */
package com.belvarex.activity.appia

import androidx.lifecycle.ViewModelProvider
import com.belvarex.activity.dashboard.presentation.DashboardAndroidViewModel

internal object AndroidViewModelFactory : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = DashboardAndroidViewModel.Factory
}
