/*
 * Chooses which address family lookup returns; UNDEFINED accepts the first address.
 */
package com.pelmetor.marina.util

enum class IPType {
    UNDEFINED,
    V4,
    V6,
}
