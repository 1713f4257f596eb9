package com.belvarex.crm.chat.providers.zalnovex;

/** The value class behind AutoValue_ZalnovexOauthResult (what AutoValue writes): the access token, equals and hashCode. */
abstract class $AutoValue_ZalnovexOauthResult extends ZalnovexOauthResult {

  private final String accessToken;

  $AutoValue_ZalnovexOauthResult(String accessToken) {
    if (accessToken == null) {
      throw new NullPointerException("Null accessToken");
    }
    this.accessToken = accessToken;
  }

  @Override
  public String accessToken() {
    return accessToken;
  }

  @Override
  public String toString() {
    return "ZalnovexOauthResult{accessToken=" + accessToken + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (o instanceof ZalnovexOauthResult) return accessToken.equals(((ZalnovexOauthResult) o).accessToken());
    return false;
  }

  @Override
  public int hashCode() {
    return 1000003 ^ accessToken.hashCode();
  }
}
