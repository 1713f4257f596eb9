/*
 * Holds one latitude and longitude pair that Simple XML reads from and writes to the Latitude and
 * Longitude elements. The serializer creates the object with the empty constructor and then fills
 * the private fields. Callers read the values back through the two getters.
 */
package com.belvarex.coaching.model.soap;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;

import java.io.Serializable;

/**
 * An address's coordinates in the meeting finder's SOAP messages.
 */
public class GPSCoordinates implements Serializable {

    /**
     * Both values are primitive doubles, so an instance built with the empty constructor holds 0,
     * 0 until the serializer fills it.
     */
    @Element(name = "Latitude")
    @Namespace(reference = "http://schemas.datacontract.org/2004/07/WW.COM.Business.Common.Structures")
    private double latitude;
    @Element(name = "Longitude")
    @Namespace(reference = "http://schemas.datacontract.org/2004/07/WW.COM.Business.Common.Structures")
    private double longitude;

    public GPSCoordinates() {
    }

    public GPSCoordinates(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
