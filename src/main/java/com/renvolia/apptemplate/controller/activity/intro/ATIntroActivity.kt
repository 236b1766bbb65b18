package com.renvolia.apptemplate.controller.activity.intro

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.renvolia.templateapp.R
import com.renvolia.templateapp.view.activity.Onboarding

/**
 * The intro screen: shows the intro layout, then opens the onboarding.
 */
open class ATIntroActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_intro)
        Onboarding.next(this, null)
    }
}
