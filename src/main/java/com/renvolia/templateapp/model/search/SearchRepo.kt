package com.renvolia.templateapp.model.search

import com.renvolia.templateapp.core.startup.Startup

/** What search lists. */
object SearchRepo {

    /** A station feature offered in the search list. */
    class SearchFeature(val feature: Startup.Station.Feature)
}
