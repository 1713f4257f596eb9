/*
 * Serializable description of an energy unit: a name, an abbreviation, a symbol, a float
 * conversion factor and two int type codes. It has plain getters and setters and no locking.
 */
package com.belvarex.mobile.classes;

import java.io.Serializable;

public class WWEnergyUnit implements Serializable {

	/**
	 * Fixed at 1, so the stream class identity stays the same across builds. Changing this value
	 * makes objects serialized before the change fail to load with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	private String Name;
	private String Abbreviation;
	private String Symbol; 
	private float ConversionFactor;
	private int UnitType;
	private int MeasureType;
 
	
	public void setName(String name) {
		Name = name;
	}
	public String getName() {
		return Name;
	}
	public void setAbbreviation(String abbreviation) {
		Abbreviation = abbreviation;
	}
	public String getAbbreviation() {
		return Abbreviation;
	}
	public void setSymbol(String symbol) {
		Symbol = symbol;
	}
	public String getSymbol() {
		return Symbol;
	}
	public void setConversionFactor(float conversionFactor) {
		ConversionFactor = conversionFactor;
	}
	public float getConversionFactor() {
		return ConversionFactor;
	}
	public void setUnitType(int unitType) {
		UnitType = unitType;
	}
	public int getUnitType() {
		return UnitType;
	}
	public void setMeasureType(int measureType) {
		MeasureType = measureType;
	}
	public int getMeasureType() {
		return MeasureType;
	}

}
