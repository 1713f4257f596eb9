/*
 * Holds a name and version pair, both empty strings by default, and prints them as one labelled
 * line.
 */
package com.sydalio.android;

public class LanguageEntry {
    public String version = "";
    public String name = "";

    @Override
    public String toString(){
        return "ProjectModule: "
                + "name = " + name + "; "
                + "version = " + version + ";";
    }
}
