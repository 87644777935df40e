/*
 * Holds a country name, its translated name and a locale code, all mutable.
 */
package com.example.aifaceswap.models

data class LanguageModel(
    var countryName: String, var translatedCountryName: String, var countryLocaleCode: String
)
