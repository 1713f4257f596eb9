/*
 * Declares an empty failure type with an empty nested Builder.
 */
package com.squareup.okhttpia;

class Failure {

    public static class Builder {

    }
}
