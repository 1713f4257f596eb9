/*
 * Maps a postal address in the structures namespace to and from SOAP XML with the Simple XML
 * framework, and builds display strings from it. Most text parts are held as maps whose entries
 * become elements carrying an i:nil attribute, so one field can carry either a value or an
 * explicit nil marker. The latitude/longitude constructor prepares an outgoing address that
 * carries only coordinates. getFormattedAddress and getCompleteAddress read the maps filled from a
 * parsed response and join their non-empty values.
 */
package com.belvarex.coaching.model.soap;

import com.belvarex.coaching.utils.Utils;

import java.io.Serializable;
import java.util.Map;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementMap;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.NamespaceList;

/**
 * Binds the prefix b to the structures namespace, so fields that declare the same reference can be
 * written with that prefix.
 */
@NamespaceList({
        @Namespace(prefix = "b",
                reference = "http://schemas.datacontract.org/2004/07/WW.COM.Business.Common.Structures")})
public class Address implements Serializable {

    // With attribute and inline set, each map entry is written as its own Address1 element: the
    // entry key goes in the i:nil attribute and the entry value is the element text. The other map
    // fields below follow the same pattern with their own element names.
    @Namespace(reference = "http://schemas.datacontract.org/2004/07/WW.COM.Business.Common.Structures")
    @ElementMap(key = "i:nil",
            entry = "Address1",
            attribute = true,
            inline = true)
    private Map<String, String> address1;
    @Namespace(reference = "http://schemas.datacontract.org/2004/07/WW.COM.Business.Common.Structures")
    @ElementMap(key = "i:nil",
            entry = "Address2",
            attribute = true,
            inline = true)
    private Map<String, String> address2;
    @Namespace(reference = "http://schemas.datacontract.org/2004/07/WW.COM.Business.Common.Structures")
    @ElementMap(key = "i:nil",
            entry = "City",
            attribute = true,
            inline = true)
    private Map<String, String> city;
    @Namespace(reference = "http://schemas.datacontract.org/2004/07/WW.COM.Business.Common.Structures")
    @ElementMap(key = "i:nil",
            entry = "Country",
            attribute = true,
            inline = true)
    private Map<String, String> country;
    @Namespace(reference = "http://schemas.datacontract.org/2004/07/WW.COM.Business.Common.Structures")
    @ElementMap(key = "i:nil",
            entry = "CountryID",
            attribute = true,
            inline = true)
    private Map<String, String> countryID;
    // Optional, so a null id is left out when writing and a missing element is accepted when
    // reading.
    @Element(name = "CustomerAddressId",
            required = false)
    @Namespace(reference = "http://schemas.datacontract.org/2004/07/WW.COM.Business.Common.Structures")
    private Integer customerAddressId;
    // Unlike the id, this element is not marked optional, so the framework expects coordinates to
    // be present.
    @Element(name = "GPSCoordinates")
    @Namespace(reference = "http://schemas.datacontract.org/2004/07/WW.COM.Business.Common.Structures")
    private GPSCoordinates gpsCoordinates;
    @Namespace(reference = "http://schemas.datacontract.org/2004/07/WW.COM.Business.Common.Structures")
    @ElementMap(key = "i:nil",
            entry = "State",
            attribute = true,
            inline = true)
    private Map<String, String> state;
    @Namespace(reference = "http://schemas.datacontract.org/2004/07/WW.COM.Business.Common.Structures")
    @ElementMap(key = "i:nil",
            entry = "StateID",
            attribute = true,
            inline = true)
    private Map<String, String> stateID;
    @Namespace(reference = "http://schemas.datacontract.org/2004/07/WW.COM.Business.Common.Structures")
    @ElementMap(key = "i:nil",
            entry = "StateName",
            attribute = true,
            inline = true)
    private Map<String, String> stateName;
    @Namespace(reference = "http://schemas.datacontract.org/2004/07/WW.COM.Business.Common.Structures")
    @ElementMap(key = "i:nil",
            entry = "ZipCode",
            attribute = true,
            inline = true)
    private Map<String, String> zipCode;

    // Leaves every field null; the framework uses this constructor when it builds instances from
    // XML.
    public Address() {
    }

    // Builds an address that carries only a position. Every text part gets the map from
    // Utils.getNilMap() instead of staying null, and the id stays null, so the id element is
    // omitted.
    public Address(final double latitude,
                   final double longitude) {

        this.setAddress1(Utils.getNilMap());
        this.setAddress2(Utils.getNilMap());
        this.setCity(Utils.getNilMap());
        this.setCountry(Utils.getNilMap());
        this.setCountryID(Utils.getNilMap());
        this.setCustomerAddressId(null);
        this.setGpsCoordinates(new GPSCoordinates(latitude, longitude));
        this.setState(Utils.getNilMap());
        this.setStateID(Utils.getNilMap());
        this.setStateName(Utils.getNilMap());
        this.setZipCode(Utils.getNilMap());
    }

    // Joins only the non-empty values of the Address1 map, in the map's iteration order and with
    // no separators. A null or empty map gives an empty string.
    public String getFormattedAddress() {

        String addressFormatted = "";

        if (getAddress1() != null && !getAddress1().isEmpty()) {

            for (Map.Entry<String, String> addr1 : getAddress1().entrySet()) {

                if (addr1.getValue() != null && !addr1.getValue().isEmpty()) {

                    addressFormatted += addr1.getValue();
                }
            }
        }

        return addressFormatted;
    }

    // Builds a one-line address from Address1, City, State and ZipCode in that order. Within one
    // map, non-empty values are appended with no separator. With Address1 A, City B, State C and
    // ZipCode D, the result is A B, C D.
    public String getCompleteAddress() {

        String address = "";

        if (getAddress1() != null && !getAddress1().isEmpty()) {

            for (Map.Entry<String, String> addr1 : getAddress1().entrySet()) {

                if (addr1.getValue() != null && !addr1.getValue().isEmpty()) {

                    address += addr1.getValue();
                }
            }
        }

        if (getCity() != null && !getCity().isEmpty()) {

            // The separator is added whenever the map is non-empty and text already exists, even
            // if every value in the map is empty. So a City map holding only an empty value still
            // leaves a trailing space.
            if (!address.isEmpty()) {
                address += " ";
            }

            for (Map.Entry<String, String> city : getCity().entrySet()) {

                if (city.getValue() != null && !city.getValue().isEmpty()) {

                    // Only the city value passes through Utils.replaceEscape; the other parts are
                    // appended as received.
                    address += Utils.replaceEscape(city.getValue());
                }
            }
        }

        if (getState() != null && !getState().isEmpty()) {

            // The state is the only part set off by a comma, which gives the B, C shape in the
            // example above.
            if (!address.isEmpty()) {
                address += ", ";
            }

            for (Map.Entry<String, String> state : getState().entrySet()) {

                if (state.getValue() != null && !state.getValue().isEmpty()) {

                    address += state.getValue();
                }
            }
        }

        if (getZipCode() != null && !getZipCode().isEmpty()) {

            if (!address.isEmpty()) {
                address += " ";
            }

            for (Map.Entry<String, String> zip : getZipCode().entrySet()) {

                if (zip.getValue() != null && !zip.getValue().isEmpty()) {

                    address += zip.getValue();
                }
            }
        }

        return address;
    }

    public GPSCoordinates getGpsCoordinates() {
        return gpsCoordinates;
    }

    public void setGpsCoordinates(GPSCoordinates gpsCoordinates) {
        this.gpsCoordinates = gpsCoordinates;
    }

    public Map<String, String> getAddress1() {
        return address1;
    }

    public void setAddress1(Map<String, String> address1) {
        this.address1 = address1;
    }

    public void setAddress2(Map<String, String> address2) {
        this.address2 = address2;
    }

    public Map<String, String> getCity() {
        return city;
    }

    public void setCity(Map<String, String> city) {
        this.city = city;
    }

    public void setCountry(Map<String, String> country) {
        this.country = country;
    }

    public void setCountryID(Map<String, String> countryID) {
        this.countryID = countryID;
    }

    public Map<String, String> getState() {
        return state;
    }

    public void setState(Map<String, String> state) {
        this.state = state;
    }

    public void setStateID(Map<String, String> stateID) {
        this.stateID = stateID;
    }

    public void setStateName(Map<String, String> stateName) {
        this.stateName = stateName;
    }

    public Map<String, String> getZipCode() {
        return zipCode;
    }

    public void setZipCode(Map<String, String> zipCode) {
        this.zipCode = zipCode;
    }

    public void setCustomerAddressId(Integer customerAddressId) {
        this.customerAddressId = customerAddressId;
    }
}
