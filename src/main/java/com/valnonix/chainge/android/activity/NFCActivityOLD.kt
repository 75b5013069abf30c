/*
 * Runs one hardware-wallet card command per launch over NFC and returns the outcome to the caller
 * as an activity result. onCreate reads the command code and its inputs from the launching intent.
 * onResume and onPause turn NFC foreground dispatch on and off, and onNewIntent takes the
 * discovered tag as IsoDep and starts runNfcCommand on an IO coroutine. runNfcCommand creates the
 * shared native walletHandle, connects, dispatches on command to one operation method, and then
 * always closes the tag, frees the handle and finishes. Every card exchange follows the same
 * order: a CSDKLibraryDirect Request call builds an APDU and reports its length through a
 * SizeTValue, transceive sends it, and the matching Response call parses the reply.
 */
package com.valnonix.chainge.android.activity

import strings.AppStringDecoder

import android.annotation.SuppressLint
import android.app.Activity
import android.app.PendingIntent
import android.content.Intent
import android.content.IntentFilter
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.nfc.TagLostException
import android.nfc.tech.IsoDep
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import co.arculus.csdknative.CSDKLibraryDirect
import com.valnonix.chainge.android.R
import com.valnonix.chainge.android.constants.CommandType
import com.valnonix.chainge.android.core.TransactionDigest
import com.valnonix.chainge.android.core.TransferSignature
import com.sun.jna.Pointer
import app.ffi.types.SizeTValue
import java.io.IOException
import java.io.Serializable
import kotlinx.coroutines.launch
import app.util.AppUtils

/**
 * The activity serves a single command, because runNfcCommand ends in finish() on every path;
 * until a supported tag arrives it only shows the scan prompt.
 */
class NFCActivityOLD : FusionBaseActivity() {

    /**
     * PIN bytes from the launching intent, used by the verify, store, change, create and restore
     * paths; signHash and signHashes read their PIN from the intent again instead.
     */
    private var pinCode: ByteArray? = null
    /**
     * Read only by changePin, which stores it after the old PIN verifies.
     */
    private var newPinCode: ByteArray? = null
    /**
     * Passed to the create and init-recovery requests; onCreate overwrites it and gives 0 for a
     * missing extra, so 12 only holds before onCreate runs.
     */
    private var keyIndex = 12
    /**
     * Mnemonic bytes used only by restoreWallet; a null value fails at its !! and ends as
     * RESULT_CANCELED.
     */
    private var seedPhrase: ByteArray? = null
    /**
     * Path of the public key returned with CMD_VERIFY_PIN; when it is null, verifyPin falls back
     * to a fixed decoded path.
     */
    private var derivationPath: ByteArray? = null
    /**
     * Ordinal of a CommandType, set once in onCreate. It drives the dispatch in runNfcCommand and
     * also decides, inside shared helpers, whether they open a session and whether they set a
     * result.
     */
    private var command: Int = CommandType.CMD_UNKNOWN.ordinal
    /**
     * When true, createWallet and restoreWallet add the three key and chain-code pairs from
     * buildExtendedKeys to their result.
     */
    private var returnExtendedKeys = false


    /**
     * Status views bound in onCreate; onNewIntent switches them from the scan look to the progress
     * look.
     */
    private lateinit var statusText: TextView
    private lateinit var statusIcon: ImageView
    private lateinit var progressBar: ProgressBar
    private lateinit var resultIcon: ImageView

    private lateinit var actionLayout: LinearLayout


    private var timeoutRunnable: Runnable? = null
    private var timeoutHandler: Handler? = null
    /**
     * Tracks the running command coroutine; onNewIntent ignores new tags while it is active, so
     * commands never overlap on one activity.
     */
    private var nfcJob: kotlinx.coroutines.Job? = null
    /**
     * Set in onNewIntent before the job starts; runNfcCommand and transceive read it, and reading
     * it before a tag arrives throws because it is lateinit.
     */
    private lateinit var isoDep: IsoDep

    /**
     * Left uninitialized when no adapter is obtained, which is why onResume and onPause check
     * isInitialized.
     */
    private lateinit var nfcAdapter: NfcAdapter
    /**
     * One inner tech array of three decoded entries, handed to enableForegroundDispatch; a tag
     * matches only if it supports every tech in an inner array.
     */
    private val techLists: Array<Array<String>>? =
        arrayOf(
            arrayOf(
                AppStringDecoder.decode(-1337757418701L),
                AppStringDecoder.decode(-1432246699213L),
                AppStringDecoder.decode(-1526735979725L)
            )
        )


    companion object {
        // Native wallet context kept in the companion, so every instance shares it. runNfcCommand
        // creates it first, every CSDKLibraryDirect wallet call receives it, and the finally block
        // frees it and sets it to null.
        private var walletHandle: Pointer? = null
        // Runs the command synchronously on the caller's thread, skipping the IO coroutine and the
        // active-job guard in onNewIntent; isoDep must already be set.
        fun startSession(activity: NFCActivityOLD) = activity.runNfcCommand()
    }


    /**
     * Opens a session, reads the card's firmware version and returns it as an uppercase hex string
     * extra next to the command.
     */
    private fun getFirmwareVersion() {
        prepareSession()
        // The Request call writes the APDU length into ffSize; the Response call later overwrites
        // it with the version length.
        val ffSize = SizeTValue()
        val cmdInitReq =
            CSDKLibraryDirect.WalletGetFirmwareVersionRequest(
                walletHandle,
                ffSize
            )
        // A null request pointer means the library built no APDU; the exception reaches
        // runNfcCommand's generic catch and becomes RESULT_CANCELED.
        if (cmdInitReq == null) {
            throw Exception(AppStringDecoder.decode(-9012863976653L))
        } else {
            // Ints.checkedCast throws IllegalArgumentException when the native size does not fit
            // in an Int, instead of truncating it.
            val cmdInitReqBuffer =
                cmdInitReq.getByteArray(0, com.google.common.primitives.Ints.checkedCast(ffSize.value.toLong()))
            val cmdInitRes = transceive(cmdInitReqBuffer, true)
            CSDKLibraryDirect.WalletGetFirmwareVersionResponse(
                walletHandle,
                cmdInitRes,
                cmdInitRes.size,
                ffSize
            )?.let { fwVersionBuffer ->
                val ffVersionRaw = fwVersionBuffer.getByteArray(0, com.google.common.primitives.Ints.checkedCast(ffSize.value.toLong()))
                // Each byte becomes two uppercase hex digits; for example, bytes 0x01 0x0A give
                // "010A".
                val ffVersion = com.google.common.io.BaseEncoding.base16()
                    .upperCase().encode(ffVersionRaw)
                Log.d(
                    AppStringDecoder.decode(-9330691556557L),
                    AppStringDecoder.decode(-9382231164109L) + ffVersion
                )
                val data = Intent()
                data.putExtra(AppStringDecoder.decode(-9425180837069L), command)
                data.putExtra(AppStringDecoder.decode(-9459540575437L), ffVersion)
                setResult(Activity.RESULT_OK, data)
            } ?: run {
                // Reached when the response parser returns null for the card's reply.
                throw Exception(AppStringDecoder.decode(-9180367701197L))
            }
        }
    }

    /**
     * Second half of prepareSession. It sends the library's session-init APDU and hands the card's
     * reply back on the same walletHandle, so it must follow selectWallet.
     */
    private fun initSession() {
        val ffSize = SizeTValue()
        val cmdInitReq =
            CSDKLibraryDirect.WalletInitSessionRequest(
                walletHandle,
                ffSize
            )
        if (cmdInitReq == null) {
            throw Exception(AppStringDecoder.decode(-8802410579149L))
        } else {
            val cmdInitReqBuffer =
                cmdInitReq.getByteArray(0, com.google.common.primitives.Ints.checkedCast(ffSize.value.toLong()))
            val cmdInitRes = transceive(cmdInitReqBuffer, true)
            CSDKLibraryDirect.WalletInitSessionResponse(
                walletHandle,
                cmdInitRes,
                cmdInitRes.size
            )
        }
    }


    /**
     * Has the card create a wallet, then recovers it at once from the returned mnemonic. The steps
     * are reset (which opens a session), store PIN, create request, init recovery, derive a seed
     * from the mnemonic without a card exchange, finish recovery and verify PIN. The mnemonic goes
     * back to the caller.
     */
    private fun createWallet() {
        val pinCode2 = pinCode
        val returnExtendedKeys2 = returnExtendedKeys
        val keyIdx = keyIndex

        // resetWallet sets no result here because command is CMD_CREATE_WALLET; a nonzero reset
        // status aborts before anything is created.
        resetWallet()
        storePin(pinCode2)
        // One ffSize serves every request and response here; each call rewrites it, so each
        // getByteArray must come straight after the call whose size it reads.
        var ffSize = SizeTValue()
        val cmdInitReq =
            CSDKLibraryDirect.WalletSeedCreateWalletRequest(
                walletHandle,
                ffSize,
                keyIdx
            )
        if (cmdInitReq == null) {
            throw Exception(AppStringDecoder.decode(-12148190102733L))
        } else {
            val cmdInitReqBuffer =
                cmdInitReq.getByteArray(0, com.google.common.primitives.Ints.checkedCast(ffSize.value.toLong()))
            val cmdInitRes = transceive(cmdInitReqBuffer, true)
            CSDKLibraryDirect.WalletCreateWalletResponse(
                walletHandle,
                cmdInitRes,
                cmdInitRes.size,
                ffSize
            )?.let { seedPhraseCard ->
                val mnemonic = seedPhraseCard.getByteArray(0, com.google.common.primitives.Ints.checkedCast(ffSize.value.toLong()))
                //Start the wallet recovery
                val cmdRecoveryReq =
                    CSDKLibraryDirect.WalletInitRecoverWalletRequest(
                        walletHandle,
                        keyIdx,
                        ffSize
                    )
                // A null recovery request aborts after the card has already produced a mnemonic.
                if (cmdRecoveryReq == null) {
                    throw Exception(AppStringDecoder.decode(-12423068009677L))
                } else {
                    val cmdRecoveryReqBuffer =
                        cmdRecoveryReq.getByteArray(0, com.google.common.primitives.Ints.checkedCast(ffSize.value.toLong()))
                    val cmdRecoveryRes = transceive(cmdRecoveryReqBuffer, true)

                    val cmdResult =
                        CSDKLibraryDirect.WalletInitRecoverWalletResponse(
                            walletHandle,
                            cmdRecoveryRes,
                            cmdRecoveryRes.size
                        )
                    // Status 0 is success; any other value aborts the create.
                    if (cmdResult != 0) {
                        throw java.lang.Exception(AppStringDecoder.decode(-12594866701517L))
                    } else {
                        // A separate size holder keeps the seed length apart from ffSize, which
                        // the next request overwrites.
                        val susp = SizeTValue()
                        CSDKLibraryDirect.WalletSeedFromMnemonicSentence(
                            walletHandle,
                            mnemonic,
                            mnemonic.size,
                            null,
                            0,
                            susp
                        )?.let { seedBuffer ->
                            val seed = seedBuffer.getByteArray(0, com.google.common.primitives.Ints.checkedCast(susp.value.toLong()))
                            val cmdRecoverFinReq =
                                CSDKLibraryDirect.WalletSeedFinishRecoverWalletRequest(
                                    walletHandle,
                                    seed,
                                    seed.size,
                                    ffSize
                                )
                            // A null finish request means the library could not wrap this seed
                            // into an APDU.
                            if (cmdRecoverFinReq == null) {
                                throw Exception(AppStringDecoder.decode(-12878334543053L))
                            } else {
                                val cmdRecoverFinReqBuffer = cmdRecoverFinReq.getByteArray(
                                    0,
                                    com.google.common.primitives.Ints.checkedCast(ffSize.value.toLong())
                                )
                                val cmdRecoverFinRes = transceive(cmdRecoverFinReqBuffer, true)
                                val recoverCmdFinRes =
                                    CSDKLibraryDirect.WalletFinishRecoverWalletResponse(
                                        walletHandle,
                                        cmdRecoverFinRes,
                                        cmdRecoverFinRes.size
                                    )
                                // A nonzero finish status aborts, so no mnemonic is returned for a
                                // wallet whose recovery the card did not accept.
                                if (recoverCmdFinRes != 0) {
                                    throw Exception(AppStringDecoder.decode(-13058723169485L))
                                } else {
                                    // verifyPin opens a fresh session, since this is not a sign
                                    // command, and throws unless the card accepts the PIN just
                                    // stored.
                                    verifyPin(pinCode2)
                                    // buildExtendedKeys makes more card exchanges in the session
                                    // verifyPin left open; its Intent is reused, so the command
                                    // and mnemonic extras join the key extras.
                                    val data =
                                        if (returnExtendedKeys2) buildExtendedKeys() else Intent()
                                    // Pass back the seed phrase
                                    data.putExtra(AppStringDecoder.decode(-13221931926733L), command)
                                    data.putExtra(AppStringDecoder.decode(-13256291665101L), mnemonic)
                                    setResult(Activity.RESULT_OK, data)
                                }
                            }
                        } ?: run {
                            throw Exception(AppStringDecoder.decode(-12749485524173L))
                        }
                    }
                }
            } ?: run {
                throw Exception(AppStringDecoder.decode(-12294218990797L))
            }
        }
    }

    /**
     * verifyPin opens the session and checks the old PIN. storePin skips prepareSession under
     * CMD_CHANGE_PIN, so the new PIN is written in that same verified session. If either step
     * throws, no OK result is set.
     */
    private fun changePin() {
        val pinCode2 = pinCode
        val newPinCode2 = newPinCode

        verifyPin(pinCode2)
        storePin(newPinCode2)

        val data = Intent()
        data.putExtra(AppStringDecoder.decode(-10825340175565L), command)
        setResult(Activity.RESULT_OK, data)
    }

    /**
     * Signs each TransactionDigest with the key under its own path and returns TransferSignature
     * objects carrying the signature and that path's public key.
     */
    private fun signHashes() {
        // These inputs come from the intent, not the fields. A missing scheme or PIN fails at a
        // !!, and a missing or mistyped digest array fails at the cast; all of these end as
        // RESULT_CANCELED.
        val derivationScheme = intent.getByteArrayExtra(AppStringDecoder.decode(-14909854074061L))
        val pinCode2 = intent.getByteArrayExtra(AppStringDecoder.decode(-14927033943245L))
        val digests = intent.getSerializableExtra(AppStringDecoder.decode(-14944213812429L)) as Array<TransactionDigest>

        // The session is opened here because verifyPin does not call prepareSession for sign
        // commands.
        prepareSession()
        verifyPin(pinCode2)

        val data = Intent()
        data.putExtra(AppStringDecoder.decode(-15412365247693L), command)
        val signatures = mutableListOf<TransferSignature>()
        digests.forEach {
            val fSize = SizeTValue()
            // For example, a scheme that decodes to "base", with chain 0 and index 5, gives
            // "base/0/5".
            val path =
                derivationScheme!!.decodeToString() + "/${it.chain}/${it.index}"
            // Each digest costs two card exchanges: the sign request, then a separate public-key
            // request for the same path with curve 0.
            val signature = signHashWithPath(it.hash, path.encodeToByteArray())
            val pub = CSDKLibraryDirect.ExtendedKey_getPubKey(
                getPublicKeyFromPath(path.encodeToByteArray(), 0),
                fSize
            ).getByteArray(0, com.google.common.primitives.Ints.checkedCast(fSize.value.toLong()))
            signatures.add(TransferSignature(signature))
            // The public key is attached after construction, through the key property of the
            // element just added.
            signatures.last().key = pub
        }

        // The list becomes an array before it is passed as Serializable, matching the array form
        // in which the digests arrived.
        data.putExtra(
            AppStringDecoder.decode(-15446724986061L),
            (signatures.toTypedArray() as Serializable)
        )
        setResult(Activity.RESULT_OK, data)
    }

    /**
     * Single-hash variant: opens a session, verifies the PIN, signs the hash at the given path and
     * returns the signature together with that path's public key.
     */
    private fun signHash() {
        val bDerivationPath = intent.getByteArrayExtra(AppStringDecoder.decode(-14742350349517L))
        val pinCode2 = intent.getByteArrayExtra(AppStringDecoder.decode(-14759530218701L))
        val hash = intent.getByteArrayExtra(AppStringDecoder.decode(-14776710087885L))

        prepareSession()
        verifyPin(pinCode2)
        val fSize = SizeTValue()
        // A null hash or path throws here, after the PIN check has already run, and ends as
        // RESULT_CANCELED.
        val signature = signHashWithPath(hash!!, bDerivationPath!!)

        val pubArr = CSDKLibraryDirect.ExtendedKey_getPubKey(
            getPublicKeyFromPath(bDerivationPath, 0),
            fSize
        ).getByteArray(0, com.google.common.primitives.Ints.checkedCast(fSize.value.toLong()))

        val data = Intent()
        data.putExtra(AppStringDecoder.decode(-14798184924365L), command)
        data.putExtra(AppStringDecoder.decode(-14832544662733L), signature)
        data.putExtra(AppStringDecoder.decode(-14879789302989L), pubArr)
        setResult(Activity.RESULT_OK, data)
    }


    /**
     * Selects the applet with the given AID and checks that the AID the card reports back equals
     * it; every other outcome throws.
     */
    private fun selectWallet(aid: ByteArray) {
        val fSize = SizeTValue()
        val selectWalletReq =
            CSDKLibraryDirect.WalletSelectWalletRequest(
                walletHandle,
                aid,
                fSize
            )
        if (selectWalletReq == null) {
            throw Exception(AppStringDecoder.decode(-8175345353933L))
        } else {
            val reqBuffer = selectWalletReq.getByteArray(0, com.google.common.primitives.Ints.checkedCast(fSize.value.toLong()))
            val selectWalletRes = transceive(reqBuffer, true)
            CSDKLibraryDirect.WalletSelectWalletResponse(
                walletHandle,
                selectWalletRes,
                selectWalletRes.size
            )?.let { ptr ->
                val aidBuff = CSDKLibraryDirect.WalletGetApplicationAID(ptr, fSize)
                    ?: throw Exception(AppStringDecoder.decode(-8441633326285L))
                // fSize now holds the AID length written by WalletGetApplicationAID, not the
                // request length.
                val aidBytes = aidBuff.getByteArray(0, com.google.common.primitives.Ints.checkedCast(fSize.value.toLong()))
                val aidHex = com.google.common.io.BaseEncoding.base16()
                    .upperCase().encode(aidBytes)
                Log.d(
                    AppStringDecoder.decode(-8561892410573L),
                    AppStringDecoder.decode(-8613432018125L) + aidHex
                )
                // contentEquals compares bytes rather than array identity; only an exact match
                // gets through without throwing.
                if (aidBytes.contentEquals(aid)) {
                } else {
                    throw Exception(AppStringDecoder.decode(-8690741429453L))
                }
            } ?: kotlin.run {
                throw Exception(AppStringDecoder.decode(-8317079274701L))
            }
        }
    }

    /**
     * Every card operation needs the applet selected and then a session initialized, in that
     * order. Helpers call this again, so one command may reselect several times; createWallet does
     * it in resetWallet, storePin and verifyPin.
     */
    private fun prepareSession() {
        selectWallet(WalletAidProvider.getBytes())
        initSession()
    }


    /**
     * Same recovery steps as the second half of createWallet, but the mnemonic comes from the
     * intent. The order is reset, store PIN, init recovery with keyIndex, seed from the given
     * phrase, finish recovery and verify PIN. No mnemonic is returned.
     */
    private fun restoreWallet() {
        val pinCode2 = pinCode
        val seedPhrase2 = seedPhrase
        val returnExtendedKeys2 = returnExtendedKeys
        val keyIdx = keyIndex

        resetWallet()
        storePin(pinCode2)

        val ffSize = SizeTValue()
        //Start the wallet recovery
        val cmdRecoveryReq =
            CSDKLibraryDirect.WalletInitRecoverWalletRequest(
                walletHandle,
                keyIdx,
                ffSize
            )
        if (cmdRecoveryReq == null) {
            throw Exception(AppStringDecoder.decode(-13282061468877L))
        } else {
            val cmdRecoveryReqBuffer =
                cmdRecoveryReq.getByteArray(0, com.google.common.primitives.Ints.checkedCast(ffSize.value.toLong()))
            val cmdRecoveryRes = transceive(cmdRecoveryReqBuffer, true)

            val cmdResult =
                CSDKLibraryDirect.WalletInitRecoverWalletResponse(
                    walletHandle,
                    cmdRecoveryRes,
                    cmdRecoveryRes.size
                )
            // Status 0 is success; any other value aborts before the seed is derived.
            if (cmdResult != 0) {
                throw java.lang.Exception(AppStringDecoder.decode(-13453860160717L))
            } else {
                val susp = SizeTValue()
                CSDKLibraryDirect.WalletSeedFromMnemonicSentence(
                    walletHandle,
                    seedPhrase2!!,
                    seedPhrase2.size,
                    null,
                    0,
                    susp
                )?.let { seedBuffer ->
                    val seed = seedBuffer.getByteArray(0, com.google.common.primitives.Ints.checkedCast(susp.value.toLong()))
                    val cmdRecoverFinReq =
                        CSDKLibraryDirect.WalletSeedFinishRecoverWalletRequest(
                            walletHandle,
                            seed,
                            seed.size,
                            ffSize
                        )
                    if (cmdRecoverFinReq == null) {
                        throw Exception(AppStringDecoder.decode(-13737328002253L))
                    } else {
                        val cmdRecoverFinReqBuffer = cmdRecoverFinReq.getByteArray(
                            0,
                            com.google.common.primitives.Ints.checkedCast(ffSize.value.toLong())
                        )
                        val cmdRecoverFinRes = transceive(cmdRecoverFinReqBuffer, true)
                        val recoverCmdFinRes =
                            CSDKLibraryDirect.WalletFinishRecoverWalletResponse(
                                walletHandle,
                                cmdRecoverFinRes,
                                cmdRecoverFinRes.size
                            )
                        // A nonzero finish status aborts before the PIN check, so no OK result is
                        // set.
                        if (recoverCmdFinRes != 0) {
                            throw Exception(AppStringDecoder.decode(-13917716628685L))
                        } else {
                            verifyPin(pinCode2)

                            // When returnExtendedKeys is true, the key extras are read in the
                            // session verifyPin just opened.
                            val data = if (returnExtendedKeys2) buildExtendedKeys() else Intent()
                            data.putExtra(AppStringDecoder.decode(-14080925385933L), command)
                            setResult(Activity.RESULT_OK, data)
                        }
                    }
                } ?: run {
                    throw Exception(AppStringDecoder.decode(-13608478983373L))
                }
            }
        }
    }


    /**
     * Opens a session and asks the card to reset the wallet; a nonzero status throws. It sets a
     * result only when reset is the requested command, since createWallet and restoreWallet call
     * it as their first step.
     */
    private fun resetWallet() {
        prepareSession()
        val fSize = SizeTValue()
        val cmdInitReq =
            CSDKLibraryDirect.WalletResetWalletRequest(
                walletHandle,
                fSize
            )
        if (cmdInitReq == null) {
            throw Exception(AppStringDecoder.decode(-10859699913933L))
        } else {
            val cmdInitReqBuffer = cmdInitReq.getByteArray(0, com.google.common.primitives.Ints.checkedCast(fSize.value.toLong()))
            val cmdInitRes = transceive(cmdInitReqBuffer, true)

            val resetWalletResponse =
                CSDKLibraryDirect.WalletResetWalletResponse(
                    walletHandle,
                    cmdInitRes,
                    cmdInitRes.size
                )
            Log.d(
                AppStringDecoder.decode(-10997138867405L),
                AppStringDecoder.decode(-11048678474957L) + resetWalletResponse
            )


            // For example, status 0 under CMD_CREATE_WALLET sets no result and simply returns to
            // createWallet.
            if (resetWalletResponse != 0) {
                throw Exception(AppStringDecoder.decode(-11130282853581L))
            } else if (command == CommandType.CMD_RESET_WALLET.ordinal) {
                val data = Intent()
                data.putExtra(AppStringDecoder.decode(-11250541937869L), command)
                setResult(Activity.RESULT_OK, data)
            }
        }
    }

    /**
     * Returns the chain code and public key for the intent's path, both read from one extended-key
     * pointer; no PIN check is made.
     */
    private fun getPublicKeyByPath() {
        val path = intent.getByteArrayExtra(AppStringDecoder.decode(-11284901676237L))
        val fSize = SizeTValue()
        prepareSession()
        val key = getPublicKeyFromPath(path!!, 0)
        val chainCode =
            CSDKLibraryDirect.ExtendedKey_getChainCode(key, fSize)
                .getByteArray(0, com.google.common.primitives.Ints.checkedCast(fSize.value.toLong()))
        val pubArr = CSDKLibraryDirect.ExtendedKey_getPubKey(key, fSize)
            .getByteArray(0, com.google.common.primitives.Ints.checkedCast(fSize.value.toLong()))

        val data = Intent()
        data.putExtra(AppStringDecoder.decode(-11306376512717L), command)
        data.putExtra(AppStringDecoder.decode(-11340736251085L), chainCode)
        data.putExtra(AppStringDecoder.decode(-11383685924045L), pubArr)
        setResult(Activity.RESULT_OK, data)
    }

    /**
     * Asks the card for the extended key at bScheme on the given curve and returns the library's
     * pointer, which callers query with ExtendedKey_getPubKey and ExtendedKey_getChainCode. A null
     * from either library call throws.
     */
    private fun getPublicKeyFromPath(bScheme: ByteArray, curve: Short): Pointer {
        val fSize = SizeTValue()

        val key = CSDKLibraryDirect.WalletGetPublicKeyFromPathRequest(
            walletHandle,
            bScheme,
            bScheme.size,
            curve,
            fSize
        ) ?: throw Exception(AppStringDecoder.decode(-11413750695117L))
        // pubBuffer holds the request APDU, not the key; the key exists only once the response is
        // parsed.
        val pubBuffer = key.getByteArray(0, com.google.common.primitives.Ints.checkedCast(fSize.value.toLong()))
        val transceiveResult = transceive(pubBuffer, true)
        return CSDKLibraryDirect.WalletGetPublicKeyFromPathResponse(
            walletHandle,
            transceiveResult,
            transceiveResult.size
        )
            ?: throw Exception(AppStringDecoder.decode(-11576959452365L))
    }

    /**
     * Opens a session, reads the card's GGUID and returns it as uppercase hex next to the command.
     */
    private fun getGuid() {
        prepareSession()
        val ffSize = SizeTValue()
        val cmdInitReq =
            CSDKLibraryDirect.WalletGetGGUIDRequest(
                walletHandle,
                ffSize
            )
        if (cmdInitReq == null) {
            throw Exception(AppStringDecoder.decode(-9498195281101L))
        } else {
            val cmdInitReqBuffer =
                cmdInitReq.getByteArray(0, com.google.common.primitives.Ints.checkedCast(ffSize.value.toLong()))
            val cmdInitRes = transceive(cmdInitReqBuffer, true)
            CSDKLibraryDirect.WalletGetGGUIDResponse(
                walletHandle,
                cmdInitRes,
                cmdInitRes.size,
                ffSize
            )?.let { guidStruc ->
                val guidSerial = guidStruc.getByteArray(0, com.google.common.primitives.Ints.checkedCast(ffSize.value.toLong()))
                val guid = com.google.common.io.BaseEncoding.base16()
                    .upperCase().encode(guidSerial)
                Log.d(
                    AppStringDecoder.decode(-9730123515085L),
                    AppStringDecoder.decode(-9781663122637L) + guid
                )
                val data = Intent()
                data.putExtra(AppStringDecoder.decode(-9811727893709L), command)
                data.putExtra(AppStringDecoder.decode(-9846087632077L), guid)
                setResult(Activity.RESULT_OK, data)
            } ?: kotlin.run {
                throw Exception(AppStringDecoder.decode(-9622749332685L))
            }
        }
    }


    /**
     * Drives one full card run on the calling thread, which is the IO dispatcher when started from
     * onNewIntent. Failures in any branch are logged and become RESULT_CANCELED; success paths set
     * RESULT_OK themselves before returning here.
     */
    private fun runNfcCommand() {
        try {
            Log.d(
                AppStringDecoder.decode(-4885400405197L),
                AppStringDecoder.decode(-4936940012749L) + Thread.currentThread().name
            )

            // A new handle is created for each run and stored in the companion, so the helpers
            // reach it without parameters.
            walletHandle = CSDKLibraryDirect.WalletInit()
                ?: throw Exception(AppStringDecoder.decode(-5001364522189L))

            // connect
            isoDep.connect()
            if (!isoDep.isConnected)
                throw IOException(AppStringDecoder.decode(-5125918573773L))
            // Transceive timeout of 60 * 1000 = 60 000 ms; a slower exchange fails with an
            // exception that is caught below.
            isoDep.timeout = 60 * 1000


            // Unknown ordinals, including the CMD_UNKNOWN default from onCreate, go to else and
            // throw.
            when (command) {
                CommandType.CMD_SELECT_WALLET.ordinal -> finishSelectWallet()
                CommandType.CMD_GET_GGUID.ordinal -> getGuid()
                CommandType.CMD_GET_FIRMWARE_VERSION.ordinal -> getFirmwareVersion()
                // The verify and store helpers are called directly here and set their own result,
                // because command matches them.
                CommandType.CMD_VERIFY_PIN.ordinal -> verifyPin(pinCode)
                CommandType.CMD_STORE_PIN.ordinal -> storePin(pinCode)
                CommandType.CMD_CHANGE_PIN.ordinal -> changePin()
                CommandType.CMD_RESET_WALLET.ordinal -> resetWallet()
                CommandType.CMD_CREATE_WALLET.ordinal -> createWallet()
                CommandType.CMD_RESTORE_WALLET.ordinal -> restoreWallet()
                CommandType.CMD_GET_PUBKEY_BY_PATH.ordinal -> getPublicKeyByPath()
                CommandType.CMD_SIGN_HASH.ordinal -> signHash()
                CommandType.CMD_SIGN_HASHES.ordinal -> signHashes()
                else -> {
                    throw Exception(AppStringDecoder.decode(-5246177658061L) + command)
                }
            }
        } catch (e: TagLostException) {
            // TagLostException extends IOException, so this catch must stay before the IOException
            // catch to be reached.
            Log.e(
                AppStringDecoder.decode(-5533940466893L),
                AppStringDecoder.decode(-5585480074445L) + e.message
            )
            setResult(Activity.RESULT_CANCELED)
        } catch (e: IOException) {
            Log.e(
                AppStringDecoder.decode(-5881832817869L),
                AppStringDecoder.decode(-5933372425421L) + e.message
            )
            setResult(Activity.RESULT_CANCELED)
        } catch (e: Exception) {
            Log.e(
                AppStringDecoder.decode(-6208250332365L),
                AppStringDecoder.decode(-6259789939917L) + e.message
            )
            setResult(Activity.RESULT_CANCELED)
        } finally {
            if (isoDep.isConnected) {
                try {
                    isoDep.close()
                } catch (e: IOException) {
                    Log.e(
                        AppStringDecoder.decode(-5362141775053L),
                        AppStringDecoder.decode(-5413681382605L) + e.message
                    )
                    // A failure while closing also forces RESULT_CANCELED, replacing any OK result
                    // set earlier.
                    setResult(Activity.RESULT_CANCELED)
                }
            }
            // Freeing the shared handle and setting it to null keeps the companion from holding a
            // freed pointer into the next run.
            walletHandle?.let { CSDKLibraryDirect.WalletFree(it); walletHandle = null }
            // finish() runs on every path, so the activity handles exactly one tag session.
            finish()
        }
        // Reached only after finally, when no exception escaped the catches.
        Log.d(
            AppStringDecoder.decode(-6740826277069L),
            AppStringDecoder.decode(-6792365884621L)
        )
    }

    /**
     * Reads three extended public keys on curve 256 from three fixed decoded paths and puts each
     * chain code and public key into its own extra, six in all. It needs an open, PIN-verified
     * session, which its callers provide.
     */
    private fun buildExtendedKeys(): Intent {
        val data = Intent()

        // One fSize is shared by all six reads; each getByteArray directly follows the ExtendedKey
        // call that set it.
        val fSize = SizeTValue()
        val firstKey = getPublicKeyFromPath(
            AppStringDecoder.decode(-11722988340429L).encodeToByteArray(),
            256
        )
        val chainCode = CSDKLibraryDirect.ExtendedKey_getChainCode(firstKey, fSize)
            .getByteArray(0, com.google.common.primitives.Ints.checkedCast(fSize.value.toLong()))
        val pubArr = CSDKLibraryDirect.ExtendedKey_getPubKey(firstKey, fSize)
            .getByteArray(0, com.google.common.primitives.Ints.checkedCast(fSize.value.toLong()))

        val secondKey = getPublicKeyFromPath(
            AppStringDecoder.decode(-11791707817165L).encodeToByteArray(),
            256
        )
        val secondChainCode =
            CSDKLibraryDirect.ExtendedKey_getChainCode(secondKey, fSize)
                .getByteArray(0, com.google.common.primitives.Ints.checkedCast(fSize.value.toLong()))
        val secondPubArr = CSDKLibraryDirect.ExtendedKey_getPubKey(secondKey, fSize)
            .getByteArray(0, com.google.common.primitives.Ints.checkedCast(fSize.value.toLong()))

        val thirdKey = getPublicKeyFromPath(
            AppStringDecoder.decode(-11864722261197L).encodeToByteArray(),
            256
        )
        val thirdChainCode =
            CSDKLibraryDirect.ExtendedKey_getChainCode(thirdKey, fSize)
                .getByteArray(0, com.google.common.primitives.Ints.checkedCast(fSize.value.toLong()))
        val thirdPubArr = CSDKLibraryDirect.ExtendedKey_getPubKey(thirdKey, fSize)
            .getByteArray(0, com.google.common.primitives.Ints.checkedCast(fSize.value.toLong()))

        data.putExtra(AppStringDecoder.decode(-11942031672525L), chainCode)
        data.putExtra(AppStringDecoder.decode(-11980686378189L), pubArr)
        data.putExtra(AppStringDecoder.decode(-12010751149261L), secondChainCode)
        data.putExtra(AppStringDecoder.decode(-12049405854925L), secondPubArr)
        data.putExtra(AppStringDecoder.decode(-12079470625997L), thirdChainCode)
        data.putExtra(AppStringDecoder.decode(-12118125331661L), thirdPubArr)
        return data
    }

    /**
     * Checks the PIN on the card, reusing the caller's session for sign commands. Under
     * CMD_VERIFY_PIN it also reads a public key first and reports the outcome as a result instead
     * of throwing on the one tolerated code.
     */
    private fun verifyPin(pin: ByteArray?) {

        if (command != CommandType.CMD_SIGN_HASH.ordinal && command != CommandType.CMD_SIGN_HASHES.ordinal) {
            // select wallet & start session
            prepareSession()
        }

        // susp is filled by the PIN response call and returned in the CMD_VERIFY_PIN result; a
        // null pin throws at the !! in the request below, before any PIN APDU is sent.
        val ffSize = SizeTValue()
        val susp = SizeTValue()

        var xpub: String? = null

        if (command == CommandType.CMD_VERIFY_PIN.ordinal) {
            // Falls back to a fixed decoded path when the intent had no derivationPath extra.
            val path = derivationPath
                ?: AppStringDecoder.decode(-9871857435853L).encodeToByteArray()
            val key = getPublicKeyFromPath(path, 0)
            val pub = CSDKLibraryDirect.ExtendedKey_getPubKey(key, ffSize).getByteArray(
                0,
                com.google.common.primitives.Ints.checkedCast(ffSize.value.toLong())
            )
            // Hex of the raw public key bytes; it stays null for every command except
            // CMD_VERIFY_PIN.
            xpub = com.google.common.io.BaseEncoding.base16()
                .encode(pub)
        }

        //Verify PIN
        val walletVerifyPinRequest =
            CSDKLibraryDirect.WalletVerifyPINRequest(
                walletHandle,
                pin!!,
                pin.size,
                ffSize
            )

        if (walletVerifyPinRequest == null) {
            throw Exception(AppStringDecoder.decode(-9944871879885L))
        } else {
            val walletVerifyPinRequestBuffer =
                walletVerifyPinRequest.getByteArray(0, com.google.common.primitives.Ints.checkedCast(ffSize.value.toLong()))
            // checkStatus is false, so a rejected PIN does not become an IOException in
            // transceive; the status is left to WalletVerifyPINResponse, which turns it into
            // responseCode.
            val walletVerifyPinResponse = transceive(walletVerifyPinRequestBuffer, false)
            val responseCode =
                CSDKLibraryDirect.WalletVerifyPINResponse(
                    walletHandle,
                    walletVerifyPinResponse,
                    walletVerifyPinResponse.size,
                    susp
                )

            Log.d(
                AppStringDecoder.decode(-10073720898765L),
                AppStringDecoder.decode(-10125260506317L) + responseCode
            )

            // Only 0 passes, except that CMD_VERIFY_PIN also lets -108 through to be reported. For
            // example, -108 under CMD_SIGN_HASH throws, while under CMD_VERIFY_PIN it yields a
            // false flag.
            if (responseCode != 0) {
                if ((command == CommandType.CMD_VERIFY_PIN.ordinal) && (responseCode == -108)) {
                } else {
                    throw Exception(AppStringDecoder.decode(-10198274950349L))
                }
            }

            if (command == CommandType.CMD_VERIFY_PIN.ordinal) {
                val data = Intent()
                data.putExtra(AppStringDecoder.decode(-10309944100045L), command)
                // The boolean extra is true only for responseCode 0, so the tolerated code reaches
                // the caller as false rather than as an error.
                data.putExtra(AppStringDecoder.decode(-10344303838413L), responseCode == 0)
                data.putExtra(AppStringDecoder.decode(-10382958544077L), susp.value)
                data.putExtra(AppStringDecoder.decode(-10408728347853L), xpub)
                setResult(Activity.RESULT_OK, data)
            }
        }
    }

    /**
     * The select-wallet command is only prepareSession; getting to the result means the AID
     * matched and the session started.
     */
    private fun finishSelectWallet() {
        prepareSession()
        val data = Intent()
        data.putExtra(AppStringDecoder.decode(-8978504238285L), command)
        setResult(Activity.RESULT_OK, data)
    }

    /**
     * Writes a PIN to the card and requires status 0. It opens its own session except under
     * CMD_CHANGE_PIN, where changePin's verifyPin has just opened one, and it sets a result only
     * for CMD_STORE_PIN.
     */
    private fun storePin(pin: ByteArray?) {
        if (command != CommandType.CMD_CHANGE_PIN.ordinal) {
            prepareSession()
        }

        val ffSize = SizeTValue()
        val walletSaveDataPinRequest =
            CSDKLibraryDirect.WalletStoreDataPINRequest(
                walletHandle,
                pin!!,
                pin.size,
                ffSize
            )
        if (walletSaveDataPinRequest == null) {
            throw Exception(AppStringDecoder.decode(-10438793118925L))
        } else {
            val walletStoreDataPinRequestBuffer =
                walletSaveDataPinRequest.getByteArray(0, com.google.common.primitives.Ints.checkedCast(ffSize.value.toLong()))
            val walletStoreDataPinResponse = transceive(walletStoreDataPinRequestBuffer, true)
            val walletStoreDataPinRes =
                CSDKLibraryDirect.WalletStoreDataPINResponse(
                    walletHandle,
                    walletStoreDataPinResponse,
                    walletStoreDataPinResponse.size
                )
            Log.d(
                AppStringDecoder.decode(-10563347170509L),
                AppStringDecoder.decode(-10614886778061L) + walletStoreDataPinRes
            )
            if (walletStoreDataPinRes != 0) {
                throw Exception(AppStringDecoder.decode(-10683606254797L))
            } else if (command == CommandType.CMD_STORE_PIN.ordinal) {
                val data = Intent()
                data.putExtra(AppStringDecoder.decode(-10790980437197L), command)
                setResult(Activity.RESULT_OK, data)
            }
        }

    }

    /**
     * Builds a sign request for bHash under bPath with the fixed arguments 256 and 1, sends it,
     * and returns the signature bytes from the response parser. It assumes an open, PIN-verified
     * session.
     */
    private fun signHashWithPath(bHash: ByteArray, bPath: ByteArray): ByteArray {
        val fSize = SizeTValue()
        Log.d(
            AppStringDecoder.decode(-14115285124301L),
            AppStringDecoder.decode(-14166824731853L) + bPath.decodeToString()
        )
        val signHashReq = CSDKLibraryDirect.WalletSignHashRequest(
            walletHandle,
            bPath,
            bPath.size,
            256,
            1,
            bHash,
            bHash.size,
            fSize
        ) ?: throw Exception(AppStringDecoder.decode(-14239839175885L))
        val reqBuffer = signHashReq.getByteArray(0, com.google.common.primitives.Ints.checkedCast(fSize.value.toLong()))
        val signHashRes = transceive(reqBuffer, true)
        val signHashResponse = CSDKLibraryDirect.WalletSignHashResponse(
            walletHandle,
            signHashRes,
            signHashRes.size,
            fSize
        ) ?: throw Exception(AppStringDecoder.decode(-14390163031245L))
        // The response call rewrote fSize, so it now gives the signature length rather than the
        // request length.
        return signHashResponse.getByteArray(0, com.google.common.primitives.Ints.checkedCast(fSize.value.toLong()))
    }

    /**
     * Sends one APDU and returns the whole reply, including the two trailing status bytes.
     */
    private fun transceive(apdu: ByteArray, checkStatus: Boolean): ByteArray {
        val response = isoDep.transceive(apdu)

        // A response must end with the two status bytes; 0x9000 means success
        if (response.size < 2 || checkStatus && (response[response.size - 2] != 0x90.toByte() || response[response.size - 1] != 0x00.toByte())) {
            throw IOException(AppStringDecoder.decode(-8046496335053L))
        }
        return response
    }


    /**
     * Leaving by back or the home button returns RESULT_CANCELED with a boolean extra set to true;
     * a failed card run sets RESULT_CANCELED without that extra, so the caller can tell the two
     * apart.
     */
    override fun onBackPressed() {
        val data = Intent()
        data.putExtra(AppStringDecoder.decode(-3322032309453L), true)
        setResult(Activity.RESULT_CANCELED, data)
        finish()
    }

    /**
     * The toolbar home button goes through onBackPressed, so both exits report the same result.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                Log.d(
                    AppStringDecoder.decode(-3395046753485L),
                    AppStringDecoder.decode(-3446586361037L)
                )
                onBackPressed()
                return true
            }

            else -> return super.onOptionsItemSelected(item)
        }
    }

    /**
     * Binds views, reads all command inputs from the intent, shows the scan prompt and gets the
     * NFC adapter; the card work waits for a tag in onNewIntent.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash_single)
        dismissProgress()
        AppUtils.setStatusBarColor(
            this,
            R.color.splash_background,
            true
        )


        actionLayout = findViewById(R.id.actionLayout)
        resultIcon = findViewById(R.id.resultIcon)
        progressBar = findViewById(R.id.progressBar)
        statusIcon = findViewById(R.id.statusIcon)
        statusText = findViewById(R.id.statusText)

        // onNewIntent never calls setIntent, so intent still holds the launching intent when
        // signHash, signHashes and getPublicKeyByPath read more extras from it later.
        command = intent.getIntExtra(
            AppStringDecoder.decode(-2312714994893L),
            CommandType.CMD_UNKNOWN.ordinal
        )
        returnExtendedKeys = intent.getBooleanExtra(AppStringDecoder.decode(-2347074733261L), false)
        pinCode = intent.getByteArrayExtra(AppStringDecoder.decode(-2394319373517L))
        newPinCode = intent.getByteArrayExtra(AppStringDecoder.decode(-2411499242701L))
        keyIndex = intent.getIntExtra(AppStringDecoder.decode(-2432974079181L), 0)
        seedPhrase = intent.getByteArrayExtra(AppStringDecoder.decode(-2471628784845L))
        derivationPath = intent.getByteArrayExtra(AppStringDecoder.decode(-2497398588621L))

        resultIcon.visibility = View.VISIBLE
        progressBar.visibility = View.GONE
        statusIcon.setImageResource(R.drawable.ic_scan_nfc)
        statusText.setTextColor(getColor(R.color.color_scan_text))
        statusText.setText(R.string.nfc_startup)


        // get handle of default NFC adapter
        try {
            // getDefaultAdapter returns null on devices without NFC, and assigning that to the
            // non-null property throws. The catch then returns early: the adapter stays
            // uninitialized and the click listener below is never set.
            nfcAdapter = NfcAdapter.getDefaultAdapter(this)
        } catch (e: Exception) {
            Log.e(
                AppStringDecoder.decode(-2840995972301L),
                AppStringDecoder.decode(-2892535579853L) + e
            )
            return
        }

        // Ask to turn NFC on if it is disabled
        if (!nfcAdapter.isEnabled) {
            // The dialog cannot be cancelled by back. OK starts the activity for the decoded
            // action and leaves this one waiting; Cancel finishes it.
            androidx.appcompat.app.AlertDialog.Builder(this)
                .setMessage(AppStringDecoder.decode(-2999909762253L))
                .setCancelable(false)
                .setPositiveButton(
                    android.R.string.ok
                ) { dialog, _ ->
                    dialog.dismiss()
                    startActivity(Intent(AppStringDecoder.decode(-16073790211277L)))
                }
                .setNegativeButton(
                    android.R.string.cancel
                ) { dialog, _ ->
                    dialog.dismiss()
                    finish()
                }
                .create()
                .show()
        }
        // Tapping the action area finishes without setting a result, so the caller sees
        // RESULT_CANCELED unless a result was set earlier.
        actionLayout.setOnClickListener {
            finish()
        }
    }

    /**
     * Receives foreground-dispatch intents. A matching action with a supported tag starts the
     * command in a coroutine, a matching action with a missing or unsupported tag is ignored while
     * the activity keeps waiting, and any other action cancels and finishes.
     */
    @SuppressLint("MissingSuperCall")
    override fun onNewIntent(nIntent: Intent) {
        super.onNewIntent(nIntent)
        if (AppStringDecoder.decode(-3549665576141L) == nIntent.action) {
            val tag: Tag? = nIntent.getParcelableExtra(AppStringDecoder.decode(-3695694464205L))
            // tag is null when the extra is absent, and the null-safe check then counts the tag as
            // unsupported.
            val isTechSupported =
                tag?.techList != null && tag.techList.contains(AppStringDecoder.decode(-3790183744717L))
            if (isTechSupported) {
                // A tag seen while a command is still running is dropped, so the first run is not
                // disturbed.
                if (nfcJob?.isActive == true) return
                try {
                    Log.d(
                        AppStringDecoder.decode(-3893262959821L),
                        AppStringDecoder.decode(-3944802567373L) + Thread.currentThread().name
                    )
                    // isoDep must be set before the launch, because runNfcCommand reads it on the
                    // IO thread.
                    isoDep = IsoDep.get(tag)

                    timeoutRunnable?.let {
                        timeoutHandler?.removeCallbacks(it)
                    }

                    resultIcon.visibility = View.GONE
                    progressBar.visibility = View.VISIBLE
                    statusIcon.setImageResource(R.drawable.ic_background)
                    statusText.setTextColor(getColor(R.color.color_background_text))
                    statusText.setText(R.string.nfc_execution)

                    // Dispatchers.IO keeps the blocking transceive calls off the main thread, and
                    // lifecycleScope ties the coroutine to this activity's lifecycle.
                    nfcJob = lifecycleScope.launch(kotlinx.coroutines.Dispatchers.IO) {
                        runNfcCommand()
                    }
                } catch (e: Exception) {
                    Log.e(
                        AppStringDecoder.decode(-4357119427789L),
                        AppStringDecoder.decode(-4408659035341L) + e.message
                    )
                    setResult(Activity.RESULT_CANCELED)
                    timeoutRunnable?.let {
                        timeoutHandler?.removeCallbacks(it)
                    }
                    finish()
                }
            }
        } else {
            setResult(Activity.RESULT_CANCELED)
            Log.d(
                AppStringDecoder.decode(-4593342629069L),
                AppStringDecoder.decode(-4644882236621L)
            )
            timeoutRunnable?.let {
                timeoutHandler?.removeCallbacks(it)
            }
            finish()
        }
    }

    /**
     * Foreground dispatch must be turned off as the activity leaves the foreground; the guard
     * covers the case where onCreate got no adapter.
     */
    override fun onPause() {
        super.onPause()
        Log.d(
            AppStringDecoder.decode(-6886855165133L),
            AppStringDecoder.decode(-6938394772685L)
        )
        if (::nfcAdapter.isInitialized) {
            nfcAdapter.disableForegroundDispatch(this)
        }
    }

    /**
     * Registers for foreground dispatch on every resume, so tags matching the filters or techLists
     * are delivered to onNewIntent while this activity is in front.
     */
    @SuppressLint("UnspecifiedImmutableFlag")
    override fun onResume() {
        super.onResume()
        Log.d(
            AppStringDecoder.decode(-7024294118605L),
            AppStringDecoder.decode(-7075833726157L)
        )
        if (!::nfcAdapter.isInitialized) {
            return
        }
        nfcAdapter.let { adapter ->
            val intent = Intent(this, NFCActivityOLD::class.java)
            // SINGLE_TOP makes the dispatched intent reach this instance through onNewIntent
            // instead of creating a new activity.
            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP

            // From API level S a mutability flag is required; FLAG_MUTABLE lets the system add the
            // tag extras to this intent, and older levels take 0.
            val pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.getActivity(
                    this, 0,
                    intent, PendingIntent.FLAG_MUTABLE
                )
            } else {
                PendingIntent.getActivity(
                    this, 0,
                    intent, 0
                )
            }


            // Three filters, each made of one decoded action and one decoded category.
            val filters = arrayOf(
                IntentFilter().apply {
                    addAction(AppStringDecoder.decode(-7166028039373L))
                    addCategory(AppStringDecoder.decode(-7316351894733L))
                },
                IntentFilter().apply {
                    addAction(AppStringDecoder.decode(-7453790848205L))
                    addCategory(AppStringDecoder.decode(-7604114703565L))
                },
                IntentFilter().apply {
                    addAction(AppStringDecoder.decode(-7741553657037L))
                    addCategory(AppStringDecoder.decode(-7887582545101L))
                }
            )
            adapter.enableForegroundDispatch(this, pendingIntent, filters, techLists)
        }
    }

}
