/*
 * Builds a title bar by inflating a fixed layout into this RelativeLayout, then configures its
 * title, back button and right-side button or icon from XML attributes. initView looks up the four
 * child views before applyAttributes fills them, so that order must hold. The back button finishes
 * the hosting Activity, while callers attach their own handlers to the right button and icon
 * through the two setters.
 */
package com.valnonix.chainge.android.common;

import com.valnonix.chainge.android.R;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class CustomTitleBar extends RelativeLayout {

    private TextView titleView; // 标题
    private Button backButton; // 返回按钮
    private ImageView rightIconView; // 右边图标
    private Button rightButton; // 右边按钮

    public CustomTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // 加载titlebar布局
        View rootView = LayoutInflater.from(context).inflate(com.valnonix.chainge.android.R.layout.layout_customtitlebar, this);
        backButton = (Button) rootView.findViewById(com.valnonix.chainge.android.R.id.btn_back);
        titleView = (TextView) rootView.findViewById(com.valnonix.chainge.android.R.id.txt_title);
        rightButton = (Button) rootView.findViewById(com.valnonix.chainge.android.R.id.btn_right);
        rightIconView = (ImageView) rootView.findViewById(com.valnonix.chainge.android.R.id.iv_icon);
        applyAttributes(context, attrs);
    }

    /**
     * This method is public, and each call re-reads the attributes and sets a new back-button
     * listener.
     */
    public void applyAttributes(Context context, AttributeSet attrs) {
        // The attributes below are read by raw index into the CustomTitleBar styleable, so each
        // index must match the declared attribute order.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, com.valnonix.chainge.android.R.styleable.CustomTitleBar);
        String titleText = typedArray.getString(5);
        typedArray.getResourceId(4, com.valnonix.chainge.android.R.drawable.shape_transparent);
        String backText = typedArray.getString(0);
        String rightBtnStr = typedArray.getString(2);
        int background = typedArray.getResourceId(3, com.valnonix.chainge.android.R.drawable.shape_transparent);
        int rightIb = typedArray.getResourceId(3, com.valnonix.chainge.android.R.drawable.shape_transparent);
        // Defaults to 1, which hides both right-hand views.
        int rightIconStatus = typedArray.getInt(6, 1);
        typedArray.recycle();
        titleView.setText(titleText);
        backButton.setText(backText);
        rightButton.setBackgroundResource(background);
        rightButton.setText(rightBtnStr);
        // The icon is set whatever rightIconStatus is, since the status only toggles visibility. A
        // status outside 1 to 3 leaves both views as the layout declares them.
        rightIconView.setImageResource(rightIb);

        // 1: 右边按钮和图标都不显示; 2: 只显示右边按钮; 3: 只显示右边图标
        if (rightIconStatus == 1) {
            rightButton.setVisibility(View.GONE);
            rightIconView.setVisibility(View.GONE);
        } else if (rightIconStatus == 2) {
            rightButton.setVisibility(View.VISIBLE);
            rightIconView.setVisibility(View.GONE);
        } else if (rightIconStatus == 3) {
            rightButton.setVisibility(View.GONE);
            rightIconView.setVisibility(View.VISIBLE);
        }
        //为返回按钮添加触摸事件
        backButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // Only an Activity context can be finished; with any other context the click does
                // nothing.
                if(context instanceof Activity){
                    ((Activity) context).finish();
                }
            }
        });

    }

    /**
     * 右边按钮点击事件
     */
    public void setRightBtnOnClickListener(View.OnClickListener onClickListener) {
        // Replaces any earlier listener. The right button stays hidden unless rightIconStatus is
        // 2.
        rightButton.setOnClickListener(onClickListener);
    }

    /**
     * 右边图标点击事件
     */
    public void setRightIBOnClickListener(View.OnClickListener onClickListener) {
        rightIconView.setOnClickListener(onClickListener);
    }
}
