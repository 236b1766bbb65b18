/*
 * Reads a station's style from its JSON object, and every key is required, so a missing one throws
 * JSONException. Colours stay as strings; font sizes are read as doubles and narrowed, so 14.5
 * becomes 14.5f.
 */
package com.renvolia.templateapp.core.styles

import org.json.JSONObject

/**
 * A station's look: colours as "#RRGGBB" strings, font sizes in sp.
 */
object Styles {

    class Style(
        val scheduleDayOfWeekTextColor: String,
        val scheduleDayOfMonthTextColor: String,
        val scheduleDayOfWeekFontSize: Float,
        val scheduleDayOfMonthFontSize: Float
    ) {
        companion object {
            fun fromJson(json: JSONObject) = Style(
                json.getString("scheduleDayOfWeekTextColor"), json.getString("scheduleDayOfMonthTextColor"),
                json.getDouble("scheduleDayOfWeekFontSize").toFloat(), json.getDouble("scheduleDayOfMonthFontSize").toFloat()
            )
        }
    }
}
