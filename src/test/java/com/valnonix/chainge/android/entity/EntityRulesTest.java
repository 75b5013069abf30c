/*
 * Builds entities through their setters and constructors and checks what their getters, equals and
 * hashCode, and enum codes return, as plain JUnit without an Android runtime.
 */
package com.valnonix.chainge.android.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import com.valnonix.chainge.android.constants.ChaingeConstants;
import com.valnonix.chainge.android.core.TransactionDigest;
import com.valnonix.chainge.android.core.TransferSignature;

import org.junit.Test;

/**
 * The rules entities hold: name and id fallbacks, defaults, content equality of the NFC signing
 * results, and the codes the settings and solution screens compare.
 */
public class EntityRulesTest {

    @Test
    public void fallbacksAndDefaults() {
        // getChain falls back to the name while no chain is set, and a chain that is set wins
        // after that.
        ChainGas gas = new ChainGas();
        gas.setName("ETH");
        assertEquals("ETH", gas.getChain());
        gas.setChain("ARB");
        assertEquals("ARB", gas.getChain());

        Device device = new Device();
        device.setId("7");
        // An empty device id falls back to the id.
        device.setDeviceID("");
        assertEquals("7", device.getDeviceID());

        TradesModel trade = new TradesModel();
        // An empty return amount reads as 0.
        trade.setReturnAmount("");
        assertEquals("0", trade.getReturnAmount());

        TransactionModel tx = new TransactionModel();
        tx.setFirstName("Ann");
        tx.setLastName("Lee");
        tx.setToFirstName("Bo");
        tx.setToNickName("bob");
        // With the default type the name is the first and last name joined by a space; type 1
        // gives the receiver's nickname alone, and null when that is null, not the receiver's
        // first name.
        assertEquals("Ann Lee", tx.getUserName());
        tx.setTransactionType(1);
        assertEquals("bob", tx.getUserName());
        tx.setToNickName(null);
        assertNull(tx.getUserName());
    }

    @Test
    public void signingResultsCompareByContent() {
        // Equal bytes and equal numbers give equal digests and equal hash codes; a difference in
        // the third argument alone makes them unequal.
        assertEquals(new TransactionDigest(new byte[]{1, 2}, 60, 0), new TransactionDigest(new byte[]{1, 2}, 60, 0));
        assertEquals(new TransactionDigest(new byte[]{1, 2}, 60, 0).hashCode(),
                new TransactionDigest(new byte[]{1, 2}, 60, 0).hashCode());
        assertNotEquals(new TransactionDigest(new byte[]{1, 2}, 60, 0), new TransactionDigest(new byte[]{1, 2}, 60, 1));
        TransferSignature a = new TransferSignature(new byte[]{9});
        TransferSignature b = new TransferSignature(new byte[]{9});
        assertEquals(a, b);
        // The key takes part in equality, so changing it after construction splits two signatures
        // that were equal.
        b.setKey(new byte[]{4});
        assertNotEquals(a, b);
    }

    @Test
    public void languageAndSolutionCodes() {
        // Each language's code is its ordinal and each solution's code is its ordinal plus one, so
        // reordering the constants changes the codes.
        for (ChaingeConstants.LanguageType type : ChaingeConstants.LanguageType.values()) {
            assertEquals(type.ordinal(), type.getType());
        }
        for (ChaingeConstants.Solutions solution : ChaingeConstants.Solutions.values()) {
            assertEquals(solution.ordinal() + 1, solution.getType());
        }
    }
}
