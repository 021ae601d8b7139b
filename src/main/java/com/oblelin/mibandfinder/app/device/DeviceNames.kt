package com.oblelin.mibandfinder.app.device

import app.validation.AddressValidator

// The names the device screen and its view model call, over the members that do the work.
fun AddressValidator.isValid(address: String): Boolean = matchesMacPattern(address)

fun DeviceViewModel.search(query: String, canSave: Boolean) = search(query = query, showError = canSave)
