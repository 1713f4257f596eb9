/*
 * Declares a request type with an abstract nested Body type.
 */
package com.squareup.okhttpia;

final class Request{

    public abstract static class Body {

    }
}
