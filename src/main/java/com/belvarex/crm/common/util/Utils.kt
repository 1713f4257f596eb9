package com.belvarex.crm.common.util

import java.util.regex.Pattern

object Utils {

    private val tag = Utils::class.java.simpleName

    @JvmStatic
    fun findPhone(text :String?) : String {
        // Matches forms like "555-123-4567" or "(555)-123-4567". The second dash is required.
        val pat = Pattern.compile("\\(?\\d{3}\\)?-\\d{3}-\\d{4}")
        val matcher = pat.matcher(text)
        // Only the first match is returned. Without a match the result is an empty string.
        return if(matcher.find()){
            matcher.group(0)
        }else{
            ""
        }
    }
}
