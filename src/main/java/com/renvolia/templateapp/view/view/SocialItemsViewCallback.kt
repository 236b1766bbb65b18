/*
 * Social item action listener that also accepts Disposables from the binding adapters.
 */
package com.renvolia.templateapp.view.view

import disposable.DisposableAcquirer
import com.renvolia.templateapp.view.adapter.social.SocialItemsAdapter

interface SocialItemsViewCallback : SocialItemsAdapter.SocialItemActionListener,
    DisposableAcquirer
