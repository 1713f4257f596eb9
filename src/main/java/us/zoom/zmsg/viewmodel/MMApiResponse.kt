/*
 * Builds a fresh callback holder, lets the caller fill it, then observes the LiveData with the
 * owner and routes each state to the matching callback.
 */
package us.zoom.zmsg.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

fun <T> LiveData<ApiResponse2<T>>.observeState(
    owner: LifecycleOwner,
    listener: (MMApiRequest<T>) -> Unit,
) {
    val request = MMApiRequest<T>()
    // The listener runs before observe, so the callbacks are in place before any state is
    // delivered.
    listener(request)

    observe(owner) {
        when (it) {
            is LoadingState -> {
                request.onStart()
            }

            is ProgressState -> {
                request.onProgress(it.progress)
            }

            is SuccessState -> {
                // onComplete fires before onSuccess or onEmpty, and also before onFailed; null
                // data goes to onEmpty.
                request.onComplete()

                val data = it.data
                if (data == null) {
                    request.onEmpty()
                } else {
                    request.onSuccess(data)
                }
            }

            is FailureState -> {
                request.onComplete()

                request.onFailed.invoke(
                    it.code,
                    it.message,
                    it.throwable,
                )
            }
        }
    }
}
