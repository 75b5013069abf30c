package com.valnonix.chainge.android.card;

import static com.valnonix.chainge.android.Screens.assertOpens;
import static com.valnonix.chainge.android.Screens.next;
import static com.valnonix.chainge.android.Screens.open;
import static com.valnonix.chainge.android.Screens.returnResult;
import static com.valnonix.chainge.android.Screens.tap;
import static com.valnonix.chainge.android.Screens.tapRow;
import static com.valnonix.chainge.android.Screens.type;

import android.content.Intent;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.Screens;
import com.valnonix.chainge.android.activity.CountrySelectActivity;
import com.valnonix.chainge.android.activity.HardwareShippingActivity;

import java.util.LinkedHashMap;
import java.util.Map;

import backend.PaymentEndpoints;

/** The card forms, answers and gestures that the card tests share. */
final class CardScreens {

    private CardScreens() {
    }

    /** A signed-in device holding the given ETH (for gas); returns its header token. */
    static String signedIn(String eth) {
        String token = Screens.signedIn();
        PaymentEndpoints.credit(token, "ETH", eth);
        return token;
    }

    /** A returning applicant's earlier KYC answers, as the server keeps them. */
    static Map<String, Object> earlierKyc() {
        Map<String, Object> kyc = new LinkedHashMap<>();
        kyc.put("firstName", "Ada");
        kyc.put("lastName", "Lovelace");
        kyc.put("motherName", "Byron");
        kyc.put("gender", "F");
        kyc.put("nationality", "United Kingdom");
        kyc.put("documentNumber", "P1234567");
        kyc.put("country", "United Kingdom");
        kyc.put("city", "London");
        kyc.put("state", "Greater London");
        kyc.put("addressLine", "12 St James's Square");
        kyc.put("zipcode", "SW1Y 4LB");
        return kyc;
    }

    /** Fills the shipping form; the country comes from the picker's first region. */
    static void fillShipping(HardwareShippingActivity ship) {
        type(ship, R.id.first_name_field, "Ada");
        type(ship, R.id.last_name_field, "Lovelace");
        type(ship, R.id.address_field, "Austin");
        type(ship, R.id.state_field, "Texas");
        type(ship, R.id.address_field2, "1 Main St");
        type(ship, R.id.zip_field, "73301");
        type(ship, R.id.email_field, "ada@example.com");
        tap(ship, R.id.country_row);
        Intent pick = next(ship);
        assertOpens(pick, CountrySelectActivity.class);
        CountrySelectActivity countries = open(CountrySelectActivity.class, pick);
        tapRow(countries.findViewById(R.id.recycler_manager_asset), 0);
        returnResult(ship, pick, countries);
    }

    /** Pulls the list down: the layout hands the gesture to the listener the screen set. */
    static void pullToRefresh(SwipeRefreshLayout layout) {
        try {
            java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            layout.setRefreshing(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
