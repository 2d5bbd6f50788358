/*
 * Writes the current time as 24-hour "HH:mm" and the date as "Dayname, D Monthname" into two
 * TextViews. Nothing happens if either view is null.
 */
package com.evrelio.jay.mataji.phone.screen.lock.pstr;

import android.widget.TextView;

import java.util.Calendar;

public class TimeAndDateSetter {
	private TextView tvTime;
	private TextView tvDate;
	
	private String[] days = {"Sunday","Monday","Tuesday","Wednesday","Thursday","Friday","Saturday"};
	private String[] months = {"January","February","March","April","May","June","July",
			"August", "September", "October", "November", "December"};
	
	public TimeAndDateSetter(TextView timeView, TextView dateView){
		this.tvTime = timeView;
		this.tvDate = dateView;
	
	}
	
	public void setTimeAndDate(){
		if(this.tvTime != null && this.tvDate != null){
			Calendar calendar = Calendar.getInstance();
			int hour = calendar.get(Calendar.HOUR_OF_DAY);
			int minute = calendar.get(Calendar.MINUTE);
			int day = calendar.get(Calendar.DAY_OF_WEEK);
			// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes days.
			// MONTH starts at 0 for January, so it indexes months directly.
			String dayName = days[day - 1];
			int date = calendar.get(Calendar.DAY_OF_MONTH);
			int month = calendar.get(Calendar.MONTH);
			String monthName = months[month];
			
			String strTime = "";
			// Zero-pad hours and minutes to two digits
			if(hour < 10){
				strTime = strTime + 0;
			}
			// Example: at 9:05, hour 9 adds "0" then "9:", and minute 5 adds "0" then "5", giving
			// "09:05".
			strTime = strTime + hour + ":";
			if(minute < 10){
				strTime = strTime + 0;
			}
			strTime = strTime + minute;
			String strDate = dayName + ", " + date + " " + monthName;
			tvTime.setText(strTime);
			tvDate.setText(strDate);
			
		}
	}

}
