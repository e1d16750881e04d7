/*
 * Exposes one bridge method that starts the Samsung device list activity from whichever activity
 * is currently in front.
 */
package com.pelmetor.samsung.bridge

import android.content.Intent
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.pelmetor.samsung.view.SamsungDeviceList

class SamsungViewLauncherModule(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {

    @ReactMethod
    fun launchView() {
        val context = currentActivity
        // With no current activity the call does nothing, and JavaScript gets no signal because
        // the method returns nothing.
        if(context != null) {
            val intent = Intent(context, SamsungDeviceList::class.java)
            context.startActivity(intent)
        }
    }

    override fun getName(): String {
        return NAME
    }

    companion object {
        const val NAME = "SamsungViewLauncher"
    }
}
