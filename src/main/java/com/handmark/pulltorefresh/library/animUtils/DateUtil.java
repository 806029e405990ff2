package com.handmark.pulltorefresh.library.animUtils;

import com.handmark.pulltorefresh.library.CustomView.RushBuyCountDownTimerView;
import com.handmark.pulltorefresh.library.CustomView.RushBuyCountDownTimerView2;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 按结束时间("yyyy-MM-dd HH:mm:ss")启动倒计时控件
 */
public class DateUtil {

    private final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);

    public void initTime(RushBuyCountDownTimerView view, String endTime) {
        long[] hms = remain(endTime);
        view.setTime((int) hms[0], (int) hms[1], (int) hms[2]);
        view.start();
    }

    public void initTime2(RushBuyCountDownTimerView2 view, String endTime) {
        initTime(view, endTime);
    }

    //距结束时间还剩的时、分、秒, 已过或格式不对则为0
    private long[] remain(String endTime) {
        long seconds = 0;
        try {
            Date end = sdf.parse(endTime);
            seconds = Math.max(0, (end.getTime() - System.currentTimeMillis()) / 1000);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return new long[]{seconds / 3600, seconds % 3600 / 60, seconds % 60};
    }
}
