/*
 * Holds monthly pass barcode details that Simple XML parses from an MPBarcodeInfo element. The
 * getters return the same public fields.
 */
package com.belvarex.mobile.network;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "MPBarcodeInfo")
public class MonthlyPassResponse {

    /**
     * Simple XML needs this no-argument constructor to create the object before it fills in the
     * fields.
     */
    public MonthlyPassResponse() {}

    @Element(name="EndDate")
    public String endDate;

    /**
     * Only ImageSrc and Code may be absent, in which case they stay null; a missing required
     * element makes parsing fail.
     */
    @Element(name="ImageSrc", required=false)
    public String imageSrc;

    @Element(name="MemberName")
    public String memberName;

    @Element(name="PassId")
    public String passId;

    /**
     * The element name DateForamt must match the XML exactly.
     */
    @Element(name="DateForamt")
    public String dateFormat;

    @Element(name="FranchiseeName")
    public String franchiseeName;

    @Element(name="Code", required=false)
    public String code;

    public String getEndDate() {
        return endDate;
    }

    public String getImageSrc() {
        return imageSrc;
    }

    public String getMemberName() {
        return memberName;
    }

    public String getPassId() {
        return passId;
    }

    public String getDateFormat() {
        return dateFormat;
    }

    public String getFranchiseeName() {
        return franchiseeName;
    }

    public String getCode() {
        return code;
    }
}
