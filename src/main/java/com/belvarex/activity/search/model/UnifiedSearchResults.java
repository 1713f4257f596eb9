/*
 * Declares a type with no fields or methods.
 */
package com.belvarex.activity.search.model;

public class UnifiedSearchResults {
}
