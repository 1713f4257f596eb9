/*
 * Lets a caller holding the matching app key change the organization name or the runtime
 * environment in the override config. It also reports whether the current environment is anything
 * other than PROD.
 */
package com.welvitix.interapp;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;

public final class InterAppEngrInit {
	public static final String setCurrentOrganization(String org, String appkey) throws NotAuthorizedException, NoSuchAlgorithmException, UnsupportedEncodingException {
        String result;
		// Verify app key.
		if (!InterAppCrypto.SHA1(appkey).equals("265ac48e0351621f2a2a39ee7347b6ad83c8a78b")) {
			throw new NotAuthorizedException("Not authorized to invoke this method.");
		}
		
		InterAppOverrideConfig _override = InterAppOverrideConfig.getInstance();
		result = _override.SetOrganizationName(org);

        return result;
	}
	
	public static final ENVIRONMENT setCurrentEnvironment(ENVIRONMENT e, String appkey) throws NoSuchAlgorithmException, UnsupportedEncodingException, NotAuthorizedException {
        ENVIRONMENT ret;
        // Verify app key.
		if (!InterAppCrypto.SHA1(appkey).equals("265ac48e0351621f2a2a39ee7347b6ad83c8a78b")) {
			throw new NotAuthorizedException("Not authorized to invoke this method.");
		}
					
		InterAppOverrideConfig _override = InterAppOverrideConfig.getInstance();
		// The enum is passed as its environment code, and the override config's returned
		// ENVIRONMENT is handed back to the caller.
		ret = _override.SetRuntimeEnvironment(e.getEnvironmentCode());
        return ret;
	}

	public static final boolean isTestMode() {
		InterAppOverrideConfig _override = InterAppOverrideConfig.getInstance();
		ENVIRONMENT e = _override.GetRuntimeEnvironment();
		// Every environment except PROD counts as test mode.
		if (e.equals(ENVIRONMENT.PROD)) {
			return false;
		} else {
			return true;
		}
	}
}
