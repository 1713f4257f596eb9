package com.belvarex.community.common.globalprofile

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import com.belvarex.community.connect.profile.model.ConnectUser

/**
 * Base View class for Global Profile container view.
 *
 * @param context Valid Android [Context]
 */
abstract class BaseProfileHeaderView(context: Context) : ConstraintLayout(context) {

    /**
     * Sets user info for header view.
     *
     * @param connectUser Instance of [ConnectUser]
     */
    abstract fun setUserInfo(connectUser: ConnectUser)
}
