/*
 * Converts between date strings, epoch-second timestamps and Date objects using SimpleDateFormat.
 * Each method builds its own formatter per call, so no formatter instance is shared between
 * threads.
 */
package com.welvora.zhejiangkoudaishu.utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    
    public static String timestampToDate(String timeStamp) {
        SimpleDateFormat simpleDateFormat  = new SimpleDateFormat("yyyy-MM-dd");
        // The timestamp is in seconds and is parsed as an int, so text beyond the int range or
        // text that is not a number throws NumberFormatException. Multiplying by 1000L does the
        // millisecond arithmetic in long, where it cannot overflow.
        long loadTime = Integer.parseInt(timeStamp) * 1000L;
        Date date = new Date(loadTime);
        String d = simpleDateFormat.format(date);
        return d;
    }

    /**
     * Returns true only when the first date is strictly later. Equal dates, or either string
     * failing to parse, give false.
     */
    public static boolean isFirstDateAfter(String firstDate,String secondDate){
        boolean ret = false;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date oldDate = null,newDate = null;
        try {
            oldDate = simpleDateFormat.parse(firstDate);
            newDate = simpleDateFormat.parse(secondDate);
        } catch (ParseException e) {
            e.printStackTrace();
            return ret;
        }
        //比较判断
        long oldTime = oldDate.getTime();
        long newTime = newDate.getTime();
        if(oldTime>newTime){
            ret = true;
        }
        return ret;
    }

    /**
     * Both formats use the default locale. A string that does not fit inputFormat yields an empty
     * string rather than an exception.
     */
    public static String convertDateFormat(String inputDateStr, String inputFormat, String outputFormat) {
        SimpleDateFormat inputDateFormat = new SimpleDateFormat(inputFormat, Locale.getDefault());
        SimpleDateFormat outputDateFormat = new SimpleDateFormat(outputFormat, Locale.getDefault());

        try {
            String formatResult = "";

            Date inputDate = inputDateFormat.parse(inputDateStr);
            formatResult = outputDateFormat.format(inputDate);

            return formatResult;

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return "";
    }

    public static String getCurrentDateTime() {
       // The pattern separates date parts with underscores and keeps colons in the time. The
       // result is also printed to standard output.
       DateFormat dateFormat = new SimpleDateFormat("yyyy_MM_dd_HH:mm:ss",Locale.getDefault());
       Date date = new Date(System.currentTimeMillis());
       String format = dateFormat.format(date);
       System.out.println(format);
   
       return format;
   }

}
