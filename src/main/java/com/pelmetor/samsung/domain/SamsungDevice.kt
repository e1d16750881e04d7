/*
 * Value type whose generated equality compares name, id and uri together.
 */
package com.pelmetor.samsung.domain

import android.net.Uri

data class SamsungDevice(val name: String, val id: String, val uri: Uri)
