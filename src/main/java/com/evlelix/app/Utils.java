/*
 * Static formatting helpers: one turns a dash-separated year-month-day string into day,
 * three-letter upper-case month and year, and one turns a bitmap into Base64 JPEG text.
 */
package com.evlelix.app;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

public class Utils {

    /**
     * Expects at least three dash-separated parts; fewer makes split[2] throw
     * ArrayIndexOutOfBoundsException. A month part "11" yields "NOV" between the day and year
     * parts.
     */
    public static String getFormatedDate(String date) {
        String[] split = date.split("-");
        return split[2] + " " + getMonth(split[1]) + " " + split[0];
    }

    /**
     * Only the zero-padded strings "01" to "12" are matched; anything else, such as "1" or "13",
     * falls to the default and returns "JAN".
     */
    public static String getMonth(String mon) {
        switch (mon) {
            case "01":
                return "JAN";
            case "02":
                return "FEB";
            case "03":
                return "MAR";
            case "04":
                return "APR";
            case "05":
                return "MAY";
            case "06":
                return "JUN";
            case "07":
                return "JUL";
            case "08":
                return "AUG";
            case "09":
                return "SEP";
            case "10":
                return "OCT";
            case "11":
                return "NOV";
            case "12":
                return "DEC";
            default:
                return "JAN";
        }
    }

    public static String getEncoded64ImageStringFromBitmap(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // Encodes as JPEG at quality 70, which loses detail and drops any alpha channel.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 70, stream);
        byte[] byteFormat = stream.toByteArray();
        // get the base 64 string
        return Base64.encodeToString(byteFormat, Base64.NO_WRAP);
    }
}
