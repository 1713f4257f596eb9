/*
 * Hashes a string with SHA-1 and renders the 20-byte digest as 40 lowercase hex characters; the
 * app-key checks in InterAppEngrInit compare against this output.
 */
package com.welvitix.interapp;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class InterAppCrypto {

	private static String toHex(byte[] cryptToConvert)
	{
	    StringBuilder hex = new StringBuilder();
	    
	    for (byte b : cryptToConvert){
	        // Each byte yields its high nibble, then its low nibble; masking after the unsigned
	        // shift keeps negative bytes in 0..15, so byte 0xAF (-81) gives "a" then "f".
	        int low = b & 0xf;
	        int high = (b >>> 4) & 0xf;
	        for (int i = 0; i < 2; i++){
	            hex.append((high >= 0 && high <= 9) ? (char)(high + '0') : (char)(high-10 + 'a'));
	            high = low;
	        }
	    }
	    return hex.toString();
	}

	public static String SHA1(String text) throws NoSuchAlgorithmException, UnsupportedEncodingException  {
	    MessageDigest md;
	    md = MessageDigest.getInstance("SHA-1");
	    // ISO-8859-1 encodes every char as one byte, so text.length() equals the byte count passed
	    // to update.
	    md.update(text.getBytes("iso-8859-1"), 0, text.length());
	    byte[] sha1hash = md.digest();
	    return InterAppCrypto.toHex(sha1hash);
	} 
}
