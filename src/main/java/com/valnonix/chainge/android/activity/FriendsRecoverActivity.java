/*
 * Lists five placeholder users and shows a recover button. Each user is named by a decoded prefix
 * followed by its index, 0 through 4. initData creates the UserInfoAdapter, binds it to the
 * ListView and fills it, and onRestoreState makes this activity the button's click listener.
 */
package com.valnonix.chainge.android.activity;

import app.adapter.UserInfoAdapter;
import app.ui.ViewInjectAnnotation;
import strings.AppStringDecoder;
import app.util.AppUtils;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class FriendsRecoverActivity extends FusionBaseActivity implements View.OnClickListener {

    @ViewInjectAnnotation(R.id.list_view)
    private ListView listView;

    @ViewInjectAnnotation(R.id.text_recover)
    private TextView recoverButton;

    private UserInfoAdapter userAdapter;

    /**
     * Builds the whole list first and gives it to the adapter in one addAll. The ListView is
     * resized only after that, so the fit measures all five rows.
     */
    void loadUsers() {
        List<UserInfo> data = new ArrayList<>();
        for (int i = 0; i< 5; i++) {
            UserInfo userInfo = new UserInfo();
            userInfo.setUserName(AppStringDecoder.decode(-84166201722061L)
                    + i);
            data.add(userInfo);
        }
        userAdapter.addAll(data);

        AppUtils.fitListViewHeight(this, listView);
    }

    @Override
    public void onCreate2(Bundle savedInstanceState) {
        setTitleRes(R.string.friend_recover_title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_friends_recover);
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        recoverButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        userAdapter = new UserInfoAdapter(this);
        listView.setAdapter(userAdapter);

        loadUsers();
    }
}
