/*
 * Lets the user pick the app language from a fixed set of rows and apply it. The screen keeps two
 * values: the language stored in preferences when it opened, and the language picked now. The
 * confirm button shows only while they differ. Views are found in initView and listeners are
 * attached in onRestoreState, so initView has to run first. initData reads the stored value and
 * draws the first check state.
 */
package com.valnonix.chainge.android.activity;

import app.util.AppUtils;
import app.util.PrefsHelper;
import strings.AppStringDecoder;

import android.app.Activity;
import android.me.com.appbase.BaseApplication;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.constants.ChaingeConstants;

 public class LanguageSettingActivity extends FusionBaseActivity implements View.OnClickListener {
    private LinearLayout backButton62;
    private TextView confirmButton;
    private CheckedTextView systemCheck;
    private CheckedTextView englishCheck;
    private CheckedTextView chineseCheck;
    private CheckedTextView russiaCheck;
    private CheckedTextView turkishCheck;
    private CheckedTextView vietnameseCheck;
    /**
     * This is the stored language when the screen opened. It stays unchanged, so the screen can
     * tell when the selection differs from it.
     */
    private int originalLanguage;
    private RelativeLayout systemRow;
    private RelativeLayout chineseRow;
    private RelativeLayout englishRow;
    private RelativeLayout russiaRow;
    private RelativeLayout turkishRow;
    private RelativeLayout vietnameseRow;
    /**
     * This is the language currently picked. It is written to preferences only when confirm is
     * pressed.
     */
    private int selectedLanguage;
    private RelativeLayout japaneseRow;
    private CheckedTextView japaneseCheck;
    private RelativeLayout koreanRow;
    private CheckedTextView koreanCheck;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language_setting);
        setSwipeBackEnabled(true);
    }

    /**
     * The check marks follow the argument, but the confirm button's visibility follows the two
     * fields. Both callers pass selectedLanguage or its equal, so they agree. Each box is checked
     * only if its type matches, so at most one is checked when the type values are distinct.
     */
    private void refreshCheckedStates(int selected) {
        // For example, if the screen opened on English and the user taps the Chinese row, the
        // values differ and confirm appears. Tapping English again hides it.
        confirmButton.setVisibility(originalLanguage == selectedLanguage ? View.GONE : View.VISIBLE);
        systemCheck.setChecked(selected == ChaingeConstants.LanguageType.System.getType());
        chineseCheck.setChecked(selected == ChaingeConstants.LanguageType.Chinese.getType());
        englishCheck.setChecked(selected == ChaingeConstants.LanguageType.English.getType());
        russiaCheck.setChecked(selected == ChaingeConstants.LanguageType.Russia.getType());
        turkishCheck.setChecked(selected == ChaingeConstants.LanguageType.Turkish.getType());
        vietnameseCheck.setChecked(selected == ChaingeConstants.LanguageType.VIETNAMESE.getType());
        japaneseCheck.setChecked(selected == ChaingeConstants.LanguageType.JAPANESE.getType());
        koreanCheck.setChecked(selected == ChaingeConstants.LanguageType.KOREAN.getType());
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        dismissProgress();
        AppUtils.setStatusBarColor(this, R.color.light_bg3, true);
        backButton62 = (LinearLayout) findViewById(R.id.back_button_62);
        confirmButton = (TextView) findViewById(R.id.confirm_button);
        systemRow = (RelativeLayout) findViewById(R.id.rlvSystem);
        systemCheck = (CheckedTextView) findViewById(R.id.ctvSystem);
        chineseRow = (RelativeLayout) findViewById(R.id.rlvChinese);
        chineseCheck = (CheckedTextView) findViewById(R.id.ctvChinese);
        englishRow = (RelativeLayout) findViewById(R.id.rlvEnglish);
        englishCheck = (CheckedTextView) findViewById(R.id.ctvEnglish);
        russiaRow = (RelativeLayout) findViewById(R.id.rlvRussian);
        russiaCheck = (CheckedTextView) findViewById(R.id.ctvRussian);
        turkishRow = (RelativeLayout) findViewById(R.id.rlvTurkish);
        turkishCheck = (CheckedTextView) findViewById(R.id.ctvTurkish);
        vietnameseRow = (RelativeLayout) findViewById(R.id.rlvVietnamese);
        vietnameseCheck = (CheckedTextView) findViewById(R.id.ctvVietnamese);


        japaneseRow = (RelativeLayout) findViewById(R.id.rlvJapanese);
        japaneseCheck = (CheckedTextView) findViewById(R.id.ctvJapanese);


        koreanRow = (RelativeLayout) findViewById(R.id.rlvKorean);
        koreanCheck = (CheckedTextView) findViewById(R.id.ctvKorean);
    }

    @Override
    public void onRestoreState(Bundle savedState) {
        backButton62.setOnClickListener(this);
        systemRow.setOnClickListener(this);
        englishRow.setOnClickListener(this);
        chineseRow.setOnClickListener(this);
        russiaRow.setOnClickListener(this);
        turkishRow.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        vietnameseRow.setOnClickListener(this);
        // The Vietnamese, Japanese and Korean check views also have listeners. onClick has no
        // branch for them, so a tap on one only redraws the current state.
        vietnameseCheck.setOnClickListener(this);
        japaneseRow.setOnClickListener(this);
        japaneseCheck.setOnClickListener(this);
        koreanRow.setOnClickListener(this);
        koreanCheck.setOnClickListener(this);

    }

    @Override
    public void initData(Bundle bundle) {
        // Both fields start from the same stored value. If no value is stored, both start at 0.
        originalLanguage = selectedLanguage = PrefsHelper.getInstance(getApplicationContext()).getInt(AppStringDecoder.decode(-84299345708237L), 0);
        refreshCheckedStates(originalLanguage);
    }

    @Override
    public void onClick(View v) {
        if (v == backButton62) {
            finish();
        } else if (v == confirmButton) {
            // The choice is saved before MainActivity is recreated, so the new instance can read
            // it.
            PrefsHelper.getInstance(this).putInt(AppStringDecoder.decode(-84299345708237L), selectedLanguage);
            // The running MainActivity is looked up by simple class name in the application's
            // activity map, and it is finished only if it is registered there.
            Activity activity = BaseApplication.activities.get(MainActivity.class.getSimpleName());
            if (null != activity) {
                activity.finish();
            }
            Bundle bundle = new Bundle();
            // A fresh MainActivity gets a bundle with one boolean flag set to true. This screen
            // then closes itself.
            bundle.putBoolean(AppStringDecoder.decode(-95663829173453L), true);
            openActivityWithBundle(MainActivity.class, bundle);

            finish();
        } else if (v == systemRow) {
            // Tapping the row that is already selected returns early, which skips the redraw.
            if (selectedLanguage == ChaingeConstants.LanguageType.System.getType())
                return;
            selectedLanguage = ChaingeConstants.LanguageType.System.getType();
        } else if (v == chineseRow) {
            if (selectedLanguage == ChaingeConstants.LanguageType.Chinese.getType())
                return;
            selectedLanguage = ChaingeConstants.LanguageType.Chinese.getType();
        } else if (v == englishRow) {
            if (selectedLanguage == ChaingeConstants.LanguageType.English.getType())
                return;
            selectedLanguage = ChaingeConstants.LanguageType.English.getType();
        } else if (v == russiaRow) {
            if (selectedLanguage == ChaingeConstants.LanguageType.Russia.getType())
                return;
            selectedLanguage = ChaingeConstants.LanguageType.Russia.getType();
        } else if (v == turkishRow) {
            if (selectedLanguage == ChaingeConstants.LanguageType.Turkish.getType())
                return;
            selectedLanguage = ChaingeConstants.LanguageType.Turkish.getType();
        } else if (v == vietnameseRow) {
            if (selectedLanguage == ChaingeConstants.LanguageType.VIETNAMESE.getType())
                return;
            selectedLanguage = ChaingeConstants.LanguageType.VIETNAMESE.getType();
        } else if (v == japaneseRow) {
            if (selectedLanguage == ChaingeConstants.LanguageType.JAPANESE.getType())
                return;
            selectedLanguage = ChaingeConstants.LanguageType.JAPANESE.getType();
        } else if (v == koreanRow) {
            if (selectedLanguage == ChaingeConstants.LanguageType.KOREAN.getType())
                return;
            selectedLanguage = ChaingeConstants.LanguageType.KOREAN.getType();
        }
        // Each row branch that changed selectedLanguage falls through to here. The back and
        // confirm branches also reach this line after finish().
        refreshCheckedStates(selectedLanguage);
    }

}
