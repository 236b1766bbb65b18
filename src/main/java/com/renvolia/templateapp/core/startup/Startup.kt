/*
 * Parses the startup JSON in one pass: stations first, then the strings, then the optional area,
 * push notification and default station sections. Optional arrays read through the list helper
 * become empty lists. Missing required keys or unknown enum names make the parse throw. The
 * default station section names stations by id and is matched against the list already parsed.
 */
package com.renvolia.templateapp.core.startup

import com.renvolia.templateapp.core.languages.Languages
import com.renvolia.templateapp.core.styles.Styles
import com.renvolia.templateapp.model.notification.NotificationRepo
import org.json.JSONArray
import org.json.JSONObject

/**
 * The startup config: what the app offers, read from its JSON.
 */
class Startup(
    val stations: List<Station>,
    val language: Languages.Language,
    val areaConfig: AreaConfig?,
    val pushNotification: PushNotification?,
    val userSelectDefaultStationDefinition: UserSelectDefaultStationDefinition?
) {

    class Station(
        val id: String,
        val name: String,
        val streamUrl: String,
        val fmFrequency: Float?,
        val style: Styles.Style,
        val homeLayout: LayoutType,
        val features: List<Feature>,
        val apps: List<App>,
        val links: List<Link>,
        val socialProfiles: List<Link>
    ) {
        class Feature(val type: FeatureType, val title: String, val layout: LayoutType?, val rows: Int, val feeds: List<Feed>?) {
            class HeroSlide
        }

        class Feed(val title: String?, val url: String)

        class App(val name: String)

        class Link(val title: String, val url: String)
    }

    enum class FeatureType { SCHEDULE, SOCIAL_BELT, NEWS, ON_DEMAND, YOUTUBE, TRACKS, FAVOURITE_TRACKS, WEB_LINKS, OTHER_APPS, CONTACTS }

    enum class LayoutType { THEME_ONE, THEME_TWO, THEME_THREE }

    class Area(val id: String, val name: String)

    class AreaConfig(val areas: List<Area>)

    class PushNotification(val categories: List<NotificationRepo.Category>)

    class UserSelectDefaultStationDefinition(val stations: List<Station>)

    companion object {
        /**
         * A null array gives an empty list; otherwise each element is read as an object and mapped
         * in order, so two objects give two items.
         */
        private fun <T> JSONArray?.list(item: (JSONObject) -> T): List<T> =
            if (this == null) emptyList() else List(length()) { item(getJSONObject(it)) }

        /**
         * Returns null when the array is absent; both callers in fromJson then fail the parse.
         */
        private fun JSONObject.strings(name: String) = optJSONArray(name)?.let { a -> List(a.length()) { a.getString(it) } }

        private fun station(json: JSONObject) = json.run {
            // fmFrequency is read as a double and narrowed, so 98.5 becomes 98.5f, or it is null
            // when the key is absent. homeLayout falls back to THEME_ONE. features, apps, links
            // and socialProfiles become empty lists when absent.
            Station(
                getString("id"), getString("name"), getString("streamUrl"),
                if (has("fmFrequency")) getDouble("fmFrequency").toFloat() else null,
                Styles.Style.fromJson(getJSONObject("style")),
                LayoutType.valueOf(optString("homeLayout", LayoutType.THEME_ONE.name)),
                optJSONArray("features").list {
                    // type must name a FeatureType or valueOf throws. rows defaults to 1. layout
                    // and feeds stay null when their keys are absent, unlike an absent features
                    // array, which gives an empty list.
                    Station.Feature(
                        FeatureType.valueOf(it.getString("type")), it.optString("title"),
                        if (it.has("layout")) LayoutType.valueOf(it.getString("layout")) else null,
                        it.optInt("rows", 1),
                        if (it.has("feeds")) it.getJSONArray("feeds").list { f -> Station.Feed(f.optString("title"), f.getString("url")) } else null
                    )
                },
                optJSONArray("apps").list { Station.App(it.getString("name")) },
                optJSONArray("links").list { Station.Link(it.getString("title"), it.getString("url")) },
                optJSONArray("socialProfiles").list { Station.Link(it.getString("title"), it.getString("url")) }
            )
        }

        fun fromJson(json: JSONObject): Startup {
            // Stations are parsed first because the default station section looks its ids up in
            // this list; an id not found there makes first throw NoSuchElementException.
            val stations = json.getJSONArray("stations").list(::station)
            return Startup(
                stations,
                Languages.Language(Languages.Language.Strings(json.getJSONObject("strings"))),
                json.optJSONObject("areaConfig")?.let { AreaConfig(it.getJSONArray("areas").list { a -> Area(a.getString("id"), a.getString("name")) }) },
                json.optJSONObject("pushNotification")?.let { PushNotification(it.strings("categories")!!.map(NotificationRepo::Category)) },
                json.optJSONObject("userSelectDefaultStation")?.let { d -> UserSelectDefaultStationDefinition(d.strings("stations")!!.map { id -> stations.first { it.id == id } }) }
            )
        }
    }
}
