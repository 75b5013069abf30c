/*
 * TextView subclass that holds settings for a rising-number animation (a start value, a duration
 * of 1000, two decimal places and auto start), plus an end Marker registered through setOnEnd.
 */
package com.valnonix.chainge.android.view;

import android.annotation.SuppressLint;

import app.camera.Marker;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

@SuppressLint("AppCompatCustomView")
public class RiseNumberTextView extends TextView {

	private int startValue = 0;//动画开始值
	private long duration = 1000;//动画持续时间
	private int decimalPlaces = 2;//小数点后位数
	private boolean autoStart = true;//自动启动动画

	/**
	 * The largest values with one through nine digits, then Integer.MAX_VALUE as the last bound.
	 */
	static final int[] thresholds = new int[]{9, 99, 999, 9999, 99999, 999999, 9999999, 99999999, 999999999, Integer.MAX_VALUE};

	public RiseNumberTextView(Context context) {
		super(context);
	}

	public RiseNumberTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RiseNumberTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
	}

	private Marker endListener = null;

	public void setOnEnd(Marker markEnd) {//设置动画结束监听
		endListener = markEnd;
	}
}
