/*
 * Keypad view that builds a decimal number string from button presses and reports it. initViews
 * inflates the number_btn layout and routes the ten digit buttons, the dot button and
 * minusContainer to onClick. onClick maps each button to a one-character code for input. input
 * edits inputBuilder under rules for leading zeros, a single dot, a decimal-place limit and
 * deleting the last character, then passes the whole string to the TextCallback. setDecimal sets
 * the place limit, and setDefAmount seeds the text without notifying the listener.
 */
package com.valnonix.chainge.android.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.valnonix.chainge.android.R;

import app.camera.TextCallback;

public class InputNumberView extends LinearLayout implements View.OnClickListener {
    /**
     * Text typed so far; it starts empty, and a delete that empties it leaves "0" instead.
     */
    private StringBuilder inputBuilder=new StringBuilder();
    private Button numberButton0;
    private Button numberButton1;
    private Button numberButton2;
    private Button numberButton3;
    private Button numberButton4;
    private Button numberButton5;
    private Button numberButton6;
    private Button numberButton7;
    private Button numberButton8;
    private Button numberButton9;
    private Button dotButton;
    private LinearLayout minusContainer;
    /**
     * Zero or a negative value turns off the place-limit checks in input.
     */
    private int decimalPlaces;//输入小数的位数
    private TextCallback inputListener;
    public InputNumberView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }
    /**
     * This constructor does not inflate the keypad, so no buttons are bound and clicks never reach
     * input.
     */
    public InputNumberView(Context context) {
        super(context);
    }
    private void input(String code) {
        // A dot on empty text becomes "0."; a second dot is dropped before the listener is called.
        if(TextUtils.equals(code,".")) {
            if(inputBuilder.length() == 0) {
                inputBuilder.append("0.");
            } else {
                if(inputBuilder.toString().contains(".")) {
                    return;
                }
                inputBuilder.append(code);
            }
        } else if (TextUtils.equals("-", code)){
            if (inputBuilder.length() > 0)
                inputBuilder.deleteCharAt(inputBuilder.length() - 1);
            if (TextUtils.isEmpty(inputBuilder.toString()))
                inputBuilder.append("0");
        }else if(TextUtils.equals(code,"0")) {
            // Blocks extra leading zeros: on "0" another 0 is ignored, while "10" or "0.5" accept
            // it.
            if(inputBuilder.length() > 0 && !inputBuilder.toString().contains(".") && inputBuilder.toString().startsWith("0")) {
                return;
            }
            if(decimalPlaces>0&&inputBuilder.length()>0&&inputBuilder.toString().contains(".")){
                // The suffix includes the dot, so with decimalPlaces 2 the text "1.2" (".2",
                // length 2) accepts a digit, but "1.23" (length 3) does not.
                String lastPlaces=inputBuilder.substring(inputBuilder.indexOf("."));
                if(!TextUtils.isEmpty(lastPlaces)&&lastPlaces.length()>decimalPlaces){
                    return;
                }
            }
            inputBuilder.append(code);
        } else {
            // A lone "0" is replaced, so pressing 5 on "0" gives "5" instead of "05".
            if(TextUtils.equals(inputBuilder.toString(),"0")) {
                inputBuilder.setLength(0);
            }
            if(decimalPlaces>0&&inputBuilder.length()>0&&inputBuilder.toString().contains(".")){
                String lastPlaces=inputBuilder.substring(inputBuilder.indexOf("."));
                if(!TextUtils.isEmpty(lastPlaces)&&lastPlaces.length()>decimalPlaces){
                    return;
                }
            }
            inputBuilder.append(code);
        }
        // Rejected keys return early, so the listener is not called for them.
        if(inputListener!=null){
            inputListener.onText(inputBuilder.toString());
        }
    }
    private void initViews(Context context, AttributeSet attrs){
        View v= LayoutInflater.from(context).inflate(R.layout.number_btn,this);
        minusContainer = v.findViewById(R.id.minus_container);
        dotButton= v.findViewById(R.id.dot_button);
        numberButton0= v.findViewById(R.id.number_button0);
        numberButton1= v.findViewById(R.id.number_button1);
        numberButton2= v.findViewById(R.id.number_button2);
        numberButton3= v.findViewById(R.id.number_button3);
        numberButton4= v.findViewById(R.id.number_button4);
        numberButton5= v.findViewById(R.id.number_button5);
        numberButton6= v.findViewById(R.id.number_button6);
        numberButton7= v.findViewById(R.id.number_button7);
        numberButton8= v.findViewById(R.id.number_button8);
        numberButton9= v.findViewById(R.id.number_button9);
        bindListeners();
    }
    private void bindListeners(){
        numberButton0.setOnClickListener(this);
        numberButton1.setOnClickListener(this);
        numberButton2.setOnClickListener(this);
        numberButton3.setOnClickListener(this);
        numberButton4.setOnClickListener(this);
        numberButton5.setOnClickListener(this);
        numberButton6.setOnClickListener(this);
        numberButton7.setOnClickListener(this);
        numberButton8.setOnClickListener(this);
        numberButton9.setOnClickListener(this);
        dotButton.setOnClickListener(this);
        minusContainer.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.number_button0:
            case R.id.number_button1:
            case R.id.number_button2:
            case R.id.number_button3:
            case R.id.number_button4:
            case R.id.number_button5:
            case R.id.number_button6:
            case R.id.number_button7:
            case R.id.number_button8:
            case R.id.number_button9:
                // Digit buttons send their shown label as the code.
                input(((Button) v).getText().toString());
                break;
            case R.id.dot_button:
                input(".");
                break;
            case R.id.minus_container:
                input("-");
                break;
        }
    }

    public void setDefAmount(String defAmount){
        // Null or empty values leave the current text; the value is not checked against the input
        // rules and the listener is not told.
        if(!TextUtils.isEmpty(defAmount)) {
            inputBuilder.setLength(0);
            inputBuilder.append(defAmount);
        }
    }
    public void setDecimal(int decimal){
        this.decimalPlaces=decimal;
    }
    public void setInputContentListener(TextCallback listener) {
        this.inputListener = listener;
    }
}
