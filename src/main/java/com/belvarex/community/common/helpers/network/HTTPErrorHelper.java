/*
 * Classifies a failure by the HTTP status of a Retrofit HttpException; anything else counts as
 * neither case.
 */
package com.belvarex.community.common.helpers.network;

import retrofit2.HttpException;

public class HTTPErrorHelper {

  /**
   * True only for an HttpException with status 404.
   */
  public static boolean isNotFoundError(Throwable throwable) {
    final HttpException httpException = (throwable instanceof HttpException) ? (HttpException) throwable : null;
    return (httpException != null && httpException.code() == 404);
  }

  /**
   * Used to check if banned word is present in a post.
   */
  public static boolean isBannedWordError(Throwable throwable) {
    final HttpException httpException = (throwable instanceof HttpException) ? (HttpException) throwable : null;
    // A null throwable or a non-HTTP error fails instanceof and gives false.
    return (httpException != null && httpException.code() == 422);
  }
}
