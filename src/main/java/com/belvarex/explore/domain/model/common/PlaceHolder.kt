package com.belvarex.explore.domain.model.common

/**
 * All model specific to workshop place holder
 * **/
data class PlaceHolder (val id: String? = null,
                   val type: String? = null,
                   val name: String? = null)
