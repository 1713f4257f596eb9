/*
 * A marker type with no members, implemented by request bodies such as RecipeBuilderRequest.
 */
package com.belvarex.e2etrackingflow.data.models.requests

interface Request
