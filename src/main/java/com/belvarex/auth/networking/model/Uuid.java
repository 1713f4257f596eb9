/*
 * Declares no members, so an instance holds no state at all.
 */
package com.belvarex.auth.networking.model;

public class Uuid {
}
