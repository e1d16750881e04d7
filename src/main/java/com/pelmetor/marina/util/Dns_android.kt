/*
 * Resolves a hostname through the platform resolver and returns the first address string of the
 * requested family. It returns null when no address matches or the name does not resolve.
 */
package com.pelmetor.marina.util

import java.net.Inet4Address
import java.net.Inet6Address
import java.net.InetAddress
import java.net.UnknownHostException

internal fun lookup(hostname: String, type: IPType = IPType.UNDEFINED) : String? {
    return try {
        val addresses = InetAddress.getAllByName(hostname)

        for(address in addresses) {
            // UNDEFINED accepts whichever address the resolver lists first, of either family.
            if(type == IPType.UNDEFINED) {
                return address.hostAddress
            }

            if(type == IPType.V4 && address is Inet4Address) {
                return address.hostAddress
            }

            if(type == IPType.V6 && address is Inet6Address) {
                return address.hostAddress
            }
        }

        return null
    } catch (e: UnknownHostException) {
        // Only UnknownHostException maps to null; any other exception reaches the caller.
        null
    }
}
