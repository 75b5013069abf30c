/*
 * Holds version-check fields read through BaseModel's Jackson settings; each property only wraps a
 * private backing field, which defaults to false, 0 or null.
 */
package com.valnonix.chainge.android.entity

class VersionMsg : BaseModel() {

    //是否有更新
    private var _hasUpdate = false
    /**
     * Jackson maps these through the public accessors, so the JSON key is hasUpdate rather than
     * the underscore field name.
     */
    var hasUpdate: Boolean
        get() = _hasUpdate
        set(value) {
            _hasUpdate = value
        }

    //是否必须更新
    private var _mustUpdate = false
    var mustUpdate: Boolean
        get() = _mustUpdate
        set(value) {
            _mustUpdate = value
        }

    //版本描述
    var description: String? = null

    //下载链接
    private var _downloadUrl: String? = null
    var downloadUrl: String?
        get() = _downloadUrl
        set(value) {
            _downloadUrl = value
        }

    //最新版本
    private var _newVersion: String? = null
    var newVersion: String?
        get() = _newVersion
        set(value) {
            _newVersion = value
        }

    //维护状态
    private var _maintenanceStatus = 0
    /**
     * Stays 0 when the JSON omits it, so a missing status looks the same as an explicit 0.
     */
    var maintenanceStatus: Int
        get() = _maintenanceStatus
        set(value) {
            _maintenanceStatus = value
        }

    //是否打开应用商店
    private var _openAppMarket = false
    var openAppMarket: Boolean
        get() = _openAppMarket
        set(value) {
            _openAppMarket = value
        }

}
