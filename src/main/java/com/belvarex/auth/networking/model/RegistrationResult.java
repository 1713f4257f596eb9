/*
 * Empty type; a registration response mapped into it keeps no fields.
 */
package com.belvarex.auth.networking.model;

public class RegistrationResult {
}
