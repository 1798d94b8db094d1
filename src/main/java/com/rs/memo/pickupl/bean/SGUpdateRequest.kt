/*
 * Carries app source, channel name and config key, each nullable and null by default.
 */
package com.rs.memo.pickupl.bean

class SGUpdateRequest {
    var appSource: String? = null
    var channelName: String? = null
    var configKey: String? = null
}
