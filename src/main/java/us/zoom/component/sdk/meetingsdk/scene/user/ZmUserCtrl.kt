/*
 * Supplies the user and user-list native bridges that UserController requires. Both are created
 * lazily on first request and then reused, so repeated getter calls return the same objects.
 */
package us.zoom.component.sdk.meetingsdk.scene.user

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import us.zoom.proguard.UserController
import us.zoom.proguard.IUserListNative
import us.zoom.proguard.IUserNative
import us.zoom.proguard.UserListNative
import us.zoom.proguard.UserNative

/**
 * Meeting SDK user controller
 */
class ZmUserCtrl(
    private val appCtx: Context,
    private val mainScope: CoroutineScope
) : UserController {

    companion object {
        private const val TAG = "ZmUserCtrl"
    }

    private val userNative by lazy {
        UserNative()
    }

    /**
     * Built independently of userNative, so requesting one bridge never constructs the other.
     */
    private val userListNative by lazy {
        UserListNative()
    }

    override fun getUserListNative(): IUserListNative {
        return userListNative
    }

    override fun getUserNative(): IUserNative {
        return  userNative
    }
}
