/*
 * Lets the user choose a date range as two "yyyy-MM-dd" strings and hands them back to the screen
 * that launched it. onCreate binds the views, sizes the status-bar spacer, starts both dates at
 * today and routes every button to onClick. In onClick, the back and confirm buttons finish the
 * screen, and the shortcut buttons write both dates directly. The two picker buttons set
 * pickingStart and open a date picker, whose confirmation comes back through onTimeSelect.
 * startDate and endDate, each mirrored in its own TextView, are the state all of these share.
 */
package com.talraria.testjar.ui.activity;

import app.base.BasePresenter;
import app.base.BaseActivity;
import app.config.AppConfig;
import lib.common.core.presenter.ActivityPresenter;
import lib.common.core.presenter.ActivityView;
import app.util.CommonUtils;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.talraria.testjar.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import widget.picker.time.builder.DatePickerBuilder;
import widget.picker.time.listener.CategoryListener;

public class CalendarActivity extends BaseActivity implements ActivityView, View.OnClickListener, CategoryListener {
    /**
     * Spacer at the top of the layout. It is hidden below Lollipop and otherwise given
     * AppConfig.statusBarHeight in onCreate.
     */
    public View barView;

    public TextView startDateText;
    public TextView endDateText;
    public RadioButton todayRadio;
    /**
     * Each end of the range is kept as "yyyy-MM-dd" text, the same text its label shows. The
     * picker buttons cut these strings at fixed character positions, so any other format would
     * break that parsing.
     */
    public String startDate;
    public String endDate;
    /**
     * Set by the start or end button just before its picker opens, and read by onTimeSelect to
     * decide which end receives the picked date.
     */
    public boolean pickingStart;

    /**
     * Called back by the picker with the confirmed date. The date is reformatted to "yyyy-MM-dd"
     * and written to both the field and its label, so the two stay equal.
     */
    @Override
    public void onTimeSelect(Date date, View view) {
        if (pickingStart) {
            startDate = CommonUtils.formatDate(date.getTime(), "yyyy-MM-dd");
            startDateText.setText(startDate);
        } else {
            endDate = CommonUtils.formatDate(date.getTime(), "yyyy-MM-dd");
            endDateText.setText(endDate);
        }
    }

    @Override
    public BasePresenter createPresenter() {
        return new ActivityPresenter(this);
    }

    /**
     * All buttons on this screen share this handler and are told apart by view id. Each branch
     * that changes a date updates the field and its label together.
     */
    @Override
    public void onClick(View v) {
        // Today's date is the upper bound of the end picker, and the end that of the start picker,
        // so neither date can be picked in the future.
        Calendar calendar = Calendar.getInstance();
        if (v.getId() == R.id.back) {
            finish();
        } else if (v.getId() == R.id.calendar_today) {
            // Sets both ends to today, which is the same state onCreate starts with.
            startDate = CommonUtils.currentDate("yyyy-MM-dd");
            startDateText.setText(startDate);
            endDate = CommonUtils.currentDate("yyyy-MM-dd");
            endDateText.setText(endDate);
        } else if (v.getId() == R.id.calendar_week) {
            // The shortcuts set the start to a past offset from today and the end to today. For
            // example, the week button with today at 2020-03-10 would give 2020-03-03 to
            // 2020-03-10.
            startDate = CommonUtils.dateBefore("day", 7);
            startDateText.setText(startDate);
            endDate = CommonUtils.currentDate("yyyy-MM-dd");
            endDateText.setText(endDate);
        } else if (v.getId() == R.id.calendar_month_one) {
            // The three month shortcuts differ only in how many months dateBefore goes back: 1, 3
            // and 6, in the order these branches appear.
            startDate = CommonUtils.dateBefore("month", 1);
            startDateText.setText(startDate);
            endDate = CommonUtils.currentDate("yyyy-MM-dd");
            endDateText.setText(endDate);
        } else if (v.getId() == R.id.calendar_month_two) {
            startDate = CommonUtils.dateBefore("month", 3);
            startDateText.setText(startDate);
            endDate = CommonUtils.currentDate("yyyy-MM-dd");
            endDateText.setText(endDate);
        } else if (v.getId() == R.id.calendar_month_three) {
            startDate = CommonUtils.dateBefore("month", 6);
            startDateText.setText(startDate);
            endDate = CommonUtils.currentDate("yyyy-MM-dd");
            endDateText.setText(endDate);
        } else if (v.getId() == R.id.calendar_start_btn) {
            // Must be set before the picker is shown, because onTimeSelect reads it only when the
            // user confirms a date.
            pickingStart = true;
            // 新增一个选中时间
            Calendar selectedDate = Calendar.getInstance();
            // Splits the label text by position. For "2020-03-10", characters 0 to 4 give the year
            // 2020. Characters 5 to 7 give "03", and subtracting one for Calendar's zero-based
            // months gives 2 (March). The rest, from index 8, gives day 10. The result is the date
            // the picker shows first.
            selectedDate.set(Integer.parseInt(startDateText.getText().toString().substring(0, 4)), Integer.parseInt(startDateText.getText().toString().substring(5, 7)) - 1, Integer.parseInt(startDateText.getText().toString().substring(8)));
            // This local Calendar and the one below shadow the String fields of the same names, so
            // the field has to be reached as this.endDate.
            Calendar startDate = Calendar.getInstance();
            // The start picker's lower bound is fixed at 1 January 2017; its upper bound is the
            // current end date, so the chosen start can't come after the end.
            startDate.set(2017, 0, 1);
            Calendar endDate = Calendar.getInstance();
            endDate.set(Integer.parseInt(this.endDate.substring(0, 4)), Integer.parseInt(this.endDate.substring(5, 7)) - 1, Integer.parseInt(this.endDate.substring(8)));
            // This activity serves as both context and listener, which is how onTimeSelect gets
            // the result.
            DatePickerBuilder pickerBuilder = new DatePickerBuilder(this, this);
            pickerBuilder.setType(new boolean[]{true, true, true, false, false, false});
            pickerBuilder.setCancelText("取消");
            pickerBuilder.setSubmitText("确定");
            pickerBuilder.setCancelColor(0xff666666);
            pickerBuilder.setSubmitColor(getResources().getColor(R.color.ymsh_2021_mainColor));
            pickerBuilder.setButtonTextSize(15);
            pickerBuilder.setContentTextSize(15);
            pickerBuilder.setTitleText("起始时间");
            pickerBuilder.setTitleColor(Color.BLACK);
            pickerBuilder.setTitleSize(15);
            pickerBuilder.setCyclic(true);
            pickerBuilder.setCenterLabel(false);
            pickerBuilder.setTitleBgColor(Color.WHITE);
            pickerBuilder.setBgColor(Color.WHITE);
            pickerBuilder.setRangeDate(startDate, endDate);
            pickerBuilder.setDate(selectedDate);
            pickerBuilder.build().show();
        } else if (v.getId() == R.id.calendar_end_btn) {
            // Any exception from parsing the stored dates or building the picker is caught and
            // dropped, and the click then shows nothing.
            try {
                pickingStart = false;
                // 新增一个选中时间
                Calendar selectedDate = Calendar.getInstance();
                selectedDate.set(Integer.parseInt(endDateText.getText().toString().substring(0, 4)), Integer.parseInt(endDateText.getText().toString().substring(5, 7)) - 1, Integer.parseInt(endDateText.getText().toString().substring(8)));
                Calendar startDate = Calendar.getInstance();
                // The current start date becomes the end picker's lower bound, so the chosen end
                // can't fall before the start.
                startDate.set(Integer.parseInt(this.startDate.substring(0, 4)), Integer.parseInt(this.startDate.substring(5, 7)) - 1, Integer.parseInt(this.startDate.substring(8)));
                DatePickerBuilder pickerBuilder = new DatePickerBuilder(this, this);
                pickerBuilder.setType(new boolean[]{true, true, true, false, false, false});
                pickerBuilder.setCancelText("取消");
                pickerBuilder.setSubmitText("确定");
                pickerBuilder.setCancelColor(0xff666666);
                pickerBuilder.setSubmitColor(getResources().getColor(R.color.ymsh_2021_mainColor));
                pickerBuilder.setButtonTextSize(15);
                pickerBuilder.setContentTextSize(15);
                pickerBuilder.setTitleText("结束时间");
                pickerBuilder.setTitleColor(Color.BLACK);
                pickerBuilder.setTitleSize(15);
                pickerBuilder.setCyclic(true);
                pickerBuilder.setCenterLabel(false);
                pickerBuilder.setTitleBgColor(Color.WHITE);
                pickerBuilder.setBgColor(Color.WHITE);
                pickerBuilder.setRangeDate(startDate, calendar);
                pickerBuilder.setDate(selectedDate);
                pickerBuilder.build().show();
            } catch (Exception e) {

            }
        } else if (v.getId() == R.id.calendar_btn) {
            // The result is a two-item list, start first and end second. It is placed under
            // "Calendar" in the launching intent and sent back with result code 1, so the caller
            // must read the items in that order.
            ArrayList<String> dates = new ArrayList<>();
            dates.add(startDate);
            dates.add(endDate);
            Intent intent = getIntent();
            intent.putExtra("Calendar", dates);
            setResult(1, intent);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ymsh_2021_activity_calendar);
        barView = findViewById(R.id.bar);
        startDateText = findViewById(R.id.calendar_start_btn_text);
        endDateText = findViewById(R.id.calendar_end_btn_text);
        todayRadio = findViewById(R.id.calendar_today);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            barView.setVisibility(View.GONE);
        }
        // 适配状态栏高度
        if (AppConfig.statusBarHeight > 0) {
            // The cast requires the bar's parent to be a LinearLayout; any other parent would
            // throw ClassCastException here.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) barView.getLayoutParams();
            layoutParams.height = AppConfig.statusBarHeight;
            barView.setLayoutParams(layoutParams);
        }
        // Both ends start at today and the today radio is checked to match, so confirming right
        // away returns a one-day range.
        startDate = CommonUtils.currentDate("yyyy-MM-dd");
        startDateText.setText(startDate);
        endDate = CommonUtils.currentDate("yyyy-MM-dd");
        endDateText.setText(endDate);
        todayRadio.setChecked(true);
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.calendar_today).setOnClickListener(this);
        findViewById(R.id.calendar_week).setOnClickListener(this);
        findViewById(R.id.calendar_month_one).setOnClickListener(this);
        findViewById(R.id.calendar_month_two).setOnClickListener(this);
        findViewById(R.id.calendar_month_three).setOnClickListener(this);
        findViewById(R.id.calendar_start_btn).setOnClickListener(this);
        findViewById(R.id.calendar_end_btn).setOnClickListener(this);
        findViewById(R.id.calendar_btn).setOnClickListener(this);
    }

}
