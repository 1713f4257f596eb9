/*
 * Declares an empty open-time model with no fields or behaviour.
 */
package com.belvarex.experts.model;

public class OpenTime {

}
