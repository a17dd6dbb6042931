/*
 * Checks the date-range screen: today preset on open, the week shortcut, picking dates through the
 * DatePicker dialog, the range returned when confirmed, and a start picker capped at the chosen
 * end date. Dialog contents are reached through find, a depth-first search of the dialog's window
 * decor view, and pick chains the open, set and confirm steps. A last test opens the poster screen
 * and the settings screen and follows settings into its next screen.
 */
package com.talraria.testjar.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import com.talraria.testjar.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.util.CommonUtils;

@RunWith(RobolectricTestRunner.class)
public class CalendarActivityTest {

    /**
     * Pre-order depth-first search: the view itself if it is of the given type and, when text is
     * non-null, has that text, otherwise the first match among the children in order, or null; a
     * non-null text needs a type that is a TextView, or the cast fails.
     */
    static <T extends View> T find(View view, Class<T> type, String text) {
        if (type.isInstance(view) && (text == null || text.equals(((TextView) view).getText().toString()))) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void pickedRangeComesBackUnderCalendar() {
        CalendarActivity calendar = Robolectric.buildActivity(CalendarActivity.class).setup().get();
        String today = CommonUtils.currentDate("yyyy-MM-dd");
        assertEquals(today, calendar.startDateText.getText().toString());
        assertTrue(calendar.todayRadio.isChecked());

        calendar.findViewById(R.id.calendar_week).performClick();
        // The week shortcut sets the start to 7 days back and the end to today.
        assertEquals(CommonUtils.dateBefore("day", 7), calendar.startDate);
        assertEquals(today, calendar.endDate);

        calendar.findViewById(R.id.calendar_start_btn).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        View content = picker.getWindow().getDecorView();
        assertNotNull(find(content, TextView.class, "起始时间"));
        // DatePicker months count from zero, so (2020, 2, 10) becomes 2020-03-10.
        find(content, DatePicker.class, null).updateDate(2020, 2, 10);
        find(content, TextView.class, "确定").performClick();
        assertEquals("2020-03-10", calendar.startDateText.getText().toString());

        calendar.findViewById(R.id.calendar_btn).performClick();
        assertTrue(calendar.isFinishing());
        // Confirming finishes with result code 1 and a "Calendar" list of the start date then the
        // end date.
        assertEquals(1, shadowOf(calendar).getResultCode());
        List<String> range = shadowOf(calendar).getResultIntent().getStringArrayListExtra("Calendar");
        assertEquals(new ArrayList<>(List.of("2020-03-10", today)), range);
    }

    @Test
    public void startPickerStopsAtTheEnd() {
        CalendarActivity calendar = Robolectric.buildActivity(CalendarActivity.class).setup().get();
        pick(calendar, R.id.calendar_start_btn, 2020, 2, 10);
        pick(calendar, R.id.calendar_end_btn, 2020, 2, 20);
        calendar.findViewById(R.id.calendar_start_btn).performClick();
        DatePicker picker = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), DatePicker.class, null);
        // After the end date is picked as 2020-03-20, the start picker's max date is that end
        // date.
        assertEquals("2020-03-20", CommonUtils.formatDate(picker.getMaxDate(), "yyyy-MM-dd"));
    }

    static void pick(CalendarActivity calendar, int button, int year, int month, int day) {
        calendar.findViewById(button).performClick();
        View content = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        find(content, DatePicker.class, null).updateDate(year, month, day);
        find(content, TextView.class, "确定").performClick();
    }

    @Test
    public void posterAndSettingsOpen() {
        PosterActivity poster = Robolectric.buildActivity(PosterActivity.class).setup().get();
        // The banner adapter holds 4 pages and a QR code, while the wrapped ViewPager's adapter
        // reports more than 4.
        assertEquals(4, ((app.mall.core.adapter.BannerAdapter) poster.viewPager.adapter).getCount());
        assertNotNull(((app.mall.core.adapter.BannerAdapter) poster.viewPager.adapter).qrCode);
        assertTrue(poster.viewPager.getViewPager().getAdapter().getCount() > 4);

        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The layout click must start WechatNumSetActivity, which is then built to check that its
        // setup completes.
        settings.findViewById(R.id.wx_num_set_layout).performClick();
        assertEquals(WechatNumSetActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        Robolectric.buildActivity(WechatNumSetActivity.class).setup();
    }
}
