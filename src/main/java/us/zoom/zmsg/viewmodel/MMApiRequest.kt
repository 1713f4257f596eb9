/*
 * Holds one callback per request state, each defaulting to a no-op so callers set only those they
 * need.
 */
package us.zoom.zmsg.viewmodel

class MMApiRequest<T> {
    var onStart: () -> Unit = {}
    var onProgress: (progress: Float) -> Unit = {}
    var onSuccess: (data: T) -> Unit = {}
    var onEmpty: () -> Unit = {}
    var onFailed: (code: Int, message: String?, throws: Throwable?) -> Unit =
        { _, _, _ -> }
    var onComplete: () -> Unit = {}
}
