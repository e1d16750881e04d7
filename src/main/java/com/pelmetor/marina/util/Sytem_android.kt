/*
 * Identifies the running platform with the fixed string Android.
 */
package com.pelmetor.marina.util

internal fun platform() = "Android"
