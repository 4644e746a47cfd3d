package com.kwai.inch.login

import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil

/**
 * Phone number helpers built on libphonenumber.
 */
object PhoneNumberHelper {

    /**
     * Prefixes countryCode with "+" unless it already starts with "+" or "-".
     */
    fun withPlusPrefix(countryCode: String) = if (
        countryCode.startsWith("-") || countryCode.startsWith("+")) {
        // "86" becomes "+86", while "+86" and "-86" are returned unchanged.
        countryCode
        } else {
            "+$countryCode"
        }


    /**
     * @return whether phoneNumber is a valid phone number for the given region.
     */
    fun isValidPhoneNumber(phoneNumber: String?, region: String?): Boolean {
        val phoneUtil: PhoneNumberUtil = PhoneNumberUtil.getInstance()
        return try {
            val parsedNumber = phoneUtil.parse(phoneNumber, region)
            phoneUtil.isValidNumber(parsedNumber)
        } catch (e: NumberParseException) {
            e.printStackTrace()
            false
        }
    }
}
