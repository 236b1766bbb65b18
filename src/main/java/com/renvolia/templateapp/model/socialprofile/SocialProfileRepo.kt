package com.renvolia.templateapp.model.socialprofile

import com.renvolia.templateapp.core.TemplateAppCore
import com.renvolia.templateapp.core.startup.Startup

/** The stations' social profiles, from the startup config. */
object SocialProfileRepo {
    fun getSocialProfilesForCurrentStation(): List<Startup.Station.Link> = TemplateAppCore.currentStation!!.socialProfiles
}
