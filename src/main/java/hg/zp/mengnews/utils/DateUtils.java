/*
 * Static helpers that turn millisecond timestamps into text in fixed patterns, parse such text
 * back into milliseconds, compare two dates and label times as 今天 or 昨天. Each method builds its
 * own SimpleDateFormat, so no formatter is shared between calls or threads. All of them use the
 * device's default time zone. When parsing fails, the parsing methods print the ParseException and
 * return 0 instead of throwing; compareDate returns true instead.
 */
package hg.zp.mengnews.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
//    获取当前的系统时间
    public static long getCurrentStamps(){
        // Milliseconds since the epoch, the same clock as System.currentTimeMillis.
        Date now = new Date();
        return now.getTime();
    }

    public static String getCurrentTime(){
        // Locale.CHINA fixes the format symbols, and the pattern is all numeric, so the result
        // reads like 2019-12-11 18:46:18.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        return sdf.format(new Date());
    }
    public static String getCurrentDate(){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        return sdf.format(new Date());
    }


    //返回时间差 单位秒
    public static long getTimeDifference(String sTime1, String sTime2) {
        // Both strings must match yyyy-MM-dd HH:mm:ss. The result is sTime1 minus sTime2, with
        // milliseconds cut toward zero. For example, "2020-01-01 10:00:30" and "2020-01-01
        // 10:00:00" give 30, and swapped they give -30. If either parse fails, between stays 0.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long between = 0;
        Date time1 = null;
        Date time2 = null;
        try {
            time1 = df.parse(sTime1);
            time2 = df.parse(sTime2);
            between = (time1.getTime() - time2.getTime()) / 1000;// 除1000转换为秒
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return between;
    }

    //sTime2不早于sTime1时返回true，解析失败也返回true
    public static boolean compareDate(String sTime1, String sTime2) {
        // Only the date part is parsed, so two times on the same day give 0 and true. "2020-01-05"
        // followed by "2020-01-04" gives a negative gap and false.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        long between = 0;
        Date time1 = null;
        Date time2 = null;
        try {
            time1 = df.parse(sTime1);
            time2 = df.parse(sTime2);
            between = (time2.getTime() - time1.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // After a parse failure between is still 0, which is why that case lands on true.
        if (between >= 0) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * Returns 0 when the text does not match yyyy-MM-dd HH:mm:ss.
     */
    public static long string2Timestamps(String time) {
        Date date = null;
        long time_long = 0;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            date = simpleDateFormat.parse(time);
            time_long = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time_long;
    }

    /**
     * Date转String
     */
    public static String timestamps2String(long time_long) throws Exception {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return simpleDateFormat.format(new Date(time_long));
    }

    /**
     * Date转String
     */
    public static String t2sYMDHM(long time_long) throws Exception {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        return simpleDateFormat.format(new Date(time_long));
    }

    /**
     * Date转String
     */
    public static String t2SH(long time_long) throws Exception {
        // Hour on a 24-hour clock, always two digits, such as "09".
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH");
        return simpleDateFormat.format(new Date(time_long));
    }

    /**
     * Date转String
     */
    public static String t2SYYYY(long time_long) throws Exception {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy");
        return simpleDateFormat.format(new Date(time_long));
    }

    /**
     * Date转String
     */
    public static String t2SMM(long time_long) throws Exception {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM");
        return simpleDateFormat.format(new Date(time_long));
    }
    /**
     * Date转String
     */
    public static String t2Sdd(long time_long) throws Exception {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd");
        return simpleDateFormat.format(new Date(time_long));
    }
    /**
     * Date转String
     */
    public static String t2SM(long time_long) throws Exception {
        // Lower-case mm is minutes of the hour, not the month; the month is t2SMM with MM.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("mm");
        return simpleDateFormat.format(new Date(time_long));
    }

    /**
     * Date转String
     */
    public static String t2SHM(long time_long) throws Exception {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
        return simpleDateFormat.format(new Date(time_long));
    }

    /**
     * Date转String
     */
    public static String t2SYMD(long time_long) throws Exception {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return simpleDateFormat.format(new Date(time_long));
    }

    /**
     * Returns local midnight of the given day, or 0 when the text does not parse.
     */
    public static long SYMD2t(String sdate) {
        Date date = null;
        long time_long = 0;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            date = simpleDateFormat.parse(sdate);
            time_long = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time_long;
    }

    public static long SYMDHM2t(String sdate) {
        Date date = null;
        long time_long = 0;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            date = simpleDateFormat.parse(sdate);
            time_long = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time_long;
    }

    /**
     * The label is 今天 or 昨天 when the timestamp is in the current year and month and its day is 0
     * or 1 before today. Otherwise it is "M月d日" without leading zeros, followed by HH:mm. For
     * example, 2019-12-11 18:46:18 seen on 2019-12-12 gives "昨天 18:46", and seen in January 2020
     * it gives "12月11日 18:46".
     */
    public static String getDateStr(long time_long) throws Exception {
        String resDate = "";
        String datastr = "";
        String mStr = "";
        String dStr = "";
        String tStr = "";
        String eStr = "";
        datastr = DateUtils.timestamps2String(time_long);//2019-12-11 18:46:18
        mStr = datastr.substring(5, 7);//12 月
        dStr = datastr.substring(8, 10);//11  日
        // Indices 10 to 16 keep the space before the time, so the label and time come out as "今天
        // 18:46".
        tStr = datastr.substring(10, 16);///18:46
//        HHmmss
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String s = simpleDateFormat.format(new Date());//今天的yyyy-MM-dd HH:mm:ss

        // The year and month characters are compared.
        if (s.substring(0, 7).equals(datastr.substring(0, 7))) {//是本月 即12月

            int intToday = Integer.parseInt(s.substring(8, 10));//今天 12日
            int intDStr = Integer.parseInt(dStr);//信息日期 11日
            // A later day in the same month gives a negative difference and falls to default, so
            // it shows the month and day.
            switch (intToday - intDStr) {
                case 0:
                    eStr = "今天";
                    break;
                case 1:
                    eStr = "昨天";
                    break;
                default:
                    eStr = Integer.parseInt(mStr) + "月" + Integer.parseInt(dStr) + "日";
                    break;
            }
        } else {//不是本月

            // Any date in another month lands here, even the last day of the previous month, so it
            // is never labeled 昨天.
            eStr = Integer.parseInt(mStr) + "月" + Integer.parseInt(dStr) + "日";
        }
        resDate = eStr + tStr;
        return resDate;
    }

}
