package com.belvarex.journey.cmx.model;

/**
 * Empty placeholder type with no fields.
 */
public class WeightMilestone {
}
