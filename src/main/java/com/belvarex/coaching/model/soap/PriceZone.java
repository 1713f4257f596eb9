/*
 * Maps one price-zone element of the SOAP response for the Simple XML serializer. Every field is
 * optional and bound to the contract namespace, so a missing element leaves its field null.
 */
package com.belvarex.coaching.model.soap;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;

/**
 * Serializable lets a parsed zone be passed or stored as a plain Java object after
 * deserialization.
 */
public class PriceZone implements Serializable {

    @Element(name = "Announcement", required = false)
    @Namespace(reference = "http://schemas.datacontract.org/2004/07/WW.Service.MF.Contract")
    private String announcement;
    @Element(name = "CalloutURLPage", required = false)
    @Namespace(reference = "http://schemas.datacontract.org/2004/07/WW.Service.MF.Contract")
    private String calloutURLPage;
    @Element(name = "Description1", required = false)
    @Namespace(reference = "http://schemas.datacontract.org/2004/07/WW.Service.MF.Contract")
    private String description1;
    @Element(name = "Description2", required = false)
    @Namespace(reference = "http://schemas.datacontract.org/2004/07/WW.Service.MF.Contract")
    private String description2;
    /**
     * Boxed Integer rather than int, so an absent element stays null instead of reading as 0.
     */
    @Element(name = "FranOwnerId", required = false)
    @Namespace(reference = "http://schemas.datacontract.org/2004/07/WW.Service.MF.Contract")
    private Integer franOwnerId;
    @Element(name = "FranchiseUrl", required = false)
    @Namespace(reference = "http://schemas.datacontract.org/2004/07/WW.Service.MF.Contract")
    private String franchiseUrl;
    @Element(name = "Id", required = false)
    @Namespace(reference = "http://schemas.datacontract.org/2004/07/WW.Service.MF.Contract")
    private Integer id;
    /**
     * Boxed Boolean, so an absent flag is null, which is distinct from false.
     */
    @Element(name = "PrePayAvailable", required = false)
    @Namespace(reference = "http://schemas.datacontract.org/2004/07/WW.Service.MF.Contract")
    private Boolean prePayAvailable;
    @Element(name = "PriceURLPage", required = false)
    @Namespace(reference = "http://schemas.datacontract.org/2004/07/WW.Service.MF.Contract")
    private String priceURLPage;
    @Element(name = "PricingUrl", required = false)
    @Namespace(reference = "http://schemas.datacontract.org/2004/07/WW.Service.MF.Contract")
    private String pricingUrl;
    /**
     * Held as text, so no numeric parsing happens while reading and any formatting the service
     * sends is kept as is.
     */
    @Element(name = "WeeklyFee", required = false)
    @Namespace(reference = "http://schemas.datacontract.org/2004/07/WW.Service.MF.Contract")
    private String weeklyFee;

}
