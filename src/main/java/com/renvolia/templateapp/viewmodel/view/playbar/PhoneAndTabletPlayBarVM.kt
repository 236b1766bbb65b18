package com.renvolia.templateapp.viewmodel.view.playbar

import playbar.PlaybarViewModel

/**
 * The play bar's view model on phones and tablets.
 */
class PhoneAndTabletPlayBarVM : PlaybarViewModel()
