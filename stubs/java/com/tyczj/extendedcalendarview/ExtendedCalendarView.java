// Stand-in for the extended calendar library's month view: a grid of the current month's days.
package com.tyczj.extendedcalendarview;

import android.content.Context;
import android.database.Cursor;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;

import time.DayCounter;

/**
 * One cell per day of the month of today, day 1 at position 0. Tapping a day reads the events
 * that start on it from CalendarProvider and hands them to the day-click listener.
 */
public class ExtendedCalendarView extends GridView {

    /** Day-click listener. */
    public interface OnDayClickListener {
        void onDayClicked(AdapterView<?> parent, View view, int position, long id, Day day);
    }

    public interface c_2 {
    }

    private final Calendar month = Calendar.getInstance();

    public ExtendedCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNumColumns(7);
        ArrayList<String> days = new ArrayList<String>();
        for (int i = 1; i <= month.getActualMaximum(Calendar.DAY_OF_MONTH); i++) {
            days.add(String.valueOf(i));
        }
        setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, days) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // a day's number fills its narrow cell, on one line
                TextView cell = (TextView) super.getView(position, convertView, parent);
                cell.setPadding(0, 0, 0, 0);
                cell.setGravity(Gravity.CENTER);
                return cell;
            }
        });
    }

    /** A scrolling parent leaves the height open: the grid then takes every row of the month. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setOnDayClickListener(final OnDayClickListener listener) {
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                listener.onDayClicked(parent, view, position, id, readDay(position + 1));
            }
        });
    }

    private Day readDay(int dayOfMonth) {
        Calendar noon = (Calendar) month.clone();
        noon.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        noon.set(Calendar.HOUR_OF_DAY, 12);
        int julianDay = new DayCounter(noon.getTimeInMillis()).count();
        Day day = new Day();
        Cursor cursor = getContext().getContentResolver().query(CalendarProvider.CONTENT_URI,
                new String[] {"description", "location", "start"}, "start_day = ?",
                new String[] {String.valueOf(julianDay)}, "start");
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    Event event = new Event();
                    event.description = cursor.getString(0);
                    event.location = cursor.getString(1);
                    event.start = cursor.getLong(2);
                    day.events.add(event);
                }
            } finally {
                cursor.close();
            }
        }
        return day;
    }
}
