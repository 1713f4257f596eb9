/*
 * A Throwable that always carries the fixed message "User not found".
 */
package com.belvarex.rewards.common.exceptions

class UserNotFoundException : Throwable(message = "User not found")
