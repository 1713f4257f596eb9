package com.belvarex.crm.chat.providers.contracts;

/** The value class behind AutoValue_OauthTokenResult (what AutoValue writes): the access token, equals and hashCode. */
abstract class $AutoValue_OauthTokenResult extends OauthTokenResult {

  private final String accessToken;

  $AutoValue_OauthTokenResult(String accessToken) {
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
    return "OauthTokenResult{accessToken=" + accessToken + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (o instanceof OauthTokenResult) return accessToken.equals(((OauthTokenResult) o).accessToken());
    return false;
  }

  @Override
  public int hashCode() {
    return 1000003 ^ accessToken.hashCode();
  }
}
