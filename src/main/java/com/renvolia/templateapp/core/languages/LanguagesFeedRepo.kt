/*
 * Reads the startup config on every access, so it fails until TemplateAppCore.init has run.
 */
package com.renvolia.templateapp.core.languages

import com.renvolia.templateapp.core.TemplateAppCore

/**
 * The loaded language's texts.
 */
object LanguagesFeedRepo {
    val strings: Languages.Language.Strings
        get() = TemplateAppCore.startup!!.language.strings
}
