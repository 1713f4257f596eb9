/*
 * Holds shared string keys for the auth token and the API response structure.
 */
package com.welvitix.utility;

public final class Constants
{
	public static final String CORE_AUTH_TOKEN_KEY = "AuthToken";
	public static final String CORE_RESPONSE_STRUCTURE = "APIResponse";
}
