package com.valnonix.chainge.android.card;

import static com.valnonix.chainge.android.Screens.follow;
import static com.valnonix.chainge.android.Screens.tap;
import static com.valnonix.chainge.android.Screens.type;
import static com.valnonix.chainge.android.Screens.typeBoxes;
import static com.valnonix.chainge.android.card.CardScreens.cardTile;
import static com.valnonix.chainge.android.card.CardScreens.pickFirstRegion;
import static com.valnonix.chainge.android.card.CardScreens.signedUpByPhone;
import static com.valnonix.chainge.android.card.CardScreens.token;
import static org.junit.Assert.assertEquals;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.Screens;
import com.valnonix.chainge.android.activity.BLPCompletedActivity;
import com.valnonix.chainge.android.activity.BLPTermsActivity;
import com.valnonix.chainge.android.activity.BLPackageActivity;
import com.valnonix.chainge.android.activity.BLPackageCostActivity;
import com.valnonix.chainge.android.activity.MainActivity;
import com.valnonix.chainge.android.activity.VerifyEmailCodeActivity;
import com.valnonix.chainge.android.activity.VirtualKYCActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.CardEndpoints;

/** One test a job, each from MainActivity as the user reaches it: home's card tab or the profile tab. */
@RunWith(RobolectricTestRunner.class)
public class CardJobsTest {

    // Job 60: home's card tab offers the card; package, cost and terms lead to the KYC form, whose
    // emailed code issues the card, and the tab then shows it.
    @Test
    public void applyForTheCard() {
        MainActivity main = Screens.main();
        String token = token();
        signedUpByPhone();
        cardTile(main, R.id.layout_no_credit_card);
        tap(main, R.id.layout_no_credit_card);
        BLPackageActivity pack = follow(main, BLPackageActivity.class);
        tap(pack, R.id.layout_cost);
        BLPackageCostActivity cost = follow(pack, BLPackageCostActivity.class);
        tap(cost, R.id.btn_next_step);
        BLPTermsActivity terms = follow(cost, BLPTermsActivity.class);
        tap(terms, R.id.ctv_agree);
        tap(terms, R.id.btn_next_step);
        VirtualKYCActivity kyc = follow(terms, VirtualKYCActivity.class);
        type(kyc, R.id.et_first_name, "Ada");
        type(kyc, R.id.et_last_name, "Lovelace");
        type(kyc, R.id.et_mother_name, "Byron");
        type(kyc, R.id.et_birthday_day, "7");
        type(kyc, R.id.et_birthday_month, "3");
        type(kyc, R.id.et_birthday_year, "1990");
        pickFirstRegion(kyc, R.id.lay_nationality);
        type(kyc, R.id.et_document, "P1234567");
        pickFirstRegion(kyc, R.id.lay_country);
        type(kyc, R.id.et_city, "London");
        type(kyc, R.id.et_state, "Greater London");
        type(kyc, R.id.et_address_line, "12 St James's Square");
        type(kyc, R.id.et_zip_code, "SW1Y 4LB");
        type(kyc, R.id.et_email, "ada@example.com");
        tap(kyc, R.id.relative_continue);
        VerifyEmailCodeActivity verify = follow(kyc, VerifyEmailCodeActivity.class);
        typeBoxes(verify.findViewById(R.id.codeInput), CardEndpoints.emailCodeOf(token));
        tap(verify, R.id.submitButton);
        follow(verify, BLPCompletedActivity.class);
        assertEquals(7, CardEndpoints.statusOf(token));
        assertEquals("Lovelace", CardEndpoints.kycOf(token).get("lastName"));
        cardTile(main, R.id.layout_open_credit_card);
    }
}
