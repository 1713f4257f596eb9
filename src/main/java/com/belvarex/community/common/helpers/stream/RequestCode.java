/*
 * Request codes that handleActivityResult uses to tell apart the screens returning a result.
 */
package com.belvarex.community.common.helpers.stream;

public final class RequestCode {
  public static final int CONNECT_COMMENTS = 1002;
  public static final int IMAGE_DETAIL = 1005;
}
