/*
 * Builds the SDK's REST and conversation clients on one shared OkHttp client taken from the
 * config. The constructor installs an authenticator and an application interceptor on that client.
 * The interceptor fills in a bearer token when none is held, adds the identity manager's headers,
 * logs each exchange and copies any journeyId found in a JSON response into the identity manager.
 * On a challenge, the authenticator refreshes the token up to three times in a row. Retrofit and
 * the WebSocket conversation API then share that client and a Gson set up for the SDK's
 * polymorphic models.
 */
package com.zalnovex.expertconnect;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zalnovex.expertconnect.api.ActionDeserializer;
import com.zalnovex.expertconnect.api.ApiException;
import com.zalnovex.expertconnect.api.ConversationHistoryItemDetailDeserializer;
import com.zalnovex.expertconnect.api.ExpertConnectApi;
import com.zalnovex.expertconnect.api.ExpertConnectConversationApi;
import com.zalnovex.expertconnect.api.ExpertConnectWebSocketConversationApi;
import com.zalnovex.expertconnect.api.FormItemDeserializer;
import com.zalnovex.expertconnect.api.FormSerializer;
import com.zalnovex.expertconnect.api.IdentityManager;
import com.zalnovex.expertconnect.api.model.action.Action;
import com.zalnovex.expertconnect.api.model.form.Form;
import com.zalnovex.expertconnect.api.model.form.FormItem;
import com.zalnovex.expertconnect.api.model.history.ConversationHistoryItemDetail;
import com.squareup.okhttp.Authenticator;
import com.squareup.okhttp.Headers;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.ResponseBody;

import java.io.IOException;
import java.net.Proxy;
import java.nio.charset.Charset;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okio.Buffer;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import retrofit.ErrorHandler;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.OkClient;

public class ExpertConnectApiFactory {
	private ExpertConnectApi api;
	private ExpertConnectConversationApi conversationApi;
	private ExpertConnect expertConnect;
	/**
	 * Counts authenticator calls since the interceptor last got a response back, and is reset to
	 * zero each time chain.proceed returns there.
	 */
	private int retryAuthCount = 0;

	public ExpertConnectApiFactory(Context context, final ExpertConnectConfig config, final IdentityManager identityManager) {
		final Gson gson = new GsonBuilder()
		.registerTypeAdapter(Action.class, new ActionDeserializer(config.getActionMap()))
		.registerTypeAdapter(FormItem.class, new FormItemDeserializer())
		.registerTypeAdapter(Form.class, new FormSerializer(context))
		.registerTypeAdapter(ConversationHistoryItemDetail.class, new ConversationHistoryItemDetailDeserializer())
		.setDateFormat("yyyy-MM-dd HH:mm:ss")
		.create();

		// The client is changed in place, so the authenticator and interceptor added below apply
		// wherever this same config client instance is used.
		OkHttpClient client = config.getClient();

		client.setAuthenticator(new Authenticator() {
			@Override
			public Request authenticate(Proxy proxy, Response response) throws IOException {
				retryAuthCount ++;
				// Trace: challenges one to three re-issue the request; the fourth sees a count of
				// 4, and returning null hands the 401 response to the caller.
				if(retryAuthCount > 3) return null;

				setIdentityToken(config, identityManager, gson);
				// The token can still be empty here when the provider gives nothing and the
				// configured user identity token is an empty string; retrying then stops.
				if(TextUtils.isEmpty(identityManager.getAccessToken())) return null;
				// header() replaces any existing Authorization value rather than adding a second
				// one.
				return response.request().newBuilder()
					.header("Authorization", "Bearer " + identityManager.getAccessToken())
					.build();

			}

			@Override public Request authenticateProxy(Proxy proxy, Response response) throws IOException {
				return null;
			}
		});

		client.interceptors().add(new Interceptor() {
			@Override public Response intercept(Chain chain) throws IOException {
				Request.Builder requestBuilder = chain.request().newBuilder();

				// A token is fetched only when none is held yet; once one is stored, this branch
				// adds no Authorization header and a refreshed token reaches requests through the
				// authenticator.
				if(TextUtils.isEmpty(identityManager.getAccessToken())) {
					setIdentityToken(config, identityManager, gson);
					requestBuilder.header("Authorization", "Bearer " + identityManager.getAccessToken());
				}

				// These are applied after the token and header() replaces same-named values, so an
				// Authorization entry in this map would win.
				Map<String, String> headers = identityManager.getHeaders();
				for (Map.Entry<String, String> entry : headers.entrySet()) {
					requestBuilder.header(entry.getKey(), entry.getValue());
				}

				logRequest(requestBuilder.build());

				long startNs = 0;
				long tookMs = 0L;
				Response response = null;

				try
				{
					startNs = System.nanoTime();
					response = chain.proceed(requestBuilder.build());
					// Reaching this line means a response came back, whatever its status, so the
					// consecutive-retry count starts over.
					retryAuthCount = 0;
					tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);
				} catch (IllegalStateException e) {

					ExpertConnectLog.Debug("Retrofit", "Failed and trying again");
					// Retries once; a second IllegalStateException is passed to the caller as an
					// IOException.
					try {
						startNs = System.nanoTime();
						response = chain.proceed(requestBuilder.build());
						retryAuthCount = 0;
						tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);
					} catch (IllegalStateException retryFailure) {
						throw new IOException(retryFailure);
					}
				}

				// A missing response or body is returned untouched because logResponse reads the
				// body.
				if (response == null || response.body() == null) return response;
				// A rebuilt response is returned because reading the body for the log consumes the
				// original stream.
				return logResponse(requestBuilder.build().urlString(), response, tookMs);

			}
		});

		this.api = new RestAdapter.Builder()
			.setClient(new OkClient(client))
			.setEndpoint(config.getEndpoint())
			.setErrorHandler(new ErrorHandler() {
				@Override
				public Throwable handleError(RetrofitError retrofitError) {
					ExpertConnectLog.Error("Retrofit", retrofitError.getMessage(), retrofitError);
					// Every Retrofit failure reaches callers as an ApiException wrapping the
					// original error.
					return new ApiException(retrofitError);
				}
			})
			.setLogLevel(RestAdapter.LogLevel.NONE)
			.setConverter(new LenientGsonConverter(gson))
			.build().create(ExpertConnectApi.class);

			// Assigned before the conversation API is built because it is passed into it.
			expertConnect = ExpertConnect.getInstance(context);

			this.conversationApi = new ExpertConnectWebSocketConversationApi(context, config.getEndpoint(), identityManager, client, gson, api, expertConnect);
		}

		public ExpertConnectApi getApi() {
			return this.api;
		}
		public ExpertConnectConversationApi getConversationApi(){
			return this.conversationApi;
		}

		/**
		 * Token priority: a non-empty provider token, else the configured user identity token,
		 * else a fixed literal. For example, a provider returning "" with a null user token gives
		 * the literal.
		 */
		private void setIdentityToken(ExpertConnectConfig config, IdentityManager identityManager, Gson gson) throws IOException {
			config.getClient();
			String token = null;

			if(config.getTokenProvider() != null) {
				token = config.getTokenProvider().token();
			}

			if(!TextUtils.isEmpty(token)) {
				identityManager.setAccessToken(token);
			} else if(config.getUserIdentityToken() != null) {
				identityManager.setAccessToken(config.getUserIdentityToken());
			} else {
				identityManager.setAccessToken("missing_token");
			}
		}

		/**
		 * The whole body is inside try/catch, so a logging failure is itself logged and never
		 * stops the request.
		 */
		private void logRequest(Request request1) {
			final String logTag = "Retrofit";

			try {
				Request request = request1.newBuilder().build();
				String requestStartMessage =
				String.format("---> HTTP%s %s %s",
					request.isHttps() ? "S" : "",
				request.method(),
				request.urlString());

				ExpertConnectLog.Debug(logTag, requestStartMessage);

				Headers headers = request.headers();
				for (String headerName : headers.names()) {
					// Keep the bearer token out of the log
					String headerValue = "Authorization".equalsIgnoreCase(headerName) ? "<redacted>" : headers.get(headerName);
					ExpertConnectLog.Debug(logTag, String.format("%s: %s", headerName, headerValue));
				}
				// Stays "no" without a body, so the end line reads "(no body)".
				String requestEndMessage = "no";
				RequestBody body = request.body();
				if (body != null) {
					MediaType contentType = body.contentType();
					if (contentType != null) {
						ExpertConnectLog.Debug(logTag, "Content-Type: " + contentType.toString());
					}
					long contentLength = body.contentLength();
					requestEndMessage = "";

					// For a body of unknown length contentLength is -1, so the end line reads
					// "(-1-byte body)" and no Content-Length line is logged.
					requestEndMessage += contentLength + "-byte";

					if (contentLength != -1L){
						ExpertConnectLog.Debug(logTag, "Content-Length: " + contentLength);
					}

					if (headers.size() > 0) {
						ExpertConnectLog.Debug(logTag, "\n");
					}

					// The body is copied into an in-memory buffer for logging, and its text is
					// printed as UTF-8 only when a content type is set.
					Buffer buffer = new Buffer();
					body.writeTo(buffer);

					if (contentType != null) {
						ExpertConnectLog.Debug(logTag, buffer.readUtf8());
					}
				}

				String requestEndMessageFormatted =
				String.format("---> END HTTP%s (%s body)",
				request.isHttps() ? "S" : "",
			requestEndMessage);

			ExpertConnectLog.Debug(logTag, requestEndMessageFormatted);

			} catch (Exception e) {
				ExpertConnectLog.Error("Retrofit", e.getMessage(), e);
			}
		}

		/**
		 * Logs status, URL, elapsed time, headers and decoded body, then returns a copy whose body
		 * is rebuilt from the same bytes. On an exception the error is logged and the builder's
		 * response is still returned.
		 */
		private Response logResponse(String urlString, Response response, long tookMs) {
			final String logTag = "Retrofit";
			Response.Builder builder = response.newBuilder();
			try {
				String responseString = String.format("<--- HTTP %s %s (%sms)", response.code(), urlString, tookMs);
				ExpertConnectLog.Debug(logTag, responseString);

				Headers headers = response.headers();
				for (String headerName : headers.names()) {
					String headerString = String.format("%s: %s", headerName, headers.get(headerName));
					ExpertConnectLog.Debug(logTag, headerString);
				}

				ResponseBody body = response.body();
				byte[] bodyBytesArray = body.bytes();

				MediaType contentType = body.contentType();
				// The original body stream is spent after bytes(), so downstream readers get this
				// in-memory copy with the same content type.
				builder.body(ResponseBody.create(contentType, bodyBytesArray));
				String responseEndMessage = "<--- END HTTP";

				if (headers.size() > 0) {
					ExpertConnectLog.Debug(logTag, "");
				}

				Charset charset = Charset.forName("UTF-8");


				// A declared charset such as text/plain; charset=ISO-8859-1 wins; without one,
				// UTF-8 is used.
				charset = contentType != null && contentType.charset() != null ? contentType.charset() : charset;

				String bodyString = new String(bodyBytesArray, charset);
				ExpertConnectLog.Debug(logTag, bodyString);

				// This runs for every response with a body, even when debug output is suppressed.
				replaceJourneyId(bodyString);

				responseEndMessage += " (" + body.contentLength() + "-byte body)";
				ExpertConnectLog.Debug(logTag, responseEndMessage);

			} catch (Exception e) {
				ExpertConnectLog.Error("Retrofit", e.getMessage(), e);
			}

			return builder.build();
		}

	/**
	 * Only a top-level JSON object counts; arrays, plain text or bad JSON leave the journey id
	 * unchanged, the last after printing the parse error.
	 */
	private void replaceJourneyId(String res){
		if(TextUtils.isEmpty(res)) return;

		try {
			Object json = new JSONTokener(res).nextValue();

			if(json instanceof JSONObject) {
				JSONObject obj = (JSONObject) json;
				if(obj.has("journeyId")){
					String newJourneyId = obj.getString("journeyId");

					// Values of 8 characters or fewer are ignored, while a 9-character id is
					// stored on the ExpertConnect singleton's identity manager.
					if(newJourneyId != null && newJourneyId.length() > 8) {
						//make sure the journeyId is valid
						expertConnect.getIdentityManager().setJourneyId(newJourneyId);
						ExpertConnectLog.Debug("Retrofit", "New journeyId is: " + newJourneyId);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}
}
