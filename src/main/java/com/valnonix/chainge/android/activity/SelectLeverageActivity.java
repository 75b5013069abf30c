/*
 * Lets the user pick a leverage on a slider, previews the liquidation price that leverage gives,
 * and returns the chosen value to the caller. initData copies the position details and the
 * starting leverage from the launching intent into fields. onRestoreState wires the buttons and
 * the seek-bar listener, then calls updateLeverage, which sets the slider, resizes the label
 * container and recomputes the price through refreshLiquidationPrice. onCreate2 looks up the
 * views, so it must run before onRestoreState and initData, which both use them. Confirming
 * returns the leverage, floored at 1, with RESULT_OK; the back control finishes without setting a
 * result.
 */
package com.valnonix.chainge.android.activity;

import com.valnonix.chainge.android.R;
import strings.AppStringDecoder;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.AppUtils;

import com.valnonix.chainge.android.widget.seekbar.IndicatorSeekBar;

import sollator.Sollator;

import java.math.BigDecimal;

public class SelectLeverageActivity extends FusionBaseActivity implements View.OnClickListener {
    private LinearLayout backButton87;
    private TextView leverageLabel;
    private View sliderContainer;
    private RelativeLayout confirmButton;
    private TextView liquidationPriceText;
    private IndicatorSeekBar leverageSeekBar;
    /**
     * Starts at 1.0 and is replaced by the intent extra in initData; onClick reads it when
     * building the result.
     */
    float leverage = 1.0f;
    /**
     * Position inputs copied from the launching intent; each stays null when its extra is missing.
     */
    private String entryPrice;
    private String leverageSide;
    private String sizeUsd;
    private String collateralToken;
    private String contractName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_leverage);
    }

    @Override
    public void onCreate2(Bundle state) {
        dismissProgress();
        AppUtils.setStatusBarColor(this, R.color.white, true);

        backButton87 = (LinearLayout) findViewById(R.id.img_asset_close);
        leverageLabel = (TextView) findViewById(R.id.tv_select_leverage);
        sliderContainer = findViewById(R.id.view_line);
        leverageSeekBar = (IndicatorSeekBar) findViewById(R.id.seek_bar);
        liquidationPriceText = (TextView) findViewById(R.id.tv_liquidation_price);
        confirmButton = (RelativeLayout) findViewById(R.id.relative_confirm);
    }

    @Override
    public void onRestoreState(Bundle state) {
        backButton87.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

        leverageSeekBar.setOnSeekChangeListener(new LeverageSeekListener(this));

        updateLeverage(leverage);
    }

    @Override
    public void onLayoutReady() {

    }

    @Override
    public void initData(Bundle state) {
        Intent intent = getIntent();

        if (intent != null) {
            // The default of 1.0f applies when the extra is absent.
            leverage = intent.getFloatExtra(AppStringDecoder.decode(-147538444174541L), 1.0f);
            entryPrice = intent.getStringExtra(AppStringDecoder.decode(-147602868683981L));
            leverageSide = intent.getStringExtra(AppStringDecoder.decode(-147654408291533L));
            sizeUsd = intent.getStringExtra(AppStringDecoder.decode(-147718832800973L));
            collateralToken = intent.getStringExtra(AppStringDecoder.decode(-147778962343117L));
            contractName = intent.getStringExtra(AppStringDecoder.decode(-147843386852557L));
            String liquidationPrice = intent.getStringExtra(AppStringDecoder.decode(-147873451623629L));
            // Shows the caller-supplied liquidation price unchanged; refreshLiquidationPrice
            // overwrites this text whenever updateLeverage runs.
            liquidationPriceText.setText(liquidationPrice);
        }
    }


    @Override
    public void onClick(View view) {
        if (view == backButton87) {
            this.finish();
        } else if (view == confirmButton) {
            Intent resultIntent = new Intent();
            // Math.max with an int argument yields a float, so a leverage below 1, such as 0.5, is
            // returned as 1.0.
            resultIntent.putExtra(AppStringDecoder.decode(-147912106329293L), Math.max(leverage, 1));
            setResult(RESULT_OK, resultIntent);
            finish();
        }
    }

    /**
     * Brings the slider, label and price preview to one leverage value. The label shows the value
     * floored at 1, but the slider and the price calculation use the raw value, so 0.5 reads as
     * 1.0 in the label while the price is computed with 0.5.
     */
    final void updateLeverage(float value) {
        leverageSeekBar.setProgress(value);

        String displayText = Math.max(value, 1) + AppStringDecoder.decode(-147976530838733L);
        leverageLabel.setText(displayText);

        // An UNSPECIFIED spec of size 0 makes the label report its natural text width, because the
        // new text has not been laid out yet.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        leverageLabel.measure(widthSpec, widthSpec);
        int textWidth = leverageLabel.getMeasuredWidth();

        ViewGroup.LayoutParams sliderParams = sliderContainer.getLayoutParams();
        // Makes the container 20 pixels wider than the text, so a label measuring 60 pixels gives
        // an 80-pixel container.
        sliderParams.width = textWidth + 20;
        sliderContainer.setLayoutParams(sliderParams);

        refreshLiquidationPrice(String.valueOf(value));
    }

    /**
     * Builds the delimited request strings for the native GMX helpers and shows the formatted
     * liquidation price. Any failure, including a null size or a non-numeric fee or price, is
     * printed, and the previous text is cleared from the screen.
     */
    private void refreshLiquidationPrice(String leverageValue) {
        try {
            // The position size is the USD size times the leverage, so a size of 100 at leverage 5
            // gives 500; both amounts are then scaled with a shift of 30 before they reach the
            // Sollator helpers.
            String sizeInTokens = AppUtils.multiplyDecimal(sizeUsd, String.valueOf(leverageValue));
            String collateralMicro = AppUtils.shiftDecimalUp(sizeUsd, 30);
            String sizeMicro = AppUtils.shiftDecimalUp(sizeInTokens, 30);
            String feeInput = sizeMicro + AppStringDecoder.decode(-88087506863309L) + entryPrice
                    + AppStringDecoder.decode(-88087506863309L) + leverageSide;
            // The fee is requested before the guard below, so an exception here reaches the catch
            // block even when the guard would have returned early.
            String positionFee = Sollator.gmxGetPositionFee(feeInput);
            // If the scaled size, the scaled collateral or the collateral token equals its decoded
            // sentinel, a fixed decoded placeholder is shown and the liquidation helper is not
            // called.
            if (TextUtils.equals(sizeMicro, AppStringDecoder.decode(-148002300642509L)) || TextUtils.equals(collateralMicro, AppStringDecoder.decode(-148010890577101L)) || TextUtils.equals(collateralToken, AppStringDecoder.decode(-148019480511693L))) {
                liquidationPriceText.setText(AppStringDecoder.decode(-148071020119245L));
                return;
            }
            // Fields are joined with the same separator as the fee request, in the order size,
            // collateral, collateral token, fee as a plain decimal, contract name; the BigDecimal
            // constructor throws for a non-numeric fee.
            String petitionInfo = sizeMicro + AppStringDecoder.decode(-88087506863309L) + collateralMicro + AppStringDecoder.decode(-88087506863309L) + collateralToken + AppStringDecoder.decode(-88087506863309L) + new BigDecimal(positionFee).toPlainString() + AppStringDecoder.decode(-88087506863309L) + contractName;

            String liquidationPriceResult = Sollator.gmxGetLiquidationPrice(petitionInfo);
            // The result goes through plain-decimal conversion, comma formatting and two-decimal
            // formatting, then a two-argument format string adds a decoded label in front.
            liquidationPriceResult = new BigDecimal(liquidationPriceResult).toPlainString();
            liquidationPriceResult = AppUtils.formatWeiWithCommas(liquidationPriceResult);
            liquidationPriceResult = AppUtils.formatTwoDecimals(liquidationPriceResult);
            liquidationPriceResult = getString(R.string.format_two_unspace, AppStringDecoder.decode(-148062430184653L), liquidationPriceResult);
            liquidationPriceText.setText(liquidationPriceResult);
        } catch (Exception e) {
            e.printStackTrace();
            liquidationPriceText.setText("");
        }
    }
}
