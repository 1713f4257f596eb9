/*
 * Friend profile screen that reuses WWMyProfile unchanged.
 */
package com.belvarex.mobile.viewcontrollers;

public class WWMyProfileFriend extends WWMyProfile {
}
