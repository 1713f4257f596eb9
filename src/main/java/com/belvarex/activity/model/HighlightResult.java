/*
 * Has no fields or methods, so it holds no data.
 */
package com.belvarex.activity.model;

public class HighlightResult {

}
