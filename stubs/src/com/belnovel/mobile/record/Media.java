// Stand-in for the Belnovel mobile SDK's media item (com.belnovel.mobile.record; the SDK is not
// served), written from its callers APIClient and MediaServerResponse: a media file the server keeps
// for a record, as the upload's answer gives it (read by Gson).
package com.belnovel.mobile.record;

import java.io.Serializable;

public class Media implements Serializable {
}
