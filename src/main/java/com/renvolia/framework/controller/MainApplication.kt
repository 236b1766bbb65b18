package com.renvolia.framework.controller

import android.app.Application

/**
 * The framework's application: keeps what plays. The live and on-demand services set the flags.
 */
open class MainApplication : Application() {

    var isPlaying = false

    var isOnDemandPlaying = false
}
