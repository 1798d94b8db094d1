/*
 * Holds download URL, version id, version body, and mustUpdate, which is nullable text rather than
 * a Boolean.
 */
package com.rs.memo.pickupl.bean

class SGUpdateInfoBean {
    var downloadUrl: String? = null
    var mustUpdate: String? = null
    var versionBody: String? = null
    var versionId: String? = null
}
