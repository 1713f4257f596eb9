/*
 * Holds a meeting's type as read from the SOAP response. The name alone decides whether the
 * meeting is treated as open hours.
 */
package com.belvarex.coaching.model.soap;

import java.io.Serializable;
import java.util.Map;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementMap;
import org.simpleframework.xml.Namespace;

public class MeetingType implements Serializable {

    @Element(name = "Id",
            required = false)
    @Namespace(reference = "http://schemas.datacontract.org/2004/07/WW.Service.MF.Contract")
    private Integer id;
    @Element(name = "Name",
            required = false)
    @Namespace(reference = "http://schemas.datacontract.org/2004/07/WW.Service.MF.Contract")
    private String name;

    @ElementMap(key = "i:nil",
            entry = "IconName",
            attribute = true,
            inline = true,
            required = false)
    @Namespace(reference = "http://schemas.datacontract.org/2004/07/WW.Service.MF.Contract")
    private Map<String, String> iconName;
    @ElementMap(key = "i:nil",
            entry = "IconUrl",
            attribute = true,
            inline = true,
            required = false)
    @Namespace(reference = "http://schemas.datacontract.org/2004/07/WW.Service.MF.Contract")
    private Map<String, String> iconUrl;
    @ElementMap(key = "i:nil",
            entry = "WWIMeetingType",
            attribute = true,
            inline = true,
            required = false)
    @Namespace(reference = "http://schemas.datacontract.org/2004/07/WW.Service.MF.Contract")
    private Map<String, String> WWIMeetingType;

    public MeetingType() {
    }

    /**
     * True only when the name contains Open Hours, with that exact case, anywhere in it. So Weekly
     * Open Hours counts but open hours does not, and a null or empty name gives false.
     * Meeting.isOpenHour and Meeting.getOpenHours both depend on this result.
     */
    public boolean isOpenHours() {

        return name != null && !name.isEmpty() && name.contains("Open Hours");
    }
}
