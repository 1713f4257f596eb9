/*
 * Declares no members, so a mapped logout response keeps no data.
 */
package com.belvarex.auth.networking.model;

public class LogoutResult {
}
