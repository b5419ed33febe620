/*
 * Converts date text to epoch milliseconds with the static dateFormat, which must be assigned
 * before parseTimestamp is called; text that fails to parse yields the current time instead.
 */
package app.web.filter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;

public class DateParser {

    public static DateParser instance;
    public static SimpleDateFormat dateFormat;

    public DateParser() {

    }

    public long parseTimestamp(String dateTxt) {
        long timestamp;
        try {
            timestamp = Objects.requireNonNull(dateFormat.parse(dateTxt)).getTime();
        } catch (ParseException e) {
            timestamp = new Date().getTime();
        }
        return timestamp;
    }
}
