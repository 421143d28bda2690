/*
 * Date and price helpers: checkDateFormat validates typed dd/MM/yyyy dates, parseDate rewrites
 * them in the app's format, and getPriceFormat renders rupee amounts.
 */
package com.helper;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class Util {

    private static final String INPUT_DATE_FORMAT = "dd/MM/yyyy";

    /** True when the text is a real date written dd/MM/yyyy. */
    public static boolean checkDateFormat(String date) {
        // The regex demands a two-digit day and month and a four-digit year. Parsing alone would
        // not, since it accepts 1/2/2020 and ignores trailing text.
        if (date == null || !date.matches("\\d{2}/\\d{2}/\\d{4}")) {
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat(INPUT_DATE_FORMAT, Locale.ENGLISH);
        // Non-lenient parsing rejects dates that do not exist, such as 31/02/2020, instead of
        // rolling them over.
        format.setLenient(false);
        try {
            format.parse(date);
            return true;
        } catch (ParseException e) {
            return false;
        }
    }

    /** dd/MM/yyyy in, the app's Constants.DATE_FORMAT out; unparseable text comes back as it is. */
    public static String parseDate(String date) {
        try {
            // This parser is lenient, so 31/02/2020 rolls over to 2 March 2020 before it is
            // formatted.
            return new SimpleDateFormat(Constants.DATE_FORMAT, Locale.ENGLISH)
                    .format(new SimpleDateFormat(INPUT_DATE_FORMAT, Locale.ENGLISH).parse(date));
        } catch (ParseException e) {
            return date;
        }
    }

    public static String getPriceFormat(double price) {
        // Two decimals with grouping: 1234567.5 gives ₹ 1,234,567.50 when the default locale
        // groups with a comma and uses a dot for decimals.
        return "₹ " + new DecimalFormat("#,##0.00").format(price);
    }
}
