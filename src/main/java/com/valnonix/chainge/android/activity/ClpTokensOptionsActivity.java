/*
 * Lets the user pick one token from a list built from a JSON map passed in the intent, and hands
 * the chosen symbol back as the activity result. initData parses the map and turns each entry into
 * a CLPModel, using the map key as the symbol and calcAvailableClp for the available amount. It
 * then gives the list to ClpAdapter. The adapter's click listener, set in onRestoreState, leads to
 * onTokenSelected.
 */
package com.valnonix.chainge.android.activity;

import app.adapter.ClpAdapter;
import app.util.AppUtils;
import app.util.JsonUtils;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.CLPModel;
import com.valnonix.chainge.android.entity.FundingRatesModel;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ClpTokensOptionsActivity extends FusionBaseActivity implements View.OnClickListener {

    private LinearLayout backButton23;
    private TextView learnMoreText;
    private RecyclerView tokenList;
    private ClpAdapter tokenAdapter;

    /**
     * Puts the symbol under "buyWithSymbol" with RESULT_OK and finishes, so the activity that
     * started this one for a result gets the symbol. A null item leaves the screen open and sets
     * no result.
     */
    private void onTokenSelected(CLPModel item) {
        if (item == null) {
            return;
        }

        String symbol = item.getSymbol();
        Intent intent = new Intent();
        intent.putExtra("buyWithSymbol", symbol);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Negates the used amount with BigDecimal, combines it with the maximum through
     * AppUtils.addDecimalTwoPlaces, and applies AppUtils.shiftDecimalUp with 12 only when the
     * result is positive; zero or negative gives "0". For example, a used amount of "3" becomes
     * "-3" before the combine. A null or non-numeric used amount makes the BigDecimal constructor
     * throw, which is caught and also yields "0".
     */
    private String calcAvailableClp(FundingRatesModel item) {
        try {
            // usdg剩余额度, 最多减少的额度
            String availableAmount = AppUtils.addDecimalTwoPlaces(item.getMaxUsdgAmounts(),
                    new BigDecimal(item.getUsdgAmounts()).negate().toPlainString());
            if (AppUtils.isPositiveNumber(availableAmount)) {
                return AppUtils.shiftDecimalUp(availableAmount, 12);
            }
            return "0";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "0";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.clp_tokens_options_activity);
    }

    @Override
    public void onCreate2(Bundle savedInstanceState) {
        this.dismissProgress();
        AppUtils.setStatusBarColor(this, R.color.color_17171B);

        backButton23 = findViewById(R.id.backButton22);
        learnMoreText = findViewById(R.id.learnMoreText);
        tokenList = findViewById(R.id.tokenList);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setAutoMeasureEnabled(true);
        tokenList.setLayoutManager(layoutManager);
        // Fixed size tells the RecyclerView that adapter changes do not alter its own size. With
        // nested scrolling off, it scrolls with its parent instead of on its own.
        tokenList.setHasFixedSize(true);
        tokenList.setItemAnimator(new DefaultItemAnimator());
        tokenList.setNestedScrollingEnabled(false);

        tokenAdapter = new ClpAdapter(this);
        tokenList.setAdapter(tokenAdapter);
    }


    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        backButton23.setOnClickListener(this);
        learnMoreText.setOnClickListener(this);

        tokenAdapter.setClickListener(this::onTokenSelected);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // This local list shadows the RecyclerView field of the same name. It starts empty, so a
        // missing intent, an empty option string or an unparsable map still hands the adapter an
        // empty list.
        List<CLPModel> tokenList = new ArrayList<>();
        if (intent != null) {
            String options = intent.getStringExtra("tokenOptions");
            if (!TextUtils.isEmpty(options)) {
                // The TypeToken subclass supplies the full generic type, so the JSON is read as a
                // map from symbol to FundingRatesModel.
                Map<String, FundingRatesModel> map = (Map<String, FundingRatesModel>) JsonUtils.fromJsonType(options,
                        new FundingRatesMapToken(this).getType());
                if (map != null) {
                    for (String key : map.keySet()) {
                        FundingRatesModel item = map.get(key);

                        CLPModel clpModel = new CLPModel();
                        clpModel.setPrice(item.getPrice());
                        clpModel.setSymbol(key);
                        clpModel.setIcon(item.getIcon());
                        clpModel.setAvailableClp(calcAvailableClp(item));

                        tokenList.add(clpModel);
                    }
                }
            }
        }

        tokenAdapter.setModels(tokenList);
    }

    @Override
    public void onClick(View v) {
        if (v == backButton23) {
            this.finish();
        } else if (v == learnMoreText) {
            AppUtils.openUrl(this,
                    "https://docs.example/features/decentralized-perpetuals");
        }
    }
}
