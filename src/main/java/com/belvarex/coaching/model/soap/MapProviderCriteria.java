/*
 * Carries fixed map-provider settings written into the request: a data source type, a LocationType
 * from Utils.getNilMap(), and an empty PropertyCriteria bound to an arrays namespace under prefix
 * b. The a prefix is written into each element name, and only the field initializers set values.
 */
package com.belvarex.coaching.model.soap;

import com.belvarex.coaching.utils.Utils;

import java.util.Map;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementMap;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.NamespaceList;

public class MapProviderCriteria {

    @Element(name = "a:DataSourceType")
    private String dataSourceType = "MapPointDefaultDataSource";
    @ElementMap(key = "i:nil",
            entry = "a:LocationType",
            attribute = true,
            inline = true)
    private Map<String, String> locationType = Utils.getNilMap();
    @Element(name = "a:PropertyCriteria")
    @NamespaceList({
            @Namespace(prefix = "b",
                    reference = "http://schemas.microsoft.com/2003/10/Serialization/Arrays")})
    private String propertyCriteria = "";
}
