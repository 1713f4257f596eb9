/*
 * Sends HTTP and HTTPS requests and hands back either the whole response body as a String or an
 * open stream for the caller to read. The request methods share one path: copy the caller's
 * name/value headers onto the request, send it, clear the caller's responseheaders list and refill
 * it with every response header, then wrap the body in a GZIP or Inflater stream when
 * Content-Encoding is exactly gzip or deflate. The executePostClient variants go through the
 * Apache client built by getClient, and the rest use HttpURLConnection or HttpsURLConnection
 * directly. uploadImage adds a step that decodes and shrinks an image before posting it inside a
 * multipart body, and the two image helpers at the end build on openHTTPGetInputStream. Failures
 * are mostly caught and printed, leaving an empty string or null result, while
 * OpenHttpConnectionGet throws IOException instead.
 */
package com.belvarex.library;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import com.belvarex.mobile.WWSplashScreen;
import com.belvarex.mobile.WWWebServices;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPInputStream;
import java.util.zip.InflaterInputStream;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.X509TrustManager;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.AllowAllHostnameVerifier;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.util.EncodingUtils;

public class HTTPUtils {

	/**
	 * Holds only static methods, and the private constructor keeps it from being instantiated.
	 */
	private HTTPUtils() {}

	// thread-safe mutliclient
	public static DefaultHttpClient getClient() {
		// Each call builds a new parameter set, scheme registry and connection manager, so two
		// returned clients share no connections, while the thread-safe manager lets one client
		// serve several threads.
		HttpParams params = new BasicHttpParams();

		HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
		HttpProtocolParams.setContentCharset(params, "utf-8");

		// With expect-continue off, a POST sends its body at once instead of first waiting for a
		// 100 Continue reply from the server.
		params.setBooleanParameter("http.protocol.expect-continue", false);

		SchemeRegistry schemeRegistry = new SchemeRegistry();
		// Requests with no explicit port fall back to the default registered here: 80 for http and
		// 443 for https.
		schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
		SSLSocketFactory sslSocketFactory = SSLSocketFactory.getSocketFactory();
		// Set verifier        
		sslSocketFactory.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
		// The verifier set just above applies the library's browser-compatible hostname rules to
		// every https request made through this client.
		schemeRegistry.register(new Scheme("https", sslSocketFactory, 443));

		// The returned client owns this manager, and callers release its sockets with
		// getConnectionManager().shutdown(), as executePostClient does on a non-200 reply.
		ThreadSafeClientConnManager manager = new ThreadSafeClientConnManager(params, schemeRegistry);
		DefaultHttpClient ret = new DefaultHttpClient(manager, params);
		return ret;
	}

	/**
	 * Decodes the image behind the content Uri, shrinks it to fit inside width by height, and
	 * POSTs it between the two boundary strings, returning the response text or an empty string.
	 * The caller's headers list is changed: a Content-Length entry is appended, so a reused list
	 * gains another entry each call. Nothing here sets Content-Type, so any boundary declaration
	 * has to come in through headers.
	 */
	public static String uploadImage(Context ctx, String targetURL, Uri image, int height, int width, List<BasicNameValuePair> headers, List<BasicNameValuePair> responseheaders){
		HttpURLConnection connection = null;
		String result = "";
		InputStream rd = null;
		boolean useGZIP = false;
		boolean useInflater = false;
		// The temp file lives in the app's private files directory and is written only to learn
		// the compressed size before the request goes out.
		String tmpFileName = "tmp.jpg";

		// Multipart boundaries written around the image data
		String firstboundary = "--WWMobileFormBoundary\r\n" +
				"Content-Disposition: form-data; name=\"Thumbnail1_1\"; filename=\"1_cpstest_Thumbnail1.jpg\"\r\n" +
				"Content-Type: image/jpeg; charset=UTF-8; Content-Transfer-Encoding: binary\r\n\r\n";
		// Both boundary strings are plain ASCII, so their char lengths equal their byte lengths,
		// which the Content-Length sum below relies on.
		String lastboundary = "\r\n--WWMobileFormBoundary--\r\n\r\n";

		Bitmap bitmap = null;
		Bitmap resizedBitmap = null;

		try{
			
	        ContentResolver cr = ctx.getContentResolver();

	        // The first stream is read only for dimensions; with inJustDecodeBounds no pixels are
	        // allocated. Because that read consumes the stream, a second stream is opened for the
	        // real decode.
	        InputStream boundsStream = cr.openInputStream(image);

	        if(boundsStream != null) {
	            //Decode the boundary of the uri file
	            BitmapFactory.Options boundsOptions = new BitmapFactory.Options();
	            boundsOptions.inJustDecodeBounds = true;
	            BitmapFactory.decodeStream(boundsStream, null, boundsOptions);
	            boundsStream.close();

	            InputStream dataStream = cr.openInputStream(image);
				int MAX_WIDTH_HEIGHT = 600;
	            // Images with both sides at most 600 are decoded at full size; if either side is
	            // larger the sampling loop runs.
	            if ((boundsOptions.outWidth <= MAX_WIDTH_HEIGHT) && (boundsOptions.outHeight <= MAX_WIDTH_HEIGHT))
	            {
	            	bitmap = BitmapFactory.decodeStream(dataStream);	            	
	            }
	            else
	            {
		            // downsample by powers of two while both sides stay at least MAX_WIDTH_HEIGHT
		            int width_tmp = boundsOptions.outWidth;
		            int  height_tmp = boundsOptions.outHeight;
		            int scale = 1;
		           	// Halving continues only while both halves stay at least 600. Example:
		           	// 3000x2000 gives 1500x1000 with scale 2, then 750x500 fails the test, so
		           	// scale stays 2. A 2000x400 image fails at once because 200 is below 600,
		           	// giving scale 1.
		           	while((width_tmp/2) >= MAX_WIDTH_HEIGHT && (height_tmp/2) >= MAX_WIDTH_HEIGHT) { 
		                   width_tmp /= 2;
		                   height_tmp /= 2; 
		                   scale *= 2; 
		            } 
		            BitmapFactory.Options o2 = new BitmapFactory.Options();
		            // The scale is already a power of two, so the decoder subsamples to about
		            // outWidth/scale by outHeight/scale pixels.
		            o2.inSampleSize = scale;
		            bitmap = BitmapFactory.decodeStream(dataStream, null, o2);
	            }
	            
	            dataStream.close();            
	        }                          
		} catch (Exception e) {
			// Any failure in opening or decoding leaves bitmap null, and the resize and temp-file
			// steps below are then skipped.
			Log.e("HTTPUtils", "uploadImage", e);
		}
	        
	    // The same quality value is reused when the bitmap is compressed again into the request,
	    // so the upload is encoded with the settings that produced the measured temp file.
	    int quality = 0;
		if(bitmap != null){
			int bmpwidth = bitmap.getWidth();
			int bmpheight = bitmap.getHeight();

			// Scaling happens only when the bitmap exceeds the target box on either side; smaller
			// bitmaps are saved unchanged in the else branch.
			if(bmpwidth > width || bmpheight	> height){
				// Taking the smaller of the two ratios makes both sides fit while keeping the
				// aspect ratio. Example: a 1200x900 bitmap with width and height 600 gives ratios
				// 0.5 and 0.667, so 0.5 is used and the result is 600x450.
				float widthscale = (float)width / (float)bmpwidth;
				float heightscale = (float)height / (float)bmpheight;
				float curscale = widthscale;

				if(heightscale < widthscale){
					curscale = heightscale;
				}

				Matrix matrix = new Matrix();
				matrix.postScale(curscale, curscale);

				// Passing the matrix makes createBitmap return a new scaled bitmap, and the true
				// flag filters the pixels while scaling.
				resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, 
						bmpwidth, bmpheight, matrix, true);


				//Save the image as a small temporary file
				quality = 100;					
				// Quality here depends on the target box area, not on the resized bitmap. For
				// example, 100x80 is 8000, which is not over 8192, so quality stays 100, while
				// 200x200 is 40000 and gives 75.
				if ((height*width) > 8192) { 
					quality = 75;
				}

				try {							
					FileOutputStream fos = ctx.openFileOutput(tmpFileName, Context.MODE_WORLD_READABLE);
					resizedBitmap.compress(Bitmap.CompressFormat.JPEG, quality, fos);
					fos.flush();
					fos.close();
				} catch (Exception e) {
					Log.e("HTTPUtils.UploadImage", e.toString());
				}
			} else {
				
				quality = 100;
				// In this branch the area comes from the bitmap itself, so a 64x64 bitmap (4096)
				// is saved at quality 100.
				int mxDim = bmpwidth * bmpheight;
				if (mxDim > 8192) { 
					quality = 75;
				}
				
				try {							
					FileOutputStream fos = ctx.openFileOutput(tmpFileName, Context.MODE_WORLD_READABLE);
					bitmap.compress(Bitmap.CompressFormat.JPEG, quality, fos);
					fos.flush();
					fos.close();
				} catch (Exception e) {
					Log.e("HTTPUtils.UploadImage", e.toString());
				}					
			}
			
		}

		//Add the content length header back now that we have the thumb file.
		try {				
			FileInputStream tmpfile = ctx.openFileInput(tmpFileName);
			// On a local file stream, available() is taken as the file's byte count. Example: a
			// 20000-byte JPEG plus both boundary lengths gives the body length sent as
			// Content-Length.
			long filelength = tmpfile.available() + firstboundary.length() + lastboundary.length();
			tmpfile.close();

			// The new entry reaches the connection in the header loop below, because headers are
			// copied onto the request only after this point.
			if (headers != null) headers.add(new BasicNameValuePair("Content-Length", filelength+""));

		} catch (FileNotFoundException e) {
			// If this call produced no bitmap it writes no temp file, so opening it fails here and
			// no Content-Length header is added.
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		//Delete the small thumb file.
		ctx.deleteFile(tmpFileName);	  

		try {
			URL url = new URL(targetURL);
			connection = (HttpURLConnection) url.openConnection(); 
			connection.setRequestMethod("POST");	            
			
			if (headers != null) {
				for(int i = 0; i < headers.size(); i++){
		            String tmpstr = headers.get(i).getName();
		            // setRequestProperty replaces an earlier value of the same name, so when a
		            // name appears twice in the list the later entry wins.
		            connection.setRequestProperty(tmpstr, headers.get(i).getValue());
		        }    							
			}

			connection.setUseCaches(false);
			connection.setDoInput(true);
			connection.setDoOutput(true);

			// Opening the output stream commits the request headers, so every setRequestProperty
			// call has to come before this line.
			DataOutputStream os = new DataOutputStream(connection.getOutputStream());
			os.write(EncodingUtils.getAsciiBytes(firstboundary));

			//Write the image.
			
			if(resizedBitmap != null){
				// resizedBitmap is set only when the scaling branch ran, so otherwise the decoded
				// bitmap is sent as it is.
				resizedBitmap.compress(Bitmap.CompressFormat.JPEG, quality, os);					
			}
			else{
				bitmap.compress(Bitmap.CompressFormat.JPEG, quality, os);
			}
			os.write(EncodingUtils.getAsciiBytes(lastboundary));
			os.flush();
			os.close();				


			if (responseheaders != null) responseheaders.clear();
			// HttpURLConnection keeps the status line at index 0 with a null key, so the loop
			// starts at 1 and ends at the first index that has no key.
			for (int i=1; null != connection.getHeaderFieldKey(i); i++) {
				String headerName = null;
				headerName = connection.getHeaderFieldKey(i);
				if (responseheaders != null) responseheaders.add(new BasicNameValuePair(headerName, connection.getHeaderField(i)));
				// Only the exact values gzip and deflate switch decoding on; any other value,
				// including other letter case or a list of codings, leaves the body as received,
				// and gzip takes precedence if both were seen.
				if (headerName.toLowerCase().equals("content-encoding")) {
					String cookie = connection.getHeaderField(i);
					if (cookie.equals("gzip")) {
						useGZIP = true;
					}
					if (cookie.equals("deflate")) {
						useInflater = true;
					}
				}
			}

			// getInputStream throws for 4xx and 5xx replies; the catch below then leaves rd null
			// and the method returns an empty string.
			if (useGZIP) {
				rd = new GZIPInputStream(connection.getInputStream());
			} else {
				if (useInflater) {
					rd = new InflaterInputStream(connection.getInputStream());
				} else {
					rd = connection.getInputStream();
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		if(rd != null){
			byte[] buffer = new byte[1000];
			try {
				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				int n;
				while ((n = rd.read(buffer)) != -1) {
					bytes.write(buffer, 0, n);
				}

				// The bytes are decoded with the platform default charset, since no charset is
				// passed to the String constructor.
				String text = new String(bytes.toByteArray());
				result += text;
				rd.close();
			} catch (IOException e) {
				e.printStackTrace();
			}				
		}

		System.gc();

		return result;
	}

    /**
     * Posts body as UTF-8 through a fresh getClient client and returns the decoded response text.
     * A reply other than 200 returns an empty string, and an exception returns whatever text had
     * been read when it was caught. headers must not be null because its size is read without a
     * check.
     */
    public static String executePostClient(String targetURL, String body, List<BasicNameValuePair> headers, List<BasicNameValuePair> responseheaders) {
    	String result = "";
		boolean useGZIP = false;
		boolean useInflater = false;

		HttpClient httpclient = getClient();
		HttpPost httppost = new HttpPost(targetURL);

		HttpResponse response = null;

		try {
			for(int i = 0; i < headers.size(); i++){
		        // addHeader appends instead of replacing, so duplicate names in the list are all
		        // sent.
		        httppost.addHeader(headers.get(i).getName(), headers.get(i).getValue());                    
		    }
			// This variant encodes the body as UTF-8, while the Stream and InputStream variants
			// use the StringEntity constructor without a charset, which applies the library's
			// default.
			httppost.setEntity(new StringEntity(body, "UTF-8"));
			
			response = httpclient.execute(httppost);

			// Any status except exactly 200, including 201 or 204, takes this early exit before
			// the header loop, so responseheaders keeps whatever it held before the call.
			if (response.getStatusLine().getStatusCode() != 200) {
				Log.e("HttpUtils", "executePostClient failed: url=" + targetURL + " responseCode=" + response.getStatusLine().getStatusCode());
				if (response.getEntity() != null) response.getEntity().consumeContent();
				httpclient.getConnectionManager().shutdown();
				return "";
			}

			if (responseheaders != null) responseheaders.clear();
			Header[] responseHdrs = response.getAllHeaders();
			for (int i=0; i<responseHdrs.length; i++) {
				if (responseheaders != null) responseheaders.add(new BasicNameValuePair(responseHdrs[i].getName(), responseHdrs[i].getValue()));
				if (responseHdrs[i].getName().toLowerCase().equals("content-encoding")) {
					String cookie = responseHdrs[i].getValue();
					if (cookie.equals("gzip")) {
						useGZIP = true;
					}
					if (cookie.equals("deflate")) {
						useInflater = true;
					}
				}
			}

			BufferedReader rd;

	    	if (useGZIP) {
		    	// InputStreamReader is given no charset, so the characters are decoded with the
		    	// platform default.
		    	rd = new BufferedReader(new InputStreamReader(new GZIPInputStream(response.getEntity().getContent())), 10000);
			} else {
		    	if (useInflater) {
			    	rd = new BufferedReader(new InputStreamReader(new InflaterInputStream(response.getEntity().getContent())), 10000);
		    	} else {
			    	rd = new BufferedReader(new InputStreamReader(response.getEntity().getContent()), 10000);
				}
			}

	    	int nBuf = 8000;
			char[] buffer = new char[nBuf];
			int nChars = 0;
			try {
				// Each read returns up to 8000 chars, which are appended to result until the
				// reader reports end of stream.
				while ((nChars = rd.read(buffer)) > 0) {
					String text = String.copyValueOf(buffer, 0, nChars);
					result += text;
				}
			} catch (IOException e1) {
				e1.printStackTrace();
			}

			try {
				rd.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (ConnectTimeoutException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
        return result;
    }

    /**
     * Posts body and returns a BufferedReader over the still-unread response, with no status
     * check, so error replies are returned as readable bodies too. The caller must read and close
     * it. null is returned if the request fails before the reader is built.
     */
    public static BufferedReader executePostClientStream(String targetURL, String body, List<BasicNameValuePair> headers, List<BasicNameValuePair> responseheaders) {
		boolean useGZIP = false;
		boolean useInflater = false;

		HttpClient httpclient = getClient();
		HttpPost httppost = new HttpPost(targetURL);

		HttpResponse response = null;
		BufferedReader rd = null;
		try {
			for(int i = 0; i < headers.size(); i++){
		        httppost.addHeader(headers.get(i).getName(), headers.get(i).getValue());                    
		    }
			// With no charset argument, StringEntity encodes the body with the library's default
			// instead of UTF-8.
			httppost.setEntity(new StringEntity(body));
			
			response = httpclient.execute(httppost);

			if (responseheaders != null) responseheaders.clear();
			Header[] responseHdrs = response.getAllHeaders();
			for (int i=0; i<responseHdrs.length; i++) {
				if (responseheaders != null) responseheaders.add(new BasicNameValuePair(responseHdrs[i].getName(), responseHdrs[i].getValue()));
				if (responseHdrs[i].getName().toLowerCase().equals("content-encoding")) {
					String cookie = responseHdrs[i].getValue();
					if (cookie.equals("gzip")) {
						useGZIP = true;
					}
					if (cookie.equals("deflate")) {
						useInflater = true;
					}
				}
			}
	    	if (useGZIP) {
		    	rd = new BufferedReader(new InputStreamReader(new GZIPInputStream(response.getEntity().getContent())), 2000);
			} else {
		    	if (useInflater) {
			    	rd = new BufferedReader(new InputStreamReader(new InflaterInputStream(response.getEntity().getContent())), 2000);
		    	} else {
			    	rd = new BufferedReader(new InputStreamReader(response.getEntity().getContent()), 2000);
				}
			}

		} catch (ConnectTimeoutException e) {
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
        return rd;
    }
    
    /**
     * Same flow as executePostClientStream, but returns the raw or decompressed byte stream
     * instead of a reader, leaving character decoding to the caller.
     */
    public static InputStream executePostClientInputStream(String targetURL, String body, List<BasicNameValuePair> headers, List<BasicNameValuePair> responseheaders) {
		boolean useGZIP = false;
		boolean useInflater = false;

		HttpClient httpclient = getClient();
		HttpPost httppost = new HttpPost(targetURL);

		HttpResponse response = null;
		InputStream is = null;
		try {
			for(int i = 0; i < headers.size(); i++){
		        httppost.addHeader(headers.get(i).getName(), headers.get(i).getValue());                    
		    }
			httppost.setEntity(new StringEntity(body));
			
			response = httpclient.execute(httppost);

			if (responseheaders != null) responseheaders.clear();
			Header[] responseHdrs = response.getAllHeaders();
			for (int i=0; i<responseHdrs.length; i++) {
				if (responseheaders != null) responseheaders.add(new BasicNameValuePair(responseHdrs[i].getName(), responseHdrs[i].getValue()));
				if (responseHdrs[i].getName().toLowerCase().equals("content-encoding")) {
					String cookie = responseHdrs[i].getValue();
					if (cookie.equals("gzip")) {
						useGZIP = true;
					}
					if (cookie.equals("deflate")) {
						useInflater = true;
					}
				}
			}
	    	// The 2000 given to GZIPInputStream is its internal buffer size, not a cap on how much
	    	// can be read.
	    	if (useGZIP) {
		    	is = new GZIPInputStream(response.getEntity().getContent(), 2000);
			} else {
		    	if (useInflater) {
			    	is = new InflaterInputStream(response.getEntity().getContent());
		    	} else {
			    	is = response.getEntity().getContent();
				}
			}

		} catch (ClientProtocolException e) {
			// ConnectTimeoutException extends IOException, so a connect timeout is still caught
			// here and null is returned.
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
        return is;
    }
    
    
	/**
	 * Posts body as UTF-8 over HttpURLConnection and returns the whole decoded reply, or an empty
	 * string when sending or reading fails. headers must be non-null here, unlike in the GET
	 * methods.
	 */
	public static String executePost(String targetURL, String body, List<BasicNameValuePair> headers, List<BasicNameValuePair> responseheaders){
		HttpURLConnection connection = null;
		String result = "";
		boolean useGZIP = false;
		boolean useInflater = false;

		try {
			//Create connection
			URL url = new URL(targetURL);
			connection = (HttpURLConnection) url.openConnection(); 
			connection.setRequestMethod("POST");	            

			for(int i = 0; i < headers.size(); i++){
	            String tmpstr = headers.get(i).getName();
	            connection.setRequestProperty(tmpstr, headers.get(i).getValue());
	        }    							

			connection.setUseCaches(false);
			connection.setDoInput(true);
			connection.setDoOutput(true);

			//Send request
			DataOutputStream wr = new DataOutputStream(connection.getOutputStream());
			// No Content-Length is set here, so HttpURLConnection buffers the written bytes to
			// work out the length before sending.
			wr.write(body.getBytes("UTF-8"));
			wr.flush();
			wr.close();

			//Get Response
			if (responseheaders != null) responseheaders.clear();
			// Reading header keys waits for the reply, so this loop runs only after the body has
			// been written and closed.
			for (int i=1; null != connection.getHeaderFieldKey(i); i++) {
				String headerName = "";
				headerName = connection.getHeaderFieldKey(i);
				if (responseheaders != null) responseheaders.add(new BasicNameValuePair(headerName, connection.getHeaderField(i)));
				if (headerName.toLowerCase().equals("content-encoding")) {
					String cookie = connection.getHeaderField(i);
					if (cookie.equals("gzip")) {
						useGZIP = true;
					}
					if (cookie.equals("deflate")) {
						useInflater = true;
					}
				}
			}

			BufferedReader rd;

	    	if (useGZIP) {
		    	rd = new BufferedReader(new InputStreamReader(new GZIPInputStream(connection.getInputStream())), 10000);
			} else {
		    	if (useInflater) {
			    	rd = new BufferedReader(new InputStreamReader(new InflaterInputStream(connection.getInputStream())), 10000);
		    	} else {
			    	rd = new BufferedReader(new InputStreamReader(connection.getInputStream()), 10000);
				}
			}

	    	int nBuf = 8000;
			char[] buffer = new char[nBuf];
			int nChars = 0;
			try {
				while ((nChars = rd.read(buffer)) > 0) {
					String text = String.copyValueOf(buffer, 0, nChars);
					result += text;
				}
			} catch (IOException e1) {
				e1.printStackTrace();
			}

			try {
				rd.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} catch (ConnectTimeoutException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (connection != null) {
				// Disconnecting in finally releases the socket whether the read succeeded or
				// threw.
				connection.disconnect(); 
			}
		}
		return result;
	}


	/**
	 * Same steps as executePost over HttpsURLConnection, with smaller reader buffers. An http URL
	 * makes the cast fail with ClassCastException, which the generic catch absorbs, and the method
	 * returns an empty string.
	 */
	public static String executeSecurePost(String targetURL, String body, List<BasicNameValuePair> headers, List<BasicNameValuePair> responseheaders){

		HttpsURLConnection connection = null;
		String result = "";
		boolean useGZIP = false;
		boolean useInflater = false;

		try {
			//Create connection
			URL url = new URL(targetURL);
			connection = (HttpsURLConnection) url.openConnection(); 
			connection.setRequestMethod("POST");	            

			for(int i = 0; i < headers.size(); i++){
	            String tmpstr = headers.get(i).getName();
	            connection.setRequestProperty(tmpstr, headers.get(i).getValue());
	        }    							

			connection.setUseCaches(false);
			connection.setDoInput(true);
			connection.setDoOutput(true);

			//Send request
			DataOutputStream wr = new DataOutputStream(connection.getOutputStream());
			wr.write(body.getBytes("UTF-8"));
			wr.flush();
			wr.close();

			if (responseheaders != null) responseheaders.clear();
			for (int i=1; null != connection.getHeaderFieldKey(i); i++) {
				String headerName = null;
				headerName = connection.getHeaderFieldKey(i);
				if (responseheaders != null) responseheaders.add(new BasicNameValuePair(headerName, connection.getHeaderField(i)));
				if (headerName.toLowerCase().equals("content-encoding")) {
					String cookie = connection.getHeaderField(i);
					if (cookie.equals("gzip")) {
						useGZIP = true;
					}
					if (cookie.equals("deflate")) {
						useInflater = true;
					}
				}
			}

			BufferedReader rd;

	    	if (useGZIP) {
		    	rd = new BufferedReader(new InputStreamReader(new GZIPInputStream(connection.getInputStream())), 2000);
			} else {
		    	if (useInflater) {
			    	rd = new BufferedReader(new InputStreamReader(new InflaterInputStream(connection.getInputStream())), 2000);
		    	} else {
			    	rd = new BufferedReader(new InputStreamReader(connection.getInputStream()), 2000);
				}
			}

	    	int nBuf = 1000;
			char[] buffer = new char[nBuf];
			int nChars = 0;
			try {
				while ((nChars = rd.read(buffer)) > 0) {
					String text = String.copyValueOf(buffer, 0, nChars);
					result += text;
				}
			} catch (IOException e1) {
				e1.printStackTrace();
			}

			try {
				rd.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}catch (Exception e) {
			e.printStackTrace();
		}finally {
			if (connection != null) {
				connection.disconnect(); 
			}
			
			// System.gc is only a request to the runtime to collect; it runs after every call,
			// whether it succeeded or failed.
			System.gc();
		}
		return result;
	}

	/**
	 * Sends a GET and returns the response body stream undrained; the caller must close it, and
	 * the connection is not disconnected here. null comes back when any step throws, including a
	 * 4xx or 5xx reply.
	 */
	public static InputStream openHTTPGetInputStream(String targetURL, List<BasicNameValuePair> headers, List<BasicNameValuePair> responseheaders){
		HttpURLConnection connection = null;
		InputStream rd = null;
		boolean useGZIP = false;
		boolean useInflater = false;

		try {
			//Create connection
			URL url = new URL(targetURL);
			connection = (HttpURLConnection) url.openConnection(); 
			connection.setRequestMethod("GET");	
			
			// When the abbreviation from WWSplashScreen equals PSQA,
			// WWWebServices.addAuthorizationHeader adds to the list. A null list is first replaced
			// by a new one, and a caller's non-null list is changed in place.
			boolean psqa = WWSplashScreen.getServerBankAbbreviation().equals("PSQA");
			if(psqa){
				
				if(headers == null){ 			
					headers = new ArrayList<>();			
				}
				WWWebServices.addAuthorizationHeader(headers);	
				
			}
			
			if (headers != null) {
				for(int i = 0; i < headers.size(); i++){
		            String tmpstr = headers.get(i).getName();
		            connection.setRequestProperty(tmpstr, headers.get(i).getValue());
		        }  
			}
			connection.setUseCaches(false);
			connection.setDoInput(true);

			//Get Response
			if (responseheaders != null) responseheaders.clear();
			// For a GET, asking for a header key makes the connection send the request, so all
			// request properties must already be set before this loop.
			for (int i=1; null != connection.getHeaderFieldKey(i); i++) {
				String headerName = "";
				headerName = connection.getHeaderFieldKey(i);
				if (responseheaders != null) responseheaders.add(new BasicNameValuePair(headerName, connection.getHeaderField(i)));
				if (headerName.toLowerCase().equals("content-encoding")) {
					String cookie = connection.getHeaderField(i);
					if (cookie.equals("gzip")) {
						useGZIP = true;
					}
					if (cookie.equals("deflate")) {
						useInflater = true;
					}
				}
			}

	    	if (useGZIP) {
		    	rd = new GZIPInputStream(connection.getInputStream());
			} else {
		    	if (useInflater) {
			    	rd = new InflaterInputStream(connection.getInputStream());
		    	} else {
			    	rd = connection.getInputStream();
				}
			}

		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (ConnectTimeoutException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return rd;
	}

	/**
	 * HTTPS-only counterpart of openHTTPGetInputStream without the PSQA authorization step. A
	 * non-https URL fails the cast, is caught, and yields null.
	 */
	public static InputStream openSecureHTTPGetInputStream(String targetURL, List<BasicNameValuePair> headers, List<BasicNameValuePair> responseheaders){
		InputStream rd = null;
		boolean useGZIP = false;
		boolean useInflater = false;

		try{
			URL url = new URL(targetURL);
			HttpsURLConnection connection = (HttpsURLConnection) url.openConnection();
			connection.setRequestMethod("GET");	

			if(headers != null){
				for(int i = 0; i < headers.size(); i++){
		            String tmpstr = headers.get(i).getName();
		            connection.setRequestProperty(tmpstr, headers.get(i).getValue());
		        }   							
			}
			connection.setUseCaches(false);
			connection.setDoInput(true);

			//Get Response
			if (responseheaders != null) responseheaders.clear();
			for (int i=1; null != connection.getHeaderFieldKey(i); i++) {
				String headerName = "";
				headerName = connection.getHeaderFieldKey(i);
				if (responseheaders != null) responseheaders.add(new BasicNameValuePair(headerName, connection.getHeaderField(i)));
				if (headerName.toLowerCase().equals("content-encoding")) {
					String cookie = connection.getHeaderField(i);
					if (cookie.equals("gzip")) {
						useGZIP = true;
					}
					if (cookie.equals("deflate")) {
						useInflater = true;
					}
				}
			}

	    	if (useGZIP) {
		    	rd = new GZIPInputStream(connection.getInputStream());
			} else {
		    	if (useInflater) {
			    	rd = new InflaterInputStream(connection.getInputStream());
		    	} else {
			    	rd = connection.getInputStream();
				}
			}

		} catch (ConnectTimeoutException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return rd;
	}

    /**
     * Sends a GET and returns the whole decoded body, or an empty string on failure. headers and
     * responseheaders may both be null. The reader uses its default buffer while each read asks
     * for up to 10000 chars.
     */
    public static String executeGet(String targetURL, List<BasicNameValuePair> headers, List<BasicNameValuePair> responseheaders) {
		HttpURLConnection connection = null;
		String result = "";
		boolean useGZIP = false;
		boolean useInflater = false;

		try {
			//Create connection
			URL url = new URL(targetURL);
			connection = (HttpURLConnection) url.openConnection(); 
			connection.setRequestMethod("GET");	
			
			if (headers != null) {
				for(int i = 0; i < headers.size(); i++){
		            String tmpstr = headers.get(i).getName();
		            connection.setRequestProperty(tmpstr, headers.get(i).getValue());
		        }  
			}
			connection.setUseCaches(false);
			connection.setDoInput(true);

			//Get Response
			if (responseheaders != null) responseheaders.clear();
			for (int i=1; null != connection.getHeaderFieldKey(i); i++) {
				String headerName = "";
				headerName = connection.getHeaderFieldKey(i);
				if (responseheaders != null) responseheaders.add(new BasicNameValuePair(headerName, connection.getHeaderField(i)));
				if (headerName.toLowerCase().equals("content-encoding")) {
					String cookie = connection.getHeaderField(i);
					if (cookie.equals("gzip")) {
						useGZIP = true;
					}
					if (cookie.equals("deflate")) {
						useInflater = true;
					}
				}
			}

			BufferedReader rd;
			
	    	if (useGZIP) {
		    	rd = new BufferedReader(new InputStreamReader(new GZIPInputStream(connection.getInputStream())));
			} else {
		    	if (useInflater) {
			    	rd = new BufferedReader(new InputStreamReader(new InflaterInputStream(connection.getInputStream())));
		    	} else {
			    	rd = new BufferedReader(new InputStreamReader(connection.getInputStream()));
				}
			}

	    	int nBuf = 10000;
			char[] buffer = new char[nBuf];
			int nChars = 0;
			try {
				while ((nChars = rd.read(buffer)) > 0) {
					String text = String.copyValueOf(buffer, 0, nChars);
					result += text;
				}
			} catch (IOException e1) {
				e1.printStackTrace();
			}

			try {
				rd.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} catch (ConnectTimeoutException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (connection != null) {
				connection.disconnect(); 
			}
		}
		
        return result;
    }

	/**
	 * HTTPS counterpart of executeGet; an http URL fails the HttpsURLConnection cast and returns
	 * an empty string.
	 */
	public static String executeSecureGet(String targetURL, List<BasicNameValuePair> headers, List<BasicNameValuePair> responseheaders) {
		HttpsURLConnection connection = null;
		String result = "";
		boolean useGZIP = false;
		boolean useInflater = false;

		try {
			//Create connection
			URL url = new URL(targetURL);
			connection = (HttpsURLConnection) url.openConnection();	
			connection.setRequestMethod("GET");	
			
			if (headers != null) {
				for(int i = 0; i < headers.size(); i++){
		            String tmpstr = headers.get(i).getName();
		            connection.setRequestProperty(tmpstr, headers.get(i).getValue());
		        }  
			}

			connection.setUseCaches(false);
			connection.setDoInput(true);

			//Get Response
			if (responseheaders != null) responseheaders.clear();
			for (int i=1; null != connection.getHeaderFieldKey(i); i++) {
				String headerName = "";
				headerName = connection.getHeaderFieldKey(i);
				if (responseheaders != null) responseheaders.add(new BasicNameValuePair(headerName, connection.getHeaderField(i)));
				if (headerName.toLowerCase().equals("content-encoding")) {
					String cookie = connection.getHeaderField(i);
					if (cookie.equals("gzip")) {
						useGZIP = true;
					}
					if (cookie.equals("deflate")) {
						useInflater = true;
					}
				}
			}

			BufferedReader rd;

	    	if (useGZIP) {
		    	rd = new BufferedReader(new InputStreamReader(new GZIPInputStream(connection.getInputStream())));
			} else {
		    	if (useInflater) {
			    	rd = new BufferedReader(new InputStreamReader(new InflaterInputStream(connection.getInputStream())));
		    	} else {
			    	rd = new BufferedReader(new InputStreamReader(connection.getInputStream()));
				}
			}

	    	int nBuf = 10000;
			char[] buffer = new char[nBuf];
			int nChars = 0;
			try {
				while ((nChars = rd.read(buffer)) > 0) {
					String text = String.copyValueOf(buffer, 0, nChars);
					result += text;
				}
			} catch (IOException e1) {
				e1.printStackTrace();
			}

			try {
				rd.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} catch (ConnectTimeoutException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (connection != null) {
				connection.disconnect(); 
			}
		}
		
        return result;
    }
    
	/**
	 * Unlike the other GET helpers, this one throws instead of returning null on failure. It
	 * returns null only when the status is not 200, for example on a 304 or 204 reply.
	 */
	public static InputStream OpenHttpConnectionGet(String urlString) throws IOException 
	{ 
	    InputStream in = null; 
	    int response = -1; 

	    URL url = new URL(urlString); 
	    URLConnection conn = url.openConnection(); 

	    // HttpsURLConnection extends HttpURLConnection, so https URLs pass this check as well.
	    if (!(conn instanceof HttpURLConnection)) { 
	        throw new IOException("Not an HTTP connection"); 
	    }
	    
	    try{ 
	        HttpURLConnection httpConn = (HttpURLConnection) conn; 
	        httpConn.setAllowUserInteraction(false); 
	        // Redirects are followed only within the same protocol, because HttpURLConnection does
	        // not switch between http and https on its own.
	        httpConn.setInstanceFollowRedirects(true); 
	        httpConn.setRequestMethod("GET"); 
	        
	        boolean psqa = WWSplashScreen.getServerBankAbbreviation().equals("PSQA");
			if(psqa){
				// For PSQA the header value is the Basic prefix followed by
				// WWWebServices.wirelessAuthHeader as stored, with no encoding applied here.
				httpConn.setRequestProperty("Authorization", "Basic "+WWWebServices.wirelessAuthHeader);	
			}
 
	        httpConn.connect(); 
	        response = httpConn.getResponseCode(); 

	        if (response == HttpURLConnection.HTTP_OK) { 
	            in = httpConn.getInputStream(); 
	        } 	        
	    } 
	    catch (Exception ex) 
	    { 
	        // Every failure inside the try is rethrown with this fixed message and without the
	        // original exception attached, so callers cannot tell a timeout from a bad status.
	        throw new IOException("Error connecting"); 
	    } 
	    
	    return in; 
	}

	
	/**
	 * Returns null when the stream could not be opened or when BitmapFactory cannot decode the
	 * bytes, since decodeStream returns null for data it does not recognize.
	 */
	public static Bitmap DownloadImage(String URL)
	{        
		Bitmap bitmap = null;
		try
		{
			InputStream in = openHTTPGetInputStream(URL, null, null);

			if(in != null){
		        bitmap = BitmapFactory.decodeStream(in); 
		        in.close();
			}
		} 
		catch (IOException e1) 
		{
            e1.printStackTrace();
		}  
        return bitmap;                
    }       

	/**
	 * Downloads URL into one fixed file at the external storage root, overwriting any earlier
	 * download, and returns its absolute path or null.
	 */
	public static String saveImageToLocal(String URL)
	{
		String path = null;
		
		try
		{
			File dir = Environment.getExternalStorageDirectory();
				// When the directory is not writable nothing is downloaded and null is returned
				// after logging.
				if(dir.canWrite()){
					File toWrite = new File(dir + "/emailPhoto.jpg");
					path = toWrite.getAbsolutePath();
					// deleteOnExit only schedules removal when the runtime exits normally; the
					// file stays in place while the app runs.
					toWrite.deleteOnExit();
					FileOutputStream fos = new FileOutputStream(toWrite);
					BufferedOutputStream bos = new BufferedOutputStream(fos);
					try {

					InputStream in = openHTTPGetInputStream(URL, null, null);
					byte[] buf = new byte[8192];
					int count;
					// If openHTTPGetInputStream returned null, this read throws
					// NullPointerException; the outer catch logs it and the method returns null.
					while(((count = in.read(buf)) != -1)){
						bos.write(buf, 0, count);
					}

					in.close();
					} finally {
						// Closing in finally flushes and releases the file stream even when the
						// download or copy throws.
						bos.close();
					}
				}else{
					Log.e("HTTPUtils", "Can't write to sdcard");
				}
		} 
		catch (Exception e1) 
		{
			Log.e("HTTPUtils", "DownloadImage path=" + path +
					" exception ", e1);
			path = null;
		}  
		  
        return path;                
    }       

}
