/*
 * Contract for checking whether a permission is held or needs rationale.
 */
package com.belvarex.bluetooth.permissions

interface PermissionChecker {
  fun hasPermission(permission: String): Boolean
  fun shouldShowRationale(permission: String): Boolean
}
