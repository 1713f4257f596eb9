/*
 * Sends user records to a REST service through the async HTTP client. Each public request method
 * wraps the listener in a weak reference, validates the record, builds a URL from the user's
 * organization ID, user ID and the record type, serializes the record with Gson into a JSON body,
 * and sends it with the user's access token. Images go as multipart uploads instead. Automatic
 * redirects are off for every request, so the callbacks built here re-issue the request on a 307
 * with a Location header. Otherwise the callbacks turn the raw response into a ServerResponse or
 * MediaServerResponse for the listener. The shared silence flag hides those network results, but
 * not validation errors.
 */
package com.belnovel.mobile;

import android.content.res.Resources;
import android.net.Uri;

import com.google.gson.Gson;
import com.koushikdutta.async.http.AsyncHttpClient;
import com.koushikdutta.async.http.AsyncHttpRequest;
import com.koushikdutta.async.http.AsyncHttpResponse;
import com.koushikdutta.async.http.body.MultipartFormDataBody;
import com.koushikdutta.async.http.body.StringBody;
import com.belnovel.common.GsonUtil;
import com.belnovel.common.Log;
import com.belnovel.mobile.record.Media;
import com.belnovel.mobile.record.Record;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class APIClient {

    protected static final Log log = new Log(true);
    /**
     * Base for every record URL. getURLforRecord appends the organization ID, "/users/", the user
     * ID, "/" and the record type name.
     */
    String URL_MAIN = "https://mobile.belnovel.com/v1/organizations/";

    private User user = null;

    /**
     * When true, both response callbacks drop their results instead of calling the listener.
     * validateAndNotify ignores this flag, so validation errors are still reported. It starts as
     * false.
     */
    private boolean silenceAllNonCriticalCallbacksFlag = false;

    private Gson gson;

    /**
     * The user supplies the IDs for every URL and the access token for every body and header, read
     * at request time rather than copied here.
     */
    APIClient(final User _user) {
        user = _user;
        gson = GsonUtil.getInstance();
    }

    /**
     * Sends a JSON body with the access token in a custom header. The call returns at once, and
     * the default client instance runs the callback when the response arrives or the request
     * fails.
     */
    void makeNetworkRequest(final String httpMethod, final String addressString, final String jsonString, final AsyncHttpClient.JSONObjectCallback callback, final String fieldString) {

        StringBody body = new StringBody(jsonString);
        AsyncHttpRequest request = new AsyncHttpRequest(Uri.parse(addressString), httpMethod)
                .addHeader("Content-Type", "application/json")
                .addHeader("Accept", "application/json")
                .addHeader("Belnovel-Version", "2015-10-01")
                .addHeader("X-Belnovel-Mobile-Token", fieldString);
        request.setBody(body);
        // Library logging is verbose only while this class's Log reports on; otherwise only errors
        // are logged.
        request.setLogging("AndroidAsync", log.on() ? android.util.Log.VERBOSE : android.util.Log.ERROR);
        // Redirects are handed to the callbacks rather than followed here, so a 307 reaches the
        // callbacks' own resend logic with the original body and token.
        request.setFollowRedirect(false);

        AsyncHttpClient.getDefaultInstance().executeJSONObject(request, callback);

    }

    /**
     * Same as makeNetworkRequest but sends the file as a multipart part named "media", and adds no
     * JSON Content-Type header.
     */
    void makeFileNetworkRequest(final String httpMethod, final String addressString, final File file, final AsyncHttpClient.JSONObjectCallback callback, final String fieldString) {

        MultipartFormDataBody body = new MultipartFormDataBody();
        body.addFilePart("media", file);

        AsyncHttpRequest request = new AsyncHttpRequest(Uri.parse(addressString), httpMethod)
                .addHeader("Accept", "application/json")
                .addHeader("Belnovel-Version", "2015-10-01")
                .addHeader("X-Belnovel-Mobile-Token", fieldString);
        request.setBody(body);
        request.setLogging("AndroidAsync", log.on() ? android.util.Log.VERBOSE : android.util.Log.ERROR);
        request.setFollowRedirect(false);

        AsyncHttpClient.getDefaultInstance().executeJSONObject(request, callback);

    }

    /*
    Create and Update Operations
     */
    void postRecord(Record record, APIClientListener listener) {
        // The listener is held only weakly, so a pending request does not keep it alive; if it is
        // collected before the response, the result is dropped without notice.
        addRecordRequest(record, new WeakReference<APIClientListener>(listener));
    }

    void updateRecord(Record record, APIClientListener listener) {
        updateRecordRequest(record, new WeakReference<APIClientListener>(listener));
    }

    void upsertRecord(Record record, APIClientListener listener) {
        upsertRecordRequest(record, new WeakReference<APIClientListener>(listener));
    }

    void uploadImage(Record record, File imageFile, APIClientListener listener) {
        uploadImageRequest(record, imageFile, new WeakReference<APIClientListener>(listener));
    }

    /**
     * Creates a record by POSTing to the collection URL with ".json" appended, for example
     * URL_MAIN + "42/users/7/" + typeName + ".json".
     */
    private void addRecordRequest(final Record record, final WeakReference<APIClientListener> apiCallbackWeakReference) {
        if (!validateAndNotify(record, apiCallbackWeakReference))
            return;

        final String urlAsString = getURLforRecord(record) + ".json";

        final String jsonBodyString = buildJSON(user.getAccessToken(), record);

        final AsyncHttpClient.JSONObjectCallback callback = createStandardRecordCallback(record, apiCallbackWeakReference);

        makeNetworkRequest("POST", urlAsString, jsonBodyString, callback, user.getAccessToken());
    }

    private void updateRecordRequest(final Record record, final WeakReference<APIClientListener> apiCallbackWeakReference) {
        // Passes true because the URL below embeds the record ID, so an empty ID is rejected
        // before any request is made.
        if (!validateAndNotify(record, true, apiCallbackWeakReference))
            return;

        // For record ID "abc" this gives the collection URL + "/abc.json", sent with PUT.
        final String urlAsString = getURLforRecord(record) + "/" + record.getRecordID() + ".json";

        final String jsonBodyString = buildJSON(user.getAccessToken(), record);

        final AsyncHttpClient.JSONObjectCallback callback = createStandardRecordCallback(record, apiCallbackWeakReference);

        makeNetworkRequest("PUT", urlAsString, jsonBodyString, callback, user.getAccessToken());
    }

    private void upsertRecordRequest(final Record record, final WeakReference<APIClientListener> apiCallbackWeakReference) {

        if (!validateAndNotify(record, apiCallbackWeakReference)) {
            return;
        }

        // Upsert addresses the record by its activity ID under "/activity_id/", with no ".json"
        // suffix, and uses PUT so the server can create or replace it.
        final String addressString = getURLforRecord(record) + "/activity_id/" + record.getActivityID();
        final String jsonString = buildJSON(user.getAccessToken(), record);
        final AsyncHttpClient.JSONObjectCallback callback = createStandardRecordCallback(record, apiCallbackWeakReference);

        makeNetworkRequest("PUT", addressString, jsonString, callback, user.getAccessToken());

    }

    private void uploadImageRequest(final Record record, final File imageFile, final WeakReference<APIClientListener> apiCallbackWeakReference) {
        if (!validateAndNotify(record, apiCallbackWeakReference))
            return;


        // The token is sent both in the query string and in the header set by
        // makeFileNetworkRequest.
        final String urlAsString = getURLforRecord(record) + "/" + record.getRecordID() + "/media?" + "authentication_token=" + user.getAccessToken();

        final AsyncHttpClient.JSONObjectCallback callback = createImageRecordCallback(record, imageFile, apiCallbackWeakReference);

        makeFileNetworkRequest("POST", urlAsString, imageFile, callback, user.getAccessToken());

    }

    /**
     * Handles an upload response. A 307 with a Location header re-uploads the same file with the
     * same method and a fresh callback of this kind. Any other result goes to the live, unsilenced
     * listener after the returned media is appended to the record.
     */
    AsyncHttpClient.JSONObjectCallback createImageRecordCallback(final Record record, final File imageFile, final WeakReference<APIClientListener> apiCallbackWeakReference) {
        return new AsyncHttpClient.JSONObjectCallback() {
            @Override
            public void onCompleted(Exception e, AsyncHttpResponse source, JSONObject result) {

                // 307 Temporary Redirect: repeat the request at the new location
                if ((source != null) && (source.code() == 307)) {
                    AsyncHttpRequest req = source.getRequest();
                    String newLocation = source.headers().get("Location");

                    // A 307 without a Location falls through and is reported to the listener as
                    // the final response.
                    if (newLocation != null) {
                        makeFileNetworkRequest(
                                req.getMethod(),
                                newLocation,
                                imageFile,
                                createImageRecordCallback(record, imageFile, apiCallbackWeakReference),
                                user.getAccessToken()
                        );

                        return;
                    }
                }

                final APIClientListener apiCallback = apiCallbackWeakReference.get();
                if (apiCallback != null && !silenceAllNonCriticalCallbacksFlag) {

                    final MediaServerResponse boundServerResponse = parseMediaServerResponse(source, result, e, record.getActivityID());

                    // media is null after a network error, a null body, or a body without a
                    // "media" field; the record is then left unchanged.
                    if (boundServerResponse.media != null) {
                        if (record.getMedia() == null) {
                            record.setMedia(new Media[]{boundServerResponse.media});
                        } else {
                            // Arrays have a fixed size, so the array is copied to a list, extended
                            // and converted back; a record with 2 media ends up with 3, the new
                            // one last.
                            List<Media> list = new ArrayList<Media>(Arrays.asList(record.getMedia()));
                            list.add(boundServerResponse.media);
                            record.setMedia(list.toArray(new Media[list.size()]));
                        }

                    }

                    apiCallback.recordResponse(record, boundServerResponse);

                }

            }
        };
    }

    /**
     * Handles a JSON record response. On a 307 with a Location header, the body is rebuilt from
     * the record with the current token and resent using the original method.
     */
    AsyncHttpClient.JSONObjectCallback createStandardRecordCallback(final Record record, final WeakReference<APIClientListener> apiCallbackWeakReference) {
        return new AsyncHttpClient.JSONObjectCallback() {
            @Override
            public void onCompleted(Exception e, AsyncHttpResponse source, JSONObject result) {
                // 307 Temporary Redirect: repeat the request at the new location
                if ((source != null) && (source.code() == 307)) {
                    AsyncHttpRequest req = source.getRequest();
                    String newLocation = source.headers().get("Location");

                    if (newLocation != null) {
                        makeNetworkRequest(
                                req.getMethod(),
                                newLocation,
                                buildJSON(user.getAccessToken(), record),
                                createStandardRecordCallback(record, apiCallbackWeakReference),
                                user.getAccessToken()
                        );

                        return;
                    }
                }

                final APIClientListener apiCallback = apiCallbackWeakReference.get();
                if (apiCallback != null && !silenceAllNonCriticalCallbacksFlag) {
                    final ServerResponse boundServerResponse = parseServerResponse(source, result, e, record.getActivityID());

                    // The listener gets the record parsed from the response when a body exists,
                    // else the record it sent. produceRecord returns null when no record type key
                    // matches, so the listener can receive a null record.
                    final Record processedRecord = (result != null) ? produceRecord(result) : record;
                    apiCallback.recordResponse(processedRecord, boundServerResponse);

                }
            }
        };
    }

    /**
     * Example: organization "42", user "7" and type name "t" give URL_MAIN + "42/users/7/t".
     */
    private String getURLforRecord(final Record record) {
        return URL_MAIN + user.getOrganizationID() + "/users/" + user.getBelnovelUserID() + "/" + record.getRecordType().getTypeName();
    }

    /**
     * Variant for requests whose URL does not need a record ID.
     */
    private boolean validateAndNotify(final Record record, final WeakReference<APIClientListener> apiCallbackWeakReference) {
        return validateAndNotify(record, false, apiCallbackWeakReference);
    }

    /**
     * Returns true when the record passes validateRecord. On failure it sends a ServerResponse
     * carrying the localized error text to the listener if it is still alive, or logs a warning if
     * not, then returns false so the caller sends nothing.
     */
    private boolean validateAndNotify(final Record record, final boolean requiresRecordID, final WeakReference<APIClientListener> apiCallbackWeakReference) {

        APIErrorCode apiErrorCode = validateRecord(record, requiresRecordID);
        if (apiErrorCode != null) {
            final APIClientListener apiCallback = apiCallbackWeakReference.get();
            if (apiCallback != null) {
                final ServerResponse boundServerResponse = new ServerResponse();
                boundServerResponse.setErrors(getAPIErrorCodeString(apiErrorCode));

                apiCallback.recordResponse(record, boundServerResponse);
            } else {
                log.w("[HTTP] apiCallback is null");
            }
            return false;
        }

        return true;
    }

    /**
     * Build default JSON string body for a set of records using the default access token key pair.
     *
     * @param accessToken The access token.
     * @param records     Set of records to include.
     * @return The built string, or null if the JSON could not be built.
     */
    private String buildJSON(final String accessToken, final Record... records) {

        // Anonymous HashMap subclass holding the one entry "authentication_token" mapped to the
        // token. The map is never empty, even when the token is null, so the overload below always
        // builds a body.
        return buildJSON(new HashMap<String, String>() {
            {
                put("authentication_token", accessToken);
            }
        }, records);
    }

    /**
     * Build default JSON string body for a set of records.
     *
     * @param keyValuePairs The key value pair containing additional metadata necessary for this request.
     * @param records       Set of records to include.
     * @return The built string, or null if the map is null or empty or the JSON could not be built.
     */
    String buildJSON(final Map<String, String> keyValuePairs, final Record... records) {

        // Without metadata, null is returned and no body is built.
        if (keyValuePairs == null || keyValuePairs.isEmpty()) {
            log.w("Unable to build json without key value pair map!");
            return null;
        }

        try {

            JSONObject postObject = new JSONObject();

            // The key is the first record's type name. One record becomes a nested object and
            // several become an array: one record of type "t" gives
            // {"t":{...},"authentication_token":...}. When there are no records, only the metadata
            // is sent.
            if (records != null && records.length > 0) {

                postObject.put(
                        records[0].getRecordType().getTypeName(),
                        records.length == 1 ? new JSONObject(gson.toJson(records[0])) : new JSONArray(gson.toJson(records))
                );

            }

            // Metadata is written after the records, so a metadata key equal to the type name
            // replaces the record entry.
            for (final Map.Entry<String, String> entry : keyValuePairs.entrySet()) {
                postObject.put(entry.getKey(), entry.getValue());
            }

            return postObject.toString();

        } catch (JSONException e) {
            log.e(e);
        }

        // Reached only after a JSONException.
        log.w("Unable to build json without key value pair map!");
        return null;
    }

    /**
     * The code is 0 when there is no response object. A null source or body, or any exception,
     * yields an empty ServerResponse; otherwise the body is parsed with Gson. The activity ID and
     * code are always set. When both a null body and an exception occur, the null message wins
     * over the exception message.
     */
    private ServerResponse parseServerResponse(final AsyncHttpResponse source, final JSONObject result, final Exception e, final String activityID) {

        boolean isNullResponse = source == null || result == null;
        boolean isProblemAppeared = e != null;
        int resultCode = (source == null) ? 0 : source.code();

        final ServerResponse boundServerResponse = isNullResponse || isProblemAppeared ?
                new ServerResponse() : gson.fromJson(result.toString(), ServerResponse.class);

        boundServerResponse.setActivityID(activityID);
        boundServerResponse.setCode(resultCode);

        if (isNullResponse) {
            boundServerResponse.setMessage("Unable to process result because it is null!");
            log.e(boundServerResponse.getMessage());
        } else if (isProblemAppeared) {
            boundServerResponse.setMessage(e.getMessage());
        }

        return boundServerResponse;
    }

    /**
     * Same steps as parseServerResponse but yields a MediaServerResponse, so the uploaded media is
     * parsed too.
     */
    private MediaServerResponse parseMediaServerResponse(final AsyncHttpResponse source, final JSONObject result, final Exception e, final String activityID) {

        boolean isNullResponse = source == null || result == null;
        boolean isProblemAppeared = e != null;
        int resultCode = (source == null) ? 0 : source.code();

        final MediaServerResponse boundServerResponse = isNullResponse || isProblemAppeared ?
                new MediaServerResponse() : gson.fromJson(result.toString(), MediaServerResponse.class);

        boundServerResponse.setActivityID(activityID);
        boundServerResponse.setCode(resultCode);

        if (isNullResponse) {
            boundServerResponse.setMessage("Unable to process result because it is null!");
            log.e(boundServerResponse.getMessage());
        } else if (isProblemAppeared) {
            boundServerResponse.setMessage(e.getMessage());
        }

        return boundServerResponse;
    }

    /**
     * Checks run in order and the first failure is returned: missing record, then a None type,
     * then an empty ID when one is required. null means the record is valid.
     */
    private APIErrorCode validateRecord(final Record record, final boolean requiresRecordID) {
        if (record == null) {
            return APIErrorCode.MissingRecord;
        }

        if (record.getRecordType().equals(Record.RecordType.None)) {
            return APIErrorCode.InvalidRecordType;
        }

        if (requiresRecordID && record.getRecordID().equals("")) {
            return APIErrorCode.MissingRecordID;
        }

        return null;
    }

    /**
     * Turns an error code into its string resource through the application context. validateRecord
     * only yields three of the five codes. The final "" is reached only for a code with no case
     * here.
     */
    private String getAPIErrorCodeString(final APIErrorCode apiErrorCode) {

        Resources resources = BelnovelMobile.getApplicationContext().getResources();

        switch (apiErrorCode) {
            case InvalidRecords:
                return resources.getString(R.string.APIErrorCodeInvalidRecords);
            case InvalidRecordType:
                return resources.getString(R.string.APIErrorCodeInvalidRecordType);
            case MissingRecordID:
                return resources.getString(R.string.APIErrorCodeMissingRecordID);
            case MissingRecord:
                return resources.getString(R.string.APIErrorCodeMissingRecord);
            case MismatchedRecordTypes:
                return resources.getString(R.string.APIErrorCodeMismatchedRecordTypes);
        }

        return "";
    }

    /**
     * Scans RecordType values in declaration order, skipping None. The first type name found as a
     * key wins, and its nested object is deserialized into that type's record class. A
     * JSONException, such as the key holding something other than an object, is logged and the
     * scan goes on. Returns null when nothing matches.
     */
    private Record produceRecord(final JSONObject json) {
        if (json == null) {
            return null;
        }

        for (Record.RecordType recordType : Record.RecordType.values()) {
            try {
                if (recordType != Record.RecordType.None && json.has(recordType.getTypeName())) {
                    JSONObject fieldData = json.getJSONObject(recordType.getTypeName());

                    return gson.fromJson(fieldData.toString(), recordType.getRecordClass());
                }
            } catch (JSONException e) {
                log.e("[HTTP] Deserialize JsonSyntaxException " + e.toString());
            }
        }

        return null;
    }

    /**
     * Validation failures sent to listeners by validateAndNotify, each mapped to a string resource
     * in getAPIErrorCodeString.
     */
    public enum APIErrorCode {
        InvalidRecords,
        InvalidRecordType,
        MissingRecordID,
        MissingRecord,
        MismatchedRecordTypes,
    }

}
