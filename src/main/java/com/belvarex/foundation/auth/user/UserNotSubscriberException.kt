package com.belvarex.foundation.auth.user

/**
 * Exception thrown when a given User's UUID was passed in a getUser request but could not be found
 * and the authenticated User was a non-subscriber
 */
class UserNotSubscriberException(message: String) : Exception(message)
