/*
 * Builds and signs a Litecoin transaction from a list of unspent outputs and returns the encoded
 * transaction as hex. Inputs are assembled into a SigningInput. AnySigner.plan then selects inputs
 * and computes amount and fee, and the builder is given that plan and the planned amount before
 * AnySigner.sign produces the final bytes. When isMaxSend is set, no change address is given and
 * the plan decides how much is sent.
 */
package app.wallet

import app.util.JsonUtils
import com.valnonix.chainge.android.entity.UtxoSetModel
import com.google.protobuf.ByteString
import wallet.core.java.AnySigner
import wallet.core.jni.BitcoinScript
import wallet.core.jni.BitcoinSigHashType
import wallet.core.jni.CoinType
import wallet.core.jni.HDWallet
import wallet.core.jni.PrivateKey
import wallet.core.jni.proto.Bitcoin.OutPoint
import wallet.core.jni.proto.Bitcoin.SigningInput
import wallet.core.jni.proto.Bitcoin.SigningOutput
import wallet.core.jni.proto.Bitcoin.TransactionPlan
import wallet.core.jni.proto.Bitcoin.UnspentTransaction

class LitecoinSigner {
    lateinit var wallet: HDWallet

    fun signLitecoinTransaction(
        key: PrivateKey,
        changeAddress: String,  //我们的钱包中的地址
        toAddress: String,  //目标地址
        value: Long,  //实际转账金额(sats)，非BTC
        byteFee: Long,  //每字节交易费(sats)
        utxoSets: List<UtxoSetModel>,
        isMaxSend: Boolean,
    ): String {
        val coinType = CoinType.LITECOIN

        // Every UTXO below gets this script, so all of them are expected to belong to
        // changeAddress.
        val lockScript: ByteArray = BitcoinScript.lockScriptForAddress(changeAddress, coinType).data()

        val builder = SigningInput.newBuilder().apply {
            amount = value           //转出金额（实际转给别人的金额）(sats)
            hashType = BitcoinSigHashType.ALL.value()           //签名的哈希类型
            setToAddress(toAddress)    //发送至的地址
            setByteFee(byteFee)          //每字节交易费(sats)
            this.coinType = coinType.value()  //哪种币？例如LTC
            addPrivateKey(ByteString.copyFrom(key.data())) //我们的私钥
            if (!isMaxSend) {
                setChangeAddress(changeAddress)     //我们的地址，"找零"接收方"
            }

            utxoSets.forEach { utxoSet ->
                val outPoint = OutPoint.newBuilder().apply {
                    setHash(ByteString.copyFrom(HexUtils.hexToBytes(utxoSet.getHashBigEndian())))
                    index = utxoSet.getIndex()
                    // All 32 bits set gives the final sequence number, which leaves this input
                    // without replace-by-fee signalling.
                    sequence = UInt.MAX_VALUE.toInt()
                }.build()
                val utxo2 = UnspentTransaction.newBuilder().apply {
                    amount = utxoSet.getValue().toLong()
                    this.outPoint = outPoint
                    script = ByteString.copyFrom(lockScript)
                }.build()
                addUtxo(utxo2)
            }

            if (isMaxSend){
                useMaxAmount=true
            }
        }
        val input = builder.build()

        val plan = AnySigner.plan(input, coinType, TransactionPlan.parser())

        //按计划中的实际金额签名
        builder.setPlan(plan)
        // This matters for max sends, where the plan, not value, decides the amount actually
        // transferred.
        builder.setAmount(plan.getAmount())

        val output = AnySigner.sign(builder.build(), coinType, SigningOutput.parser())
        val encodedHexStr = HexUtils.toHexString(output.encoded.toByteArray())
        JsonUtils.parseJsonObject("encodedHexStr====》$encodedHexStr")

        return encodedHexStr
    }


    /**
     * This is a member extension, so it can be called only within this class's scope.
     */
    fun ByteArray.toHex(): String = HexUtils.toHexString(this)

    fun toHexStringWithPrefix(value: ByteArray): String {
        return value.toHex()
    }

}
