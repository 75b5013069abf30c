/*
 * Declares the app's HTTP endpoints as a Retrofit interface. Each method pairs an HTTP verb and a
 * relative path with an rx.Observable of ResponseApi, so Retrofit needs an RxJava 1 call adapter
 * to build the proxy. The returned Observable is cold: the request goes out when a caller
 * subscribes, and every new subscription sends it again. Arguments reach the server in three ways:
 * a query map appended to the URL, a prebuilt okhttp RequestBody sent as the POST body, or a value
 * substituted into a path segment. A request tag is a fourth kind of argument, but it stays on the
 * client. Many features have a GET "...Path" endpoint beside a POST "submit..." endpoint under the
 * same prefix, but nothing here links the two calls or fixes their order.
 */
package com.valnonix.chainge.android.api;

import rx.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Path;
import retrofit2.http.Tag;

import com.valnonix.chainge.android.entity.AddGasParamsModel;
import com.valnonix.chainge.android.entity.AppWarningsModel;
import com.valnonix.chainge.android.entity.BankFragmentModel;
import com.valnonix.chainge.android.entity.CLPModel;
import com.valnonix.chainge.android.entity.CLPRewardsModel;
import com.valnonix.chainge.android.entity.ChartInfoModel;
import com.valnonix.chainge.android.entity.CoinTypeData;
import com.valnonix.chainge.android.entity.DataModel;
import com.valnonix.chainge.android.entity.DexResultModel;
import com.valnonix.chainge.android.entity.EarnClaimModel;
import com.valnonix.chainge.android.entity.EscrowData;
import com.valnonix.chainge.android.entity.EscrowModel;
import com.valnonix.chainge.android.entity.GlobalStatisticsModel;
import com.valnonix.chainge.android.entity.GmxPositionsModel;
import com.valnonix.chainge.android.entity.GmxTradesModel;
import com.valnonix.chainge.android.entity.HardwareModel;
import com.valnonix.chainge.android.entity.HardwareVirtualModel;
import com.valnonix.chainge.android.entity.InboxModel;
import com.valnonix.chainge.android.entity.NeedGasVo;
import com.valnonix.chainge.android.entity.OrderBaseModel;
import com.valnonix.chainge.android.entity.PaymentResultModel;
import com.valnonix.chainge.android.entity.RailoneModel;
import com.valnonix.chainge.android.entity.RailoneRegionModel;
import com.valnonix.chainge.android.entity.SlideDataModel;
import com.valnonix.chainge.android.entity.TradesBaseModel;
import com.valnonix.chainge.android.entity.TransactionParamsModel;
import com.valnonix.chainge.android.entity.TransactionTaskVoList;
import com.valnonix.chainge.android.entity.User;
import com.valnonix.chainge.android.entity.UserAssets;
import com.valnonix.chainge.android.entity.UserInfo;
import com.valnonix.chainge.android.entity.UserInfoModel;
import com.valnonix.chainge.android.entity.VersionMsg;
import com.valnonix.chainge.android.entity.Wallet;
import com.valnonix.chainge.android.entity.WalletAllModel;
import com.valnonix.chainge.android.network.ResponseApi;

import java.util.Map;

import okhttp3.RequestBody;

/**
 * The interface holds no state, so each method stands alone. The HTTP verb comes from the
 * annotation, not the method name, so several "get" methods are POSTs and several GETs perform
 * actions. No path starts with a slash, so each one resolves under the base URL's own path instead
 * of replacing it.
 */
public interface ApiService {
    @GET("user/getReferralCode")
    Observable<ResponseApi<UserInfo>> getReferralCode();

    @GET("dao/getDashboardInfo")
    Observable<ResponseApi<Object>> getDashboardInfo();

    @GET("dao/getDaoUrl")
    Observable<ResponseApi<Object>> getDaoUrl();

    @GET("escrow/getEscrowFriend")
    Observable<ResponseApi<DataModel>> getEscrowFriend();

    /**
     * Retrofit turns each map entry into a query pair using the value's string form. A null key or
     * value throws IllegalArgumentException when the request is built, so callers must leave
     * absent parameters out of the map rather than put null. An empty map adds no query string.
     */
    @GET("userFriend/getUserInfo")
    Observable<ResponseApi<Object>> getUserInfo(@QueryMap Map<String, Object> paramsMap);

    /**
     * The RequestBody is sent unchanged without a converter, and its own media type becomes the
     * Content-Type. A null body throws IllegalArgumentException before anything is sent.
     */
    @POST("dao/submitDAOClaim")
    Observable<ResponseApi<PaymentResultModel>> submitDAOClaim(@Body RequestBody body);

    /**
     * The payload is typed Object, so the caller must read or convert it itself. This holds for
     * every Object-typed endpoint here.
     */
    @GET("dao/getDAOClaimPath")
    Observable<ResponseApi<Object>> getDAOClaimPath(@QueryMap Map<String, Object> paramsMap);

    @POST("dao/submitDAOStakeXCHNG")
    Observable<ResponseApi<PaymentResultModel>> submitDAOStakeXCHNG(@Body RequestBody body);

    @GET("dao/getDAOStakeXCHNGPath")
    Observable<ResponseApi<Object>> getDAOStakeXCHNGPath(@QueryMap Map<String, Object> paramsMap);

    @GET("dao/getVShareClaimable")
    Observable<ResponseApi<Object>> getVShareClaimable();

    @GET("dao/getUserDaoInfo")
    Observable<ResponseApi<Object>> getUserDaoInfo();

    /**
     * This POST takes a prebuilt body like the other POST methods, so the caller must serialize
     * the fields before calling.
     */
    @POST("user/checkInitAppInfo")
    Observable<ResponseApi<Object>> checkInitAppInfo(@Body RequestBody body);

    @GET("banking/getArbitrumFoundation")
    Observable<ResponseApi<User>> getArbitrumFoundation();

    @POST("user/referrerState")
    Observable<ResponseApi<Object>> referrerState(@Body RequestBody body);

    @POST("user/addFavoriteAddress")
    Observable<ResponseApi<Object>> addFavoriteAddress(@Body RequestBody body);

    /**
     * This is a parameterless GET. Because each subscription sends a fresh request, retrying or
     * resubscribing the stream sends it again.
     */
    @GET("user/submitAccountCancellation")
    Observable<ResponseApi<Object>> submitAccountCancellation();

    @GET("user/getTokenSecret")
    Observable<ResponseApi<Object>> getTokenSecret();

    /**
     * checkTransaction and sendRawTransaction are separate calls under the same prefix, and this
     * interface does not require one to come before the other.
     */
    @POST("transaction/checkTransaction")
    Observable<ResponseApi<Object>> checkTransaction(@Body RequestBody body);

    @POST("transaction/sendRawTransaction")
    Observable<ResponseApi<Object>> sendRawTransaction(@Body RequestBody body);

    @GET("version/checkVersion")
    Observable<ResponseApi<VersionMsg>> checkVersion();

    @POST("escrow/submitCreateDeal")
    Observable<ResponseApi<PaymentResultModel>> submitCreateDeal(@Body RequestBody body);

    @GET("escrow/getCreateDealPath")
    Observable<ResponseApi<Object>> getCreateDealPath(@QueryMap Map<String, Object> paramsMap);

    @POST("escrow/submitEscrowAccept")
    Observable<ResponseApi<PaymentResultModel>> submitEscrowAccept(@Body RequestBody body);

    @GET("escrow/getEscrowAcceptPath")
    Observable<ResponseApi<Object>> getEscrowAcceptPath(@QueryMap Map<String, Object> paramsMap);

    @POST("escrow/submitEscrowCancel")
    Observable<ResponseApi<PaymentResultModel>> submitEscrowCancel(@Body RequestBody body);

    @GET("escrow/getEscrowCancelPath")
    Observable<ResponseApi<Object>> getEscrowCancelPath(@QueryMap Map<String, Object> paramsMap);

    @POST("escrow/submitEscrowDeposit")
    Observable<ResponseApi<PaymentResultModel>> submitEscrowDeposit(@Body RequestBody body);

    @GET("escrow/getEscrowDepositPath")
    Observable<ResponseApi<Object>> getEscrowDepositPath(@QueryMap Map<String, Object> paramsMap);

    @POST("dex/submitDexClaimReward")
    Observable<ResponseApi<Object>> submitDexClaimReward(@Body RequestBody body);

    @GET("dex/getDexClaimRewardPath")
    Observable<ResponseApi<Object>> getDexClaimRewardPath(@QueryMap Map<String, Object> paramsMap);

    @GET("dex/getDexFutures")
    Observable<ResponseApi<Object>> getDexFutures();

    @GET("dex/getDexRemoveLiquidityPath")
    Observable<ResponseApi<Object>> getDexRemoveLiquidityPath(@QueryMap Map<String, Object> paramsMap);

    @GET("dex/getDexAddLiquidityPath")
    Observable<ResponseApi<Object>> getDexAddLiquidityPath(@QueryMap Map<String, Object> paramsMap);

    @POST("dex/submitDexAddLiquidity")
    Observable<ResponseApi<Object>> submitDexAddLiquidity(@Body RequestBody body);

    /**
     * The Map<String, String> value type only narrows what callers may put in the map. The values
     * still become plain query text, just as with Map<String, Object>.
     */
    @GET("dex/getDexAddLiquidityInfo")
    Observable<ResponseApi<Object>> getDexAddLiquidityInfo(@QueryMap Map<String, String> paramsMap);

    @POST("dex/submitDexRemoveLiquidity")
    Observable<ResponseApi<Object>> submitDexRemoveLiquidity(@Body RequestBody body);

    @GET("dex/getDexTradePath")
    Observable<ResponseApi<Object>> getDexTradePath(@QueryMap Map<String, Object> paramsMap);

    @POST("dex/submitDexSwapToken")
    Observable<ResponseApi<Object>> submitDexSwapToken(@Body RequestBody body);

    @GET("dex/getTimeLockBalance")
    Observable<ResponseApi<Object>> getTimeLockBalance();

    /**
     * useChngForGas, getUseChngForGasPath and submitUseChngForGas are three distinct endpoints.
     * Only the submit call's result is typed PaymentResultModel.
     */
    @POST("dex/useChngForGas")
    Observable<ResponseApi<Object>> useChngForGas(@Body RequestBody body);

    @GET("dex/checkDexTradeParams")
    Observable<ResponseApi<Object>> checkDexTradeParams(@QueryMap Map<String, String> paramsMap);

    /**
     * This "get...Path" endpoint is a POST with a body, unlike most path lookups, which are GETs
     * with query maps.
     */
    @POST("dex/getUseChngForGasPath")
    Observable<ResponseApi<Object>> getUseChngForGasPath(@Body RequestBody body);

    @POST("dex/submitUseChngForGas")
    Observable<ResponseApi<PaymentResultModel>> submitUseChngForGas(@Body RequestBody body);

    @GET("aggregation/get1inchTokenConfig")
    Observable<ResponseApi<Object>> get1inchTokenConfig(@QueryMap Map<String, Object> paramsMap);

    @GET("banking/getGlobalStatistics")
    Observable<ResponseApi<GlobalStatisticsModel>> getGlobalStatistics();

    @GET("banking/getTotalValue")
    Observable<ResponseApi<Object>> getTotalValue(@QueryMap Map<String, String> paramsMap);

    /**
     * This is the same verb and URL as submitDexSwapToken. For an equal body, both methods send
     * identical requests and differ only in their Java name.
     */
    @POST("dex/submitDexSwapToken")
    Observable<ResponseApi<Object>> submitAggregation(@Body RequestBody body);

    /**
     * This resolves to dex/getDexTradePath, like getDexTradePath, so the two methods send the same
     * request for the same map.
     */
    @GET("dex/getDexTradePath")
    Observable<ResponseApi<Object>> getAggregationDexTradePath(@QueryMap Map<String, Object> paramsMap);

    /**
     * This targets dex/getDexInfo, the same endpoint as getDexInfo further down, with the same map
     * type.
     */
    @GET("dex/getDexInfo")
    Observable<ResponseApi<Object>> getAggregationDexInfo(@QueryMap Map<String, String> paramsMap);

    @GET("order/getAptosTokenActivePath")
    Observable<ResponseApi<Object>> getAptosTokenActivePath(@QueryMap Map<String, Object> paramsMap);

    @POST("order/submitAptosTokenActive")
    Observable<ResponseApi<PaymentResultModel>> submitAptosTokenActive(@Body RequestBody body);

    @GET("option/getTransferOptionPath")
    Observable<ResponseApi<Object>> getTransferOptionPath(@QueryMap Map<String, Object> paramsMap);

    @POST("option/submitOption")
    Observable<ResponseApi<PaymentResultModel>> submitOption(@Body RequestBody body);

    @POST("option/submitCancelOption")
    Observable<ResponseApi<PaymentResultModel>> submitCancelOption(@Body RequestBody body);

    @GET("option/getCancelOptionPath")
    Observable<ResponseApi<Object>> getCancelOptionPath(@QueryMap Map<String, Object> paramsMap);

    @POST("option/submitExerciseOption")
    Observable<ResponseApi<PaymentResultModel>> submitExerciseOption(@Body RequestBody body);

    @GET("option/getExerciseOptionPath")
    Observable<ResponseApi<Object>> getExerciseOptionPath(@QueryMap Map<String, Object> paramsMap);

    @POST("option/submitRedeemOption")
    Observable<ResponseApi<PaymentResultModel>> submitRedeemOption(@Body RequestBody body);

    @GET("option/getRedeemOptionPath")
    Observable<ResponseApi<Object>> getRedeemOptionPath(@QueryMap Map<String, Object> paramsMap);

    @GET("option/getOptionBalance")
    Observable<ResponseApi<UserAssets>> getOptionBalance();

    @GET("option/getAllowOptionBalance")
    Observable<ResponseApi<UserAssets>> getAllowOptionBalance();

    @GET("option/getPutOptionBalance")
    Observable<ResponseApi<UserAssets>> getPutOptionBalance();

    @GET("option/getCallOptionBalance")
    Observable<ResponseApi<UserAssets>> getCallOptionBalance();

    @GET("option/getPutOptionPath ")
    Observable<ResponseApi<Object>> getPutOptionPath(@QueryMap Map<String, Object> paramsMap);

    @GET("option/getCallOptionPath")
    Observable<ResponseApi<Object>> getCallOptionPath(@QueryMap Map<String, Object> paramsMap);

    @GET("chain/getAggregateQuote")
    Observable<ResponseApi<Object>> getAggregateQuote(@QueryMap Map<String, Object> paramsMap);

    /**
     * The Java name ends in "In", but the request goes to chain/getBridgeQuote.
     */
    @GET("chain/getBridgeQuote")
    Observable<ResponseApi<Object>> getBridgeQuoteIn(@QueryMap Map<String, Object> paramsMap);

    @GET("banking/get2021DealPath")
    Observable<ResponseApi<Object>> get2021DealPath(@QueryMap Map<String, Object> paramsMap);

    @GET("banking/getAdvertisement")
    Observable<ResponseApi<BankFragmentModel>> getAdvertisement();

    @GET("banking/getNews")
    Observable<ResponseApi<DataModel>> getNews();

    /**
     * Unlike most submit endpoints, which return PaymentResultModel, this one returns an Object
     * payload, so the caller must parse it.
     */
    @POST("banking/submit2021Deal")
    Observable<ResponseApi<Object>> submit2021Deal(@Body RequestBody body);

    @GET("escrow/getTempEscrow")
    Observable<ResponseApi<EscrowModel>> getTempEscrow();

    @GET("escrow/getEscrowList")
    Observable<ResponseApi<EscrowData>> getEscrowList(@QueryMap Map<String, Object> paramsMap);

    @POST("escrow/updateTempEscrow")
    Observable<ResponseApi<Object>> updateTempEscrow(@Body RequestBody body);

    @GET("deposit/getDepositAssets")
    Observable<ResponseApi<Object>> getDepositAssets();

    @GET("deposit/getDepositTime")
    Observable<ResponseApi<Object>> getDepositTime();

    @GET("deposit/getDepositEarn")
    Observable<ResponseApi<Object>> getDepositEarn(@QueryMap Map<String, Object> paramsMap);

    @POST("deposit/submitDeposit")
    Observable<ResponseApi<PaymentResultModel>> submitDeposit(@Body RequestBody body);

    @GET("deposit/getDepositPath")
    Observable<ResponseApi<Object>> getDepositPath(@QueryMap Map<String, Object> paramsMap);

    @POST("deposit/submitFuturesRedeem")
    Observable<ResponseApi<PaymentResultModel>> submitFuturesRedeem(@Body RequestBody body);

    /**
     * This path lookup, unlike most, is typed as TransactionTaskVoList, so the converter decodes
     * it into that model instead of an untyped value.
     */
    @GET("deposit/getFuturesRedeemPath")
    Observable<ResponseApi<TransactionTaskVoList>> getFuturesRedeemPath(@QueryMap Map<String, Object> paramsMap);

    @GET("inbox/getInboxConfig")
    Observable<ResponseApi<InboxModel>> getInboxConfig();

    @GET("inbox/getInboxList")
    Observable<ResponseApi<DataModel>> getInboxList(@QueryMap Map<String, Object> paramsMap);

    @POST("inbox/updateInboxConfig")
    Observable<ResponseApi<Object>> updateInboxConfig(@Body RequestBody body);

    /**
     * This is a parameterless GET that acts on the server. A repeated subscription repeats the
     * request.
     */
    @GET("inbox/markAllRead")
    Observable<ResponseApi<Object>> markAllRead();

    /**
     * The int is written as decimal text into {inboxId}. For example, 42 yields inbox/getInbox/42.
     */
    @GET("inbox/getInbox/{inboxId}")
    Observable<ResponseApi<DataModel>> getInboxDetail(@Path("inboxId") int inboxId);

    @GET("inbox/getInboxForRequestMoney")
    Observable<ResponseApi<Object>> getInboxForRequestMoney(@QueryMap Map<String, String> paramsMap);

    @POST("inbox/sendInboxForRequestMoney")
    Observable<ResponseApi<Object>> sendInboxForRequestMoney(@Body RequestBody body);

    @GET("escrow/getEscrowDetail")
    Observable<ResponseApi<Object>> getEscrowDetail(@QueryMap Map<String, String> paramsMap);

    @GET("escrow/getEscrowStats")
    Observable<ResponseApi<Object>> getEscrowStats();

    @GET("chain/getChain")
    Observable<ResponseApi<CoinTypeData>> getChain();

    /**
     * getAddGasParamsList takes no arguments, while getAddGasParams below takes a query map. Both
     * decode into AddGasParamsModel.
     */
    @GET("chain/getAddGasParamsList")
    Observable<ResponseApi<AddGasParamsModel>> getAddGasParamsList();

    @GET("order/getSameChainPath")
    Observable<ResponseApi<Object>> getSameChainPath(@QueryMap Map<String, Object> paramsMap);

    @GET("order/getDifferentChainPath")
    Observable<ResponseApi<Object>> getDifferentChainPath(@QueryMap Map<String, Object> paramsMap);

    @GET("order/getStakingRewardClaimPath")
    Observable<ResponseApi<Object>> getStakingRewardClaimPath(@QueryMap Map<String, Object> paramsMap);

    @POST("order/submitStakingRewardClaim")
    Observable<ResponseApi<Object>> submitStakingRewardClaim(@Body RequestBody body);

    @GET("chain/getAddGasParams")
    Observable<ResponseApi<AddGasParamsModel>> getAddGasParams(@QueryMap Map<String, Object> paramsMap);

    /**
     * This sends a code and checkVerifyCode later checks it. They are separate requests, and
     * nothing here carries state between them.
     */
    @GET("phone/getCodeWithNECaptcha")
    Observable<ResponseApi<Object>> getCodeWithNECaptcha(@QueryMap Map<String, String> paramsMap);

    /**
     * The method name differs from the path, phone/checkByPhoneCode. The result decodes into
     * UserInfoModel, as with email/checkCode.
     */
    @GET("phone/checkByPhoneCode")
    Observable<ResponseApi<UserInfoModel>> checkVerifyCode(@QueryMap Map<String, Object> paramsMap);

    @GET("phone/getCodeAndDeleteSecretKey")
    Observable<ResponseApi<Object>> getCodeAndDeleteSecretKey(@QueryMap Map<String, String> paramsMap);

    @GET("gmx/getRewards")
    Observable<ResponseApi<CLPRewardsModel>> getRewards();

    /**
     * The result decodes into CLPModel, the same model as gmx/getDashboard, even though the two
     * endpoints take different inputs.
     */
    @GET("gmx/getGlpPrice")
    Observable<ResponseApi<CLPModel>> getGlpPrice(@QueryMap Map<String, Object> paramsMap);

    @GET("gmx/getGmxAssets")
    Observable<ResponseApi<DataModel>> getGmxAssets(@QueryMap Map<String, Object> paramsMap);

    @GET("gmx/getMarketPrice")
    Observable<ResponseApi<NeedGasVo>> getMarketPrice(@QueryMap Map<String, Object> paramsMap);

    @GET("gmx/getGlobalData")
    Observable<ResponseApi<GmxPositionsModel>> getGlobalData();

    @GET("gmx/getDashboard")
    Observable<ResponseApi<CLPModel>> getDashboard();

    @GET("gmx/getPositions")
    Observable<ResponseApi<GmxPositionsModel>> getPositions();

    @GET("gmx/getOrders")
    Observable<ResponseApi<GmxPositionsModel>> getOrders();

    @GET("gmx/getLeaderBoard")
    Observable<ResponseApi<GmxTradesModel>> getLeaderBoard(@QueryMap Map<String, Object> paramsMap);

    @GET("gmx/getTrades")
    Observable<ResponseApi<GmxTradesModel>> getTrades();

    @GET("gmx/getTopOpenList")
    Observable<ResponseApi<GmxTradesModel>> getTopOpenList(@QueryMap Map<String, Object> paramsMap);

    @GET("gmx/getTopSettled")
    Observable<ResponseApi<GmxTradesModel>> getTopSettled(@QueryMap Map<String, Object> paramsMap);

    @GET("gmx/getCandles")
    Observable<ResponseApi<ChartInfoModel>> getCandles(@QueryMap Map<String, Object> paramsMap);

    @GET("gmx/getTradeHistory")
    Observable<ResponseApi<TradesBaseModel>> getTradeHistory();

    /**
     * This is the single POST under the gmx prefix. The position and order path lookups below have
     * no submit endpoints of their own here.
     */
    @POST("gmx/submitGmx")
    Observable<ResponseApi<Object>> submitGmx(@Body RequestBody body);

    @GET("gmx/getGlpBuyPath")
    Observable<ResponseApi<Object>> getGlpBuyPath(@QueryMap Map<String, Object> paramsMap);

    @GET("gmx/getGlpSellPath")
    Observable<ResponseApi<Object>> getGlpSellPath(@QueryMap Map<String, Object> paramsMap);

    @GET("gmx/getGlpRewardPath")
    Observable<ResponseApi<Object>> getGlpRewardPath(@QueryMap Map<String, Object> paramsMap);

    /**
     * These six gmx path lookups (create or cancel, increase or decrease, position or order) all
     * return TransactionTaskVoList and all take a query map.
     */
    @GET("gmx/getCreateIncreasePositionPath")
    Observable<ResponseApi<TransactionTaskVoList>> getCreateIncreasePositionPath(@QueryMap Map<String, Object> paramsMap);

    @GET("gmx/getCreateDecreasePositionPath")
    Observable<ResponseApi<TransactionTaskVoList>> getCreateDecreasePositionPath(@QueryMap Map<String, Object> paramsMap);

    @GET("gmx/getCreateIncreaseOrderPath")
    Observable<ResponseApi<TransactionTaskVoList>> getCreateIncreaseOrderPath(@QueryMap Map<String, Object> paramsMap);

    @GET("gmx/getCreateDecreaseOrderPath")
    Observable<ResponseApi<TransactionTaskVoList>> getCreateDecreaseOrderPath(@QueryMap Map<String, Object> paramsMap);

    @GET("gmx/getCancelIncreaseOrderPath")
    Observable<ResponseApi<TransactionTaskVoList>> getCancelIncreaseOrderPath(@QueryMap Map<String, Object> paramsMap);

    @GET("gmx/getCancelDecreaseOrderPath")
    Observable<ResponseApi<TransactionTaskVoList>> getCancelDecreaseOrderPath(@QueryMap Map<String, Object> paramsMap);

    /**
     * This "get...Path" endpoint is a POST carrying a body, as is getTransferTwitterPath below.
     */
    @POST("order/getTransferPhonePath")
    Observable<ResponseApi<Object>> getTransferPhonePath(@Body RequestBody body);

    @POST("order/getTransferTwitterPath")
    Observable<ResponseApi<Object>> getTransferTwitterPath(@Body RequestBody body);

    @GET("email/sendCode")
    Observable<ResponseApi<Object>> sendCode(@QueryMap Map<String, String> paramsMap);

    @GET("email/checkCode")
    Observable<ResponseApi<UserInfoModel>> checkCode(@QueryMap Map<String, Object> paramsMap);

    @GET("phone/getPhoneCodes")
    Observable<ResponseApi<Object>> getPhoneCodes();

    @GET("phone/getPhoneRegEx")
    Observable<ResponseApi<Object>> getPhoneRegEx();

    /**
     * The map holds Integer values, which are written as decimal query text. For example, {"type":
     * 2} yields ?type=2.
     */
    @GET("banking/getChaingeSolutionsUrl")
    Observable<ResponseApi<BankFragmentModel>> getChaingeSolutionsUrl(@QueryMap Map<String, Integer> paramsMap);

    @GET("banking/getChartDex")
    Observable<ResponseApi<Object>> getChartDex(@QueryMap Map<String, Object> paramsMap);

    @GET("banking/getChartDetail")
    Observable<ResponseApi<Object>> getChartDetail(@QueryMap Map<String, Object> paramsMap);

    @GET("banking/getChartInfo")
    Observable<ResponseApi<Object>> getChartInfo(@QueryMap Map<String, String> paramsMap);

    @GET("banking/getClaimableRewards")
    Observable<ResponseApi<Object>> getClaimableRewards();

    /**
     * This overload and the next one hit the same URL. This one sends no query string, and Java
     * picks between them by the arguments given.
     */
    @GET("user/getBalance")
    Observable<ResponseApi<UserAssets>> getBalance();

    @GET("user/getBalance")
    Observable<ResponseApi<UserAssets>> getBalance(@QueryMap Map<String, Object> paramsMap);

    /**
     * The Java name differs from the path, transaction/getAssets. It is a POST whose result
     * decodes into Wallet.
     */
    @POST("transaction/getAssets")
    Observable<ResponseApi<Wallet>> getUserAssets(@Body RequestBody body);

    @GET("user/checkBalance")
    Observable<ResponseApi<AppWarningsModel>> checkBalance();

    @GET("assets/getTotalAssets")
    Observable<ResponseApi<DataModel>> getTotalAssets();

    @GET("assets/getFsnAddress")
    Observable<ResponseApi<DataModel>> getFsnAddress();

    @GET("assets/getFsnAddressByUuid")
    Observable<ResponseApi<DataModel>> getFsnAddressByUuid(@QueryMap Map<String, String> paramsMap);

    @GET("assets/getEarnAssets")
    Observable<ResponseApi<EarnClaimModel>> getEarnAssets();

    @GET("assets/getChainAddressBySymbol")
    Observable<ResponseApi<Object>> getChainAddressBySymbol(@QueryMap Map<String, String> paramsMap);

    @GET("assets/getChainGasBySymbol")
    Observable<ResponseApi<Object>> getChainGasBySymbol(@QueryMap Map<String, String> paramsMap);

    @GET("user/getBalanceBySymbol")
    Observable<ResponseApi<Object>> getBalanceBySymbol(@QueryMap Map<String, String> paramsMap);

    /**
     * This is the same GET endpoint as getBalanceBySymbol, differing only in the map's value type.
     * Nothing in this declaration adds caching, so the two requests differ only in the map
     * contents.
     */
    @GET("user/getBalanceBySymbol")
    Observable<ResponseApi<Object>> getBalanceBySymbolCache(@QueryMap Map<String, Object> paramsMap);

    @GET("userFriend/addUserFriendByQrCode")
    Observable<ResponseApi<Object>> addUserFriendByQrCode(@QueryMap Map<String, Object> paramsMap);

    @GET("user/getAddress")
    Observable<ResponseApi<Object>> getAddress();

    @GET("user/getSetAddress")
    Observable<ResponseApi<Object>> getSetAddress(@QueryMap Map<String, Object> paramsMap);

    @POST("user/setMainWallet")
    Observable<ResponseApi<Object>> setMainWallet(@Body RequestBody body);

    @POST("user/updateUserInfo")
    Observable<ResponseApi<Object>> updateUserInfo(@Body RequestBody body);

    @GET("userFriend/getUserFriendAddress")
    Observable<ResponseApi<Wallet>> getUserFriendAddress(@QueryMap Map<String, Object> paramsMap);

    @GET("userFriend/getUserFriendAddressByChain")
    Observable<ResponseApi<Wallet>> getUserFriendAddressByChain(@QueryMap Map<String, Object> paramsMap);

    @GET("userFriend/searchUserFriend")
    Observable<ResponseApi<DataModel>> searchUserFriend(@QueryMap Map<String, String> paramsMap);

    /**
     * The method is named addUserFriend, but the path is userFriend/addUserFriendByUuid. Like the
     * other friend actions here, it is a GET driven by query parameters.
     */
    @GET("userFriend/addUserFriendByUuid")
    Observable<ResponseApi<Object>> addUserFriend(@QueryMap Map<String, Object> paramsMap);

    @GET("userFriend/getAddUserFriend")
    Observable<ResponseApi<DataModel>> getAddUserFriend(@QueryMap Map<String, Object> paramsMap);

    @GET("userFriend/acceptUserFriend")
    Observable<ResponseApi<Object>> acceptUserFriend(@QueryMap Map<String, Object> paramsMap);

    @GET("userFriend/setAliasName")
    Observable<ResponseApi<Object>> setAliasName(@QueryMap Map<String, Object> paramsMap);

    @GET("userFriend/deleteUserFriend")
    Observable<ResponseApi<Object>> deleteUserFriend(@QueryMap Map<String, Object> paramsMap);

    @GET("userFriend/getAcceptUserFriend")
    Observable<ResponseApi<DataModel>> getAcceptUserFriend(@QueryMap Map<String, Object> paramsMap);

    @GET("userFriend/rejectUserFriend")
    Observable<ResponseApi<Object>> rejectUserFriend(@QueryMap Map<String, Object> paramsMap);

    /**
     * This is the same endpoint as getAggregationDexInfo above.
     */
    @GET("dex/getDexInfo")
    Observable<ResponseApi<Object>> getDexInfo(@QueryMap Map<String, String> paramsMap);

    @GET("dex/getDexPoolsListing")
    Observable<ResponseApi<Object>> getDexPoolsListing();

    @GET("dex/getDexPoolsDetails")
    Observable<ResponseApi<Object>> getDexPoolsDetails(@QueryMap Map<String, Object> paramsMap);

    @GET("dex/getDexAssets")
    Observable<ResponseApi<Object>> getDexAssets(@QueryMap Map<String, Object> paramsMap);

    /**
     * Cross-chain, same-chain and orderv2 submissions decode into DexResultModel. The plain
     * order/submitOrder endpoint returns PaymentResultModel instead.
     */
    @POST("order/submitDifferentChain")
    Observable<ResponseApi<DexResultModel>> submitDifferentChain(@Body RequestBody body);

    @POST("orderv2/submitOrder")
    Observable<ResponseApi<DexResultModel>> submitOrderV2(@Body RequestBody body);

    @POST("order/submitOrder")
    Observable<ResponseApi<PaymentResultModel>> submitOrder(@Body RequestBody body);

    @POST("order/submitSameChain")
    Observable<ResponseApi<DexResultModel>> submitSameChain(@Body RequestBody body);

    /**
     * Order listing is a POST with a body, while getOrderListByFriendUuid and getOrderDetail below
     * are GETs with query maps.
     */
    @POST("order/getOrderList")
    Observable<ResponseApi<OrderBaseModel>> getOrderList(@Body RequestBody body);

    @GET("order/getOrderListByFriendUuid")
    Observable<ResponseApi<OrderBaseModel>> getOrderListByFriendUuid(@QueryMap Map<String, String> paramsMap);

    @GET("order/getOrderDetail")
    Observable<ResponseApi<OrderBaseModel>> getOrderDetail(@QueryMap Map<String, Object> paramsMap);

    /**
     * The method is named createWallet, but the request goes to user/createAssets. The result
     * decodes into UserInfoModel.
     */
    @POST("user/createAssets")
    Observable<ResponseApi<UserInfoModel>> createWallet(@Body RequestBody body);

    @POST("user/bindTwitter")
    Observable<ResponseApi<Object>> bindTwitter(@Body RequestBody body);

    /**
     * This POST declares no body, so Retrofit sends an empty request body.
     */
    @POST("user/unbindTwitter")
    Observable<ResponseApi<Object>> unbindTwitter();

    @GET("bind/sendEmailCode")
    Observable<ResponseApi<Object>> bindEmailCode(@QueryMap Map<String, String> paramsMap);

    @GET("bind/checkEmailCode")
    Observable<ResponseApi<Object>> checkEmailCode(@QueryMap Map<String, Object> paramsMap);

    @GET("bind/checkPhoneCode")
    Observable<ResponseApi<Object>> checkPhoneCode(@QueryMap Map<String, Object> paramsMap);

    @GET("bind/sendPhoneCode")
    Observable<ResponseApi<Object>> sendPhoneCode(@QueryMap Map<String, String> paramsMap);

    @POST("user/updateWalletName")
    Observable<ResponseApi<Object>> updateWalletName(@Body RequestBody body);

    @POST("assets/dealAssets")
    Observable<ResponseApi<Object>> dealAssets(@Body RequestBody body);

    @GET("user/updateHeaderToken")
    Observable<ResponseApi<UserInfoModel>> updateHeaderToken();

    /**
     * Transaction listing is a POST with a body, and a single transaction is fetched by id through
     * a path segment below.
     */
    @POST("transaction/getTransactionList")
    Observable<ResponseApi<DataModel>> getTransactionList(@Body RequestBody body);

    /**
     * The id is percent-encoded before substitution, so a "/" in it becomes %2F and cannot add
     * path segments. A null id throws IllegalArgumentException.
     */
    @GET("transaction/getTransaction/{transactionId}")
    Observable<ResponseApi<DataModel>> getTransaction(@Path("transactionId") String transactionId);

    @POST("transaction/getTransactionParams")
    Observable<ResponseApi<TransactionParamsModel>> getTransactionParams(@Body RequestBody body);

    /**
     * This path has no prefix segment, so it resolves directly under the base URL's path.
     */
    @POST("addNewAddress")
    Observable<ResponseApi<Object>> addNewAddress(@Body RequestBody body);

    @POST("user/updateAddress")
    Observable<ResponseApi<Object>> updateAddress(@Body RequestBody body);

    @POST("user/checkAddress")
    Observable<ResponseApi<Object>> checkAddress(@Body RequestBody body);

    @GET("user/getWallet")
    Observable<ResponseApi<WalletAllModel>> getWallet();

    @GET("user/getSlideData")
    Observable<ResponseApi<SlideDataModel>> getSlideData();

    @GET("user/checkReferralCode")
    Observable<ResponseApi<UserInfo>> checkReferralCode(@QueryMap Map<String, Object> paramsMap);

    @GET("user/getFavoriteAddress")
    Observable<ResponseApi<DataModel>> getFavoriteAddress();

    @POST("user/updateKeyStore")
    Observable<ResponseApi<Object>> updateKeyStore(@Body RequestBody body);

    /**
     * The string is attached to the OkHttp request as a tag keyed by String.class and is not sent
     * to the server. Client-side code such as an interceptor can read it with
     * request.tag(String.class).
     */
    @GET("user/logout")
    Observable<ResponseApi<Object>> logout(@Tag String headerToken);

    /**
     * The method is named getBindUserInfo, but the path is user/getUserInfo, which is distinct
     * from userFriend/getUserInfo near the top of this interface.
     */
    @GET("user/getUserInfo")
    Observable<ResponseApi<UserInfoModel>> getBindUserInfo();

    @POST("order/getTimeLockTransferList")
    Observable<ResponseApi<Object>> getTimeLockTransferList(@Body RequestBody body);

    @POST("order/getWrapList")
    Observable<ResponseApi<Object>> getWrapList(@Body RequestBody body);

    /**
     * The method name differs from the path, sts/getSts. The result is untyped.
     */
    @GET("sts/getSts")
    Observable<ResponseApi<Object>> getUploadOSSParam();

    @GET("user/getPhoneAndTwitterAssets")
    Observable<ResponseApi<Object>> getPhoneAndTwitterAssets();

    @POST("order/getTransfer")
    Observable<ResponseApi<Object>> getTransferList(@Body RequestBody body);

    @POST("order/getSolanaCreateNonceAccountPath")
    Observable<ResponseApi<Object>> getSolanaCreateNonceAccountPath(@Body RequestBody body);

    @POST("order/submitSolanaCreateNonceAccount")
    Observable<ResponseApi<Object>> submitSolanaCreateNonceAccount(@Body RequestBody body);

    /**
     * This is a POST with no body, so Retrofit sends an empty body. The result decodes into
     * HardwareVirtualModel.
     */
    @POST("railone/getRailone")
    Observable<ResponseApi<HardwareVirtualModel>> getRailone();

    @GET("railone/getHardwareList")
    Observable<ResponseApi<Object>> getHardwareList();

    /**
     * This resolves to railone/getDepositPath, which is separate from deposit/getDepositPath above
     * even though the last segment is the same.
     */
    @GET("railone/getDepositPath")
    Observable<ResponseApi<TransactionTaskVoList>> getTopupPath(@QueryMap Map<String, Object> paramsMap);

    /**
     * The result decodes into RailoneModel, unlike the railone withdraw and transfer submits
     * below, which return Object.
     */
    @POST("railone/submitRailone")
    Observable<ResponseApi<RailoneModel>> submitRailone(@Body RequestBody body);

    @GET("railone/getDueBills")
    Observable<ResponseApi<RailoneRegionModel>> getDueBills();

    @GET("railone/getCreditCard")
    Observable<ResponseApi<Object>> getCreditCard();

    @GET("railone/getStatus")
    Observable<ResponseApi<Object>> getStatus();

    @GET("railone/getFriend")
    Observable<ResponseApi<HardwareVirtualModel>> getKYCFriend();

    @GET("railone/getTransactionsHistory")
    Observable<ResponseApi<HardwareVirtualModel>> getTransactionsHistory();

    @GET("railone/getRailoneLimit")
    Observable<ResponseApi<HardwareVirtualModel>> getRailoneLimit();

    @POST("railone/submitRailoneWithdraw")
    Observable<ResponseApi<Object>> submitRailoneWithdraw(@Body RequestBody body);

    @POST("railone/submitRailoneTransfer")
    Observable<ResponseApi<Object>> submitRailoneTransfer(@Body RequestBody body);

    @GET("railone/sendEmailCode")
    Observable<ResponseApi<Object>> sendEmailCode(@QueryMap Map<String, String> paramsMap);

    /**
     * updateHardwareEmailAddress, updateHardware and submitHardware all decode into HardwareModel.
     */
    @POST("railone/updateHardwareEmailAddress")
    Observable<ResponseApi<HardwareModel>> updateHardwareEmailAddress(@Body RequestBody body);

    @POST("railone/updateHardware")
    Observable<ResponseApi<HardwareModel>> updateHardware(@Body RequestBody body);

    @GET("railone/getPath")
    Observable<ResponseApi<TransactionTaskVoList>> getRailonePath();

    /**
     * This is a POST with no body, so an empty body is sent, and each subscription sends it again.
     */
    @POST("railone/submitRailoneTerminate")
    Observable<ResponseApi<Object>> submitRailoneTerminate();

    /**
     * lock and unlock are parameterless GETs, and a repeated subscription repeats the request.
     */
    @GET("railone/lock")
    Observable<ResponseApi<Object>> lock();

    @GET("railone/unlock")
    Observable<ResponseApi<Object>> unlock();

    @GET("railone/getHardware")
    Observable<ResponseApi<HardwareVirtualModel>> getHardware();

    @GET("railone/getReferrals")
    Observable<ResponseApi<RailoneRegionModel>> getReferrals();

    @GET("railone/getRailoneWithdraw")
    Observable<ResponseApi<HardwareVirtualModel>> getRailoneWithdraw();

    @GET("railone/getRailoneRegion")
    Observable<ResponseApi<Object>> getRailoneRegion();

    @GET("railone/getRailoneRegionAmerica")
    Observable<ResponseApi<Object>> getRailoneRegionAmerica();

    @GET("railone/getRailoneHistory")
    Observable<ResponseApi<HardwareVirtualModel>> getRailoneHistory();

    @POST("railone/submitHardware")
    Observable<ResponseApi<HardwareModel>> submitHardware(@Body RequestBody body);

    /**
     * getSecretKey, checkSecretKey and deleteSecretKey are independent requests, and only
     * checkSecretKey takes parameters.
     */
    @GET("google/getSecretKey")
    Observable<ResponseApi<Object>> getSecretKey();

    @GET("google/checkSecretKey")
    Observable<ResponseApi<Object>> checkSecretKey(@QueryMap Map<String, String> paramsMap);

    @GET("google/deleteSecretKey")
    Observable<ResponseApi<Object>> deleteSecretKey();

    /**
     * This is a POST with a body whose result is untyped, so the caller interprets the payload.
     */
    @POST("user/checkScanToClaim")
    Observable<ResponseApi<Object>> checkScanToClaim(@Body RequestBody body);
}
