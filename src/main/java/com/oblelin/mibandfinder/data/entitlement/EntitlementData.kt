package com.oblelin.mibandfinder.data.entitlement

/** A row of the `entitlement` table: whether the product [sku] is purchased. */
data class EntitlementData(@JvmField val sku: String, @JvmField val purchased: Boolean)
