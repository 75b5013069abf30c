/*
 * Shows a searchable list of countries loaded from the server and returns the one the user taps to
 * the calling activity. CountryDataCallback fills the shared countries list when the request
 * completes, SearchTextWatcher rebuilds filteredCountries on each edit, and both push their list
 * into the same adapter. The listeners attached in onRestoreState use the views and adapter bound
 * in onCreate2, so that method must run first. The adapter must also exist before the phone-code
 * response arrives, because the callback writes to it directly.
 */
package com.valnonix.chainge.android.countrypicker;

import app.util.AppUtils;
import app.util.JsonUtils;
import strings.AppStringDecoder;

import app.callback2.ApiSubscriber;

import app.adapter.CountryAdapter;

import app.callback2.ApiClient;

import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.activity.FusionBaseActivity;
import com.valnonix.chainge.android.entity.CountryModel;
import com.valnonix.chainge.android.entity.DataModel;

import java.util.ArrayList;
import com.valnonix.chainge.android.api.ApiService;

public class PickActivity extends FusionBaseActivity {
    private EditText searchEditText;
    private RecyclerView recyclerView;
    CountryAdapter adapter;
    /**
     * Full server list; package-private so the callback and the text watcher can read and replace
     * it in place.
     */
    ArrayList<CountryModel> countries = new ArrayList<>();
    /**
     * Search results, rebuilt from countries on every text change.
     */
    ArrayList<CountryModel> filteredCountries = new ArrayList<>();

    private ImageView backButton107;

    /**
     * Returns the picked country to the caller as JSON with RESULT_OK, hiding the keyboard first.
     */
    private void finishWithCountry(CountryModel model) {
        hideKeyboard2();
        Intent intent = new Intent();
        // The country travels as a JSON string under a decoded key that the caller must read with
        // the same key.
        intent.putExtra(AppStringDecoder.decode(-102196474430669L), JsonUtils.toJsonString(model));
        setResult(RESULT_OK, intent);
        finish();
    }

    private void onBackClick5(View view) {

        // Any progress indicator is dismissed before leaving without a result.
        dismissProgress();
        PickActivity.this.finish();

    }


    private void loadCountries() {


        ApiSubscriber<DataModel> apiSubscriber = new ApiSubscriber<>(this);
        apiSubscriber.setCallback(new CountryDataCallback(this));
        apiSubscriber.setType(DataModel.class);

        // The request runs on the io scheduler and is delivered on the main thread, so the
        // callback can touch the lists and adapter without extra thread handling.
        ApiClient.getInstance(this).create(ApiService.class).getPhoneCodes()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiSubscriber);

    }


    @Override
    public void onCreate2(Bundle bundle) {
        dismissProgress();
        // Full width, with height wrapped to the content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        recyclerView = findViewById(R.id.recyclerView);
        searchEditText = findViewById(R.id.searchEditText);
        backButton107 = findViewById(R.id.backButton107);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        adapter = new CountryAdapter(this, AppUtils.getLanguageIndex(this));
        recyclerView.setAdapter(adapter);

    }

    @Override
    public void onRestoreState(Bundle bundle) {

        searchEditText.addTextChangedListener(new SearchTextWatcher(this));
        backButton107.setOnClickListener(view -> onBackClick5(view));

        // Tapping a row ends the activity with that country as the result.
        adapter.setListener(model -> finishWithCountry(model));

    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_country_picker);
    }


    @Override
    public void initData(Bundle savedInstanceState) {

        loadCountries();

    }


}
