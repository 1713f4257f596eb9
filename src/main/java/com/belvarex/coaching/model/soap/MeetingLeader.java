/*
 * Holds a meeting leader's name parts read from the SOAP response and builds a short display name
 * from them.
 */
package com.belvarex.coaching.model.soap;

import com.belvarex.foundation.util.StringUtil;

import java.io.Serializable;
import java.util.Map;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementMap;
import org.simpleframework.xml.Namespace;

public class MeetingLeader implements Serializable {

    @Element(name = "FirstName",
            required = false)
    @Namespace(reference = "http://schemas.datacontract.org/2004/07/WW.Service.MF.Contract")
    private String firstName;
    @Element(name = "LastName",
            required = false)
    @Namespace(reference = "http://schemas.datacontract.org/2004/07/WW.Service.MF.Contract")
    private String lastName;

    /**
     * Optional nil maps, in the same one-element-per-entry form used across these models.
     */
    @ElementMap(key = "i:nil",
            entry = "Id",
            attribute = true,
            inline = true,
            required = false)
    @Namespace(reference = "http://schemas.datacontract.org/2004/07/WW.Service.MF.Contract")
    private Map<String, String> id;
    @ElementMap(key = "i:nil",
            entry = "ProfileItems",
            attribute = true,
            inline = true,
            required = false)
    @Namespace(reference = "http://schemas.datacontract.org/2004/07/WW.Service.MF.Contract")
    private Map<String, String> profileItems;

    public MeetingLeader() {
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    /**
     * Returns the first name, then a space, the last name's first letter and a period; first name
     * A with last name Bcd gives A B. When StringUtil.isEmpty reports the last name as empty, the
     * first name is returned unchanged.
     */
    public String getDisplayMeetingLeaderName() {

        String leaderName = getFirstName();

        if (!StringUtil.isEmpty(getLastName())) {
            leaderName = leaderName + " " + getLastName().substring(0, 1) + ".";
        }

        return leaderName;
    }

}
