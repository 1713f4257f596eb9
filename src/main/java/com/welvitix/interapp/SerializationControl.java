/*
 * Annotation carrying a required name, kept at runtime so reflection can read it.
 */
package com.welvitix.interapp;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
@interface SerializationControl{
	String name();
}
