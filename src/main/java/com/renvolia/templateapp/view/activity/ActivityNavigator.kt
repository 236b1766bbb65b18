package com.renvolia.templateapp.view.activity

/** What opens the next screen after a station is selected. */
class ActivityNavigator
