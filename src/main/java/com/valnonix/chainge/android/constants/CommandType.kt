/*
 * Lists the command kinds as enum constants; CMD_UNKNOWN comes first, so it has ordinal 0, and
 * reordering entries shifts every later ordinal.
 */
package com.valnonix.chainge.android.constants

enum class CommandType {
    CMD_UNKNOWN,
    CMD_CHANGE_PIN,
    CMD_STORE_PIN,
    CMD_VERIFY_PIN,
    CMD_GET_FIRMWARE_VERSION,
    CMD_GET_GGUID,
    CMD_CREATE_WALLET,
    CMD_RESTORE_WALLET,
    CMD_GET_PUBKEY_BY_PATH,
    CMD_RESET_WALLET,
    CMD_SELECT_WALLET,
    CMD_SIGN_HASH,
    CMD_SIGN_HASHES,
}
