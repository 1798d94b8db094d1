/*
 * Holds one config record found by configKey, with its value, timestamps and status fields; every
 * Int field defaults to zero.
 */
package com.rs.memo.pickupl.bean

class SGUpdateBean {
    var appSource: String? = null
    var channelName: String? = null
    var configKey: String? = null
    var configValue: String? = null
    var createTime: String? = null
    var deleted: Int = 0
    var id: Int = 0
    var lastValues: String? = null
    var name: String? = null
    var remark: String? = null
    var status: Int = 0
    var type: Int = 0
    var updateTime: String? = null
}
