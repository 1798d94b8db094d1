/*
 * Holds one nullable access token, null until something assigns it.
 */
package com.rs.memo.pickupl.bean

class BdTokenResponse {
    var access_token: String? = null
}
