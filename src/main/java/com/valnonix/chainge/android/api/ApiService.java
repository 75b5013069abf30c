package com.valnonix.chainge.android.api;

import call.ApiCall;

import http.Body;
import http.Get;
import http.Post;
import http.QueryMap;
import http.Path;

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

public interface ApiService {
    @Get("user/getReferralCode")
    ApiCall<ResponseApi<UserInfo>> getReferralCode();

    @Get("dao/getDashboardInfo")
    ApiCall<ResponseApi<Object>> getDashboardInfo();

    @Get("dao/getDaoUrl")
    ApiCall<ResponseApi<Object>> getDaoUrl();

    @Get("escrow/getEscrowFriend")
    ApiCall<ResponseApi<DataModel>> getEscrowFriend();

    /**
     * Reaches userFriend/getUserInfo. The user/getUserInfo route is reached through
     * getBindUserInfo instead.
     */
    @Get("userFriend/getUserInfo")
    ApiCall<ResponseApi<Object>> getUserInfo(@QueryMap Map<String, Object> paramsMap);

    @Post("dao/submitDAOClaim")
    ApiCall<ResponseApi<PaymentResultModel>> submitDAOClaim(@Body RequestBody body);

    @Get("dao/getDAOClaimPath")
    ApiCall<ResponseApi<Object>> getDAOClaimPath(@QueryMap Map<String, Object> paramsMap);

    @Post("dao/submitDAOStakeXCHNG")
    ApiCall<ResponseApi<PaymentResultModel>> submitDAOStakeXCHNG(@Body RequestBody body);

    @Get("dao/getDAOStakeXCHNGPath")
    ApiCall<ResponseApi<Object>> getDAOStakeXCHNGPath(@QueryMap Map<String, Object> paramsMap);

    @Get("dao/getVShareClaimable")
    ApiCall<ResponseApi<Object>> getVShareClaimable();

    @Get("dao/getUserDaoInfo")
    ApiCall<ResponseApi<Object>> getUserDaoInfo();

    @Post("user/checkInitAppInfo")
    ApiCall<ResponseApi<Object>> checkInitAppInfo(@Body RequestBody body);

    @Get("banking/getArbitrumFoundation")
    ApiCall<ResponseApi<User>> getArbitrumFoundation();

    @Post("user/referrerState")
    ApiCall<ResponseApi<Object>> referrerState(@Body RequestBody body);

    @Post("user/addFavoriteAddress")
    ApiCall<ResponseApi<Object>> addFavoriteAddress(@Body RequestBody body);

    /**
     * A GET with no parameters.
     */
    @Get("user/submitAccountCancellation")
    ApiCall<ResponseApi<Object>> submitAccountCancellation();

    @Get("user/getTokenSecret")
    ApiCall<ResponseApi<Object>> getTokenSecret();

    @Post("transaction/checkTransaction")
    ApiCall<ResponseApi<Object>> checkTransaction(@Body RequestBody body);

    @Post("transaction/sendRawTransaction")
    ApiCall<ResponseApi<Object>> sendRawTransaction(@Body RequestBody body);

    @Get("version/checkVersion")
    ApiCall<ResponseApi<VersionMsg>> checkVersion();

    @Post("escrow/submitCreateDeal")
    ApiCall<ResponseApi<PaymentResultModel>> submitCreateDeal(@Body RequestBody body);

    @Get("escrow/getCreateDealPath")
    ApiCall<ResponseApi<Object>> getCreateDealPath(@QueryMap Map<String, Object> paramsMap);

    @Post("escrow/submitEscrowAccept")
    ApiCall<ResponseApi<PaymentResultModel>> submitEscrowAccept(@Body RequestBody body);

    @Get("escrow/getEscrowAcceptPath")
    ApiCall<ResponseApi<Object>> getEscrowAcceptPath(@QueryMap Map<String, Object> paramsMap);

    @Post("escrow/submitEscrowCancel")
    ApiCall<ResponseApi<PaymentResultModel>> submitEscrowCancel(@Body RequestBody body);

    @Get("escrow/getEscrowCancelPath")
    ApiCall<ResponseApi<Object>> getEscrowCancelPath(@QueryMap Map<String, Object> paramsMap);

    @Post("escrow/submitEscrowDeposit")
    ApiCall<ResponseApi<PaymentResultModel>> submitEscrowDeposit(@Body RequestBody body);

    @Get("escrow/getEscrowDepositPath")
    ApiCall<ResponseApi<Object>> getEscrowDepositPath(@QueryMap Map<String, Object> paramsMap);

    @Post("dex/submitDexClaimReward")
    ApiCall<ResponseApi<Object>> submitDexClaimReward(@Body RequestBody body);

    @Get("dex/getDexClaimRewardPath")
    ApiCall<ResponseApi<Object>> getDexClaimRewardPath(@QueryMap Map<String, Object> paramsMap);

    @Get("dex/getDexFutures")
    ApiCall<ResponseApi<Object>> getDexFutures();

    @Get("dex/getDexRemoveLiquidityPath")
    ApiCall<ResponseApi<Object>> getDexRemoveLiquidityPath(@QueryMap Map<String, Object> paramsMap);

    @Get("dex/getDexAddLiquidityPath")
    ApiCall<ResponseApi<Object>> getDexAddLiquidityPath(@QueryMap Map<String, Object> paramsMap);

    @Post("dex/submitDexAddLiquidity")
    ApiCall<ResponseApi<Object>> submitDexAddLiquidity(@Body RequestBody body);

    @Get("dex/getDexAddLiquidityInfo")
    ApiCall<ResponseApi<Object>> getDexAddLiquidityInfo(@QueryMap Map<String, String> paramsMap);

    @Post("dex/submitDexRemoveLiquidity")
    ApiCall<ResponseApi<Object>> submitDexRemoveLiquidity(@Body RequestBody body);

    @Get("dex/getDexTradePath")
    ApiCall<ResponseApi<Object>> getDexTradePath(@QueryMap Map<String, Object> paramsMap);

    @Post("dex/submitDexSwapToken")
    ApiCall<ResponseApi<Object>> submitDexSwapToken(@Body RequestBody body);

    @Get("dex/getTimeLockBalance")
    ApiCall<ResponseApi<Object>> getTimeLockBalance();

    @Post("dex/useChngForGas")
    ApiCall<ResponseApi<Object>> useChngForGas(@Body RequestBody body);

    @Get("dex/checkDexTradeParams")
    ApiCall<ResponseApi<Object>> checkDexTradeParams(@QueryMap Map<String, String> paramsMap);

    /**
     * Unlike most get...Path lookups, which are GETs with a query map, this one is a POST carrying
     * a RequestBody. Turning it into a GET would leave the body parameter with nowhere to go.
     */
    @Post("dex/getUseChngForGasPath")
    ApiCall<ResponseApi<Object>> getUseChngForGasPath(@Body RequestBody body);

    @Post("dex/submitUseChngForGas")
    ApiCall<ResponseApi<PaymentResultModel>> submitUseChngForGas(@Body RequestBody body);

    @Get("aggregation/get1inchTokenConfig")
    ApiCall<ResponseApi<Object>> get1inchTokenConfig(@QueryMap Map<String, Object> paramsMap);

    @Get("banking/getGlobalStatistics")
    ApiCall<ResponseApi<GlobalStatisticsModel>> getGlobalStatistics();

    @Get("banking/getTotalValue")
    ApiCall<ResponseApi<Object>> getTotalValue(@QueryMap Map<String, String> paramsMap);

    /**
     * Same route as submitDexSwapToken; only the method name differs. Changing the path here
     * leaves the other method on the old route, so the two would then hit different endpoints.
     */
    @Post("dex/submitDexSwapToken")
    ApiCall<ResponseApi<Object>> submitAggregation(@Body RequestBody body);

    /**
     * Same route and map type as getDexTradePath; only the method name differs.
     */
    @Get("dex/getDexTradePath")
    ApiCall<ResponseApi<Object>> getAggregationDexTradePath(@QueryMap Map<String, Object> paramsMap);

    /**
     * Same route and String-valued map as getDexInfo further down.
     */
    @Get("dex/getDexInfo")
    ApiCall<ResponseApi<Object>> getAggregationDexInfo(@QueryMap Map<String, String> paramsMap);

    @Get("order/getAptosTokenActivePath")
    ApiCall<ResponseApi<Object>> getAptosTokenActivePath(@QueryMap Map<String, Object> paramsMap);

    @Post("order/submitAptosTokenActive")
    ApiCall<ResponseApi<PaymentResultModel>> submitAptosTokenActive(@Body RequestBody body);

    @Get("option/getTransferOptionPath")
    ApiCall<ResponseApi<Object>> getTransferOptionPath(@QueryMap Map<String, Object> paramsMap);

    @Post("option/submitOption")
    ApiCall<ResponseApi<PaymentResultModel>> submitOption(@Body RequestBody body);

    @Post("option/submitCancelOption")
    ApiCall<ResponseApi<PaymentResultModel>> submitCancelOption(@Body RequestBody body);

    @Get("option/getCancelOptionPath")
    ApiCall<ResponseApi<Object>> getCancelOptionPath(@QueryMap Map<String, Object> paramsMap);

    @Post("option/submitExerciseOption")
    ApiCall<ResponseApi<PaymentResultModel>> submitExerciseOption(@Body RequestBody body);

    @Get("option/getExerciseOptionPath")
    ApiCall<ResponseApi<Object>> getExerciseOptionPath(@QueryMap Map<String, Object> paramsMap);

    @Post("option/submitRedeemOption")
    ApiCall<ResponseApi<PaymentResultModel>> submitRedeemOption(@Body RequestBody body);

    @Get("option/getRedeemOptionPath")
    ApiCall<ResponseApi<Object>> getRedeemOptionPath(@QueryMap Map<String, Object> paramsMap);

    @Get("option/getOptionBalance")
    ApiCall<ResponseApi<UserAssets>> getOptionBalance();

    @Get("option/getAllowOptionBalance")
    ApiCall<ResponseApi<UserAssets>> getAllowOptionBalance();

    @Get("option/getPutOptionBalance")
    ApiCall<ResponseApi<UserAssets>> getPutOptionBalance();

    @Get("option/getCallOptionBalance")
    ApiCall<ResponseApi<UserAssets>> getCallOptionBalance();

    @Get("option/getPutOptionPath ")
    ApiCall<ResponseApi<Object>> getPutOptionPath(@QueryMap Map<String, Object> paramsMap);

    @Get("option/getCallOptionPath")
    ApiCall<ResponseApi<Object>> getCallOptionPath(@QueryMap Map<String, Object> paramsMap);

    @Get("chain/getAggregateQuote")
    ApiCall<ResponseApi<Object>> getAggregateQuote(@QueryMap Map<String, Object> paramsMap);

    /**
     * The method name carries an "In" suffix that the route chain/getBridgeQuote does not.
     */
    @Get("chain/getBridgeQuote")
    ApiCall<ResponseApi<Object>> getBridgeQuoteIn(@QueryMap Map<String, Object> paramsMap);

    @Get("banking/get2021DealPath")
    ApiCall<ResponseApi<Object>> get2021DealPath(@QueryMap Map<String, Object> paramsMap);

    @Get("banking/getAdvertisement")
    ApiCall<ResponseApi<BankFragmentModel>> getAdvertisement();

    @Get("banking/getNews")
    ApiCall<ResponseApi<DataModel>> getNews();

    @Post("banking/submit2021Deal")
    ApiCall<ResponseApi<Object>> submit2021Deal(@Body RequestBody body);

    @Get("escrow/getTempEscrow")
    ApiCall<ResponseApi<EscrowModel>> getTempEscrow();

    @Get("escrow/getEscrowList")
    ApiCall<ResponseApi<EscrowData>> getEscrowList(@QueryMap Map<String, Object> paramsMap);

    @Post("escrow/updateTempEscrow")
    ApiCall<ResponseApi<Object>> updateTempEscrow(@Body RequestBody body);

    @Get("deposit/getDepositAssets")
    ApiCall<ResponseApi<Object>> getDepositAssets();

    @Get("deposit/getDepositTime")
    ApiCall<ResponseApi<Object>> getDepositTime();

    @Get("deposit/getDepositEarn")
    ApiCall<ResponseApi<Object>> getDepositEarn(@QueryMap Map<String, Object> paramsMap);

    @Post("deposit/submitDeposit")
    ApiCall<ResponseApi<PaymentResultModel>> submitDeposit(@Body RequestBody body);

    /**
     * Not the same route as getTopupPath, which uses railone/getDepositPath.
     */
    @Get("deposit/getDepositPath")
    ApiCall<ResponseApi<Object>> getDepositPath(@QueryMap Map<String, Object> paramsMap);

    @Post("deposit/submitFuturesRedeem")
    ApiCall<ResponseApi<PaymentResultModel>> submitFuturesRedeem(@Body RequestBody body);

    /**
     * Unlike most path lookups, this one is typed as TransactionTaskVoList rather than Object.
     */
    @Get("deposit/getFuturesRedeemPath")
    ApiCall<ResponseApi<TransactionTaskVoList>> getFuturesRedeemPath(@QueryMap Map<String, Object> paramsMap);

    @Get("inbox/getInboxConfig")
    ApiCall<ResponseApi<InboxModel>> getInboxConfig();

    @Get("inbox/getInboxList")
    ApiCall<ResponseApi<DataModel>> getInboxList(@QueryMap Map<String, Object> paramsMap);

    @Post("inbox/updateInboxConfig")
    ApiCall<ResponseApi<Object>> updateInboxConfig(@Body RequestBody body);

    @Get("inbox/markAllRead")
    ApiCall<ResponseApi<Object>> markAllRead();

    @Get("inbox/getInbox/{inboxId}")
    ApiCall<ResponseApi<DataModel>> getInboxDetail(@Path("inboxId") int inboxId);

    @Get("inbox/getInboxForRequestMoney")
    ApiCall<ResponseApi<Object>> getInboxForRequestMoney(@QueryMap Map<String, String> paramsMap);

    @Post("inbox/sendInboxForRequestMoney")
    ApiCall<ResponseApi<Object>> sendInboxForRequestMoney(@Body RequestBody body);

    @Get("escrow/getEscrowDetail")
    ApiCall<ResponseApi<Object>> getEscrowDetail(@QueryMap Map<String, String> paramsMap);

    @Get("escrow/getEscrowStats")
    ApiCall<ResponseApi<Object>> getEscrowStats();

    @Get("chain/getChain")
    ApiCall<ResponseApi<CoinTypeData>> getChain();

    @Get("chain/getAddGasParamsList")
    ApiCall<ResponseApi<AddGasParamsModel>> getAddGasParamsList();

    @Get("order/getSameChainPath")
    ApiCall<ResponseApi<Object>> getSameChainPath(@QueryMap Map<String, Object> paramsMap);

    @Get("order/getDifferentChainPath")
    ApiCall<ResponseApi<Object>> getDifferentChainPath(@QueryMap Map<String, Object> paramsMap);

    @Get("order/getStakingRewardClaimPath")
    ApiCall<ResponseApi<Object>> getStakingRewardClaimPath(@QueryMap Map<String, Object> paramsMap);

    @Post("order/submitStakingRewardClaim")
    ApiCall<ResponseApi<Object>> submitStakingRewardClaim(@Body RequestBody body);

    @Get("chain/getAddGasParams")
    ApiCall<ResponseApi<AddGasParamsModel>> getAddGasParams(@QueryMap Map<String, Object> paramsMap);

    @Get("phone/getCodeWithNECaptcha")
    ApiCall<ResponseApi<Object>> getCodeWithNECaptcha(@QueryMap Map<String, String> paramsMap);

    /**
     * The method name differs from the route: this sends to phone/checkByPhoneCode and returns
     * UserInfoModel, as checkCode does for email.
     */
    @Get("phone/checkByPhoneCode")
    ApiCall<ResponseApi<UserInfoModel>> checkVerifyCode(@QueryMap Map<String, Object> paramsMap);

    @Get("phone/getCodeAndDeleteSecretKey")
    ApiCall<ResponseApi<Object>> getCodeAndDeleteSecretKey(@QueryMap Map<String, String> paramsMap);

    @Get("gmx/getRewards")
    ApiCall<ResponseApi<CLPRewardsModel>> getRewards();

    @Get("gmx/getGlpPrice")
    ApiCall<ResponseApi<CLPModel>> getGlpPrice(@QueryMap Map<String, Object> paramsMap);

    @Get("gmx/getGmxAssets")
    ApiCall<ResponseApi<DataModel>> getGmxAssets(@QueryMap Map<String, Object> paramsMap);

    /**
     * The route is under gmx/, but the payload is a NeedGasVo.
     */
    @Get("gmx/getMarketPrice")
    ApiCall<ResponseApi<NeedGasVo>> getMarketPrice(@QueryMap Map<String, Object> paramsMap);

    /**
     * Returns GmxPositionsModel, the same payload type as getPositions and getOrders.
     */
    @Get("gmx/getGlobalData")
    ApiCall<ResponseApi<GmxPositionsModel>> getGlobalData();

    @Get("gmx/getDashboard")
    ApiCall<ResponseApi<CLPModel>> getDashboard();

    @Get("gmx/getPositions")
    ApiCall<ResponseApi<GmxPositionsModel>> getPositions();

    @Get("gmx/getOrders")
    ApiCall<ResponseApi<GmxPositionsModel>> getOrders();

    @Get("gmx/getLeaderBoard")
    ApiCall<ResponseApi<GmxTradesModel>> getLeaderBoard();

    @Get("gmx/getTrades")
    ApiCall<ResponseApi<GmxTradesModel>> getTrades();

    @Get("gmx/getTopOpenList")
    ApiCall<ResponseApi<GmxTradesModel>> getTopOpenList(@QueryMap Map<String, Object> paramsMap);

    @Get("gmx/getTopSettled")
    ApiCall<ResponseApi<GmxTradesModel>> getTopSettled(@QueryMap Map<String, Object> paramsMap);

    @Get("gmx/getCandles")
    ApiCall<ResponseApi<ChartInfoModel>> getCandles(@QueryMap Map<String, Object> paramsMap);

    @Get("gmx/getTradeHistory")
    ApiCall<ResponseApi<TradesBaseModel>> getTradeHistory();

    @Post("gmx/submitGmx")
    ApiCall<ResponseApi<Object>> submitGmx(@Body RequestBody body);

    @Get("gmx/getGlpBuyPath")
    ApiCall<ResponseApi<Object>> getGlpBuyPath(@QueryMap Map<String, Object> paramsMap);

    @Get("gmx/getGlpSellPath")
    ApiCall<ResponseApi<Object>> getGlpSellPath(@QueryMap Map<String, Object> paramsMap);

    @Get("gmx/getGlpRewardPath")
    ApiCall<ResponseApi<Object>> getGlpRewardPath(@QueryMap Map<String, Object> paramsMap);

    /**
     * The gmx position and order path lookups here all return TransactionTaskVoList and take a
     * query map.
     */
    @Get("gmx/getCreateIncreasePositionPath")
    ApiCall<ResponseApi<TransactionTaskVoList>> getCreateIncreasePositionPath(@QueryMap Map<String, Object> paramsMap);

    @Get("gmx/getCreateDecreasePositionPath")
    ApiCall<ResponseApi<TransactionTaskVoList>> getCreateDecreasePositionPath(@QueryMap Map<String, Object> paramsMap);

    @Get("gmx/getCreateIncreaseOrderPath")
    ApiCall<ResponseApi<TransactionTaskVoList>> getCreateIncreaseOrderPath(@QueryMap Map<String, Object> paramsMap);

    @Get("gmx/getCreateDecreaseOrderPath")
    ApiCall<ResponseApi<TransactionTaskVoList>> getCreateDecreaseOrderPath(@QueryMap Map<String, Object> paramsMap);

    @Get("gmx/getCancelIncreaseOrderPath")
    ApiCall<ResponseApi<TransactionTaskVoList>> getCancelIncreaseOrderPath(@QueryMap Map<String, Object> paramsMap);

    @Get("gmx/getCancelDecreaseOrderPath")
    ApiCall<ResponseApi<TransactionTaskVoList>> getCancelDecreaseOrderPath(@QueryMap Map<String, Object> paramsMap);

    /**
     * A path lookup sent as a POST with a body, like getTransferTwitterPath below.
     */
    @Post("order/getTransferPhonePath")
    ApiCall<ResponseApi<Object>> getTransferPhonePath(@Body RequestBody body);

    @Post("order/getTransferTwitterPath")
    ApiCall<ResponseApi<Object>> getTransferTwitterPath(@Body RequestBody body);

    @Get("email/sendCode")
    ApiCall<ResponseApi<Object>> sendCode(@QueryMap Map<String, String> paramsMap);

    @Get("email/checkCode")
    ApiCall<ResponseApi<UserInfoModel>> checkCode(@QueryMap Map<String, Object> paramsMap);

    @Get("phone/getPhoneCodes")
    ApiCall<ResponseApi<Object>> getPhoneCodes();

    @Get("phone/getPhoneRegEx")
    ApiCall<ResponseApi<Object>> getPhoneRegEx();

    /**
     * The map accepts Integer values only, unlike the String or Object maps elsewhere.
     */
    @Get("banking/getChaingeSolutionsUrl")
    ApiCall<ResponseApi<BankFragmentModel>> getChaingeSolutionsUrl(@QueryMap Map<String, Integer> paramsMap);

    @Get("banking/getChartDex")
    ApiCall<ResponseApi<Object>> getChartDex(@QueryMap Map<String, Object> paramsMap);

    @Get("banking/getChartDetail")
    ApiCall<ResponseApi<Object>> getChartDetail(@QueryMap Map<String, Object> paramsMap);

    @Get("banking/getChartInfo")
    ApiCall<ResponseApi<Object>> getChartInfo(@QueryMap Map<String, String> paramsMap);

    @Get("banking/getClaimableRewards")
    ApiCall<ResponseApi<Object>> getClaimableRewards();

    /**
     * Two overloads share user/getBalance. This one sends no query parameters; the next one sends
     * whatever the caller puts in the map. Both expect a UserAssets payload.
     */
    @Get("user/getBalance")
    ApiCall<ResponseApi<UserAssets>> getBalance();

    @Get("user/getBalance")
    ApiCall<ResponseApi<UserAssets>> getBalance(@QueryMap Map<String, Object> paramsMap);

    /**
     * Posts to transaction/getAssets, not a user/ route, and returns a Wallet.
     */
    @Post("transaction/getAssets")
    ApiCall<ResponseApi<Wallet>> getUserAssets(@Body RequestBody body);

    @Get("user/checkBalance")
    ApiCall<ResponseApi<AppWarningsModel>> checkBalance();

    @Get("assets/getTotalAssets")
    ApiCall<ResponseApi<DataModel>> getTotalAssets();

    @Get("assets/getFsnAddress")
    ApiCall<ResponseApi<DataModel>> getFsnAddress();

    @Get("assets/getFsnAddressByUuid")
    ApiCall<ResponseApi<DataModel>> getFsnAddressByUuid(@QueryMap Map<String, String> paramsMap);

    @Get("assets/getEarnAssets")
    ApiCall<ResponseApi<EarnClaimModel>> getEarnAssets();

    @Get("assets/getChainAddressBySymbol")
    ApiCall<ResponseApi<Object>> getChainAddressBySymbol(@QueryMap Map<String, String> paramsMap);

    @Get("assets/getChainGasBySymbol")
    ApiCall<ResponseApi<Object>> getChainGasBySymbol(@QueryMap Map<String, String> paramsMap);

    @Get("user/getBalanceBySymbol")
    ApiCall<ResponseApi<Object>> getBalanceBySymbol(@QueryMap Map<String, String> paramsMap);

    /**
     * Same route as getBalanceBySymbol. The only difference is that this map takes Object values
     * rather than String ones.
     */
    @Get("user/getBalanceBySymbol")
    ApiCall<ResponseApi<Object>> getBalanceBySymbolCache(@QueryMap Map<String, Object> paramsMap);

    @Get("userFriend/addUserFriendByQrCode")
    ApiCall<ResponseApi<Object>> addUserFriendByQrCode(@QueryMap Map<String, Object> paramsMap);

    @Get("user/getAddress")
    ApiCall<ResponseApi<Object>> getAddress();

    @Get("user/getSetAddress")
    ApiCall<ResponseApi<Object>> getSetAddress(@QueryMap Map<String, Object> paramsMap);

    @Post("user/setMainWallet")
    ApiCall<ResponseApi<Object>> setMainWallet(@Body RequestBody body);

    @Post("user/updateUserInfo")
    ApiCall<ResponseApi<Object>> updateUserInfo(@Body RequestBody body);

    @Get("userFriend/getUserFriendAddress")
    ApiCall<ResponseApi<Wallet>> getUserFriendAddress(@QueryMap Map<String, Object> paramsMap);

    @Get("userFriend/getUserFriendAddressByChain")
    ApiCall<ResponseApi<Wallet>> getUserFriendAddressByChain(@QueryMap Map<String, Object> paramsMap);

    @Get("userFriend/searchUserFriend")
    ApiCall<ResponseApi<DataModel>> searchUserFriend(@QueryMap Map<String, String> paramsMap);

    /**
     * The method name differs from the route, which is userFriend/addUserFriendByUuid. The QR-code
     * variant is addUserFriendByQrCode.
     */
    @Get("userFriend/addUserFriendByUuid")
    ApiCall<ResponseApi<Object>> addUserFriend(@QueryMap Map<String, Object> paramsMap);

    @Get("userFriend/getAddUserFriend")
    ApiCall<ResponseApi<DataModel>> getAddUserFriend(@QueryMap Map<String, Object> paramsMap);

    @Get("userFriend/acceptUserFriend")
    ApiCall<ResponseApi<Object>> acceptUserFriend(@QueryMap Map<String, Object> paramsMap);

    @Get("userFriend/setAliasName")
    ApiCall<ResponseApi<Object>> setAliasName(@QueryMap Map<String, Object> paramsMap);

    @Get("userFriend/deleteUserFriend")
    ApiCall<ResponseApi<Object>> deleteUserFriend(@QueryMap Map<String, Object> paramsMap);

    @Get("userFriend/getAcceptUserFriend")
    ApiCall<ResponseApi<DataModel>> getAcceptUserFriend(@QueryMap Map<String, Object> paramsMap);

    @Get("userFriend/rejectUserFriend")
    ApiCall<ResponseApi<Object>> rejectUserFriend(@QueryMap Map<String, Object> paramsMap);

    @Get("dex/getDexInfo")
    ApiCall<ResponseApi<Object>> getDexInfo(@QueryMap Map<String, String> paramsMap);

    @Get("dex/getDexPoolsListing")
    ApiCall<ResponseApi<Object>> getDexPoolsListing();

    @Get("dex/getDexPoolsDetails")
    ApiCall<ResponseApi<Object>> getDexPoolsDetails(@QueryMap Map<String, Object> paramsMap);

    @Get("dex/getDexAssets")
    ApiCall<ResponseApi<Object>> getDexAssets(@QueryMap Map<String, Object> paramsMap);

    @Post("order/submitDifferentChain")
    ApiCall<ResponseApi<DexResultModel>> submitDifferentChain(@Body RequestBody body);

    /**
     * Uses the orderv2 prefix and returns DexResultModel. submitOrder below posts to
     * order/submitOrder and returns PaymentResultModel, so the two are not interchangeable for
     * callers that read the result.
     */
    @Post("orderv2/submitOrder")
    ApiCall<ResponseApi<DexResultModel>> submitOrderV2(@Body RequestBody body);

    @Post("order/submitOrder")
    ApiCall<ResponseApi<PaymentResultModel>> submitOrder(@Body RequestBody body);

    @Post("order/submitSameChain")
    ApiCall<ResponseApi<DexResultModel>> submitSameChain(@Body RequestBody body);

    @Post("order/getOrderList")
    ApiCall<ResponseApi<OrderBaseModel>> getOrderList(@Body RequestBody body);

    @Get("order/getOrderListByFriendUuid")
    ApiCall<ResponseApi<OrderBaseModel>> getOrderListByFriendUuid(@QueryMap Map<String, String> paramsMap);

    @Get("order/getOrderDetail")
    ApiCall<ResponseApi<OrderBaseModel>> getOrderDetail(@QueryMap Map<String, Object> paramsMap);

    /**
     * The method name differs from the route: createWallet posts to user/createAssets and returns
     * UserInfoModel.
     */
    @Post("user/createAssets")
    ApiCall<ResponseApi<UserInfoModel>> createWallet(@Body RequestBody body);

    @Post("user/bindTwitter")
    ApiCall<ResponseApi<Object>> bindTwitter(@Body RequestBody body);

    /**
     * A POST that takes no arguments, while bindTwitter above carries a RequestBody.
     */
    @Post("user/unbindTwitter")
    ApiCall<ResponseApi<Object>> unbindTwitter();

    /**
     * The method name differs from the route, which is bind/sendEmailCode. The matching check is
     * checkEmailCode.
     */
    @Get("bind/sendEmailCode")
    ApiCall<ResponseApi<Object>> bindEmailCode(@QueryMap Map<String, String> paramsMap);

    @Get("bind/checkEmailCode")
    ApiCall<ResponseApi<Object>> checkEmailCode(@QueryMap Map<String, Object> paramsMap);

    @Get("bind/checkPhoneCode")
    ApiCall<ResponseApi<Object>> checkPhoneCode(@QueryMap Map<String, Object> paramsMap);

    @Get("bind/sendPhoneCode")
    ApiCall<ResponseApi<Object>> sendPhoneCode(@QueryMap Map<String, String> paramsMap);

    @Post("user/updateWalletName")
    ApiCall<ResponseApi<Object>> updateWalletName(@Body RequestBody body);

    @Post("assets/dealAssets")
    ApiCall<ResponseApi<Object>> dealAssets(@Body RequestBody body);

    @Get("user/updateHeaderToken")
    ApiCall<ResponseApi<UserInfoModel>> updateHeaderToken();

    @Post("transaction/getTransactionList")
    ApiCall<ResponseApi<DataModel>> getTransactionList(@Body RequestBody body);

    @Get("transaction/getTransaction/{transactionId}")
    ApiCall<ResponseApi<DataModel>> getTransaction(@Path("transactionId") String transactionId);

    @Post("transaction/getTransactionParams")
    ApiCall<ResponseApi<TransactionParamsModel>> getTransactionParams(@Body RequestBody body);

    /**
     * The only route with no prefix segment, so it does not sit under user/ like updateAddress and
     * checkAddress below.
     */
    @Post("addNewAddress")
    ApiCall<ResponseApi<Object>> addNewAddress(@Body RequestBody body);

    @Post("user/updateAddress")
    ApiCall<ResponseApi<Object>> updateAddress(@Body RequestBody body);

    @Post("user/checkAddress")
    ApiCall<ResponseApi<Object>> checkAddress(@Body RequestBody body);

    @Get("user/getWallet")
    ApiCall<ResponseApi<WalletAllModel>> getWallet();

    @Get("user/getSlideData")
    ApiCall<ResponseApi<SlideDataModel>> getSlideData();

    @Get("user/checkReferralCode")
    ApiCall<ResponseApi<UserInfo>> checkReferralCode(@QueryMap Map<String, Object> paramsMap);

    @Get("user/getFavoriteAddress")
    ApiCall<ResponseApi<DataModel>> getFavoriteAddress();

    @Post("user/updateKeyStore")
    ApiCall<ResponseApi<Object>> updateKeyStore(@Body RequestBody body);

    @Get("user/logout")
    ApiCall<ResponseApi<Object>> logout();

    /**
     * The method name differs from the route: this is user/getUserInfo, returning UserInfoModel.
     */
    @Get("user/getUserInfo")
    ApiCall<ResponseApi<UserInfoModel>> getBindUserInfo();

    @Post("order/getTimeLockTransferList")
    ApiCall<ResponseApi<Object>> getTimeLockTransferList(@Body RequestBody body);

    @Post("order/getWrapList")
    ApiCall<ResponseApi<Object>> getWrapList(@Body RequestBody body);

    /**
     * The method name differs from the route, which is sts/getSts. The payload is untyped.
     */
    @Get("sts/getSts")
    ApiCall<ResponseApi<Object>> getUploadOSSParam();

    @Get("user/getPhoneAndTwitterAssets")
    ApiCall<ResponseApi<Object>> getPhoneAndTwitterAssets();

    @Post("order/getTransfer")
    ApiCall<ResponseApi<Object>> getTransferList(@Body RequestBody body);

    /**
     * A path lookup sent as a POST with a body rather than a query map.
     */
    @Post("order/getSolanaCreateNonceAccountPath")
    ApiCall<ResponseApi<Object>> getSolanaCreateNonceAccountPath(@Body RequestBody body);

    @Post("order/submitSolanaCreateNonceAccount")
    ApiCall<ResponseApi<Object>> submitSolanaCreateNonceAccount(@Body RequestBody body);

    /**
     * A POST that takes no arguments and returns HardwareVirtualModel.
     */
    @Post("railone/getRailone")
    ApiCall<ResponseApi<HardwareVirtualModel>> getRailone();

    @Get("railone/getHardwareList")
    ApiCall<ResponseApi<Object>> getHardwareList();

    /**
     * Targets railone/getDepositPath, which is distinct from deposit/getDepositPath used by
     * getDepositPath. It returns a TransactionTaskVoList.
     */
    @Get("railone/getDepositPath")
    ApiCall<ResponseApi<TransactionTaskVoList>> getTopupPath(@QueryMap Map<String, Object> paramsMap);

    @Post("railone/submitRailone")
    ApiCall<ResponseApi<RailoneModel>> submitRailone(@Body RequestBody body);

    @Get("railone/getDueBills")
    ApiCall<ResponseApi<RailoneRegionModel>> getDueBills();

    @Get("railone/getCreditCard")
    ApiCall<ResponseApi<Object>> getCreditCard();

    @Get("railone/getStatus")
    ApiCall<ResponseApi<Object>> getStatus();

    /**
     * The method name differs from the route, which is railone/getFriend.
     */
    @Get("railone/getFriend")
    ApiCall<ResponseApi<HardwareVirtualModel>> getKYCFriend();

    @Get("railone/getTransactionsHistory")
    ApiCall<ResponseApi<HardwareVirtualModel>> getTransactionsHistory();

    @Get("railone/getRailoneLimit")
    ApiCall<ResponseApi<HardwareVirtualModel>> getRailoneLimit();

    @Post("railone/submitRailoneWithdraw")
    ApiCall<ResponseApi<Object>> submitRailoneWithdraw(@Body RequestBody body);

    /**
     * Sends to railone/sendEmailCode. email/sendCode is sendCode and bind/sendEmailCode is
     * bindEmailCode, so the three email-code calls reach different endpoints.
     */
    @Get("railone/sendEmailCode")
    ApiCall<ResponseApi<Object>> sendEmailCode(@QueryMap Map<String, String> paramsMap);

    @Post("railone/updateHardwareEmailAddress")
    ApiCall<ResponseApi<HardwareModel>> updateHardwareEmailAddress(@Body RequestBody body);

    @Post("railone/updateHardware")
    ApiCall<ResponseApi<HardwareModel>> updateHardware(@Body RequestBody body);

    /**
     * Maps to railone/getPath and, unlike the other path lookups, takes no parameters.
     */
    @Get("railone/getPath")
    ApiCall<ResponseApi<TransactionTaskVoList>> getRailonePath();

    /**
     * A POST that takes no arguments.
     */
    @Post("railone/submitRailoneTerminate")
    ApiCall<ResponseApi<Object>> submitRailoneTerminate();

    @Get("railone/lock")
    ApiCall<ResponseApi<Object>> lock();

    @Get("railone/unlock")
    ApiCall<ResponseApi<Object>> unlock();

    @Get("railone/getHardware")
    ApiCall<ResponseApi<HardwareVirtualModel>> getHardware();

    @Get("railone/getReferrals")
    ApiCall<ResponseApi<RailoneRegionModel>> getReferrals();

    @Get("railone/getRailoneWithdraw")
    ApiCall<ResponseApi<HardwareVirtualModel>> getRailoneWithdraw();

    @Get("railone/getRailoneRegion")
    ApiCall<ResponseApi<Object>> getRailoneRegion();

    @Get("railone/getRailoneRegionAmerica")
    ApiCall<ResponseApi<Object>> getRailoneRegionAmerica();

    @Get("railone/getRailoneHistory")
    ApiCall<ResponseApi<HardwareVirtualModel>> getRailoneHistory();

    @Post("railone/submitHardware")
    ApiCall<ResponseApi<HardwareModel>> submitHardware(@Body RequestBody body);

    @Get("google/getSecretKey")
    ApiCall<ResponseApi<Object>> getSecretKey();

    @Get("google/checkSecretKey")
    ApiCall<ResponseApi<Object>> checkSecretKey(@QueryMap Map<String, String> paramsMap);

    @Get("google/deleteSecretKey")
    ApiCall<ResponseApi<Object>> deleteSecretKey();

    @Post("user/checkScanToClaim")
    ApiCall<ResponseApi<Object>> checkScanToClaim(@Body RequestBody body);
}
