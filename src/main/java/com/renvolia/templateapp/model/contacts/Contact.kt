package com.renvolia.templateapp.model.contacts

/** A way to reach the station. */
class Contact(val title: String)
