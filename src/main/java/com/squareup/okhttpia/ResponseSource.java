package com.squareup.okhttpia;

public enum ResponseSource {

  /** The response was sourced exclusively from the cache. */
  CACHE,

  /** The response was sourced from a conditional GET to the network. */
  CONDITIONAL_CACHE,

  /** The response was sourced exclusively from the network. */
  NETWORK;

  /**
   * Only CACHE returns false; any source that touches the network needs a connection.
   */
  public boolean requiresConnection() {
    return this == CONDITIONAL_CACHE || this == NETWORK;
  }
}
