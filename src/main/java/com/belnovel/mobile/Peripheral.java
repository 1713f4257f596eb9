package com.belnovel.mobile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Externalizable;
import java.io.Serializable;

/**
 * Base class for peripherals.
 *
 */
public abstract class Peripheral implements Externalizable, Serializable {

    /**
     * Also used for Externalizable, which relies on a public no-argument constructor in each
     * subclass.
     */
    private static final long serialVersionUID = 0L;

    /**
     * The ID alone decides equality, so two peripherals of different types with the same ID
     * compare equal.
     */
    @SerializedName("ID")
    @Expose
    private int peripheralID;

    /**
     * Type of connection this peripheral uses to communicate (defaults to null when unassigned).
     */
    private ConnectionType connectionType = null;

    /**
     * Compares two peripherals by their ID.
     *
     * @param object Instance of an object to compare (NOTE: type checking is allowed here to be able to just return false
     * <p/>
     * if this is compared to another class type that is not Peripheral).
     * @return True only if the IDs match.
     */
    @Override
    public boolean equals(Object object) {

        // The null check is redundant with instanceof but harmless; hashCode is overridden to
        // match.
        if (object == null || !(object instanceof Peripheral)) {
            return false;
        }

        return ((Peripheral) object).peripheralID == peripheralID;
    }

    @Override
    public int hashCode() {
        return peripheralID;
    }

    public enum ConnectionType {
        BT("BT", "Bluetooth"),
        SHEALTH("SHEALTH", "Samsung Health"),
        OCR("OCR", "OCR");

        private String name;
        private String longName;

        /**
         * name and longName are stored but not read in this class.
         */
        ConnectionType(final String name, final String longName) {
            this.name = name;
            this.longName = longName;
        }
    }

}
