/*
 * SQLChoicesList under a second class name, the target of ChoicesListAlias.
 */
package com.belvarex.library;

public class SQLChoicesListAlias extends SQLChoicesList
{
}
