/*
 * POST request that also carries a requestId string.
 */
package com.sendbird.android.auth.network.commands

internal interface FileRequest : PostRequest {
    val requestId: String
}
