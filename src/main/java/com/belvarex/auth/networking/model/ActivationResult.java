/*
 * Adds nothing to the success flag it inherits from the wrapper.
 */
package com.belvarex.auth.networking.model;

public class ActivationResult extends ApiResultWrapper {

}
