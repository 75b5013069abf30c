package com.valnonix.chainge.android.activity;

import app.util.DateUtils;
import app.util.AppUtils;
import app.camera.MessageDialog;
import app.adapter.InboxAdapter;
import com.valnonix.chainge.android.api.ApiService;
import app.popup.SimpleCallback;
import app.popup.VoidCallback;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import strings.AppStringDecoder;
import app.callback2.ApiSubscriber;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valnonix.chainge.android.FusionApplication;
import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.common.SwipRefreshListView;
import com.valnonix.chainge.android.entity.DataModel;
import com.valnonix.chainge.android.entity.EscrowData;
import com.valnonix.chainge.android.entity.FsnAddress;
import com.valnonix.chainge.android.entity.InboxModel;
import com.valnonix.chainge.android.entity.VersionMsg;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import app.callback2.ApiClient;

public class MessageActivity extends FusionBaseActivity implements VoidCallback, SimpleCallback, AdapterView.OnItemClickListener, View.OnClickListener {


    private SwipeRefreshLayout refreshLayout;

    private SwipRefreshListView listView;

    private InboxAdapter inboxAdapter;

    private LinearLayout backButton64;

    private TextView unreadCountView;
    private TextView markAllReadButton;
    private int pageNumber = 1;

    private boolean openAppMarket = false;
    String downloadUrl;
    private List<String> dates;
    int typeFilter = -1;

    private DialogInterface.OnClickListener dialogClickListener = new MessageDialogListener(this);

    LinearLayout emptyView;
    LinearLayout retryLayout;

    TextView titleView7;

    private void loadInboxDetail(int inboxId) {
        ApiSubscriber<DataModel> subscriber = new ApiSubscriber<DataModel>(this);
        subscriber.setCallback(new InboxDetailCallback(this));
        subscriber.setType(DataModel.class);
        ApiClient.getInstance(this).create(ApiService.class)
                .getInboxDetail(inboxId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    final int percent(long progress, long max) {
        if (max == 0) return 0;
        BigDecimal progressF = new BigDecimal(progress);
        BigDecimal maxF = new BigDecimal(max);
        return progressF.divide(maxF, 2, BigDecimal.ROUND_HALF_UP)
                .multiply(new BigDecimal(100))
                .intValue();
    }

    final void checkAndDownload(String downloadUrl) {
        if (TextUtils.isEmpty(downloadUrl)) {
            Toast.makeText(getApplicationContext(), AppStringDecoder.decode(-100749070451917L), Toast.LENGTH_SHORT).show();
            return;
        }
        if (!AppUtils.isExternalStorageMounted()) {
            showToastById(R.string.fsn_sdcard_tip);
            return;
        }
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setTitle(getString(R.string.fsn_downloading));
        progressDialog.setMessage(getString(R.string.fsn_apk_downloading));
        progressDialog.setIndeterminate(false);
        progressDialog.setMax(100);
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.show();
        this.downloadUpdate(downloadUrl, progressDialog);
    }

    private void checkVersion2(boolean showCurrentIfNoUpdate) {
        ApiSubscriber<VersionMsg> subscriber = new ApiSubscriber<VersionMsg>(this);
        subscriber.setCallback(new MessageVersionResultListener(this, showCurrentIfNoUpdate));
        subscriber.setType(VersionMsg.class);
        ApiClient.getInstance(this).create(ApiService.class)
                .checkVersion()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    final void showInboxList(List<InboxModel> inboxes) {
        if (refreshLayout == null) return;
        refreshLayout.setRefreshing(false);
        if (pageNumber == 1) {
            inboxAdapter.clear();
            dates.clear();
        }
        if (inboxes != null) {
            for (InboxModel inbox : inboxes) {
                String date = DateUtils.formatDateWithOffset(inbox.getCreateTime());
                if (dates.contains(date)) {
                    inbox.setExistsDate(true);
                } else {
                    dates.add(date);
                }
            }
            inboxAdapter.addAll(inboxes);
            listView.notifyDataLoaded(inboxes.size());
        }
    }

    final void showUpdateDialog(VersionMsg version) {
        String description = version.getDescription();
        MessageDialog dialog = new MessageDialog(this);
        this.downloadUrl = version.getDownloadUrl();
        this.openAppMarket = version.getOpenAppMarket();
        dialog.setCanceledOnTouchOutside(!version.getMustUpdate());
        dialog.setCancelable(false);
        if (!version.getMustUpdate()) {
            dialog.setNegativeButtonRes(R.string.fsn_cancel, dialogClickListener);
        }
        dialog.setPositiveButtonRes(R.string.fsn_update, dialogClickListener);
        dialog.setTitleText(getString(R.string.fsn_new_version, version.getNewVersion()));
        dialog.setMessageText(description);
        dialog.show();
    }

    private void markAllRead2() {
        showLoadingDialogDefault(this);

        ApiSubscriber<String> subscriber = new ApiSubscriber<String>(this);
        subscriber.setCallback(new MessageCallback(this));
        subscriber.setType(String.class);

        ApiClient.getInstance(this).create(ApiService.class)
                .markAllRead()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    private void loadInboxPage(int pageSize, int type) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put(AppStringDecoder.decode(-100641696269517L), pageSize);
        params.put("pageNumber", pageNumber);
        if (type != -1)
            params.put(AppStringDecoder.decode(-100680350975181L), type);

        ApiSubscriber<DataModel> subscriber = new ApiSubscriber<DataModel>(this);
        subscriber.setCallback(new InboxListCallback(this));
        subscriber.setType(DataModel.class);
        ApiClient.getInstance(this).create(ApiService.class)
                .getInboxList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    private void loadRequestMoneyInbox(String id) {
        showLoadingDialogDefault(this);
        Map<String, String> params = new HashMap<String, String>();
        params.put(AppStringDecoder.decode(-100714710713549L), id);

        ApiSubscriber<FsnAddress> subscriber = new ApiSubscriber<FsnAddress>(this);
        subscriber.setCallback(new MessageAddressCallback(this));
        subscriber.setType(FsnAddress.class);
        ApiClient.getInstance(this).create(ApiService.class)
                .getInboxForRequestMoney(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    public void loadEscrowDetail(String id, int inboxId) {
        showLoadingDialogDefault(this);
        Map<String, String> params = new HashMap<String, String>();
        params.put(AppStringDecoder.decode(-100860739601613L), id);

        ApiSubscriber<EscrowData> subscriber = new ApiSubscriber<EscrowData>(this);
        subscriber.setCallback(new MessageEscrowCallback(this, id, inboxId));
        subscriber.setType(EscrowData.class);
        ApiClient.getInstance(this).create(ApiService.class)
                .getEscrowDetail(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    public void downloadFile(String url, Callback callback) {
        OkHttpClient client = new OkHttpClient();
        new FormBody.Builder().build();
        Request request = new Request.Builder().url(url).build();
        client.newCall(request).enqueue(callback);
    }

    public void downloadUpdate(String downloadUrl, ProgressDialog progressDialog) {
        String apkFolderPath = AppUtils.getPicturesPath(this, Environment.DIRECTORY_DOWNLOADS);
        String filePath = apkFolderPath + AppStringDecoder.decode(-100774840255693L);
        final File file = new File(filePath);

        this.downloadFile(downloadUrl, new ApkDownloadCallback(this, file, progressDialog));
    }

    @Override
    public void onCreate2(Bundle savedInstanceState) {
        dismissProgress();
        AppUtils.setStatusBarColor(this, R.color.fsn_bar_title_bg, true);

        backButton64 = (LinearLayout) findViewById(R.id.fsn_back_btn);
        unreadCountView = (TextView) findViewById(R.id.unreadcount);
        markAllReadButton = (TextView) findViewById(R.id.tv_mark_all);
        retryLayout = (LinearLayout) findViewById(R.id.ll_retry);
        titleView7 = (TextView) findViewById(R.id.fsn_title);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refreshlayout);
        listView = (SwipRefreshListView) findViewById(R.id.lv_pull_refresh_list);
        emptyView = (LinearLayout) findViewById(R.id.fsn_empty_ll);

        inboxAdapter = new InboxAdapter(this);
        listView.setPageSize(10);
        listView.setRefreshable(true);
        listView.setAdapter(inboxAdapter);
        listView.setRefreshViewBackgroundResource(R.color.white);
        refreshLayout.setEnabled(false);
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        backButton64.setOnClickListener(this);
        listView.setOnRefreshListener(this);
        listView.setOnItemClickListener(this);
        listView.setOnGetMoreListener(this);
        markAllReadButton.setOnClickListener(this);
        retryLayout.setOnClickListener(this);
    }

    @Override
    public void onComplete() {
        if (!AppUtils.isNetworkConnected(this)) {
            listView.notifyDataLoaded(0);
            return;
        }
        pageNumber++;
        refreshLayout.setRefreshing(false);
        loadInboxPage(10, typeFilter);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (dates == null)
            dates = new ArrayList<String>();
        String count = FusionApplication.getInstance().getUnreadCount();
        if (!TextUtils.isEmpty(count) && Integer.parseInt(count) > 0) {
            markAllReadButton.setVisibility(View.VISIBLE);
            unreadCountView.setVisibility(View.VISIBLE);
            unreadCountView.setText(AppStringDecoder.decode(-99967386404045L) + count + AppStringDecoder.decode(-99975976338637L));
        }
        checkVersion2(false);
    }

    @Override
    public void onClick(View view) {
        if (view == backButton64) {
            finish();
        } else if (view == markAllReadButton) {
            markAllReadButton.setVisibility(View.GONE);
            unreadCountView.setVisibility(View.GONE);
            //本地Session统计数据清空
            FusionApplication.getInstance().setUnreadCount(null);
            markAllRead2();
        } else if (view == retryLayout) {
            checkVersion2(true);
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        InboxModel inboxModel = inboxAdapter.getItem(position - 1);
        if (inboxModel.getType() != 3) {
            if (inboxModel.getStatus() == 0 ||
                    inboxModel.getStatus() == 98 ) {

                inboxModel.setStatus(1);
                inboxAdapter.notifyDataSetChanged();

                String count = FusionApplication.getInstance().getUnreadCount();
                if (!TextUtils.isEmpty(count) && Integer.parseInt(count) > 0) {
                    int iCount = Integer.parseInt(count);
                    iCount--;
                    FusionApplication.getInstance().setUnreadCount(String.valueOf(iCount));
                    if (iCount > 0) {
                        markAllReadButton.setVisibility(View.VISIBLE);
                        unreadCountView.setVisibility(View.VISIBLE);
                        unreadCountView.setText(AppStringDecoder.decode(-99984566273229L) + iCount + AppStringDecoder.decode(-99993156207821L));
                    } else {
                        markAllReadButton.setVisibility(View.GONE);
                        unreadCountView.setVisibility(View.GONE);
                    }
                }
            }
        }

        Bundle bundle = new Bundle();
        if (inboxModel.getType() == 1) { //交易消息
            bundle.putInt(AppStringDecoder.decode(-108192248775885L), inboxModel.getBusinessId());
            bundle.putInt(AppStringDecoder.decode(-108256673285325L), inboxModel.getId());
            openActivityWithBundle(OrderDetailsActivity.class, bundle);
        }
        else if (inboxModel.getType() == 2) { //请求转账
            loadRequestMoneyInbox(String.valueOf(inboxModel.getId()));
        }
        else if (inboxModel.getType() == 99) {
            loadInboxDetail(inboxModel.getId());
            checkVersion2(true);
        }
        //contact me
        else if (inboxModel.getType() == 3) {
            bundle.putInt(AppStringDecoder.decode(-45803553834189L), inboxModel.getId());
            bundle.putInt(AppStringDecoder.decode(-45867978343629L), inboxModel.getStatus());
            bundle.putString(AppStringDecoder.decode(-45971057558733L), inboxModel.getImageUrl());
            bundle.putString(AppStringDecoder.decode(-45906633049293L), inboxModel.getContent());
            openActivityWithBundle(ContactRequestActivity.class, bundle);
        }
        //托管消息
        else if (inboxModel.getType() == 6 || inboxModel.getType() == 8) {
            //待接单
            if (inboxModel.getStatus() == 0) {
                bundle.putString(AppStringDecoder.decode(-100336753591501L), String.valueOf(inboxModel.getBusinessId()));
                bundle.putInt(AppStringDecoder.decode(-100375408297165L), inboxModel.getId());
                bundle.putInt(AppStringDecoder.decode(-100431242872013L), inboxModel.getStatus());
                openActivityWithBundle(EscrowAcceptOrCancelActivity.class, bundle);
            }
            //交易中的消息
            else {
                loadEscrowDetail(String.valueOf(inboxModel.getBusinessId()), inboxModel.getId());
            }
        }
        else if (inboxModel.getType() == 7 || inboxModel.getType() == 9 || inboxModel.getType() == 10 || inboxModel.getType() == 11) {
            bundle.putString(AppStringDecoder.decode(-74395151123661L), String.valueOf(inboxModel.getBusinessId()));
            bundle.putInt(AppStringDecoder.decode(-100508552283341L), inboxModel.getId());
            openActivityWithBundle(EscrowDetailActivity.class, bundle);

        } else if (inboxModel.getType() == 92) {
            Intent intent = new Intent();
            intent.putExtra(AppStringDecoder.decode(-90058896852173L), true);
            intent.setClass(this, HardwareShippingActivity.class);
            startActivity(intent);
        } else {
            loadInboxDetail(inboxModel.getId());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        if (requestCode == 50) {
            if (AppUtils.isAllZero(grantResults)) {
                checkAndDownload(downloadUrl);
            }
        }
        super.onRequestPermissionsResult(
                requestCode, permissions, grantResults);
    }

    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.fsn_act_inbox);
    }

    @Override
    public void invoke() {
        if (refreshLayout == null) return;
        refreshLayout.setRefreshing(false);
        pageNumber = 1;
        typeFilter = -1;
        loadInboxPage(10, typeFilter);
    }

    @Override
    public void onLayoutReady() {
        this.invoke();
    }
}
