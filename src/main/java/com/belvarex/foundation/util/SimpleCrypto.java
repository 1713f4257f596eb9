package com.belvarex.foundation.util;

/**
 * Declares a public class with no fields or methods.
 */
public class SimpleCrypto {
}
