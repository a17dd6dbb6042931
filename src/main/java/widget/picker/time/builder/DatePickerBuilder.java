/*
 * Holds the dialog's texts, colours, sizes, range and start date as public fields set through
 * chained setters; build then lays out a title bar of cancel, title and submit above a DatePicker.
 * Submit turns the picker's year, month and day into a Date at local midnight and hands it, with
 * the clicked view, to the listener before dismissing; cancel only dismisses. Each build makes a
 * new dialog from the fields as they are at that moment.
 */
package widget.picker.time.builder;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;

import widget.picker.time.listener.CategoryListener;

/**
 * Builds a date picker dialog: a title bar with cancel and submit, and the year, month and day
 * wheels of the framework's DatePicker, limited to a range; submit hands the date to the listener.
 */
public class DatePickerBuilder {
    public final Context context;
    public final CategoryListener listener;
    /** Year, month, day, hour, minute, second: which wheels show; the dialog shows the date ones. */
    public boolean[] type = {true, true, true, false, false, false};
    public String cancelText = "取消";
    public String submitText = "确定";
    public String titleText = "";
    /**
     * Opaque grey in ARGB form; the other colours default to black or white.
     */
    public int cancelColor = 0xff666666;
    public int submitColor = Color.BLACK;
    public int titleColor = Color.BLACK;
    public int titleBgColor = Color.WHITE;
    public int bgColor = Color.WHITE;
    /**
     * These sizes go to TextView.setTextSize, so they are in scaled pixels.
     */
    public int buttonTextSize = 17;
    public int contentTextSize = 18;
    public int titleSize = 18;
    public boolean cyclic;
    public boolean centerLabel = true;
    /**
     * Null leaves the picker without a lower bound, as build then skips setMinDate.
     */
    public Calendar startDate;
    public Calendar endDate;
    /**
     * Null makes build open the picker on today's date.
     */
    public Calendar date;

    public DatePickerBuilder(Context context, CategoryListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public DatePickerBuilder setType(boolean[] type) {
        this.type = type;
        return this;
    }

    public DatePickerBuilder setCancelText(String text) {
        cancelText = text;
        return this;
    }

    public DatePickerBuilder setSubmitText(String text) {
        submitText = text;
        return this;
    }

    public DatePickerBuilder setCancelColor(int color) {
        cancelColor = color;
        return this;
    }

    public DatePickerBuilder setSubmitColor(int color) {
        submitColor = color;
        return this;
    }

    public DatePickerBuilder setButtonTextSize(int size) {
        buttonTextSize = size;
        return this;
    }

    public DatePickerBuilder setContentTextSize(int size) {
        contentTextSize = size;
        return this;
    }

    public DatePickerBuilder setTitleText(String text) {
        titleText = text;
        return this;
    }

    public DatePickerBuilder setTitleColor(int color) {
        titleColor = color;
        return this;
    }

    public DatePickerBuilder setTitleSize(int size) {
        titleSize = size;
        return this;
    }

    public DatePickerBuilder setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        return this;
    }

    public DatePickerBuilder setCenterLabel(boolean centerLabel) {
        this.centerLabel = centerLabel;
        return this;
    }

    public DatePickerBuilder setTitleBgColor(int color) {
        titleBgColor = color;
        return this;
    }

    public DatePickerBuilder setBgColor(int color) {
        bgColor = color;
        return this;
    }

    /**
     * Both bounds are read at build time as millisecond instants; either may be null for an open
     * end.
     */
    public DatePickerBuilder setRangeDate(Calendar start, Calendar end) {
        startDate = start;
        endDate = end;
        return this;
    }

    /**
     * Kept by reference, so changes made to this Calendar before build show in the picker.
     */
    public DatePickerBuilder setDate(Calendar date) {
        this.date = date;
        return this;
    }

    public Dialog build() {
        Dialog dialog = new Dialog(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(bgColor);

        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setBackgroundColor(titleBgColor);
        TextView cancel = button(cancelText, cancelColor, buttonTextSize);
        TextView title = button(titleText, titleColor, titleSize);
        TextView submit = button(submitText, submitColor, buttonTextSize);
        titleBar.addView(cancel);
        // Zero width with weight 1 lets the title fill all the space left between the two buttons.
        titleBar.addView(title, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        titleBar.addView(submit);
        layout.addView(titleBar);

        DatePicker picker = new DatePicker(context);
        // Hides the calendar view so only the year, month and day fields show.
        picker.setCalendarViewShown(false);
        if (startDate != null) {
            picker.setMinDate(startDate.getTimeInMillis());
        }
        if (endDate != null) {
            picker.setMaxDate(endDate.getTimeInMillis());
        }
        Calendar shown = date != null ? date : Calendar.getInstance();
        // Calendar.MONTH and DatePicker both count months from 0, so the value passes unchanged;
        // March goes in as 2.
        picker.updateDate(shown.get(Calendar.YEAR), shown.get(Calendar.MONTH), shown.get(Calendar.DAY_OF_MONTH));
        layout.addView(picker);

        cancel.setOnClickListener(v -> dialog.dismiss());
        submit.setOnClickListener(v -> {
            Calendar picked = Calendar.getInstance();
            // clear() zeroes the hour, minute, second and milliseconds; without it the current
            // time of day would carry into the Date. Example: year, month 2, day 5 gives midnight
            // on 5 March.
            picked.clear();
            picked.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
            // The listener receives the submit view as its view argument, then the dialog closes.
            listener.onTimeSelect(picked.getTime(), v);
            dialog.dismiss();
        });
        dialog.setContentView(layout);
        return dialog;
    }

    /**
     * Makes each of the three title-bar labels: padding in pixels, text size in scaled pixels,
     * text centered.
     */
    TextView button(String text, int color, int size) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(size);
        view.setPadding(30, 24, 30, 24);
        view.setGravity(android.view.Gravity.CENTER);
        return view;
    }
}
