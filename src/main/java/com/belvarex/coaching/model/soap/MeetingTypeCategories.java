/*
 * Carries fixed search settings for the request: ten locations to return, a search distance of 75,
 * all times of day, and a SiteId written from Utils.getNilMap(). Element names carry the a prefix
 * literally, and the class binds prefix b. There are no setters, so only the initializers set
 * these values.
 */
package com.belvarex.coaching.model.soap;

import com.belvarex.coaching.utils.Utils;

import java.util.Map;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementMap;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.NamespaceList;

@NamespaceList({
        @Namespace(prefix = "b",
                reference = "http://schemas.datacontract.org/2004/07/WW.Service.MF.Contract")})
public class MeetingTypeCategories {

    @Element(name = "a:NumberOfLocationsToReturn")
    private int numberOfLocationsToReturn = 10;
    @Element(name = "a:PreviewDate")
    private String previewDate = "2009-04-28T13:13:55";
    @Element(name = "a:SearchDistance")
    private int searchDistance = 75;
    @Element(name = "a:TimeOfDay")
    private String timeOfDay = "All";
    @ElementMap(key = "i:nil",
            entry = "a:SiteId",
            attribute = true,
            inline = true)
    private Map<String, String> siteId = Utils.getNilMap();
}
