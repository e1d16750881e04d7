/*
 * Sealed root type, so subclasses such as EventResponse must share this package and module.
 */
package com.pelmetor.marina.models

sealed class PierData
