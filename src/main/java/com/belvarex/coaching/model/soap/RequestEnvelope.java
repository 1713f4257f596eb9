/*
 * Serializes as the root s:Envelope element, with the s prefix bound to the SOAP 1.1 envelope
 * namespace.
 */
package com.belvarex.coaching.model.soap;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.NamespaceList;
import org.simpleframework.xml.Root;

@Root(name = "s:Envelope")
@NamespaceList({
        @Namespace(reference = "http://schemas.xmlsoap.org/soap/envelope/", prefix = "s")
})
public class RequestEnvelope {

    // Builds the whole request tree eagerly from coordinates and page, so one instance is ready to
    // post.
    public RequestEnvelope(double mLat, double mLong, int mCurrentPage) {
        this.requestBody = new RequestBody(mLat, mLong, mCurrentPage);
    }

    @Element(name = "s:Body")
    private RequestBody requestBody;



}
