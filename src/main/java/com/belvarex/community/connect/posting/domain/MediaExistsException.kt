package com.belvarex.community.connect.posting.domain

object MediaExistsException : Exception()
