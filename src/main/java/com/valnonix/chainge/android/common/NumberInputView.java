/*
 * Implements an on-screen numeric keypad that builds a text value one key press at a time. Each
 * digit, decimal and delete key routes through onClick to handleInput, which edits the shared
 * inputContent string. After every accepted key, handleInput passes the whole current string to an
 * optional CopyListener. Callers may seed the text, change the length cap and attach the listener
 * through setters.
 */
package com.valnonix.chainge.android.common;

import com.valnonix.chainge.android.R;
import app.popup.CopyListener;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * 数字键盘
 */
public class NumberInputView extends LinearLayout implements View.OnClickListener {

    /**
     * Cap on the number of characters in inputContent, with the decimal point counting as one;
     * with the default of 6, "12.345" is full.
     */
    private int maxLength = 6;

    /**
     * Fields are filled from the inflated layout in initView and must be set before
     * bindClickListeners runs.
     */
    private Button button0, button1, button2, button3, button4, button5, button6, button7, button8, button9, decimalButton;

    /**
     * Acts as the delete key: its clicks are sent to handleInput as "-".
     */
    private LinearLayout minusLayout;

    public NumberInputView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context, attrs);
    }

    private boolean clickDecimal;
    private boolean multipleDecimal;
    private boolean showDecimal;

    /**
     * Starts as null until a key is accepted or setInputContent is called; TextUtils.isEmpty
     * treats null and "" alike.
     */
    private String inputContent;

    private CopyListener inputContentListener;

    private void handleInput(String input) {
        // At max length only the delete key ("-") is accepted
        if (!TextUtils.isEmpty(inputContent) && inputContent.length() == maxLength
                && !TextUtils.equals("-", input)) {
            return;
        }

        // A point is refused as the first character or when one is already present, so "12.5"
        // ignores a second ".".
        if (TextUtils.equals(input, ".")) {
            if (TextUtils.isEmpty(inputContent) || inputContent.contains(".")) {
                return;
            }
            inputContent += input;
        } else if (TextUtils.equals("-", input)) {
            if (TextUtils.isEmpty(inputContent)) {
                return;
            }

            if (inputContent.length() == 1) {
                // Deleting the last remaining character leaves an empty string rather than null.
                inputContent = "";
            } else {
                inputContent = inputContent.substring(0, inputContent.length() - 1);
            }
        } else {
            // Plain assignment here avoids concatenating onto a null string, which would produce
            // "null1".
            if (TextUtils.isEmpty(inputContent)) {
                inputContent = input;
            } else {
                inputContent += input;
            }
        }

        // Runs only for accepted keys, since every rejection above returns early, and it also
        // reports "" after the last character is deleted.
        if (inputContentListener != null) {
            inputContentListener.onCopy(inputContent);
        }
    }

    private void initView(Context context, AttributeSet attrs) {
        // Passing this as the root attaches the inflated layout inside this LinearLayout.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_custom_numberinputview, this);

        button0 = view.findViewById(R.id.cl_input_button_0);
        decimalButton=view.findViewById(R.id.cl_input_button_decimal);
        minusLayout=view.findViewById(R.id.cl_input_button_minus);

        button1 = view.findViewById(R.id.cl_input_button_1);
        button2 = view.findViewById(R.id.cl_input_button_2);
        button3 = view.findViewById(R.id.cl_input_button_3);
        button4 = view.findViewById(R.id.cl_input_button_4);
        button5 = view.findViewById(R.id.cl_input_button_5);
        button6 = view.findViewById(R.id.cl_input_button_6);
        button7 = view.findViewById(R.id.cl_input_button_7);
        button8 = view.findViewById(R.id.cl_input_button_8);
        button9 = view.findViewById(R.id.cl_input_button_9);

        bindClickListeners();

    }

    private void bindClickListeners() {

        button0.setOnClickListener(this);
        button1.setOnClickListener(this);
        button2.setOnClickListener(this);
        button3.setOnClickListener(this);
        button4.setOnClickListener(this);
        button5.setOnClickListener(this);
        button6.setOnClickListener(this);
        button7.setOnClickListener(this);
        button8.setOnClickListener(this);
        button9.setOnClickListener(this);
        decimalButton.setOnClickListener(this);
        minusLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each button id maps to the single character handleInput expects; clicks from any other
        // view id are ignored.
        switch (v.getId()) {
            case R.id.cl_input_button_1:
                handleInput("1");
                break;

            case R.id.cl_input_button_2:
                handleInput("2");
                break;

            case R.id.cl_input_button_3:
                handleInput("3");
                break;

            case R.id.cl_input_button_4:
                handleInput("4");
                break;

            case R.id.cl_input_button_5:
                handleInput("5");
                break;

            case R.id.cl_input_button_6:
                handleInput("6");
                break;

            case R.id.cl_input_button_7:
                handleInput("7");
                break;

            case R.id.cl_input_button_8:
                handleInput("8");
                break;

            case R.id.cl_input_button_9:
                handleInput("9");
                break;

            case R.id.cl_input_button_0:
                handleInput("0");
                break;

            case R.id.cl_input_button_minus:
                handleInput("-");
                break;
            case R.id.cl_input_button_decimal:
                handleInput(".");
                break;
        }
    }

    public int getMaxLength() {
        return maxLength;
    }

    public void setClickDecimal(boolean clickDecimal) {
        this.clickDecimal = clickDecimal;
    }

    /**
     * Replaces the text directly without notifying the listener or checking maxLength; later key
     * presses append to this value.
     */
    public void setInputContent(String inputContent) {
        this.inputContent = inputContent;
    }

    public void setInputContentListener(CopyListener inputContentListener) {
        this.inputContentListener = inputContentListener;
    }

    /**
     * Takes effect on the next key press, since handleInput reads maxLength each time.
     */
    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    public void setMultipleDecimal(boolean multipleDecimal) {
        this.multipleDecimal = multipleDecimal;
    }

    public void setShowDecimal(boolean showDecimal) {
        this.showDecimal = showDecimal;
    }

}
