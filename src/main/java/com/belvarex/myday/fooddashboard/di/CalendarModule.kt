/*
 * Declares a class that has no members, constructor parameters or behavior.
 */
package com.belvarex.myday.fooddashboard.di

class CalendarModule
