/*
 * Groups feedback content, contact, device and app fields; feedbackType is 1 unless set otherwise.
 */
package com.rs.memo.pickupl.bean

class SGFeedbackBean {
    var appSource: String? = null
    var appVersion: String? = null
    var contactInformation: String? = null
    var content: String? = null
    var deviceId: String? = null
    var feedbackType: Int = 1
}
