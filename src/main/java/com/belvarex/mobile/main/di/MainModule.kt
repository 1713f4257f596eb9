/*
 * Provides bindings for the main graph. The bottom navigation and side menu creators feed the app
 * config provider. That provider in turn feeds the app config lifecycle callbacks, together with
 * the user manager and login tracker.
 */
package com.belvarex.mobile.main.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.mobile.main.presentation.MainViewModel
import com.belvarex.mobile.main.presentation.WWSideMenu
import com.belvarex.mobile.main.presentation.model.WWBottomNavTabs
import com.belvarex.mole.appia.AppConfigProvider
import com.belvarex.mole.appia.MoleBottomNavTabCreator
import com.belvarex.mole.appia.MoleSideMenuCreator
import com.belvarex.mole.callbacks.MoleAppConfigCallbacks
import com.belvarex.mole.callbacks.MoleLoginEventTracker
import dagger.Provides

class MainModule {

    @Provides
    fun provideMainViewModelFactory(viewModel: MainViewModel): ViewModelProvider.Factory {
        return object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(aClass: Class<T>): T {
                return viewModel as T
            }
        }
    }

    @Provides
    fun provideWWBottomNavCreator(): MoleBottomNavTabCreator {
        // The same WWBottomNavTabs instance is handed out on every injection, while the side menu
        // creator below is built anew each time.
        return WWBottomNavTabs
    }

    @Provides
    fun provideWWSideMenuCreator(): MoleSideMenuCreator {
        return WWSideMenu()
    }

    /**
     * AppConfigProvider takes the side menu creator first and the bottom nav creator second, the
     * reverse of this method's parameter order.
     */
    @Provides
    fun providesAppConfigProvider(moleBottomNavTabCreator: MoleBottomNavTabCreator, moleSideMenuCreator: MoleSideMenuCreator): AppConfigProvider {
        return AppConfigProvider(moleSideMenuCreator, moleBottomNavTabCreator)
    }

    @Provides
    fun providesAppConfigLifecycleCallbacks(userManager: UserManager,
                                            moleLoginEventTracker: MoleLoginEventTracker,
                                            appConfigProvider: AppConfigProvider
    ): MoleAppConfigCallbacks {
        return MoleAppConfigCallbacks(userManager, moleLoginEventTracker, appConfigProvider)
    }
}
