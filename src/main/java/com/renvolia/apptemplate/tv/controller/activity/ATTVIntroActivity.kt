package com.renvolia.apptemplate.tv.controller.activity

import com.renvolia.apptemplate.controller.activity.intro.ATIntroActivity

/**
 * The intro screen on TV: the same intro as on the phone.
 */
open class ATTVIntroActivity : ATIntroActivity()
