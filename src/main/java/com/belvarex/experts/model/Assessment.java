/*
 * Empty model class with no fields or methods of its own.
 */
package com.belvarex.experts.model;

public class Assessment {
}
