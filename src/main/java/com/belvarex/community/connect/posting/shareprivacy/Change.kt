/*
 * Each Change describes one outcome (a loaded privacy flag, loading, a submitted post or a
 * failure) along with the data it needs.
 */
package com.belvarex.community.connect.posting.shareprivacy

/**
 * Represents changes to our models
 */
sealed class Change {
    data class LoadUser(val isPrivate: Boolean) : Change()
    object Loading : Change()
    object SubmitPublicPost : Change()
    object SubmitPrivatePost : Change()
    data class Error(val throwable: Throwable) : Change()
}
