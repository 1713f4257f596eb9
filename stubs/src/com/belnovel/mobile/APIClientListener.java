// Stand-in for the Belnovel mobile SDK's client callback (com.belnovel.mobile; the SDK is not
// served), written from its caller APIClient: told of each record request's answer.
package com.belnovel.mobile;

import com.belnovel.mobile.record.Record;

public interface APIClientListener {

    void recordResponse(Record record, ServerResponse response);
}
