/*
 * Checks and requests runtime permissions for fragments and BaseActivity screens, and shows a
 * plural-aware rationale dialog when the platform asks for one. Each requestPermissions overload
 * drops permissions already granted. It then either opens the rationale dialog or asks the system
 * directly. Declining the dialog feeds the current grant states back through
 * onRequestPermissionsResult, so callers handle both outcomes in one place. The object also builds
 * the app settings intent and the camera permission list.
 */
package com.belvarex.foundation.ui.util

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.foundation.R
import com.belvarex.foundation.ui.activity.BaseActivity

object PermissionsUtil {

    /**
     * True from API 33 (TIRAMISU) upward: 32 gives false and 33 gives true. The parameter defaults
     * to the running device's level, so a test can pass any level.
     */
    fun isPNPermissionRequired(buildVersion: Int = Build.VERSION.SDK_INT) = buildVersion >= Build.VERSION_CODES.TIRAMISU

    /**
     * Check whether the permissions passed in are already granted for the context provided
     */
    fun hasPermissions(context: Context, vararg permissions: String): Boolean {
        // all is true for an empty vararg, so a call with no permissions reports them as granted.
        return permissions.all {
            ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }
    }

    /**
     * Request each permission passed in if it's not already granted.
     * If any of the permissions that are being requested should have a rationale shown, special handling will be done to
     * provide the rationale to the user. The list of permissions that should have their rationales shown is determined
     * when this call is made.
     */
    fun requestPermissions(fragment: Fragment, requestCode: Int, vararg permissions: String) {
        val showRationalePermissions: MutableList<String> = mutableListOf()
        val requestPermissions: MutableList<String> = mutableListOf()
        // Each missing permission always goes into requestPermissions. It also goes into
        // showRationalePermissions when the fragment says a rationale is due.
        for (i in permissions.indices) {
            if (!hasPermissions(fragment.requireContext(), permissions[i])) {
                if (fragment.shouldShowRequestPermissionRationale(permissions[i])) {
                    showRationalePermissions.add(permissions[i])
                }
                requestPermissions.add(permissions[i])
            }
        }

        // The rationale path takes precedence: if any permission needs a rationale, only those
        // permissions reach the dialog and the later request. For example, with CAMERA granted and
        // RECORD_AUDIO missing with a rationale due, a one-item dialog is shown. Nothing happens
        // when all permissions are granted.
        if (showRationalePermissions.isNotEmpty()) {
            showPermissionRationale(fragment, showRationalePermissions.toTypedArray(), requestCode)
        } else if (requestPermissions.isNotEmpty()) {
            fragment.requestPermissions(requestPermissions.toTypedArray(), requestCode)
        }
    }

    /**
     * Same flow as the fragment overload, using the activity's own rationale check and request.
     */
    fun requestPermissions(activity: BaseActivity, requestCode: Int, vararg permissions: String) {
        val showRationalePermissions: MutableList<String> = mutableListOf()
        val requestPermissions: MutableList<String> = mutableListOf()
        for (i in permissions.indices) {
            if (!hasPermissions(activity, permissions[i])) {
                if (activity.shouldShowRequestPermissionRationale(permissions[i])) {
                    showRationalePermissions.add(permissions[i])
                }
                requestPermissions.add(permissions[i])
            }
        }

        if (showRationalePermissions.isNotEmpty()) {
            showPermissionRationale(activity, showRationalePermissions.toTypedArray(), requestCode)
        } else if (requestPermissions.isNotEmpty()) {
            activity.requestPermissions(requestPermissions.toTypedArray(), requestCode)
        }
    }

    private fun showPermissionRationale(activity: BaseActivity, permissions: Array<String>, requestCode: Int) {
        // The count is passed both as the quantity and as the format argument, so the plural form
        // is chosen by the count and the text can also show it.
        val message = `$InternalALPlugin`.getQuantityStringNoDefaultValue(activity.resources, R.plurals.permissions, permissions.size, permissions.size)

        activity.confirm("", message,
            `$InternalALPlugin`.getStringNoDefaultValue(activity, R.string.ok),
            `$InternalALPlugin`.getStringNoDefaultValue(activity, R.string.not_now),
            DialogInterface.OnClickListener { d, which ->
                activity.requestPermissions(permissions, requestCode)
            },
            DialogInterface.OnClickListener { dialog, which ->
                val grantResults = IntArray(permissions.size)
                // Declining reports the real current state of each permission, so the result looks
                // like a finished system request and the caller's normal result handling runs.
                for (i in permissions.indices) {
                    grantResults[i] = activity.checkSelfPermission(permissions[i])
                }
                activity.onRequestPermissionsResult(requestCode, permissions, grantResults)
                dialog.dismiss()
            }
        )
    }

    private fun showPermissionRationale(fragment: Fragment, permissions: Array<String>, requestCode: Int) {
        val message = `$InternalALPlugin`.getQuantityStringNoDefaultValue(fragment.resources, R.plurals.permissions, permissions.size, permissions.size)

        fragment.requireContext().confirm("", message,
                `$InternalALPlugin`.getStringNoDefaultValue(fragment, R.string.ok),
                `$InternalALPlugin`.getStringNoDefaultValue(fragment, R.string.not_now),
                DialogInterface.OnClickListener { d, which ->
                    fragment.requestPermissions(permissions, requestCode)
                },
                DialogInterface.OnClickListener { dialog, which ->
                    val grantResults = IntArray(permissions.size)
                    // Same as the activity case, but the check goes through ContextCompat with the
                    // fragment's context.
                    for (i in permissions.indices) {
                        grantResults[i] = ContextCompat.checkSelfPermission(fragment.requireContext(), permissions[i])
                    }
                    fragment.onRequestPermissionsResult(requestCode, permissions, grantResults)
                    dialog.dismiss()
                }
        )
    }

    /**
     * The first listener opens launcherIntent if one is given, otherwise this app's details page
     * in system settings. The other listener only closes the dialog.
     */
    fun showAppSettingsRationale(activity: Activity, launcherIntent: Intent? = null) {
        val message = `$InternalALPlugin`.getStringNoDefaultValue(activity, R.string.manage_settings_message)

        activity.confirm("", message,
                `$InternalALPlugin`.getStringNoDefaultValue(activity, R.string.manage_settings),
                `$InternalALPlugin`.getStringNoDefaultValue(activity, R.string.ok),
                DialogInterface.OnClickListener { _, _ ->
                    activity.startActivity(launcherIntent ?: getAppSettingsLauncherIntent(activity))
                },
                DialogInterface.OnClickListener { dialog, _ ->
                    dialog.dismiss()
                }
        )
    }

    private fun getAppSettingsLauncherIntent(activity: Activity): Intent {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        // The package: URI points ACTION_APPLICATION_DETAILS_SETTINGS at this app.
        intent.data = Uri.parse("package:" + activity.applicationContext.packageName)
        return intent
    }

    fun getCameraRequiredPermissions(isPhoto: Boolean): Array<String> {
        // Photo capture needs only CAMERA; otherwise RECORD_AUDIO is added as well.
        return if (isPhoto) arrayOf(Manifest.permission.CAMERA) else arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
    }
}
