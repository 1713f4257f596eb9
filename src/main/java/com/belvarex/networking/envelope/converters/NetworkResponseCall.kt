/*
 * Wraps a Retrofit call so that every result reaches the callback as a successful Response that
 * carries a NetworkResponse. enqueue hands the delegate an adapter callback that maps HTTP replies
 * to Success, ApiError or UnknownError, and thrown errors to NetworkError or UnknownError. All
 * other Call methods pass straight to the delegate. Only asynchronous use is supported.
 */
package com.belvarex.networking.envelope.converters

import java.io.IOException

import okhttp3.Request
import okhttp3.ResponseBody

import okio.Timeout

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Converter
import retrofit2.Response

class NetworkResponseCall<T>(
  private val delegate: Call<T>,
  private val errorConverter: Converter<ResponseBody, ErrorBody>?
) : Call<NetworkResponse<Any>> {
  override fun enqueue(
    callback: Callback<NetworkResponse<Any>>
  ) {
    delegate.enqueue(object : Callback<T> {
      override fun onResponse(
        call: Call<T>,
        response: Response<T>
      ) {
        val networkResponse = toNetworkResponse(response)
        // The result is always wrapped in Response.success, so the caller's onFailure is never
        // invoked and NetworkResponse alone tells success from failure.
        callback.onResponse(this@NetworkResponseCall, Response.success(networkResponse))
      }

      override fun onFailure(
        call: Call<T>,
        throwable: Throwable
      ) {
        val networkResponse = toNetworkResponse(throwable)
        callback.onResponse(this@NetworkResponseCall, Response.success(networkResponse))
      }

      private fun toNetworkResponse(throwable: Throwable): NetworkResponse<Any> {
        // IOException, which covers failures such as timeouts or refused connections, becomes
        // NetworkError; any other Throwable becomes UnknownError.
        return if (throwable is IOException) {
          NetworkResponse.NetworkError(throwable)
        } else {
          NetworkResponse.UnknownError(throwable)
        }
      }

      private fun toNetworkResponse(response: Response<T>): NetworkResponse<Any> {
        return if (response.isSuccessful) {
          getSuccessfulResponse(response.body())
        } else {
          getFailureResponse(response.errorBody())
        }
      }

      private fun getSuccessfulResponse(body: T?): NetworkResponse<Any> {
        return if (body != null) {
          // Every successful body is cast to EnvelopedBody; a body of another type throws
          // ClassCastException inside onResponse.
          val status = (body as EnvelopedBody<*>).status
          val payload = body.payload as Any
          return NetworkResponse.Success(status, payload)
        } else {
          // A 2xx reply with no body, such as a 204, has no envelope and so maps to UnknownError.
          return NetworkResponse.UnknownError(null)
        }
      }

      private fun getFailureResponse(errorBody: ResponseBody?): NetworkResponse<Any> {
        val status = if (errorBody != null) {
          try {
            // A missing converter, a failed conversion or a null status all leave status null and
            // end in UnknownError; only a parsed status yields ApiError.
            errorConverter?.convert(errorBody)?.status
          } catch (e: Exception) {
            null
          }
        } else {
          null
        }
        return if (status != null) {
          NetworkResponse.ApiError(status)
        } else {
          return NetworkResponse.UnknownError(null)
        }
      }
    })
  }

  override fun isExecuted(): Boolean {
    return delegate.isExecuted
  }

  override fun isCanceled(): Boolean {
    return delegate.isCanceled
  }

  override fun cancel() {
    delegate.cancel()
  }

  override fun request(): Request = delegate.request()

  override fun timeout(): Timeout = delegate.timeout()

  /**
   * Calling execute always throws, so callers must use enqueue.
   */
  override fun execute(): Response<NetworkResponse<Any>> =
    throw UnsupportedOperationException("NetworkResponseCall doesn't support execute")

  /**
   * The delegate is cloned because a Retrofit call can run only once; the error converter is
   * shared.
   */
  override fun clone(): NetworkResponseCall<T> =
    NetworkResponseCall(delegate.clone(), errorConverter)
}
