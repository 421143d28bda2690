/*
 * Static helpers that turn date and time strings into display forms: a wrapped millisecond value
 * into a GMT date, the current time into a pattern, full month names into short ones, and "am"
 * into "AM". They keep no state and build a new SimpleDateFormat on each call.
 */
package com.helper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DateUtil {

    public static String unknownToDateFormat(String date, String dateFormat) {
        // Strips the "/Date(" and ")/" wrapper and parses the rest as milliseconds:
        // "/Date(86400000)/" with "yyyy-MM-dd" gives "1970-01-02". If an offset such as "+0530" is
        // left inside, parseLong throws NumberFormatException.
        long milliSeconds = Long.parseLong(date.replace("/Date(", "").replace(")/", ""));
        Date dt = new Date(milliSeconds);
        SimpleDateFormat formatterFinsl = new SimpleDateFormat(dateFormat);
        // Formatting in GMT makes the result independent of the device time zone.
        formatterFinsl.setTimeZone(TimeZone.getTimeZone("GMT"));
        String convertedDate = formatterFinsl.format(dt);
        return convertedDate;
    }

    public static String getCurrentDate(String format) {
        Date c = Calendar.getInstance().getTime();
        System.out.println("Current time => " + c);
        // Unlike unknownToDateFormat, this uses the device's default time zone.
        SimpleDateFormat df = new SimpleDateFormat(format);
        String formattedDate = df.format(c);
        return formattedDate;
    }


    public static String getDate(String strDate) {

        String newDate = "";

        // Only the first month name found in the chain is replaced, with each listed Hindi or
        // English full name becoming its three-letter English form, so "5 March 2020" becomes "5
        // Mar 2020". Input with no listed name returns "" rather than the input.
        if (strDate.contains("जनवरी")) {
            newDate = strDate.replace("जनवरी", "Jan");
        } else if (strDate.contains("January")) {
            newDate = strDate.replace("January", "Jan");
        } else if (strDate.contains("फ़रवरी")) {
            newDate = strDate.replace("फ़रवरी", "Feb");
        } else if (strDate.contains("February")) {
            newDate = strDate.replace("February", "Feb");
        } else if (strDate.contains("मार्च")) {
            newDate = strDate.replace("मार्च", "Mar");
        } else if (strDate.contains("March")) {
            newDate = strDate.replace("March", "Mar");

        } else if (strDate.contains("अप्रैल")) {
            newDate = strDate.replace("अप्रैल", "Apr");
        } else if (strDate.contains("April")) {
            newDate = strDate.replace("April", "Apr");

        } else if (strDate.contains("मई")) {
            newDate = strDate.replace("मई", "May");
        } else if (strDate.contains("May")) {
            newDate = strDate.replace("May", "May");

        } else if (strDate.contains("जून")) {
            newDate = strDate.replace("जून", "Jun");
        } else if (strDate.contains("June")) {
            newDate = strDate.replace("June", "Jun");

        } else if (strDate.contains("July")) {
            newDate = strDate.replace("July", "Jul");
        } else if (strDate.contains("जुलाई")) {
            newDate = strDate.replace("जुलाई", "Jul");
        } else if (strDate.contains("अगस्त")) {
            newDate = strDate.replace("अगस्त", "Aug");
        } else if (strDate.contains("August")) {
            newDate = strDate.replace("August", "Aug");
        } else if (strDate.contains("सितंबर")) {
            newDate = strDate.replace("सितंबर", "Sep");
        } else if (strDate.contains("September")) {
            newDate = strDate.replace("September", "Sep");
        } else if (strDate.contains("अक्टूबर")) {
            newDate = strDate.replace("अक्टूबर", "Oct");
        } else if (strDate.contains("October")) {
            newDate = strDate.replace("October", "Oct");
        } else if (strDate.contains("नवंबर")) {
            newDate = strDate.replace("नवंबर", "Nov");
        } else if (strDate.contains("November")) {
            newDate = strDate.replace("November", "Nov");
        } else if (strDate.contains("दिसंबर")) {
            newDate = strDate.replace("दिसंबर", "Dec");
        } else if (strDate.contains("December")) {
            newDate = strDate.replace("December", "Dec");
        }
        return newDate;

    }


    /**
     * Every lowercase "am" becomes "AM", so "9:30 am" gives "9:30 AM"; "pm" is left unchanged.
     */
    public static String getTime(String strTime) {
        String newTime = "";
        if (newTime.equals("")) {
            newTime = strTime.replace("am", "AM");
        } else {
            newTime = newTime.replace("am", "AM");
        }
        return newTime;
    }

}
