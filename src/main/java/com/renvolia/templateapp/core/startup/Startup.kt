package com.renvolia.templateapp.core.startup

import org.json.JSONObject

/**
 * The startup config: what the app offers, read from its JSON.
 */
class Startup(val stations: List<Station>) {

    class Station(val id: String, val name: String, val streamUrl: String, val fmFrequency: Float?)

    companion object {
        fun fromJson(json: JSONObject): Startup {
            val stations = json.getJSONArray("stations")
            return Startup(List(stations.length()) { i ->
                stations.getJSONObject(i).run {
                    Station(
                        getString("id"), getString("name"), getString("streamUrl"),
                        if (has("fmFrequency")) getDouble("fmFrequency").toFloat() else null
                    )
                }
            })
        }
    }
}
