/*
 * Shows a bottom dialog of number wheels for year, month, day, hour and minute, and reports the
 * chosen time as a yyyy-MM-dd HH:mm string. The constructor parses the start and end bounds and
 * builds the dialog only if both parse; otherwise show and showSpecificTime do nothing. One
 * Calendar holds the selection. Each wheel change updates it and clamps it into the bounds, then
 * refresh recomputes every wheel's range from it, so earlier columns limit later ones. The confirm
 * button formats that Calendar and passes the string to the handler.
 */
package com.handmark.pulltorefresh.library.CustomView;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 底部弹出的日期时间选择框, 只能选 start 到 end 之间的时间, 结果格式 yyyy-MM-dd HH:mm
 */
public class CustomDatePicker {

    public interface ResultHandler {
        void handle(String time);
    }

    /**
     * The one format used to parse the bounds, to parse the initial time and to format the result.
     */
    private final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
    private final Context context;
    private final ResultHandler handler;
    private final Calendar startCal = Calendar.getInstance();
    private final Calendar endCal = Calendar.getInstance();
    /**
     * The current selection; every wheel reads from it and writes to it.
     */
    private final Calendar selected = Calendar.getInstance();
    //起止时间格式正确才能弹出
    private boolean canAccess;
    /**
     * Read by set on each refresh, so a change here takes effect on the next show or wheel change.
     */
    private boolean isLoop = true;
    private Dialog dialog;
    private NumberPicker yearPv, monthPv, dayPv, hourPv, minutePv;
    private View timeViews;

    public CustomDatePicker(Context context, ResultHandler handler, String startDate, String endDate) {
        this.context = context;
        this.handler = handler;
        try {
            startCal.setTime(sdf.parse(startDate));
            endCal.setTime(sdf.parse(endDate));
            // Set only after both bounds parse, so a bad end date leaves the dialog unbuilt and
            // the picker inert.
            canAccess = true;
            initDialog();
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    private void initDialog() {
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (15 * density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout title = new LinearLayout(context);
        title.setGravity(Gravity.CENTER_VERTICAL);
        TextView tvCancel = titleText("取消", 0xFF999999, pad);
        TextView tvTitle = titleText("选择时间", 0xFF333333, pad);
        TextView tvSelect = titleText("确定", 0xFFE8353B, pad);
        title.addView(tvCancel);
        // The title takes the spare width between the two buttons.
        title.addView(tvTitle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        title.addView(tvSelect);
        root.addView(title);

        LinearLayout pickers = new LinearLayout(context);
        pickers.setGravity(Gravity.CENTER);
        pickers.setPadding(pad, 0, pad, pad);
        yearPv = picker(pickers, "年", Calendar.YEAR);
        monthPv = picker(pickers, "月", Calendar.MONTH);
        dayPv = picker(pickers, "日", Calendar.DAY_OF_MONTH);
        LinearLayout time = new LinearLayout(context);
        time.setGravity(Gravity.CENTER);
        hourPv = picker(time, "时", Calendar.HOUR_OF_DAY);
        minutePv = picker(time, "分", Calendar.MINUTE);
        // Hour and minute sit in their own row with weight 2, so showSpecificTime can hide both
        // through a single view.
        pickers.addView(time, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 2f));
        timeViews = time;
        root.addView(pickers);

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tvSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Formats the whole selection, so hours and minutes are included even when the
                // time wheels are hidden.
                handler.handle(sdf.format(selected.getTime()));
                dialog.dismiss();
            }
        });
    }

    private TextView titleText(String text, int color, int pad) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(color);
        tv.setTextSize(16);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(pad, pad, pad, pad);
        return tv;
    }

    /**
     * Adds a wheel to the parent with its unit label after it. The wheel's changes go to onPicked
     * along with the Calendar field it edits.
     */
    private NumberPicker picker(LinearLayout parent, String unit, final int field) {
        NumberPicker pv = new NumberPicker(context);
        // Blocking descendant focus stops the wheel's inner text field from taking focus and
        // opening the keyboard.
        pv.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        pv.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                onPicked(field, newVal);
            }
        });
        parent.addView(pv, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        TextView tv = new TextView(context);
        tv.setText(unit);
        tv.setTextColor(0xFF333333);
        parent.addView(tv);
        return pv;
    }

    private void onPicked(int field, int value) {
        if (field == Calendar.YEAR || field == Calendar.MONTH) {
            //换年月时日期不超过该月天数
            int day = selected.get(Calendar.DAY_OF_MONTH);
            // Moving to day 1 first stops the lenient Calendar from rolling over. From 31 January,
            // picking month 2 gives 1 February; the actual maximum is then 28 in a non-leap year,
            // so the day becomes 28 instead of spilling into March.
            selected.set(Calendar.DAY_OF_MONTH, 1);
            // The wheel shows months 1 to 12, while Calendar.MONTH counts from 0.
            selected.set(field, field == Calendar.MONTH ? value - 1 : value);
            selected.set(Calendar.DAY_OF_MONTH, Math.min(day, selected.getActualMaximum(Calendar.DAY_OF_MONTH)));
        } else {
            selected.set(field, value);
        }
        clamp();
        refresh();
    }

    /**
     * Pulls the selection back to whichever bound it crossed, which can change several fields at
     * once. With a start of 2020-03-15 08:30, moving 2021-03-10 to year 2020 gives 2020-03-10,
     * which becomes 2020-03-15 08:30.
     */
    private void clamp() {
        if (selected.before(startCal)) {
            selected.setTimeInMillis(startCal.getTimeInMillis());
        } else if (selected.after(endCal)) {
            selected.setTimeInMillis(endCal.getTimeInMillis());
        }
    }

    //按当前选中的时间和起止范围重设每一列的取值范围
    private void refresh() {
        int y = selected.get(Calendar.YEAR);
        // Converted to the 1-based months the wheel shows.
        int m = selected.get(Calendar.MONTH) + 1;
        int d = selected.get(Calendar.DAY_OF_MONTH);
        int h = selected.get(Calendar.HOUR_OF_DAY);
        int sy = startCal.get(Calendar.YEAR), ey = endCal.get(Calendar.YEAR);
        int sm = startCal.get(Calendar.MONTH) + 1, em = endCal.get(Calendar.MONTH) + 1;
        int sd = startCal.get(Calendar.DAY_OF_MONTH), ed = endCal.get(Calendar.DAY_OF_MONTH);
        int sh = startCal.get(Calendar.HOUR_OF_DAY), eh = endCal.get(Calendar.HOUR_OF_DAY);
        // A column is limited only while every earlier column sits on its bound. With start
        // 2020-03-15 08:30 and selection 2020-03-15 09:00, months run 3 to 12, days 15 to the
        // month's end and hours 8 to 23, but minutes run 0 to 59 because the hour is not 8.
        boolean startYear = y == sy, endYear = y == ey;
        boolean startMonth = startYear && m == sm, endMonth = endYear && m == em;
        boolean startDay = startMonth && d == sd, endDay = endMonth && d == ed;
        boolean startHour = startDay && h == sh, endHour = endDay && h == eh;
        set(yearPv, sy, ey, y);
        set(monthPv, startYear ? sm : 1, endYear ? em : 12, m);
        set(dayPv, startMonth ? sd : 1, endMonth ? ed : selected.getActualMaximum(Calendar.DAY_OF_MONTH), d);
        set(hourPv, startDay ? sh : 0, endDay ? eh : 23, h);
        set(minutePv, startHour ? startCal.get(Calendar.MINUTE) : 0, endHour ? endCal.get(Calendar.MINUTE) : 59,
                selected.get(Calendar.MINUTE));
    }

    /**
     * The minimum drops to 0 before the maximum changes, so the new maximum is never set below the
     * old range's minimum, as when days go from 15–31 to 1–10. The real minimum and the value are
     * applied after that.
     */
    private void set(NumberPicker pv, int min, int max, int value) {
        pv.setMinValue(0);
        pv.setMaxValue(max);
        pv.setMinValue(min);
        pv.setValue(value);
        pv.setWrapSelectorWheel(isLoop);
    }

    /**
     * 是否显示时和分
     */
    public void showSpecificTime(boolean show) {
        // Without valid bounds, timeViews was never created.
        if (canAccess) {
            timeViews.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 是否允许循环滚动
     */
    public void setIsLoop(boolean isLoop) {
        this.isLoop = isLoop;
    }

    /**
     * 弹出选择框, time 为初始选中的时间(yyyy-MM-dd HH:mm 或 yyyy-MM-dd)
     */
    public void show(String time) {
        if (!canAccess) {
            return;
        }
        // Accepts a full time first, then a date alone (time 00:00), and falls back to the start
        // bound when neither parses.
        try {
            selected.setTime(sdf.parse(time));
        } catch (ParseException e) {
            try {
                selected.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(time));
            } catch (ParseException e1) {
                selected.setTimeInMillis(startCal.getTimeInMillis());
            }
        }
        // The initial time may lie outside the bounds, so it is clamped before the wheels take
        // their ranges from it.
        clamp();
        refresh();
        dialog.show();
        Window window = dialog.getWindow();
        // Applied after show, placing the dialog's window at the bottom at full width.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
