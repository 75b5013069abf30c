/*
 * Shows the supported chains from resource arrays and, on confirm, requests the chain list from
 * the server, passing the key-store string to that request's callback. generateChainWallets and
 * generateChainWalletsAndSave build an HD wallet from a key-store string and turn it into
 * per-chain wallet models. They register every non-Ethereum address with a request signed by the
 * Ethereum key, then submit a wallet-creation request carrying the Ethereum address encrypted with
 * the padded passphrase. The passphrase and referral code come from intent extras read in
 * initData, so initData must run before either generator. onRestoreState and initData use views
 * and the adapter created in onCreate2, so that hook must run first.
 */
package com.valnonix.chainge.android.activity;

import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.AssetMenuAdapter;
import app.callback2.ApiClient;
import app.callback2.SignedApiClient;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import app.callback2.ApiSubscriber;
import strings.AppStringDecoder;
import app.util.JsonUtils;
import app.wallet.LitecoinSigner;
import app.wallet.WalletUtils;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.AssetMenuModel;
import com.valnonix.chainge.android.entity.CoinTypeData;
import com.valnonix.chainge.android.entity.CoinTypeModel;
import com.valnonix.chainge.android.entity.HDWalletModel;
import com.valnonix.chainge.android.entity.UserInfoModel;
import com.valnonix.chainge.android.entity.WalletModel;

import sollator.Sollator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import wallet.core.jni.CoinType;
import wallet.core.jni.HDWallet;
import wallet.core.jni.PrivateKey;
import com.valnonix.chainge.android.api.ApiService;
import app.util.AppUtils;

public class SupportedChainsActivity extends FusionBaseActivity implements View.OnClickListener
{

    /**
     * Read from the intent in initData and passed to loadChains as the key-store string; stays
     * null if the extra is missing.
     */
    String sourceType;
    private String referralCode;
    private String passphrase;
    private RecyclerView recyclerView;
    private AssetMenuAdapter adapter;
    private LinearLayout backButton;
    private LinearLayout confirmButton;

    /**
     * Filled from an int extra in initData, with -1 when the extra is absent.
     */
    int chainName = -1;

    /**
     * Shows the progress UI before the request, fetches on the io scheduler and delivers on the
     * main thread so the callback can update views; SupportedChainListCallback keeps the key-store
     * string for later use.
     */
    private void loadChains(String keyStore)
    {
        showProgress(this);
        ApiSubscriber<CoinTypeData> apiSubscriber = new ApiSubscriber<>(this);
        apiSubscriber.setCallback(new SupportedChainListCallback(this, keyStore));
        apiSubscriber.setType(CoinTypeData.class);
        ApiClient.getInstance(this).create(ApiService.class)
                .getChain()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiSubscriber);
    }

    final void generateChainWallets(List<CoinTypeModel> coinTypes, String keyStore)
    {
        // wallet-core builds the seed from the key-store string plus a decoded constant as the
        // seed passphrase, so the same key-store string always yields the same addresses.
        HDWallet wallet = new HDWallet(keyStore, AppStringDecoder.decode(-112049129407693L));
        String ethAddress = wallet.getAddressForCoin(CoinType.ETHEREUM);
        List<WalletModel> walletModels = WalletUtils.buildWalletModels(wallet, coinTypes);
        String key = AppUtils.padWithFiller(passphrase);
        // Lower-casing first makes the ciphertext independent of the mixed-case checksum form that
        // wallet-core returns for Ethereum addresses.
        ethAddress = HDWallet.encryptString(ethAddress.toLowerCase(), key);
        // The address-registration request is dispatched before the wallet-creation request, but
        // both run asynchronously, so their responses are not ordered.
        buildChainAddressMap(wallet, coinTypes);
        createHdWallet(walletModels, ethAddress);
    }

    private void createHdWallet(List<WalletModel> walletModels, String address)
    {
        // Key store and secret key are set to null, so the body holds only the address list, the
        // type code 4 and the referral code.
        HDWalletModel multiDecodeModel = new HDWalletModel();
        multiDecodeModel.setAddressList(walletModels);
        multiDecodeModel.setType(4);
        multiDecodeModel.setKeyStore(null);
        multiDecodeModel.setSecretKey(null);
        multiDecodeModel.setReferralCode(referralCode);

        ApiSubscriber<UserInfoModel> apiSubscriber = new ApiSubscriber<>(this);
        // The callback receives the encrypted Ethereum address, not the plain one.
        apiSubscriber.setCallback(new ChainWalletCreateCallback(this, address));
        apiSubscriber.setType(UserInfoModel.class);
        ApiClient.getInstance(this).create(ApiService.class)
                .createWallet(JsonUtils.toJsonRequestBody(multiDecodeModel))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiSubscriber);
    }

    private void addAddress2(String addressBase64, String signature, Map<String, String> addressMap)
    {
        // The whole chain-to-address map is sent as the value of one decoded key.
        Map<String, Map<String, String>> map = new HashMap<>();
        map.put(AppStringDecoder.decode(-154788348970189L), addressMap);

        ApiSubscriber<String> apiSubscriber = new ApiSubscriber<>(this);
        apiSubscriber.setCallback(new SupportedChainsCallback(this));
        apiSubscriber.setType(String.class);
        // The first argument is the plain Ethereum address from buildChainAddressMap; the signed
        // client uses it together with the signature for this call.
        SignedApiClient.getInstance(this).getApiService(addressBase64, signature)
                .addAddress(JsonUtils.toJsonRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiSubscriber);
    }

    private List<AssetMenuModel> loadAssetMenus()
    {
        List<AssetMenuModel> menuModels = new ArrayList<>();
        String[] titles = getResources().getStringArray(R.array.supported_chains_names);
        TypedArray icons = getResources().obtainTypedArray(R.array.supported_chains_icons);
        // The loop runs over the icon array, so the names array must have at least as many entries
        // or titles[i] throws.
        for (int i = 0; i < icons.length(); i++)
        {
            AssetMenuModel model = new AssetMenuModel();
            // getResourceId returns -1 when an entry is not a resource.
            model.setImgRes(icons.getResourceId(i, -1));
            model.setName(titles[i]);
            menuModels.add(model);
        }
        // TypedArray must be recycled after use; the models keep only the resource ids.
        icons.recycle();
        return menuModels;
    }

    /**
     * Same derivation as generateChainWallets; only the creation callback differs
     * (ChainWalletSaveCallback instead of ChainWalletCreateCallback).
     */
    final void generateChainWalletsAndSave(List<CoinTypeModel> coinTypes, String keyStore)
    {
        HDWallet wallet = new HDWallet(keyStore, AppStringDecoder.decode(-112049129407693L));
        String ethAddress = wallet.getAddressForCoin(CoinType.ETHEREUM);
        List<WalletModel> walletModels = WalletUtils.buildWalletModels(wallet, coinTypes);
        String key = AppUtils.padWithFiller(passphrase);
        ethAddress = HDWallet.encryptString(ethAddress.toLowerCase(), key);
        buildChainAddressMap(wallet, coinTypes);
        createHdWalletWithCallback(walletModels, ethAddress);
    }

    // Collects the addresses of all non-Ethereum chains and registers them, signed with the Ethereum key.
    private void buildChainAddressMap(HDWallet wallet, List<CoinTypeModel> coinTypes)
    {
        try
        {
            Map<String, String> addressMap = new LinkedHashMap<>();
            StringBuilder coinTypeBuilder = new StringBuilder();
            for (CoinTypeModel coinType : coinTypes)
            {
                // Ethereum entries are skipped because that address acts as the signer, not as a
                // registered address.
                if (coinType.isEthereumAddress())
                {
                    continue;
                }
                String chainName = AppUtils.formatChainName(coinType.getChainName());
                String path = WalletUtils.getAddressForCoinType(wallet, coinType.getCoinType());
                // LinkedHashMap keeps the order of coinTypes, so the map matches the order of the
                // signed string; if two coin types format to the same chain name, the map keeps
                // the last address while the string lists both.
                addressMap.put(chainName, path);

                // A separator goes in only once the builder holds text: chains A and B give A,
                // pair separator, addrA, entry separator, B, pair separator, addrB.
                if (!TextUtils.isEmpty(coinTypeBuilder.toString()))
                {
                    coinTypeBuilder.append(AppStringDecoder.decode(-154771169101005L));
                }
                coinTypeBuilder.append(chainName).append(AppStringDecoder.decode(-154779759035597L)).append(path);
            }
            PrivateKey privateKey = wallet.getKeyForCoin(CoinType.ETHEREUM);
            String privateKeyHex = new LitecoinSigner().toHex(privateKey.data());
            String ethAddress = wallet.getAddressForCoin(CoinType.ETHEREUM);
            // The signature is computed from the Ethereum private key in hex, the Ethereum address
            // and the joined chain/address string.
            String signature = Sollator.getHeaderSignatureForAddAddress(privateKeyHex, ethAddress, coinTypeBuilder.toString());
            addAddress2(ethAddress, signature, addressMap);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Same request as createHdWallet; only the response is handled by ChainWalletSaveCallback.
     */
    private void createHdWalletWithCallback(List<WalletModel> walletModels, String address)
    {
        HDWalletModel multiDecodeModel = new HDWalletModel();
        multiDecodeModel.setAddressList(walletModels);
        multiDecodeModel.setType(4);
        multiDecodeModel.setKeyStore(null);
        multiDecodeModel.setSecretKey(null);
        multiDecodeModel.setReferralCode(referralCode);

        ApiSubscriber<UserInfoModel> apiSubscriber = new ApiSubscriber<>(this);
        apiSubscriber.setCallback(new ChainWalletSaveCallback(this, address));
        apiSubscriber.setType(UserInfoModel.class);
        ApiClient.getInstance(this).create(ApiService.class)
                .createWallet(JsonUtils.toJsonRequestBody(multiDecodeModel))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiSubscriber);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Only the layout is set here; views are looked up in onCreate2.
        setContentView(R.layout.activity_supported_chains);
    }

    @Override
    public void onCreate2(Bundle savedInstanceState)
    {
        dismissProgress();
        AppUtils.setStatusBarColor(this, R.color.white, true);

        backButton = (LinearLayout) findViewById(R.id.supportedChainsBack);
        recyclerView = (RecyclerView) findViewById(R.id.assetMenuRc);

        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new AssetMenuAdapter(this);
        recyclerView.setAdapter(adapter);
        confirmButton = (LinearLayout) findViewById(R.id.supportedChainsConfirm);
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState)
    {
        // These references are set in onCreate2; calling this hook first would throw.
        backButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState)
    {
        Intent intent = getIntent();
        // Without an intent, the strings stay null and chainName stays -1.
        if (intent != null)
        {
            sourceType = intent.getStringExtra(AppStringDecoder.decode(-154539240867021L));
            passphrase = intent.getStringExtra(AppStringDecoder.decode(-154595075441869L));
            referralCode = intent.getStringExtra(AppStringDecoder.decode(-154642320082125L));
            chainName = intent.getIntExtra(AppStringDecoder.decode(-154698154656973L), -1);
        }

        // Needs the adapter created in onCreate2.
        adapter.setData(loadAssetMenus());
    }

    @Override
    public void onClick(View view)
    {
        // Compares against the stored view references, so only the two buttons react.
        if (view == backButton)
        {
            finish();
        }
        else if (view == confirmButton)
        {
            loadChains(sourceType);
        }
    }
}
