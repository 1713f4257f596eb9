/*
 * Object exception without state; each throw passes the same instance.
 */
package com.belvarex.postmanager.model

object FirstPostException : Exception()
