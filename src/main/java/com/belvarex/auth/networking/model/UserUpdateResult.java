/*
 * Has no members, so nothing from a user update response is kept.
 */
package com.belvarex.auth.networking.model;

public class UserUpdateResult {

}
