package com.kwai.inch.login

import com.kwai.inch.InchApplication
import io.michaelrocks.libphonenumber.android.NumberParseException
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil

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
        // A new PhoneNumberUtil is created on every call.
        val phoneUtil: PhoneNumberUtil = PhoneNumberUtil.createInstance(InchApplication.getAppContext())
        return try {
            val parsedNumber = phoneUtil.Q(phoneNumber, region)
            phoneUtil.B(parsedNumber)
        } catch (e: NumberParseException) {
            e.printStackTrace()
            false
        }
    }
}
