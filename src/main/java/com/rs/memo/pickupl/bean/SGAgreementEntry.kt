/*
 * Holds app source, channel, protocol type and protocol URL, each nullable and null by default.
 */
package com.rs.memo.pickupl.bean

class SGAgreementEntry {
    var appSource: String? = null
    var channel: String? = null
    var protocolType: Int? = null
    var protocolUrl: String? = null
}
