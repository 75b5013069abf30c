/*
 * Acts as one container that can carry many kinds of payload at once. It holds single objects such
 * as userInfo, wallet, inbox, transaction and fsnAddress. It also holds lists of pools, favorites,
 * inbox entries, news, phone codes, friends, search results, winners, asset totals and
 * transactions. Any field not set stays null, so callers must check the specific field they expect
 * rather than assume the others are filled. Lists are kept by reference; no setter copies or
 * filters them.
 */
package com.valnonix.chainge.android.entity;

import java.util.List;

public class DataModel extends BaseModel   {

    private List<PoolsModel> dexPoolsListing;
    private List<FavoriteModel> favoriteAddressList;
    private FsnAddress fsnAddress;
    /**
     * inbox holds one InboxModel and inboxList a list of them. The two are independent: setting
     * one does not update the other.
     */
    private InboxModel inbox;
    private List<InboxModel> inboxList;
    /**
     * luckyWinnersHashInfoList and searchUserFriendList both hold UserInfo, the same type as the
     * single userInfo field. The field name, not the element type, tells a caller which data it
     * has.
     */
    private List<UserInfo> luckyWinnersHashInfoList;
    private List<BaseDataModel> newsList;
    /**
     * phoneCodes holds CountryModel entries. Its setter takes a parameter named countryModelList
     * and stores it in phoneCodes.
     */
    private List<CountryModel> phoneCodes;
    private List<UserInfo> searchUserFriendList;
    private List<TotalAssetsVo> totalAssetsList;
    /**
     * Like inbox and inboxList, transaction and transactionList are set separately and not kept in
     * step.
     */
    private TransactionModel transaction;
    private List<TransactionModel> transactionList;
    /**
     * userFriendList holds ContactModel, unlike the UserInfo-based friend search list, so the two
     * lists are not interchangeable.
     */
    private List<ContactModel> userFriendList;
    private UserInfo userInfo;
    private Wallet wallet;

    public List<PoolsModel> getDexPoolsListing() {
        return dexPoolsListing;
    }

    public List<FavoriteModel> getFavoriteAddressList() {
        return favoriteAddressList;
    }

    public FsnAddress getFsnAddress() {
        return fsnAddress;
    }

    public InboxModel getInbox() {
        return inbox;
    }

    public List<InboxModel> getInboxList() {
        return inboxList;
    }

    public List<UserInfo> getLuckyWinnersHashInfoList() {
        return luckyWinnersHashInfoList;
    }

    public List<BaseDataModel> getNewsList() {
        return newsList;
    }

    public List<CountryModel> getPhoneCodes() {
        return phoneCodes;
    }

    public List<UserInfo> getSearchUserFriendList() {
        return searchUserFriendList;
    }

    public List<TotalAssetsVo> getTotalAssetsList() {
        return totalAssetsList;
    }

    public TransactionModel getTransaction() {
        return transaction;
    }

    public List<TransactionModel> getTransactionList() {
        return transactionList;
    }

    public List<ContactModel> getUserFriendList() {
        return userFriendList;
    }


    public UserInfo getUserInfo() {
        return userInfo;
    }

    public Wallet getWallet() {
        return wallet;
    }

    public void setDexPoolsListing(List<PoolsModel> dexPoolsListing) {
        this.dexPoolsListing = dexPoolsListing;
    }

    public void setFavoriteAddressList(List<FavoriteModel> favoriteAddressList) {
        this.favoriteAddressList = favoriteAddressList;
    }

    public void setFsnAddress(FsnAddress fsnAddress) {
        this.fsnAddress = fsnAddress;
    }

    public void setInbox(InboxModel inbox) {
        this.inbox = inbox;
    }

    public void setInboxList(List<InboxModel> inboxList) {
        this.inboxList = inboxList;
    }

    public void setLuckyWinnersHashInfoList(List<UserInfo> luckyWinnersHashInfoList) {
        this.luckyWinnersHashInfoList = luckyWinnersHashInfoList;
    }

    public void setNewsList(List<BaseDataModel> newsList) {
        this.newsList = newsList;
    }

    public void setPhoneCodes(List<CountryModel> countryModelList) {
        this.phoneCodes = countryModelList;
    }

    public void setSearchUserFriendList(List<UserInfo> searchUserFriendList) {
        this.searchUserFriendList = searchUserFriendList;
    }

    public void setTotalAssetsList(List<TotalAssetsVo> totalAssetsList) {
        this.totalAssetsList = totalAssetsList;
    }

    public void setTransaction(TransactionModel transaction) {
        this.transaction = transaction;
    }

    public void setTransactionList(List<TransactionModel> transactionList) {
        this.transactionList = transactionList;
    }

    public void setUserFriendList(List<ContactModel> userFriendList) {
        this.userFriendList = userFriendList;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public void setWallet(Wallet wallet) {
        this.wallet = wallet;
    }
}
