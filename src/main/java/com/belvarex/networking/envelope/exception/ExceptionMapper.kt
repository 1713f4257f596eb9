/*
 * Returns the payload of a Success, or throws for any other result. An ApiError status goes
 * through the caller's mapper, a NetworkError becomes NetworkException, and every other case
 * becomes UnknownServiceException.
 */
package com.belvarex.networking.envelope.exception

import com.belvarex.networking.envelope.converters.NetworkResponse

fun <T : Any> NetworkResponse<T>.getValueOrThrowException(mapper: (String) -> Throwable): T {
  return when (this) {
    is NetworkResponse.Success -> payload
    else -> throw mapResponseToThrowable(this, mapper)
  }
}

private fun mapResponseToThrowable(
  response: NetworkResponse<*>,
  mapper: (String) -> Throwable
): Throwable {
  return when (response) {
    is NetworkResponse.ApiError -> mapper.invoke(response.status)
    is NetworkResponse.NetworkError -> NetworkException
    else -> UnknownServiceException
  }
}
