/*
 * Carries one day's abbreviation, numeric id and name as child elements of a WWDay root, all in
 * the same namespace. Simple XML builds the object through the empty constructor and fills the
 * private fields itself. Callers set all three values at once with the other constructor.
 */
package com.belvarex.coaching.model.soap;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * A day of the week in the meeting finder's search criteria.
 */
@Root(name = "WWDay")
@Namespace(reference = "http://schemas.datacontract.org/2004/07/WW.COM.Business.Common.Structures")
public class WWDay {

    @Element(name = "Abbreviation")
    @Namespace(reference = "http://schemas.datacontract.org/2004/07/WW.COM.Business.Common.Structures")
    private String abbreviation;
    /**
     * A primitive int, so a day built with the empty constructor holds 0 here while both strings
     * stay null.
     */
    @Element(name = "Id")
    @Namespace(reference = "http://schemas.datacontract.org/2004/07/WW.COM.Business.Common.Structures")
    private int id;
    @Element(name = "Name")
    @Namespace(reference = "http://schemas.datacontract.org/2004/07/WW.COM.Business.Common.Structures")
    private String name;

    public WWDay() {
    }

    public WWDay(String abbreviation, int id, String name) {
        this.abbreviation = abbreviation;
        this.id = id;
        this.name = name;
    }
}
