package com.pelmetor.common.utils;

import android.util.Patterns;

import com.pelmetor.common.api.models.CategoryWorks;
import com.pelmetor.common.api.models.CategoryWorksResult;

import java.util.List;
import java.util.Locale;

public class StringUtils {

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static String join(String separator, List<String> parts) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < parts.size(); i++) {
            if (i > 0) sb.append(separator);
            sb.append(parts.get(i));
        }
        return sb.toString();
    }

    /**
     * Dollars with two decimals, e.g. 12.99 gives "$12.99" and -4 gives "-$4.00".
     */
    public static String formatPrice(float amount) {
        return (amount < 0 ? "-$" : "$") + String.format(Locale.US, "%.2f", Math.abs(amount));
    }

    /**
     * A running time such as "1h 45m" or "45m".
     */
    public static String getDuration(int seconds) {
        int minutes = seconds / 60;
        int hours = minutes / 60;
        return hours > 0 ? hours + "h " + minutes % 60 + "m" : minutes + "m";
    }

    /**
     * A clock time such as "1:05:09" or "5:09"; negative values give "0:00".
     */
    public static String getDurationNb(int seconds) {
        if (seconds < 0) seconds = 0;
        int hours = seconds / 3600;
        int minutes = seconds / 60 % 60;
        int secs = seconds % 60;
        return hours > 0
                ? String.format(Locale.US, "%d:%02d:%02d", hours, minutes, secs)
                : String.format(Locale.US, "%d:%02d", minutes, secs);
    }

    /**
     * The season the episode belongs to, as carried by the episode itself.
     */
    public static int getSeasonNumber(CategoryWorks seasons, CategoryWorksResult episode) {
        return episode.getSeasonNumber();
    }

    public static boolean isEmailValid(String email) {
        return !isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
}
