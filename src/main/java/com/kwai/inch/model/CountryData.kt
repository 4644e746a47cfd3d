/*
 * Wraps a list of CountryCode entries as a single model.
 */
package com.kwai.inch.model

import com.kwai.module.data.model.BModel

data class CountryData(
        val countryList: List<CountryCode>
) : BModel()
