/*
 * Deprecated model class that declares no fields or methods.
 */
package com.welrolix.nanoengine.model;

@Deprecated
public class ArticleResponse {
}
