/*
 * Holds the config's texts as fields read once from a JSON object, each under a key equal to its
 * name. A missing key makes the constructor throw JSONException, so a Strings exists only with
 * every text present.
 */
package com.renvolia.templateapp.core.languages

import org.json.JSONObject

/**
 * The app's texts in the startup config's language.
 */
object Languages {

    class Language(val strings: Strings) {

        /** Each text under its key in the config's "strings". */
        class Strings(json: JSONObject) {
            val day_yesterday: String = json.getString("day_yesterday")
            val day_today: String = json.getString("day_today")
            val day_tomorrow: String = json.getString("day_tomorrow")
            val day_sun: String = json.getString("day_sun")
            val day_mon: String = json.getString("day_mon")
            val day_tue: String = json.getString("day_tue")
            val day_wed: String = json.getString("day_wed")
            val day_thu: String = json.getString("day_thu")
            val day_fri: String = json.getString("day_fri")
            val day_sat: String = json.getString("day_sat")
        }
    }
}
