package com.belvarex.foundation.auth.validation

import java.util.regex.Pattern

/* only simple validation for email */
internal val EMAIL_ADDRESS = Pattern.compile("^[\\w\\-.&']+@([\\da-zA-Z\\-]+\\.)+[a-zA-Z\\-]{2,}$")

// limited to alphanumeric characters plus underscore, dot, hyphen and diacritics, minimum of 6
internal val USERNAME = Pattern.compile("^[a-zA-Z0-9ÄÅäÖößÜüéùûÿàâåçèêëïîôzñáíóúãõÇÉÃÕÓÚÍÙÛŸÀÁÂÈÊËÏÎÔœŒ_.-]{6,}$")
