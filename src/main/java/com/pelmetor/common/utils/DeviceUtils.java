/*
 * Classifies the running device from the system UI mode and the Build model and manufacturer
 * strings, maps that result to platform and device-type labels, and generates short random
 * registration codes. getPlatform and getDeviceType test isFireTV before isTV because isTV also
 * returns true for those devices.
 */
package com.pelmetor.common.utils;

import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;

import com.pelmetor.common.PelmeTorApp;

import java.security.SecureRandom;

public class DeviceUtils {

    public static final String TYPE_ANDROID_TV = "AndroidTv";
    public static final String TYPE_FIRE_TV = "FireTv";

    /**
     * One shared SecureRandom supplies every letter of every registration code.
     */
    private static final SecureRandom REG_CODE_RANDOM = new SecureRandom();

    public static boolean isTV() {
        // Fire TV devices return true as well
        UiModeManager uiModeManager = (UiModeManager) PelmeTorApp.getInstance().getSystemService(Context.UI_MODE_SERVICE);
        return ((uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION) || isFireTV());
    }

    public static boolean isFireTV() {
        return Build.MODEL.contains("AFT") && Build.MANUFACTURER.equalsIgnoreCase("Amazon");
    }


    //对于Tv随机一个用来映射
    public static String getRegCode() {
        String regCode = "";
        // Draws letters until five are kept. Each draw is a lowercase letter turned to upper case,
        // and "L" and "O" are dropped and drawn again, so codes use 24 letters. For example, a
        // draw of 11 gives 'l', which becomes "L" and is skipped.
        while (regCode.length() < 5) {
            char nextChar = (char) (REG_CODE_RANDOM.nextInt(26) + 'a');
            String newChat = String.valueOf(nextChar).toUpperCase();
            if (!newChat.equals("") && !newChat.equals("L") && !newChat.equals("O")) {
                regCode += newChat;
            }
        }
        return regCode;
    }

    public static boolean isKindleFire() {
        // Unlike in isFireTV, the manufacturer comparison here is case-sensitive.
        return (android.os.Build.MANUFACTURER.equals("Amazon") &&
                (android.os.Build.MODEL.equals("Kindle Fire") || android.os.Build.MODEL.startsWith("KF"))
        );
    }

    public static String getPlatform() {
        String platform;

        // The order of checks decides the label: a device that passes several checks gets the
        // first match.
        if (isFireTV()) {
            platform = "android-firetv";
        } else if (isTV()) {
            platform = "android-tv";
        } else if (isKindleFire()) {
            platform = "android-kindle";
        } else {
            platform = "android-phone-tablet";
        }

        return platform;
    }

    public static String getDeviceType() {
        String type;
        if (isFireTV()) {
            type = TYPE_FIRE_TV;
        } else if (isTV()) {
            type = TYPE_ANDROID_TV;
        } else {
            // Phones, tablets and every other non-TV device get null, so callers must allow for
            // it.
            type = null;
        }

        return type;
    }
}
