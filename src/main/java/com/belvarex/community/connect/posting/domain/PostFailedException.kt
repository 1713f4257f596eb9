package com.belvarex.community.connect.posting.domain

object PostFailedException : Exception()
