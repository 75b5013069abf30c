/*
 * Parses JSON text with fastjson and binds the resulting object through JsonUtils.fromJsonObject
 * into an entity class, then checks the getters down through nested lists and objects. The request
 * test goes the other way: it serialises a request with JsonUtils.toJsonString and parses it
 * again, so the assertions read the keys exactly as they were written to the JSON.
 */
package com.valnonix.chainge.android.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.Collections;

import app.util.JsonUtils;

import org.junit.Test;

/**
 * The "data" part of server answers binds to the entities the jobs read, the way ApiSubscriber
 * hands it on (JsonUtils.fromJsonObject), and the sign-and-submit request goes out with the names
 * the server reads.
 */
public class ServerAnswerBindingTest {

    /**
     * Parses the text into a JSONObject first, the form the data part takes, then binds it into
     * the given class.
     */
    private static <T> T bind(String data, Class<T> type) {
        return JsonUtils.fromJsonObject(JSON.parseObject(data), type);
    }

    @Test
    public void answersBindToTheEntitiesTheJobsRead() {
        // The answer carries unknownField, which the entity lacks; binding still succeeds, so
        // extra keys in an answer are ignored.
        TransactionTaskVoList tasks = bind("{\"tempOrderId\":\"T9\",\"needGas\":false,\"unknownField\":1,"
                + "\"taskVoList\":[{\"index\":2,\"type\":5,\"chain\":\"LTC\",\"address\":\"La\",\"from\":\"La\","
                + "\"to\":\"Lb\",\"value\":\"1200\",\"raw\":\"0xab\",\"needSigned\":true,\"sigHash\":[\"0x01\"],"
                + "\"event\":{\"txType\":3,\"amount\":\"7\"},"
                + "\"signParams\":{\"byteFee\":12,\"utxoSet\":[{\"hashBigEndian\":\"ff\",\"index\":1,\"value\":\"5000\"}]}}]}",
                TransactionTaskVoList.class);
        assertEquals("T9", tasks.getTempOrderId());
        assertFalse(tasks.isNeedGas());
        // The task list binds into TaskVo elements, down to the event and to the sign parameters
        // with their UTXO list.
        TaskVo task = tasks.getTaskVoList().get(0);
        assertTrue(task.isNeedSigned());
        assertEquals(2, task.getIndex());
        assertEquals("0xab", task.getRaw());
        // sigHash binds as a list of strings.
        assertEquals(Collections.singletonList("0x01"), task.getSigHash());
        assertEquals(3, task.getEvent().getTxType());
        assertEquals(12, task.getSignParams().getByteFee());
        assertEquals("ff", task.getSignParams().getUtxoSet().get(0).getHashBigEndian());

        // One answer feeds several lists and an object, and each binds to its own element type.
        DataModel data = bind("{\"userFriendList\":[{\"id\":4,\"friendUuid\":\"u1\",\"userName\":\"ann\",\"aliasName\":\"A\","
                + "\"total\":3,\"completed\":2,\"amount\":\"9.5\"}],"
                + "\"inboxList\":[{\"id\":8,\"type\":2,\"status\":98,\"businessId\":77,\"createTime\":1700000000000,\"title\":\"t\"}],"
                + "\"totalAssetsList\":[{\"name\":\"USDT\",\"fullName\":\"Tether\",\"coinValue\":\"1.5\",\"showDecimal\":4,\"flag\":-1,\"price\":\"1\"}],"
                + "\"fsnAddress\":{\"address\":\"0xf\",\"chain\":\"ETH\",\"decimal\":18,\"amount\":\"2\"},"
                + "\"newsList\":[{\"title\":\"n\",\"url\":\"https://x\"}]}", DataModel.class);
        ContactModel friend = data.getUserFriendList().get(0);
        assertEquals(4, friend.getId());
        assertEquals("u1", friend.getFriendUuid());
        assertEquals(2, friend.getCompleted());
        InboxModel inbox = data.getInboxList().get(0);
        assertEquals(98, inbox.getStatus());
        assertEquals(77, inbox.getBusinessId());
        // createTime is larger than an int can hold and comes back whole as a long.
        assertEquals(1700000000000L, inbox.getCreateTime());
        TotalAssetsVo asset = data.getTotalAssetsList().get(0);
        // A negative flag binds as given.
        assertEquals(-1, asset.getFlag());
        assertEquals(4, asset.getShowDecimal());
        assertEquals("1", asset.getPrice());
        assertEquals(18, data.getFsnAddress().getDecimal());
        assertEquals("https://x", data.getNewsList().get(0).getUrl());

        // The same key, totalAssetsList, binds to a different element type under DexModel, one
        // that has a decimal.
        DexModel dex = bind("{\"totalAssetsList\":[{\"name\":\"CHNG\",\"decimal\":18,\"fsnCoinValue\":\"3\"}]}", DexModel.class);
        assertEquals(18, dex.getTotalAssetsList().get(0).getDecimal());
        OrderModel order = bind("{\"taskList\":[{\"hash\":\"0xh\",\"fullName\":\"Ethereum\",\"amount\":\"1\"}]}", OrderModel.class);
        assertEquals("0xh", order.getTaskList().get(0).getHash());
        HardwareVirtualModel card = bind("{\"railone\":{\"firstName\":\"F\",\"documentType\":\"ID\"},"
                + "\"hardwareList\":[{\"city\":\"C\",\"status\":2,\"createTime\":5}]}", HardwareVirtualModel.class);
        assertEquals("ID", card.getRailone().getDocumentType());
        assertEquals(2, card.getHardwareList().get(0).getStatus());
        // list binds as a map from chain name to address, read here under EVM.
        assertEquals("0xv", bind("{\"list\":{\"EVM\":\"0xv\"}}", VaultModel.class).getList().get("EVM"));
        assertEquals("https://n", bind("{\"latestNewsList\":[{\"url\":\"https://n\"}]}", AppWarningsModel.class)
                .getLatestNewsList().get(0).getUrl());
        assertEquals("0.98", bind("{\"price\":\"0.98\"}", SymbolPriceModel.class).getPrice());
        // Both update flags, the new version and the maintenance status all bind from one answer.
        VersionMsg version = bind("{\"hasUpdate\":true,\"mustUpdate\":true,\"newVersion\":\"2.1\",\"maintenanceStatus\":1}",
                VersionMsg.class);
        assertTrue(version.getHasUpdate() && version.getMustUpdate());
        assertEquals("2.1", version.getNewVersion());
        assertEquals(1, version.getMaintenanceStatus());
    }

    @Test
    public void signedTasksGoOutUnderTheNamesTheServerReads() {
        OrderSubmitItemRequest item = new OrderSubmitItemRequest();
        item.setIndex(2);
        item.setRaw("0xsigned");
        item.setValue("0");
        item.setClientSigHash(Collections.singletonList("abcd"));
        SignEvent event = new SignEvent();
        event.setTxType(3);
        item.setEvent(event);
        OrderSubmitRequest request = new OrderSubmitRequest();
        request.setTempOrderId("T9");
        request.setOrderType(28);
        request.setTaskList(Collections.singletonList(item));

        // Serialising and then parsing again checks the names the JSON carries rather than the
        // Java getters.
        JSONObject sent = JSON.parseObject(JsonUtils.toJsonString(request));
        assertEquals("T9", sent.getString("tempOrderId"));
        assertEquals(28, sent.getIntValue("orderType"));
        // Each item keeps its index, its raw transaction, its client sig hashes as an array and
        // its event as a nested object.
        JSONObject task = sent.getJSONArray("taskList").getJSONObject(0);
        assertEquals(2, task.getIntValue("index"));
        assertEquals("0xsigned", task.getString("raw"));
        assertEquals("abcd", task.getJSONArray("clientSigHash").getString(0));
        assertEquals(3, task.getJSONObject("event").getIntValue("txType"));
    }
}
