/*
 * Callback type that accepts Disposables through acquire and adds no members.
 */
package com.renvolia.templateapp.view.view

import disposable.DisposableAcquirer

interface DisposableCallback : DisposableAcquirer
