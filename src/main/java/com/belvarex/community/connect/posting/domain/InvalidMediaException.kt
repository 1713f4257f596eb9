package com.belvarex.community.connect.posting.domain

object InvalidMediaException : Exception()
