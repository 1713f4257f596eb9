package com.belvarex.bluetooth.launcher

import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.belvarex.bluetooth.permissions.PermissionChecker

/**
 * Class used for registering and launching result from a [ComponentActivity]
 * from an Activity
 */
class ResultActivityPermissionsLauncher :
    RegisterResultPermissionLauncher,
    PermissionChecker {

    /**
     * Assigned only in register; calling hasPermission or shouldShowRationale before register
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var permissionChecker: PermissionChecker

    private var activityResultLauncher: ActivityResultLauncher<Array<String>>? = null
    /**
     * Throws NullPointerException if launch is called before register has stored a launcher.
     */
    private val activityResultLauncherNonNull
        get() = activityResultLauncher!!

    /**
     * Null until setRegisterPermissionCallback runs; results arriving earlier are dropped.
     */
    private var resultCallback: ((Map<String, Boolean>) -> Unit)? = null

    /**
     * Registers the launcher
     *
     * @param activity [ComponentActivity] the [RegisterResultPermissionLauncher] runs within
     */
    override fun register(activity: ComponentActivity) {
        // The lambda reads resultCallback at result time, so a callback set after register still
        // receives results.
        activityResultLauncher = activity.registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions(),
        ) {
            resultCallback?.invoke(it)
        }
        // Captures the activity passed to register, so permission checks run against that
        // activity's context.
        permissionChecker = object : PermissionChecker {
            override fun hasPermission(permission: String): Boolean {
                return ContextCompat.checkSelfPermission(
                    activity,
                    permission,
                ) == PackageManager.PERMISSION_GRANTED
            }

            override fun shouldShowRationale(permission: String): Boolean {
                return activity.shouldShowRequestPermissionRationale(permission)
            }
        }
    }

    /**
     * Launches the registered launcher
     *
     * @param array [Array<String>] containing permissions to launch
     */
    override fun launch(array: Array<out String>) {
        activityResultLauncherNonNull.launch(arrayOf(*array))
    }

    /**
     * Sets the callback of the launcher
     *
     * @param resultCallback function for the launcher to execute on result
     */
    override fun setRegisterPermissionCallback(
        resultCallback: (Map<String, Boolean>) -> Unit,
    ) {
        this.resultCallback = resultCallback
    }

    /**
     * Verify if a user has a permission
     *
     */
    override fun hasPermission(permission: String): Boolean =
        permissionChecker.hasPermission(permission)

    /**
     * Delegates to the checker built in register, so it shares the same precondition as
     * hasPermission.
     */
    override fun shouldShowRationale(permission: String): Boolean =
        permissionChecker.shouldShowRationale(permission)

    /**
     * Unregisters the launcher
     *
     */
    override fun unregister() = Unit
}
