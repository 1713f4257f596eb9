/*
 * Posts a request body to the login URL for an environment and returns the response text.
 * postDataToCore opens the connection, writes the body in fixed-length streaming mode, then reads
 * either the success stream or the error stream. A non-2xx reply comes back prefixed with
 * "ERROR:/". An IOException yields null and sets the flag that InterAppLoginTask checks before
 * retrying once with a new client.
 */
package com.welvitix.interapp;

import android.os.Build;
import android.util.Log;

import com.newrelic.agent.android.instrumentation.HttpInstrumentation;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class InterAppHttpsClient {
	private static final String TAG = "InterAppHttpsClient";
	/**
	 * Set on any IOException in postDataToCore and never cleared, so a retry needs a fresh
	 * instance.
	 */
	private boolean mReceivedDisconnectError = false;
	private Exception mLastException;
	
	public String processPostRequest(String request, ENVIRONMENT e) {
		return postDataToCore(request, e);
	}

	public boolean getFailedWithReset() {
		return mReceivedDisconnectError;
	}

	private String postDataToCore(String requestBody, ENVIRONMENT e) {
		//%&%&%&%&%&%&%&%&%&%& write to core
		byte[] writeBytes = requestBody.getBytes();
		HttpURLConnection urlConnection = null;
		// Called before the connection is created, so any keep-alive change is in place when it
		// opens.
		disableConnectionReuseIfNecessary();

		String result;
		try
		{
			urlConnection = createUrlConnection(e);
			int status = writeToConnection(urlConnection, writeBytes);
			result = readFromConnection(urlConnection);
			// Integer division picks the status class: 201/100 = 2 passes, while 404/100 = 4 is
			// logged. The body is returned either way.
			if (status / 100 != 2) { // From 2XX code on success.
				Log.d(TAG, "HTTP Result Code: " + status + "; " + result);
			}
		}
		catch (IOException ex)
		{
			mLastException = ex;
			mReceivedDisconnectError = true;
			Log.d(TAG, "IOException occurred during login attempt. " + ex.getMessage());
			ex.printStackTrace();
			return null;
		}
		finally
		{
			// Disconnect runs on success and on failure alike, including the null return from the
			// catch block.
			if (urlConnection != null)
			{
				urlConnection.disconnect();
			}
		}
		return result;
	}
	
	private HttpURLConnection createUrlConnection(ENVIRONMENT e) throws IOException {
		String mUrlString = InterAppConstants.getDefaultLoginUrl(e.getEnvironmentCode());
		URL url;
		try {
			url = new URL(mUrlString);
		} catch (MalformedURLException ex) {
			mLastException = ex;
			Log.d(TAG, "Invalid URL. " + mUrlString + "; error: " + ex.getMessage());
			ex.printStackTrace();
			// A null connection makes writeToConnection report status 0.
			return null;
		}

		HttpURLConnection urlConnection = (HttpURLConnection) HttpInstrumentation.openConnection(url.openConnection());
		urlConnection.setDoOutput(true);			
		return urlConnection;
	}
	
	private int writeToConnection(HttpURLConnection urlConnection, byte[] writeBytes) throws IOException {
		int status = 0;

		if (urlConnection == null) {
			status = 0;
		} else {
			// Fixed-length mode streams the body without buffering all of it, and it needs the
			// exact byte count before writing.
			urlConnection.setFixedLengthStreamingMode(writeBytes.length);
			OutputStream out = urlConnection.getOutputStream();
			BufferedOutputStream bos = new BufferedOutputStream(out);
			bos.write(writeBytes);
			bos.flush();
			bos.close();
			status = urlConnection.getResponseCode();
		}
		return status;		
	}
	
	private String readFromConnection(HttpURLConnection urlConnection) throws IOException {
		// HttpURLConnection caches the response code, so this returns the status already read in
		// writeToConnection.
		int status = urlConnection.getResponseCode();
		String result;
		if (status / 100 == 2) { // check for 2XX
			InputStream in = urlConnection.getInputStream();
			result = readStream(in);
		} else {
			// getErrorStream may return null when the server sends no body, in which case an
			// empty body is used.
			InputStream error = urlConnection.getErrorStream();
			String err = (error == null) ? "" : readStream(error);
			// For example, a 404 with body "not found" yields "ERROR:/not found".
			result = "ERROR:/" + err;
		}
		
		return result;
	}
	
	private String readStream(InputStream in) throws IOException {
		byte[] buffer = new byte[1024];
		ByteArrayOutputStream baos = new ByteArrayOutputStream(1024);

		int read;
		// Reads in 1 KB chunks until end of stream; the collected bytes are then decoded with the
		// platform default charset.
		while ((read = in.read(buffer)) != -1) {
			baos.write(buffer, 0, read);
		}

		in.close();
		String s = baos.toString();
		baos.close();

		return s;
	}
	
	private void disableConnectionReuseIfNecessary() {
		  Log.i(TAG, "%=%=%=%=%=%=  Manufacturer: " + android.os.Build.MANUFACTURER + "; Brand: " + android.os.Build.BRAND + "; Model: " + android.os.Build.MODEL);
		  // Only API level 18 turns off HTTP keep-alive, and it does so through a process-wide
		  // system property.
		  if (android.os.Build.VERSION.SDK_INT == 18 /* android.os.Build.VERSION_CODES.JELLY_BEAN_MR2 */ ) {
			  Log.i(TAG, "Disabling connection reuse.");
			  System.setProperty("http.keepAlive", "false");
		  }
	}
}
