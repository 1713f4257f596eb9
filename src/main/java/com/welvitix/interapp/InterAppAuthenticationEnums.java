/*
 * Groups three string-backed enums for login status, login type and account type. Each keeps a
 * display name that toString returns and equalsName compares against.
 */
package com.welvitix.interapp;

public final class InterAppAuthenticationEnums {
    public enum LoginStatusCodes {

        STARTED("Started"),
        SUCCESS("Success"),
        ERROR("Error");

        private final String name;

        private LoginStatusCodes(String s) {
            name = s;
        }

        /**
         * Null gives false; the match is exact and case-sensitive, so
         * SUCCESS.equalsName("success") is false.
         */
        public boolean equalsName(String otherName){
            return (otherName == null)? false:name.equals(otherName);
        }

        /**
         * Returns the display name, not the constant name, so "Started" will not round-trip
         * through valueOf.
         */
        public String toString(){
            return this.name;
        }

    }
    
    public enum LoginTypes {

        DEVICE("Device"),
        IDENTIFIED("Identified");
        
        private final String name;
        private LoginTypes(String s) {name = s; }
        
        public boolean equalsName(String otherName) { return (otherName == null)? false : name.equals(otherName); }
        public String toString(){ return this.name; }
    }

    /**
     * Same display names as LoginTypes, plus UNKNOWN.
     */
    public enum AccountTypes{
	    DEVICE("Device"),
	    IDENTIFIED("Identified"),
	    UNKNOWN("Unknown");

	    private final String name;
	    private AccountTypes(String s) {name = s; }

	    public boolean equalsName(String otherName) { return (otherName == null)? false : name.equals(otherName); }
	    public String toString(){ return this.name; }

    }
}
