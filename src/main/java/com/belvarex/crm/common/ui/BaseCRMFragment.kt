package com.belvarex.crm.common.ui

import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.foundation.ui.fragment.BaseFragment
import com.belvarex.networking.Region

/**
 * The help screens' fragment: the app's fragment, with the user and region that the CRM components inject.
 */
abstract class BaseCRMFragment : BaseFragment() {

    @JvmField
    var userManager: UserManager? = null

    @JvmField
    var region: Region? = null
}
