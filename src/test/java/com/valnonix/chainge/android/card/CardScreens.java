package com.valnonix.chainge.android.card;

import static com.valnonix.chainge.android.Screens.PASSCODE;
import static com.valnonix.chainge.android.Screens.assertOpens;
import static com.valnonix.chainge.android.Screens.await;
import static com.valnonix.chainge.android.Screens.next;
import static com.valnonix.chainge.android.Screens.open;
import static com.valnonix.chainge.android.Screens.returnResult;
import static com.valnonix.chainge.android.Screens.settle;
import static com.valnonix.chainge.android.Screens.tap;
import static com.valnonix.chainge.android.Screens.tapRow;
import static com.valnonix.chainge.android.Screens.type;
import static com.valnonix.chainge.android.Screens.typeBoxes;
import static com.valnonix.chainge.android.Screens.tapItem;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.valnonix.chainge.android.FusionApplication;
import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.Screens;
import com.valnonix.chainge.android.activity.CountrySelectActivity;
import com.valnonix.chainge.android.activity.HardwareShippingActivity;
import com.valnonix.chainge.android.activity.InputPasscodeActivity;
import com.valnonix.chainge.android.activity.MainActivity;
import com.valnonix.chainge.android.activity.StateSelectActivity;

import java.util.LinkedHashMap;
import java.util.Map;


/** The card forms, answers and gestures that the card tests share. */
final class CardScreens {

    private CardScreens() {
    }

    /** The header token of the device the app runs as. */
    static String token() {
        return FusionApplication.getInstance().getHeaderToken();
    }

    /** A card holder's earlier KYC answers, as the server keeps them. */
    static Map<String, Object> earlierKyc() {
        Map<String, Object> kyc = new LinkedHashMap<>();
        kyc.put("firstName", "Ada");
        kyc.put("lastName", "Lovelace");
        kyc.put("motherName", "Byron");
        kyc.put("nationality", "United Kingdom");
        kyc.put("documentNumber", "P1234567");
        kyc.put("country", "United Kingdom");
        kyc.put("city", "London");
        kyc.put("state", "Greater London");
        kyc.put("addressLine", "12 St James's Square");
        kyc.put("zipcode", "SW1Y 4LB");
        return kyc;
    }

    /** Answers the passcode screen that the activity asked for, with the passcode typed on its keypad. */
    static void passcode(Activity asker) {
        Intent ask = next(asker);
        assertOpens(ask, InputPasscodeActivity.class);
        InputPasscodeActivity passcode = open(InputPasscodeActivity.class, ask);
        typeBoxes(passcode.findViewById(R.id.pinview), PASSCODE);
        returnResult(asker, ask, passcode);
    }

    /** Taps the list's row at the position (the list's header counts), once the list has it. */
    static void tapListRow(ListView list, int position) {
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() > position);
        tapItem(list, position);
    }

    /** Home's card tab, once the card's state has loaded: the tile with the given id shows. */
    static void cardTile(MainActivity main, int tile) {
        // Home's own loads answer first, so none of them shows an older state after the tab's.
        settle();
        tap(main, R.id.tab_credit_card);
        await(() -> main.findViewById(tile).getVisibility() == View.VISIBLE);
    }

    /** Picks the region at the position the server offers in the picker (countries or states) that the tap opens. */
    static void pickRegion(Activity form, int row, Class<? extends Activity> picker, int position) {
        tap(form, row);
        Intent pick = next(form);
        assertOpens(pick, picker);
        Activity regions = open(picker, pick);
        tapRow(regions.findViewById(R.id.recycler_manager_asset), position);
        returnResult(form, pick, regions);
    }

    /** Opens the picker that the view taps open, taps the view in its list's first row, and hands the answer back. */
    static <T extends Activity> void pick(Activity form, int opener, Class<T> picker, int list, int rowView) {
        tap(form.findViewById(opener));
        Intent pick = next(form);
        T screen = open(picker, pick);
        tap(Screens.row(screen.findViewById(list), 0).findViewById(rowView));
        returnResult(form, pick, screen);
    }

    /** Fills the shipping form; the country is the picker's first region (the United States), the state its third. */
    static void fillShipping(HardwareShippingActivity ship) {
        pickRegion(ship, R.id.country_row, CountrySelectActivity.class, 0);
        pickRegion(ship, R.id.icon_holder_text, StateSelectActivity.class, 2);
        type(ship, R.id.first_name_field, "Ada");
        type(ship, R.id.last_name_field, "Lovelace");
        type(ship, R.id.address_field, "Austin");
        type(ship, R.id.address_field2, "1 Main St");
        type(ship, R.id.zip_field, "73301");
        type(ship, R.id.email_field, "ada@example.com");
    }
}
