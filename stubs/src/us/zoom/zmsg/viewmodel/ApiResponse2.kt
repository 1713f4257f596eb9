// Stand-in for the meeting SDK's chat client (not rebuilt): the states of a chat API call, written from
// their reader observeState (MMApiResponse.kt).
package us.zoom.zmsg.viewmodel

sealed class ApiResponse2<out T>

class LoadingState<T> : ApiResponse2<T>()

class ProgressState<T>(val progress: Float) : ApiResponse2<T>()

class SuccessState<T>(val data: T?) : ApiResponse2<T>()

class FailureState<T>(val code: Int, val message: String?, val throwable: Throwable?) : ApiResponse2<T>()
