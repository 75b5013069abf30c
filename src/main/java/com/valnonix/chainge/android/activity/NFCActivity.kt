/*
 * Runs one NFC exchange with a hardware wallet card: the launching intent names a command and
 * carries its inputs, and the activity waits for an IsoDep tag delivered by foreground dispatch.
 * onResume and onPause register and remove that dispatch, and onNewIntent updates the status views
 * and starts runNfcCoroutine on the IO dispatcher. That method creates a native wallet handle,
 * connects, runs the handler for the command, then closes the tag, frees the handle and finishes,
 * on success and on failure alike. Each handler builds request bytes with CSDKLibraryDirect, sends
 * them through transceiveApdu, parses the reply with the same handle and reports through
 * setResult. Any exception is caught in runNfcCoroutine and replaces the result with
 * RESULT_CANCELED.
 */
package com.valnonix.chainge.android.activity

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Intent
import android.content.IntentFilter
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.nfc.TagLostException
import android.nfc.tech.IsoDep
import android.nfc.tech.NfcA
import android.nfc.tech.NfcB
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import apdu.ApduChain
import app.ffi.types.SizeTValue
import app.util.AppUtils
import app.util.JsonUtils
import co.arculus.csdknative.CSDKLibraryDirect
import com.valnonix.chainge.android.R
import com.valnonix.chainge.android.constants.CommandType
import com.valnonix.chainge.android.core.TransactionDigest
import com.valnonix.chainge.android.core.TransferSignature
import com.valnonix.chainge.android.entity.OrderSubmitItemRequest
import com.valnonix.chainge.android.entity.TaskVo
import com.google.common.io.BaseEncoding.base16
import com.google.common.primitives.Ints
import com.sun.jna.Pointer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.io.IOException
import java.util.Arrays
import java.util.Locale
import strings.AppStringDecoder

class NFCActivity : FusionBaseActivity() {
    val views: MutableMap<Int, View> = mutableMapOf()
    /**
     * Tech filter handed to enableForegroundDispatch in onResume, together with the three intent
     * filters built there.
     */
    private val techLists: Array<Array<String>> = arrayOf(
        arrayOf(
            NfcA::class.java.name,
            NfcB::class.java.name,
            IsoDep::class.java.name
        )
    )
    /**
     * Ordinal of CommandType read from the intent. It picks the handler in runNfcCoroutine, and
     * verifyPin, storePin and resetWallet also check it to decide whether to select the wallet and
     * whether to set the result themselves.
     */
    private var command: Int = CommandType.CMD_UNKNOWN.ordinal
    /**
     * Word count passed to the create and recover requests. onCreate overwrites this default with
     * the intent extra, which itself falls back to 0.
     */
    private var numWords = 12
    /**
     * When true, createWallet and restoreWallet start their result from buildAccountsIntent, so it
     * also carries chain codes and public keys.
     */
    private var doAccounts: Boolean = false
    /**
     * 0 shows the single-status layout. 1 or 2 shows the two-row layout, with 1 marking the first
     * row and 2 the second when a tag arrives. Only step 1 adds the signature for
     * checkUnEvmAddressSignHash in signHash.
     */
    private var againSignStep: Int = 0
    /**
     * Hex digest. When it is non-empty, signHash signs only this value on the fixed path and skips
     * the task list.
     */
    private var againSignature: String? = null
    /**
     * Hex digest signed in signHash only when againSignStep is 1, and returned under
     * "signatureByChain".
     */
    private var checkUnEvmAddressSignHash: String? = null
    /**
     * Tasks parsed from the JSON extra in onCreate. It stays null when that extra is null or
     * empty, and signHash then returns an empty list.
     */
    private var taskVoList: List<TaskVo>? = null
    /**
     * PIN bytes used by verifyPin and storePin. Handlers that pass it use the !! operator, so a
     * missing PIN throws and the run ends as cancelled.
     */
    private var pin: ByteArray? = null
    /**
     * New PIN that changePin stores after the old one has been verified.
     */
    private var pin2: ByteArray? = null
    /**
     * Mnemonic bytes that restoreWallet converts into a seed.
     */
    private var words: ByteArray? = null
    /**
     * Derivation path bytes. verifyPin reads the public key for this path and uses a fixed default
     * when it is null.
     */
    private var path: ByteArray? = null
    private var hash: ByteArray? = null
    private var handler: Handler? = null
    private var runnable: Runnable? = null
    /**
     * Active job blocks a second run: onNewIntent returns early while this job is active.
     */
    private var nfcJob: Job? = null
    /**
     * Assigned in onNewIntent before the coroutine starts. runNfcCoroutine and transceiveApdu
     * depend on that order, because reading an unassigned lateinit property throws.
     */
    private lateinit var isoDep: IsoDep
    /**
     * Left unassigned when getDefaultAdapter fails. A null adapter also fails the non-null
     * assignment and falls into the catch, so onPause and onResume check isInitialized first.
     */
    private lateinit var nfcAdapter: NfcAdapter
    private lateinit var btnBack: LinearLayout
    private lateinit var imgPending: ImageView
    private lateinit var progressNfc: ProgressBar
    private lateinit var layoutOnlySign: LinearLayout
    private lateinit var imgStatus: ImageView
    private lateinit var tvStatus: TextView
    private lateinit var layoutMultipleSign: LinearLayout
    private lateinit var imgStatusOne: ImageView
    private lateinit var tvStatusOne: TextView
    private lateinit var imgStatusTwo: ImageView
    private lateinit var tvStatusTwo: TextView
    companion object {
        private const val TAG = "NFCActivity"
        /**
         * -112 is 0x90 as a signed byte. Followed by 0x00 it forms the status word 90 00, the ISO
         * 7816 success status that transceiveApdu checks for.
         */
        private const val SW_OK: Byte = -112
        /**
         * Native handle held in the companion object. runNfcCoroutine creates it at the start of
         * each run, and its finally block frees it and sets it to null. Every CSDKLibraryDirect
         * request and response call takes it.
         */
        private var walletHandle: Pointer? = null
    }

    // 查找设备上Nfc模块
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_nfc)
        dismissProgress()

        // 状态栏颜色
        AppUtils.setStatusBarColor(this, R.color.color_d4d3d3, true)
        btnBack = findViewById(R.id.btn_back)
        imgPending = findViewById(R.id.img_pending)
        progressNfc = findViewById(R.id.nfc_loading)
        layoutOnlySign = findViewById(R.id.layout_only_sign)
        imgStatus = findViewById(R.id.image_nfc_status)
        tvStatus = findViewById(R.id.tv_nfc_status)
        layoutMultipleSign = findViewById(R.id.layout_multiple_sign)
        imgStatusOne = findViewById(R.id.image_one_status)
        tvStatusOne = findViewById(R.id.tv_one_status)
        imgStatusTwo = findViewById(R.id.image_two_status)
        tvStatusTwo = findViewById(R.id.tv_two_status)
        // Extra keys come from AppStringDecoder. The same key for the command is reused on every
        // result intent, so the caller can tell which command answered.
        command = intent.getIntExtra(AppStringDecoder.decode(-88731751957709L), CommandType.CMD_UNKNOWN.ordinal)
        doAccounts = intent.getBooleanExtra(AppStringDecoder.decode(-88864895943885L), false)
        pin = intent.getByteArrayExtra(AppStringDecoder.decode(-88766111696077L))
        pin2 = intent.getByteArrayExtra(AppStringDecoder.decode(-143282131584205L))
        // Missing word count gives 0 here, not the field's default of 12.
        numWords = intent.getIntExtra(AppStringDecoder.decode(-111946050192589L), 0)
        words = intent.getByteArrayExtra(AppStringDecoder.decode(-111920280388813L))
        path = intent.getByteArrayExtra(AppStringDecoder.decode(-143303606420685L))
        hash = intent.getByteArrayExtra("Hash")
        againSignature = intent.getStringExtra("againSignature")
        checkUnEvmAddressSignHash = intent.getStringExtra("checkUnEvmAddressSignHash")
        againSignStep = intent.getIntExtra("AgainSignStep", 0)

        // JSON list of tasks, parsed below by parseTaskVoList and signed later in signHash.
        val hardwareTaskVoList:String? = intent.getStringExtra(AppStringDecoder.decode(-88783291565261L))
        // Waiting state: the pending icon is visible and the spinner stays hidden until
        // onNewIntent receives an IsoDep tag.
        imgPending.setVisibility(View.VISIBLE)
        progressNfc.setVisibility(View.GONE)
        imgStatus.setImageResource(R.drawable.icon_nfc_opened)
        tvStatus.setTextColor(getColor(R.color.color_3453ff))
        tvStatus.setText(R.string.status_pending)
        layoutOnlySign.setVisibility(if (againSignStep > 0) View.GONE else View.VISIBLE)
        layoutMultipleSign.setVisibility(if (againSignStep > 0) View.VISIBLE else View.GONE)
        // In step 2 the first row is already complete when the screen opens, so it is drawn as
        // done at once.
        if (againSignStep == 2) {
            imgStatusOne.setImageResource(R.drawable.icon_nfc_success)
            tvStatusOne.setTextColor(getColor(R.color.color_222222))
            tvStatusOne.setText(R.string.nfc_user_sign)
        }

        parseTaskVoList(hardwareTaskVoList)
        // If the adapter cannot be obtained, onCreate returns before the dialog. The activity then
        // stays open without dispatch, since onResume and onPause skip an unassigned adapter.
        try {
            nfcAdapter = NfcAdapter.getDefaultAdapter(this)
        } catch (e: Exception) {
            Log.e(TAG, "NfcAdapter: $e")
            return
        }
        // NFC is turned off, so a dialog that cannot be cancelled forces a choice. OK opens the
        // system NFC settings, and onResume re-registers dispatch when the user comes back. Cancel
        // finishes without setting a result.
        if (nfcAdapter.isEnabled == false) {
            val dialog = AlertDialog.Builder(this)
                .setMessage("nfc_disabled")
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok) { dialog, which ->
                    dialog.dismiss()
                    val intent = Intent(Settings.ACTION_NFC_SETTINGS)
                    startActivity(intent)
                }
                .setNegativeButton(android.R.string.cancel) { dialog, which ->
                    dialog.dismiss()
                    finish()
                }
                .create()
            dialog.show()
        }
    }

    // 同应用已打开，重新获取焦点时回调

    @SuppressLint("MissingSuperCall")
    override fun onNewIntent(nIntent: Intent) {
        super.onNewIntent(nIntent)
        // Only ACTION_TAG_DISCOVERED starts a run. Any other action, including the tech and NDEF
        // actions from onResume's filters, finishes with RESULT_CANCELED.
        if (NfcAdapter.ACTION_TAG_DISCOVERED == nIntent.action) {
            val t: Tag? = nIntent.getParcelableExtra<Tag>(NfcAdapter.EXTRA_TAG)
            val techLists: Array<String?>? = t?.techList
            // A tag without IsoDep, or an intent without a tag, is ignored, and the screen keeps
            // waiting for another tap.
            if (t != null && techLists != null) {
                if (techLists.contains(IsoDep::class.java.name)) {
                    try {
                        Log.d(TAG, "IsoDep found in ${Thread.currentThread().name}")
                        // A second tap during an exchange is dropped, so two coroutines never
                        // share isoDep.
                        if (nfcJob?.isActive == true) {
                            return
                        }
                        // isoDep must be set before the launch below, because runNfcCoroutine
                        // reads it.
                        isoDep = IsoDep.get(t)
                        handler?.takeIf { runnable != null }
                            ?.removeCallbacks(runnable!!)
                        imgPending.setVisibility(View.GONE)
                        progressNfc.setVisibility(View.VISIBLE)
                        imgStatus.setImageResource(R.drawable.icon_nfc_waiting)
                        tvStatus.setTextColor(getColor(R.color.color_222222))
                        tvStatus.setText(R.string.status_running)
                        // Marks the row for the current step as done while the card works.
                        if (againSignStep == 1) {
                            imgStatusOne.setImageResource(R.drawable.icon_nfc_success)
                            tvStatusOne.setTextColor(getColor(R.color.color_222222))
                            tvStatusOne.setText(R.string.nfc_user_sign)
                        } else if (againSignStep == 2) {
                            imgStatusTwo.setImageResource(R.drawable.icon_nfc_success)
                            tvStatusTwo.setTextColor(getColor(R.color.color_222222))
                            tvStatusTwo.setText(R.string.nfc_agent_sign)
                        }
                        // transceive blocks, so the whole exchange runs on the IO dispatcher.
                        // runNfcCoroutine handles its own failures, so this catch only sees errors
                        // in the setup above.
                        nfcJob = lifecycleScope.launch(Dispatchers.IO) {
                            runNfcCoroutine()
                        }
                    } catch (e: Exception) {
                        Log.e(TAG, "onNewIntent Exception: ${e.message}")
                        setResult(RESULT_CANCELED)

                        handler?.takeIf { runnable != null }
                            ?.removeCallbacks(runnable!!)
                        finish()
                    }
                }
            }
        } else {
            // 关闭弹窗
            setResult(RESULT_CANCELED)
            Log.d(TAG, "onNewIntent finished unwanted intent")
            handler?.takeIf { runnable != null }
                ?.removeCallbacks(runnable!!)
            finish()
        }
    }

    // 点击ActionBar返回按钮，处理回退效果
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home button goes through onBackPressed, so the caller also gets the BackPressed
        // extra in this case.
        if (item.getItemId() == android.R.id.home) {
            Log.d(TAG, "on options home")
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    // 未获取焦点时，应该注意提前取消前台监听以保证不影响其他Activity的NFC操作
    override fun onPause() {
        super.onPause()
        // onCreate may have returned before assigning the adapter, so there is no dispatch to
        // disable.
        if (!::nfcAdapter.isInitialized) {
            return
        }
        nfcAdapter.disableForegroundDispatch(this)
    }

    // 获取焦点后需要重新打开前台监听
    @SuppressLint("UnspecifiedImmutableFlag")
    override fun onResume() {
        super.onResume()
        if (!::nfcAdapter.isInitialized) {
            return
        }
        // SINGLE_TOP sends the dispatched tag to this instance's onNewIntent instead of starting a
        // new activity.
        val intent = Intent(this, NFCActivity::class.java)
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        // API 31以上使用FLAG_MUTABLE
        val pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_MUTABLE)
        } else {
            PendingIntent.getActivity(this, 0, intent, 0)
        }
        // Three filters, one for each NFC discovery action. onNewIntent acts only on the tag
        // action.
        val filters: Array<IntentFilter?> = arrayOfNulls<IntentFilter>(3)
        val filterTech = IntentFilter()
        filterTech.addAction(NfcAdapter.ACTION_TECH_DISCOVERED)
        filterTech.addCategory(Intent.CATEGORY_DEFAULT)
        filters[0] = filterTech
        val filterNdef = IntentFilter()
        filterNdef.addAction(NfcAdapter.ACTION_NDEF_DISCOVERED)
        filterNdef.addCategory(Intent.CATEGORY_DEFAULT)
        filters[1] = filterNdef
        val filterTag = IntentFilter()
        filterTag.addAction(NfcAdapter.ACTION_TAG_DISCOVERED)
        filterTag.addCategory(Intent.CATEGORY_DEFAULT)
        filters[2] = filterTag
        nfcAdapter.enableForegroundDispatch(this, pendingIntent, filters, techLists)
    }

    private fun runNfcCoroutine() {
        try {
            Log.d(TAG, "nfcCoroutine: ${Thread.currentThread().name}")
            // The handle comes first so every handler can use it. A null result throws, and the
            // finally block then has nothing to free.
            walletHandle = CSDKLibraryDirect.WalletInit() ?: throw Exception("Wallet init failed")

            isoDep.connect()
            if (!isoDep.isConnected) {
                throw IOException("IsoDep lost connection")
            }
            // Lets each transceive wait up to 60 000 ms for the card to reply.
            isoDep.setTimeout(60_000)
            // Each handler sets its own result. An unknown ordinal throws and ends the run as
            // cancelled.
            when (command) {
                CommandType.CMD_SELECT_WALLET.ordinal -> sendSelectWalletResult()
                CommandType.CMD_GET_GGUID.ordinal -> sendGetGguid()
                CommandType.CMD_GET_FIRMWARE_VERSION.ordinal -> sendGetFirmwareVersion()
                CommandType.CMD_VERIFY_PIN.ordinal -> verifyPin(pin)
                CommandType.CMD_STORE_PIN.ordinal -> storePin(pin)
                CommandType.CMD_CHANGE_PIN.ordinal -> changePin()
                CommandType.CMD_RESET_WALLET.ordinal -> resetWallet()
                CommandType.CMD_CREATE_WALLET.ordinal -> createWallet()
                CommandType.CMD_RESTORE_WALLET.ordinal -> restoreWallet()
                CommandType.CMD_GET_PUBKEY_BY_PATH.ordinal -> getPubKeyByPath()
                CommandType.CMD_SIGN_HASH.ordinal -> signHash()
                CommandType.CMD_SIGN_HASHES.ordinal -> signHashes()
                else -> throw Exception("Unknown command $command")
            }
        } catch (e: TagLostException) {
            Log.e(TAG, "TagLostException: ${e.message}")
            setResult(RESULT_CANCELED)
        } catch (e: IOException) {
            Log.e(TAG, "IOException: ${e.message}")
            setResult(RESULT_CANCELED)
        } catch (e: Exception) {
            Log.e(TAG, "Exception: ${e.message}")
            setResult(RESULT_CANCELED)
        } finally {
            // Runs on success and on failure. The tag is closed and the native handle is freed and
            // cleared, so the next run starts fresh. Each tap then ends the activity.
            if (isoDep.isConnected) {
                try {
                    isoDep.close()
                } catch (e: IOException) {
                    Log.e(TAG, "IOException at mIso close: ${e.message}")
                    setResult(RESULT_CANCELED)
                }
            }
            walletHandle?.let { CSDKLibraryDirect.WalletFree(it) }
            walletHandle = null
            finish()
        }
        Log.d(TAG, "nfcCoroutine finished")
    }

    override fun onBackPressed() {
        // The BackPressed extra tells a user cancel apart from a failed run, whose RESULT_CANCELED
        // carries no extras.
        val resultIntent: Intent = Intent()
        resultIntent.putExtra("BackPressed", true)
        setResult(RESULT_CANCELED, resultIntent)
        finish()
    }

    private fun verifyPin(pin: ByteArray?) {
        // The sign handlers have already called ensureWalletSelected, so they skip it here. For
        // every other command this selects the wallet again and opens a fresh session.
        // createWallet and restoreWallet therefore reselect before their final PIN check.
        if (command != CommandType.CMD_SIGN_HASH.ordinal && command != CommandType.CMD_SIGN_HASHES.ordinal) {
            ensureWalletSelected()
        }

        val len    = SizeTValue()
        val lenOut = SizeTValue()

        var pubKeyB32: String? = null
        // Only the verify-PIN command reads a public key, using the same connection before the PIN
        // exchange. The default path is used when no path extra was given.
        if (command == CommandType.CMD_VERIFY_PIN.ordinal) {
            // re-use connection for puk reading
            val pkPath = (path ?: "m/44'/60'/0'/0/0".toByteArray())
            val extKey = requestPublicKey(pkPath, 0)
            val pubKey = CSDKLibraryDirect.ExtendedKey_getPubKey(extKey, len)
                .getByteArray(0, Ints.checkedCast(len.value.toLong()))
            pubKeyB32 = base16().encode(pubKey)
        }

        // Constructing the request APDU
        val pVerifyPINRequest = CSDKLibraryDirect.WalletVerifyPINRequest(walletHandle, pin!!, pin.size, len)
            ?: throw Exception("VerifyPIN request failed")
        val verifyPINRequest = pVerifyPINRequest.getByteArray(0, Ints.checkedCast(len.value.toLong()))
        // Status checking is off, so a reply with a failing status still reaches
        // WalletVerifyPINResponse, which turns it into a result code.
        val encryptedReq = transceiveApdu(verifyPINRequest, false)
        // Parsing the response APDU
        val result = CSDKLibraryDirect.WalletVerifyPINResponse(walletHandle, encryptedReq, encryptedReq.size, lenOut)
        // A result of 0 means success. Only the verify-PIN command also accepts -108 and reports
        // it as Verified false with RESULT_OK. Any other non-zero result, or -108 for other
        // commands, throws. For example, signHash with -108 ends as cancelled.
        if (result != 0 && !(command == CommandType.CMD_VERIFY_PIN.ordinal && result == -108)) {
            throw Exception("VerifyPIN response failed")
        }
        // The other commands reach this method as a step and set their own result later, so only
        // the verify-PIN command reports here. "Tries" is the count written into lenOut by the
        // response call.
        if (command == CommandType.CMD_VERIFY_PIN.ordinal) {
            val resultIntent: Intent = Intent()
            resultIntent.putExtra(AppStringDecoder.decode(-88731751957709L), command)
            resultIntent.putExtra("Verified", result == 0)
            resultIntent.putExtra("Tries", lenOut.value)
            resultIntent.putExtra(AppStringDecoder.decode(-105473534477517L), pubKeyB32)
            setResult(RESULT_OK, resultIntent)
        }
    }

    /**
     * Runs the select exchange and then the session exchange on the open connection. Every handler
     * reaches this before its first wallet request, either directly or through verifyPin, storePin
     * or resetWallet.
     */
    private fun ensureWalletSelected() {
        val walletAID = WalletAidProvider.getBytes()
        selectWallet(walletAID)
        initEncryptedSession()
    }

    /**
     * len first holds the request length and is then overwritten with the AID length. Each byte
     * read must come right after the call that sets it.
     */
    private fun selectWallet(aid: ByteArray) {
        val len = SizeTValue()
        val pSelectWalletRequest = CSDKLibraryDirect.WalletSelectWalletRequest(walletHandle, aid, len)
            ?: throw Exception("SelectWallet request failed")
        val request = pSelectWalletRequest.getByteArray(0, Ints.checkedCast(len.value.toLong()))
        val encryptedReq = transceiveApdu(request, true)
        val pSelectWalletResponse = CSDKLibraryDirect.WalletSelectWalletResponse(walletHandle, encryptedReq, encryptedReq.size)
            ?: throw Exception("SelectWallet response failed")
        val pAid = CSDKLibraryDirect.WalletGetApplicationAID(pSelectWalletResponse, len)
            ?: throw Exception("SelectWallet get AID failed")
        val selectedAid = pAid.getByteArray(0, Ints.checkedCast(len.value.toLong()))
        Log.d(TAG, "SelectWallet AID " + base16().upperCase().encode(selectedAid))
        // The card must report the same AID that was requested. Any difference throws before a
        // session is opened.
        if (!Arrays.equals(selectedAid, aid)) {
            throw Exception("SelectWallet AID mismatch")
        }
    }

    private fun sendSelectWalletResult() {
        ensureWalletSelected()
        val resultIntent: Intent = Intent()
        resultIntent.putExtra(AppStringDecoder.decode(-88731751957709L), command)
        setResult(RESULT_OK, resultIntent)
    }

    /**
     * Reads the card's GGUID and returns it as uppercase hex under "GGUID".
     */
    private fun sendGetGguid() {
        ensureWalletSelected()
        val len = SizeTValue()
        val pGetGUIDRequest = CSDKLibraryDirect.WalletGetGGUIDRequest(walletHandle, len)
                ?: throw Exception("GetGGUID request failed")
        val request = pGetGUIDRequest.getByteArray(0, Ints.checkedCast(len.value.toLong()))
        val encryptedReq = transceiveApdu(request, true)
        val pGetGUIDResponse = CSDKLibraryDirect.WalletGetGGUIDResponse(
            walletHandle,
            encryptedReq,
            encryptedReq.size,
            len
        ) ?: throw Exception("GetGGUID response failed")
        val gguid = pGetGUIDResponse.getByteArray(0, Ints.checkedCast(len.value.toLong()))
        val intentResultData: Intent = Intent()
        intentResultData.putExtra(AppStringDecoder.decode(-88731751957709L), command)
        val b32gguid: String = base16().upperCase().encode(gguid)
        Log.d(TAG, "GGUID $b32gguid")
        intentResultData.putExtra("GGUID", b32gguid)
        setResult(RESULT_OK, intentResultData)
    }

    /**
     * Reads the firmware version and returns it as uppercase hex under "Firmware".
     */
    private fun sendGetFirmwareVersion() {
        ensureWalletSelected()
        val len = SizeTValue()
        val pGetFirmwareVersionRequest = CSDKLibraryDirect.WalletGetFirmwareVersionRequest(walletHandle, len)
                ?: throw Exception("GetFirmwareVersion request failed")
        val request = pGetFirmwareVersionRequest.getByteArray(0, Ints.checkedCast(len.value.toLong()))
        val encryptedReq = transceiveApdu(request, true)
        val pGetFirmwareVersionResponse = CSDKLibraryDirect.WalletGetFirmwareVersionResponse(
            walletHandle,
            encryptedReq,
            encryptedReq.size,
            len
        ) ?: throw Exception("GetFirmwareVersion response failed")
        val firmwareVersion = pGetFirmwareVersionResponse.getByteArray(0, Ints.checkedCast(len.value.toLong()))
        val intentResultData: Intent = Intent()
        intentResultData.putExtra(AppStringDecoder.decode(-88731751957709L), command)
        val b32Version: String = base16().upperCase().encode(firmwareVersion)
        Log.d(TAG, "Firmware $b32Version")
        intentResultData.putExtra("Firmware", b32Version)
        setResult(RESULT_OK, intentResultData)
    }

    /**
     * Opens the session that later requests go through. The request must succeed and its reply
     * must carry status 90 00, or transceiveApdu throws.
     */
    private fun initEncryptedSession() {
        val len = SizeTValue()
        val pWalletInitSession =
            CSDKLibraryDirect.WalletInitSessionRequest(walletHandle, len) ?: throw Exception("InitEncryptedSession request failed")
        val request = pWalletInitSession.getByteArray(0, Ints.checkedCast(len.value.toLong()))
        val encryptedReq = transceiveApdu(request, true)
        CSDKLibraryDirect.WalletInitSessionResponse(walletHandle, encryptedReq, encryptedReq.size)
    }

    private fun storePin(pin: ByteArray?) {
        // For the change-PIN command, verifyPin has just selected the wallet and opened a session,
        // so that step is skipped. createWallet and restoreWallet reach this right after
        // resetWallet has selected the wallet.
        if (command != CommandType.CMD_CHANGE_PIN.ordinal) {
            ensureWalletSelected()
        }
        val len = SizeTValue()
        val pStorePin =
            CSDKLibraryDirect.WalletStoreDataPINRequest(walletHandle, pin!!, pin.size, len) ?: throw Exception("StorePIN request failed")
        val request = pStorePin.getByteArray(0, Ints.checkedCast(len.value.toLong()))
        val encryptedReq = transceiveApdu(request, true)
        val result = CSDKLibraryDirect.WalletStoreDataPINResponse(walletHandle, encryptedReq, encryptedReq.size)
        if (result != 0) {
            throw Exception("StorePIN response failed")
        }
        // Sets the result only when storing the PIN is the command itself. Change, create and
        // restore set their own result afterwards.
        if (command == CommandType.CMD_STORE_PIN.ordinal) {
            val resultIntent: Intent = Intent()
            resultIntent.putExtra(AppStringDecoder.decode(-88731751957709L), command)
            setResult(RESULT_OK, resultIntent)
        }
    }

    /**
     * The old PIN is verified before the new one is stored. If the verify fails it throws, so the
     * new PIN is never sent.
     */
    private fun changePin() {
        verifyPin(pin)
        storePin(pin2)
        val resultIntent: Intent = Intent()
        resultIntent.putExtra(AppStringDecoder.decode(-88731751957709L), command)
        setResult(RESULT_OK, resultIntent)
    }

    /**
     * Also the first step of createWallet and restoreWallet. In those cases the result is left to
     * the caller.
     */
    private fun resetWallet() {
        ensureWalletSelected()
        val len = SizeTValue()
        val pRequest = CSDKLibraryDirect.WalletResetWalletRequest(walletHandle, len)
            ?: throw Exception("ResetWallet request failed")
        val request = pRequest.getByteArray(0, Ints.checkedCast(len.value.toLong()))
        val encryptedReq = transceiveApdu(request, true)
        val result = CSDKLibraryDirect.WalletResetWalletResponse(walletHandle, encryptedReq, encryptedReq.size)
        if (result != 0) {
            throw Exception("ResetWallet response failed")
        }
        if (command == CommandType.CMD_RESET_WALLET.ordinal) {
            val resultIntent: Intent = Intent()
            resultIntent.putExtra(AppStringDecoder.decode(-88731751957709L), command)
            setResult(RESULT_OK, resultIntent)
        }
    }

    /**
     * Returns a native extended-key pointer. Callers read its chain code and public key through
     * len, which each read overwrites, so every getByteArray must follow its own call directly.
     */
    private fun requestPublicKey(bScheme: ByteArray, curve: Short): Pointer {
        val len = SizeTValue()
        // Constructing the request APDU
        val pGetPublicKeyFromPathRequest = CSDKLibraryDirect.WalletGetPublicKeyFromPathRequest(
            walletHandle,
            bScheme,
            bScheme.size,
            curve,
            len
        )
            ?: throw Exception("GetPubKeyFromPath request failed")
        val GetPublicKeyFromPathRequest = pGetPublicKeyFromPathRequest.getByteArray(0, Ints.checkedCast(len.value.toLong()))
        val encryptedReq = transceiveApdu(GetPublicKeyFromPathRequest, true)
        // Parsing the response APDU
        val extKey = CSDKLibraryDirect.WalletGetPublicKeyFromPathResponse(walletHandle, encryptedReq, encryptedReq.size)
            ?: throw Exception("GetPubKeyFromPath response failed")
        return extKey
    }

    /**
     * Reads the path extra again, under the same key as the path field. A missing path throws
     * through the !! operator.
     */
    private fun getPubKeyByPath() {
        val bScheme =
            intent.getByteArrayExtra(AppStringDecoder.decode(-143303606420685L))
        val len = SizeTValue()
        ensureWalletSelected()
        // Send request and parse the extended key from the response
        val extKey = requestPublicKey(bScheme!!, 0)
        // Extracting the chain code and pubKey from the extended key
        val pKeyChainCode = CSDKLibraryDirect.ExtendedKey_getChainCode(extKey, len)
        val keyChainCode = pKeyChainCode.getByteArray(0, Ints.checkedCast(len.value.toLong()))
        val pKeyBytes = CSDKLibraryDirect.ExtendedKey_getPubKey(extKey, len)
        val keyBytes = pKeyBytes.getByteArray(0, Ints.checkedCast(len.value.toLong()))
        val resultIntent = Intent()
        resultIntent.putExtra(AppStringDecoder.decode(-88731751957709L), command)
        resultIntent.putExtra("ChainCode", keyChainCode)
        resultIntent.putExtra(AppStringDecoder.decode(-105473534477517L), keyBytes)
        setResult(RESULT_OK, resultIntent)
    }

    /**
     * Fixed order: reset the wallet, store the PIN, start recovery with numWords, derive the seed
     * locally from the mnemonic, send the seed to finish recovery, then verify the PIN. A failure
     * at any step throws, and the steps already done on the card are not rolled back.
     */
    private fun restoreWallet() {
        val pin = pin
        val mnemonic = words
        val doAccounts = doAccounts
        val numWords = numWords
        resetWallet()
        storePin(pin)
        val len = SizeTValue()
        val pInitRecoverWalletRequest = CSDKLibraryDirect.WalletInitRecoverWalletRequest(walletHandle, numWords, len)
            ?: throw Exception("Init Restore Wallet request failed")
        val initRecoverWalletRequest = pInitRecoverWalletRequest.getByteArray(0, Ints.checkedCast(len.value.toLong()))
        val encryptedReq = transceiveApdu(initRecoverWalletRequest, true)
        val result = CSDKLibraryDirect.WalletInitRecoverWalletResponse(walletHandle, encryptedReq, encryptedReq.size)
        if (result != 0) {
            throw Exception("Init Restore Wallet response failed")
        }
        val lenSeed = SizeTValue()
        // The mnemonic bytes are passed with the wallet passphrase that the app's HDWallet takes, so
        // the card holds the wallet whose addresses the app registers. A null return aborts the
        // restore before the finish step.
        val passphrase = AppStringDecoder.decode(-112049129407693L).toByteArray()
        val pSeedFromMneumonicSentence = CSDKLibraryDirect.WalletSeedFromMnemonicSentence(
            walletHandle,
            mnemonic!!, mnemonic.size,
            passphrase, passphrase.size, lenSeed
        )
            ?: throw Exception("Wallet Seed From Words failed")
        // The seed comes from a library call with no card exchange, and only then goes to the card
        // in the finish request.
        val seed = pSeedFromMneumonicSentence.getByteArray(0, Ints.checkedCast(lenSeed.value.toLong()))
        val pFinishRecoverWalletRequest =
            CSDKLibraryDirect.WalletSeedFinishRecoverWalletRequest(walletHandle, seed, seed.size, len)
                ?: throw Exception("Finish Restore Wallet request failed")
        val finishRecoverWalletRequest = pFinishRecoverWalletRequest.getByteArray(0, Ints.checkedCast(len.value.toLong()))
        val encryptedFinishReq = transceiveApdu(finishRecoverWalletRequest, true)
        if (CSDKLibraryDirect.WalletFinishRecoverWalletResponse(
                walletHandle,
                encryptedFinishReq,
                encryptedFinishReq.size
            ) != 0
        ) {
            throw Exception("Finish Restore Wallet response failed")
        }

        // Implicitly verify PIN
        verifyPin(pin)
        val resultIntent = if (doAccounts) buildAccountsIntent() else Intent()
        resultIntent.putExtra(AppStringDecoder.decode(-88731751957709L), command)
        setResult(RESULT_OK, resultIntent)
    }

    /**
     * Same sequence as restoreWallet, except that the mnemonic comes from the card's create reply
     * instead of the intent. The same passphrase is used, so restoring these words later derives
     * the same seed.
     */
    private fun createWallet() {
        val pin = pin
        val doAccounts = doAccounts
        val numWords = numWords
        resetWallet()
        storePin(pin)
        val len = SizeTValue()
        val pCreateWallet = CSDKLibraryDirect.WalletSeedCreateWalletRequest(walletHandle, len, numWords)
            ?: throw Exception("Create Wallet request failed")
        val request = pCreateWallet.getByteArray(0, Ints.checkedCast(len.value.toLong()))
        val encryptedReq = transceiveApdu(request, true)
        val pWords = CSDKLibraryDirect.WalletCreateWalletResponse(walletHandle, encryptedReq, encryptedReq.size, len)
            ?: throw Exception("Create Wallet response failed")
        // len holds the length of the words here, and is then reused for the next request.
        val words = pWords.getByteArray(0, Ints.checkedCast(len.value.toLong()))
        val pInitRecoverWalletRequest = CSDKLibraryDirect.WalletInitRecoverWalletRequest(walletHandle, numWords, len)
            ?: throw Exception("Init Restore Wallet request failed")
        val initRecoverWalletRequest = pInitRecoverWalletRequest.getByteArray(0, Ints.checkedCast(len.value.toLong()))
        val initRecoverWalletResponse = transceiveApdu(initRecoverWalletRequest, true)
        val result =
            CSDKLibraryDirect.WalletInitRecoverWalletResponse(
                walletHandle,
                initRecoverWalletResponse,
                initRecoverWalletResponse.size
            )
        if (result != 0) {
            throw Exception("Init Restore Wallet response failed")
        }
        val lenSeed = SizeTValue()
        val passphrase = AppStringDecoder.decode(-112049129407693L).toByteArray()
        val pSeedFromMneumonicSentence = CSDKLibraryDirect.WalletSeedFromMnemonicSentence(
            walletHandle,
            words, words.size,
            passphrase, passphrase.size, lenSeed
        )
            ?: throw Exception("Wallet Seed From Words failed")
        val seed = pSeedFromMneumonicSentence.getByteArray(0, Ints.checkedCast(lenSeed.value.toLong()))
        val pFinishRecoverWalletRequest =
            CSDKLibraryDirect.WalletSeedFinishRecoverWalletRequest(walletHandle, seed, seed.size, len)
                ?: throw Exception("Finish Restore Wallet request failed")
        val finishRecoverWalletRequest = pFinishRecoverWalletRequest.getByteArray(0, Ints.checkedCast(len.value.toLong()))
        val encryptedFinishReq = transceiveApdu(finishRecoverWalletRequest, true)
        if (CSDKLibraryDirect.WalletFinishRecoverWalletResponse(
                walletHandle,
                encryptedFinishReq,
                encryptedFinishReq.size
            ) != 0
        ) {
            throw Exception("Finish Restore Wallet response failed")
        }

        // Implicitly verify PIN
        verifyPin(pin)
        val resultIntent = if (doAccounts) buildAccountsIntent() else Intent()
        resultIntent.putExtra(AppStringDecoder.decode(-88731751957709L), command)
        val s = String(words).split("\u0000")[0]
        resultIntent.putExtra(AppStringDecoder.decode(-111920280388813L), s)
        setResult(RESULT_OK, resultIntent)
    }

    private fun signHash() {
        val pin = pin
        // The wallet is selected here, and verifyPin skips selection for the sign commands, so
        // there is one session for the PIN check and all signatures.
        ensureWalletSelected()
        verifyPin(pin)
        val len = SizeTValue()
        if (!TextUtils.isEmpty(againSignature)) {
            // Guava's base16 decodes only uppercase digits, so the hex is uppercased first. A
            // non-hex string throws and the run ends as cancelled.
            val uppercaseHex = againSignature!!.uppercase(Locale.ROOT)
            val hash = base16().decode(uppercaseHex)
            val result = signPathHash(hash, "m/44'/60'/0'/0/0".toByteArray(), "ETH")
            val hexString = if (result.isNotEmpty()) base16().lowerCase().encode(result) else ""
            val resultIntent = Intent()
            resultIntent.putExtra(AppStringDecoder.decode(-88731751957709L), command)
            resultIntent.putExtra(AppStringDecoder.decode(-88933615420621L), hexString)
            setResult(RESULT_OK, resultIntent)
        } else {
            val orderSubmitItemRequestList = arrayListOf<OrderSubmitItemRequest>()
            // Builds one submit item per task that needs signing and leaves the other tasks out.
            // An empty value becomes "0".
            if (taskVoList != null && !taskVoList!!.isEmpty()) {
                for (taskVo in taskVoList!!) {
                    if (taskVo.isNeedSigned()) {
                        val orderSubmitItemRequest: OrderSubmitItemRequest =
                            OrderSubmitItemRequest()
                        val type = taskVo.getType()
                        val event = taskVo.getEvent()
                        val from = taskVo.getFrom()
                        orderSubmitItemRequest.setIndex(taskVo.getIndex())
                        orderSubmitItemRequest.setType(type)
                        orderSubmitItemRequest.setAddress(taskVo.getAddress())
                        orderSubmitItemRequest.setRaw(taskVo.getRaw())
                        orderSubmitItemRequest.setChain(taskVo.getChain())
                        orderSubmitItemRequest.setFrom(from)
                        orderSubmitItemRequest.setTo(taskVo.getTo())
                        orderSubmitItemRequest.setFee(taskVo.getFee())
                        orderSubmitItemRequest.setGasPrice(taskVo.getGasPrice())
                        orderSubmitItemRequest.setGasLimit(taskVo.getGasLimit())
                        orderSubmitItemRequest.setValue(if (TextUtils.isEmpty(taskVo.getValue())) "0" else taskVo.getValue())
                        orderSubmitItemRequest.setEvent(event)
                        val ownerHashList: List<String> = taskVo.getSigHash()
                        if (!ownerHashList.isEmpty()) {
                            val sigHashList = arrayListOf<String>()
                            for (hexString in ownerHashList) {
                                // Strips a leading "0x" before decoding. For example, "0xab12"
                                // becomes "AB12" and then the bytes AB 12, which are signed with
                                // the task's own path and chain.
                                val hexString = when (hexString.startsWith("0x")) {
                                    true -> hexString.substring(2)
                                    false -> hexString
                                }
                                val uppercaseHex = hexString.uppercase(Locale.ROOT)
                                val hash = base16().decode(uppercaseHex)
                                val result = signPathHash(
                                    hash,
                                    taskVo.getChainPath().toByteArray(),
                                    taskVo.getChain()
                                )
                                // Signatures are stored as lowercase hex in the same order as the
                                // hashes. Empty results are skipped, so the list can be shorter
                                // than the list of hashes.
                                if (result.isNotEmpty()) {
                                    sigHashList.add(base16().lowerCase().encode(result))
                                }
                            }
                            orderSubmitItemRequest.setClientSigHash(sigHashList)
                        }
                        orderSubmitItemRequestList.add(orderSubmitItemRequest)
                    }
                }
            }
            val resultIntent = Intent()
            resultIntent.putExtra(AppStringDecoder.decode(-88731751957709L), command)
            // The whole item list goes back as one JSON string under the key that the
            // againSignature branch also uses.
            resultIntent.putExtra(AppStringDecoder.decode(-88933615420621L), JsonUtils.toJsonString(orderSubmitItemRequestList))

            // 非兼容地址链签名
            if (againSignStep == 1 && !TextUtils.isEmpty(checkUnEvmAddressSignHash)) {
                val uppercaseHex = checkUnEvmAddressSignHash!!.uppercase(Locale.ROOT)
                val hash = base16().decode(uppercaseHex)
                val result = signPathHash(hash, "m/44'/60'/0'/0/0".toByteArray(), "ETH")
                if (result.isNotEmpty()) {
                    resultIntent.putExtra("signatureByChain", base16().lowerCase().encode(result))
                }
            }
            setResult(RESULT_OK, resultIntent)
        }
    }

    /**
     * Each digest is signed on the path made from the AID string, the chain and the index, for
     * example AID "A", chain "C" and index 3 give "A/C/3". The public key for that same path is
     * attached to each signature. The array is returned under EXTRA_SUBJECT.
     */
    private fun signHashes() {
        val walletAid = getIntent().getByteArrayExtra("AID")
        val pin = intent.getByteArrayExtra(AppStringDecoder.decode(-88766111696077L))
        // An unchecked cast. A missing or different extra throws and the run ends as cancelled.
        val digests = getIntent().getSerializableExtra("Digests") as Array<TransactionDigest>
        ensureWalletSelected()
        verifyPin(pin)
        val resultIntent: Intent = Intent()
        resultIntent.putExtra(AppStringDecoder.decode(-88731751957709L), command)
        val signedHashes: MutableList<TransferSignature> = mutableListOf()
        for (digest in digests) {
            val len: SizeTValue = SizeTValue()
            val req: String = (String(walletAid!!) + "/" + digest.chain) + "/" + digest.index
            val signature: ByteArray = signDigest(digest.hash, req.toByteArray())

            // Extracting the pubKey from the extended key
            val extKey = requestPublicKey(req.toByteArray(), 0)
            val pkBytes: ByteArray = CSDKLibraryDirect.ExtendedKey_getPubKey(extKey, len)
                .getByteArray(0, Ints.checkedCast(len.value.toLong()))
            signedHashes.add(TransferSignature(signature))
            signedHashes.last().key = pkBytes
        }
        resultIntent.putExtra(Intent.EXTRA_SUBJECT, signedHashes.toTypedArray());
        setResult(RESULT_OK, resultIntent)
    }

    /**
     * Signs with chain "ETH", so signPathHash picks the non-ALGO coin type and payload type.
     */
    private fun signDigest(bHash: ByteArray, bPath: ByteArray): ByteArray {
        return signPathHash(bHash, bPath, "ETH")
    }

    private fun signPathHash(bHash: ByteArray, bPath: ByteArray, chain: String): ByteArray {
        val len = SizeTValue()
        Log.d(TAG, "Sign path hash: ${String(bPath)}")
        val pvp = CSDKLibraryDirect.CreateByteVector(bPath, bPath.size)
        val pvh = CSDKLibraryDirect.CreateByteVector(bHash, bHash.size)

        val apduChain = ApduChain()
        // "ALGO" selects coin type 513 and payload type 2. Any other chain name, including null,
        // selects 256 and 1.
        val coinType: Short = if (TextUtils.equals(
                chain,
                "ALGO"
            )
        ) 513.toShort() else 256.toShort()
        val hashPayloadType: Byte =
            if (TextUtils.equals(chain, "ALGO")) 2.toByte() else 1.toByte()
        // The library fills apduChain with one or more commands. Any non-zero return stops here,
        // before anything is sent.
        val ret = CSDKLibraryDirect.WalletSignRequest(walletHandle, pvp, coinType, hashPayloadType, pvh, apduChain)
        if (ret != 0) {
            throw Exception("WalletSignHash request failed: $ret")
        }

        val signHashCmdChain = CSDKLibraryDirect.getApduChain(apduChain).GetChain()
        var encryptedReq: ByteArray? = null
        // Parts are sent in order with transceiveApdu's status check off. Every part except the
        // last must carry a status that isStatusOk accepts, and a bad one throws with its length
        // and first two bytes.
        for ((cnt, signHashCmdInChain) in signHashCmdChain.withIndex()) {
            encryptedReq = transceiveApdu(
                signHashCmdInChain,
                false
            )

            if (cnt != signHashCmdChain.lastIndex) {
                // Check error in all chain parts.
                if (encryptedReq != null) {
                    // Auto check( see transceiveApdu )
                } else {
                    throw Exception("WalletSignHash request failed: $ret")
                }
                if (CSDKLibraryDirect.isStatusOk(encryptedReq) == false) {
                    throw Exception("WalletSignHash request failed, bad status. " +
                            "length:" + encryptedReq.size + "status: " +
                            encryptedReq[0] + " " + encryptedReq[1])
                }
            }
        }
        // Parsing only last response APDU answer.
        var pResponse: Pointer? = null
        if (encryptedReq != null)
            pResponse = CSDKLibraryDirect.WalletSignHashResponse(walletHandle, encryptedReq, encryptedReq.size, len)

        // Parsing the response APDU
        if (pResponse == null) {
            throw Exception("WalletSignHash response failed")
        }
        val sig = pResponse.getByteArray(0, Ints.checkedCast(len.value.toLong()))
        return sig
    }

    /**
     * All card traffic goes through this method and is logged as hex in both directions.
     */
    private fun transceiveApdu(apdu: ByteArray, checkStatus: Boolean): ByteArray {
        Log.d(TAG, "-> " + base16().upperCase().encode(apdu))
        val resp = isoDep.transceive(apdu)
        Log.d(TAG, "<- " + base16().upperCase().encode(resp))

        // Checking the response
        if (resp.size < 2 || checkStatus && (resp[resp.size - 2] != SW_OK || resp[resp.size - 1] != 0.toByte())) {
            throw IOException("sendReceive bad status")
        }
        return resp
    }

    /**
     * Reads the extended key for three fixed paths with curve 256, and stores each chain code and
     * public key under its own pair of keys. len is reused, so each read follows its own call
     * directly.
     */
    private fun buildAccountsIntent(): Intent {
        val resultIntent = Intent()
        val len = SizeTValue()
        // BTC chain
        val first_extKey = requestPublicKey("m/0'".toByteArray(), 256)
        val first_pKeyChainCode = CSDKLibraryDirect.ExtendedKey_getChainCode(first_extKey, len)
        val first_keyChainCode = first_pKeyChainCode.getByteArray(0, Ints.checkedCast(len.value.toLong()))
        val first_pKeyBytes = CSDKLibraryDirect.ExtendedKey_getPubKey(first_extKey, len)
        val first_keyBytes = first_pKeyBytes.getByteArray(0, Ints.checkedCast(len.value.toLong()))

        // ETH chain
        val second_extKey = requestPublicKey("m/44'/60'/0'/0/0".toByteArray(), 256)
        val second_pKeyChainCode = CSDKLibraryDirect.ExtendedKey_getChainCode(second_extKey, len)
        val second_keyChainCode = second_pKeyChainCode.getByteArray(0, Ints.checkedCast(len.value.toLong()))
        val second_pKeyBytes = CSDKLibraryDirect.ExtendedKey_getPubKey(second_extKey, len)
        val second_keyBytes = second_pKeyBytes.getByteArray(0, Ints.checkedCast(len.value.toLong()))

        // XRP chain
        val third_extKey = requestPublicKey("m/44'/144'/0'/0/0".toByteArray(), 256)
        val third_pKeyChainCode = CSDKLibraryDirect.ExtendedKey_getChainCode(third_extKey, len)
        val third_keyChainCode = third_pKeyChainCode.getByteArray(0, Ints.checkedCast(len.value.toLong()))
        val third_pKeyBytes = CSDKLibraryDirect.ExtendedKey_getPubKey(third_extKey, len)
        val third_keyBytes = third_pKeyBytes.getByteArray(0, Ints.checkedCast(len.value.toLong()))

        // Put result
        resultIntent.putExtra("BTCChain", first_keyChainCode)
        resultIntent.putExtra("BTCPub", first_keyBytes)

        resultIntent.putExtra("ETHChain", second_keyChainCode)
        resultIntent.putExtra("ETHPub", second_keyBytes)

        resultIntent.putExtra("XRPChain", third_keyChainCode)
        resultIntent.putExtra("XRPPub", third_keyBytes)
        return resultIntent
    }

    /**
     * Leaves taskVoList unchanged, null on first use, when the string is null or empty.
     */
    private fun parseTaskVoList(taskList: String?) {
        if (!TextUtils.isEmpty(taskList)) {
            taskVoList = JsonUtils.fromJsonType(taskList, TaskListType().type)
        }
    }

}
