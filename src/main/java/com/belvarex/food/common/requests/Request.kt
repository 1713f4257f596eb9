/*
 * Empty marker interface implemented by request types such as RecipeBuilderRequest.
 */
package com.belvarex.food.common.requests

interface Request
