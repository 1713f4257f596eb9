/*
 * Holds a nullable user id and auth token as a pair.
 */
package com.belvarex.activity.sync.samsunghealth.model

data class ActivityBelnovelCredential(val belnovelUserId: String?, val belnovelAuthToken: String?)
