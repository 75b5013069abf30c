package com.valnonix.chainge.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.TypeReference;
import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.CoinModel;

import java.util.List;

import app.adapter.CoinGasAdapter;
import app.util.ClipboardUtils;
import app.util.JsonUtils;

/**
 * Shown when a task path needs gas on some chains: lists each chain's gas and address (a tap
 * copies the address). Confirming returns RESULT_OK, and the caller asks for the path again with
 * CHNG paying for the gas.
 */
public class SendGasNeededActivity extends FusionBaseActivity implements View.OnClickListener {
    private ImageView closeImage;
    private TextView titleText;
    private RecyclerView gasList;
    private View confirmButton;
    private CoinGasAdapter coinAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gas_needed);
    }

    @Override
    public void onCreate2(Bundle savedInstanceState) {
        dismissProgress();
        closeImage = (ImageView) findViewById(R.id.img_close);
        titleText = (TextView) findViewById(R.id.tv_gass_need_note);
        gasList = (RecyclerView) findViewById(R.id.recycler_gas);
        confirmButton = findViewById(R.id.btn_sent_gas);
        coinAdapter = new CoinGasAdapter(this);
        gasList.setLayoutManager(new LinearLayoutManager(this));
        gasList.setAdapter(coinAdapter);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Bundle bundle = getIntentBundle();
        String json = bundle != null ? bundle.getString("transaction_task_list") : null;
        if (!TextUtils.isEmpty(json)) {
            List<CoinModel> coins = JsonUtils.fromJsonType(json, new TypeReference<List<CoinModel>>() {}.getType());
            coinAdapter.setCoins(coins);
            titleText.setText(getString(R.string.some_gas_chains, String.valueOf(coins.size())));
        }
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        closeImage.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        coinAdapter.setListener(this::copyAddress);
    }

    private void copyAddress(CoinModel coin) {
        ClipboardUtils.copyToClipboard(this, coin.getAddress());
        showToastRes(R.string.copied_success);
    }

    @Override
    public void onClick(View view) {
        if (view == confirmButton) {
            setResult(RESULT_OK, new Intent());
        }
        finish();
    }
}
