/*
 * Countdown timer that forwards each tick and the finish to a TimeCountListener.
 */
package com.obvivan.luyang.manager;

import android.os.CountDownTimer;

import com.obvivan.luyang.listener.TimeCountListener;

public class TimeCount extends CountDownTimer 
{
	private TimeCountListener countListener;
	public TimeCount(long millisInFuture, long countDownInterval,
			TimeCountListener countListener) {
		super(millisInFuture, countDownInterval);
		this.countListener = countListener;
	}

	@Override
	public void onFinish()
	{
		countListener.timeFinish();
	}

	@Override
	public void onTick(long millisUntilFinished)
	{
		// Integer division truncates: 59,500 ms remaining reports 59, and anything under 1,000 ms
		// reports 0.
		countListener.timeCount(millisUntilFinished / 1000);
	}
}
