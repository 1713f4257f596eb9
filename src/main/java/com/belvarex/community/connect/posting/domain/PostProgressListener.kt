/*
 * Turns upload manager status callbacks into a Completable. POST_FAILED becomes an
 * InvalidMediaException error, progress is ignored, and unregister detaches from the manager and
 * completes the emitter.
 */
package com.belvarex.community.connect.posting.domain

import com.belvarex.community.connect.post.postmanager.PostUploadManager
import io.reactivex.CompletableEmitter

internal class PostProgressListener internal constructor(
    private val emitter: CompletableEmitter,
    private val postUploadManager: PostUploadManager
) : PostUploadManager.ProgressListener {

  override fun onStatusChange(status: PostUploadManager.Status) {
    if (status == PostUploadManager.Status.POST_FAILED) {
      // Skips the error once the subscriber has disposed.
      if (!emitter.isDisposed) {
        emitter.onError(InvalidMediaException)
      }
    }
  }

  fun unregister() {
    postUploadManager.unregisterProgressListener(this)

    emitter.onComplete()
  }

  override fun onProgressChange(percentage: Int) {}
}
