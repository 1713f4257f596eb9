/*
 * Mutable holder pairing an upload progress value with an optional upload status.
 */
package com.belvarex.community.connect.post.model

import com.belvarex.postmanager.PostUploadStatus

class ProgressStatus {
    var progress: Int = 0
    var status: PostUploadStatus? = null
}
