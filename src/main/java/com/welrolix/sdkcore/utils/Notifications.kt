/*
 * Declares a class with only an empty companion object and no other members.
 */
package com.welrolix.sdkcore.utils

class Notifications {

    companion object
}
