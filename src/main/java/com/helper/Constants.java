/*
 * Static settings: mutable server and key strings, plus SimpleDateFormat patterns for dates and
 * timestamps.
 */
package com.helper;

public class Constants {

    public static String HASKEY = "YOUR_HASH_KEY";
    public static String SecurityCode = "YOUR_SECURITY_CODE";
    public static String SERVER_IP = "192.168.1.12:81";


    public static final String DATE_FORMAT = "yyyy-MM-dd";
    public static final String TIME_STAMP_FORMAT = "yyyy-MM-dd HH:mm:ss";

}
