/*
 * Declares PostSource as an empty class with no fields or methods.
 */
package com.belvarex.community.connect.analytics;

public class PostSource {
}
