/*
 * Date helpers for yyyy-MM-dd strings: getCurrentDate gives today's date in that form, and
 * daysBetween counts whole days between two such strings.
 */
package com.dalsaza.umgg.update;

import android.text.format.DateFormat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    
    // 通过SimpleDateFormat来格式化时间。yyyy 年 MM月 dd日
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

    /**获得现在时间
     * @return
     */
    public static String getCurrentDate() {
        return DateFormat.format("yyyy-MM-dd", System.currentTimeMillis()).toString();
    }

    /**
     * 计算两个日期之间相差的天数
     * @param smdate 较小的时间 
     * @param bdate  较大的时间 
     * @return 相差天数 
     */ 
    public static int daysBetween(String smdate, String bdate) { 
    	long between_days = 0;
    	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    	Date sm;
    	try {
    		sm = sdf.parse(smdate);
    		Date bd = sdf.parse(bdate); 
    		long between_day = bd.getTime() - sm.getTime();     
    		// Integer division drops partial days, so a 36-hour gap gives 1. The result is
    		// negative when bdate is earlier, and 0 when either string fails to parse.
    		between_days = between_day / (1000 * 60 * 60 * 24);
		} catch (ParseException e) {
			e.printStackTrace();
		} 
    	return (int) between_days; 
    }
}
