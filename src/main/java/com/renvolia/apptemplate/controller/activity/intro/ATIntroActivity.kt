package com.renvolia.apptemplate.controller.activity.intro

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.renvolia.templateapp.R
import com.renvolia.templateapp.core.TemplateAppCore
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.view.activity.Onboarding
import org.json.JSONObject

/**
 * The intro screen: shows the intro layout and loads the startup config asset into
 * [TemplateAppCore], then opens the onboarding.
 */
open class ATIntroActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_intro)
        TemplateAppCore.init(Startup.fromJson(JSONObject(assets.open(STARTUP_ASSET).bufferedReader().use { it.readText() })))
        Onboarding.next(this, null)
    }

    companion object {
        const val STARTUP_ASSET = "startup.json"
    }
}
