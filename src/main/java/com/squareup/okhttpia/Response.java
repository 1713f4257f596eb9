/*
 * Declares a response type with an abstract nested Body type.
 */
package com.squareup.okhttpia;

final class Response {

  public abstract static class Body {
  }

}
