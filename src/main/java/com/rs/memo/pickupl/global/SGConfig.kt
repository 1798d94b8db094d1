/*
 * Holds app-wide settings: the agreement flag is stored through SPUtils in the preferences file
 * named by CONFIG_NAME, so it survives restarts, while the got-token flag lives only in memory and
 * is false again in every new process.
 */
package com.rs.memo.pickupl.global

import com.rs.memo.pickupl.utils.SPUtils

object SGConfig {
    // SharedPreferences配置文件名
    const val CONFIG_NAME = "app_config"
    const val APP_SOURCE = "sgbwl"
    const val appNotifa = "zy"

    // 协议同意状态
    const val AGREEMENT_STATUS = "agreement_status"
    var gotTOKEN = false
    // 协议相关
    const val AGREEMENT_USER = "user_agreement"//用户协议
    const val AGREEMENT_PRIVACY = "privacy_agreement"//隐私协议
    const val AGREEMENT_SDK_LIST = "sdk_list_agreement"//第三方SDK列表
    const val AGREEMENT_DETAILED_LIST = "detailed_list_agreement"//个人信息收集清单

    fun saveAgreement(isAgreement: Boolean) {
        SPUtils.getInstance(CONFIG_NAME).put(AGREEMENT_STATUS, isAgreement)
    }
    fun hasGotToken(): Boolean {
        return gotTOKEN
    }
    fun setGotToken(have : Boolean) {
        gotTOKEN = have
    }

    /**
     * Reads false until saveAgreement has stored a value, so a fresh install counts as not agreed.
     */
    fun isAgree(): Boolean {
        return SPUtils.getInstance(CONFIG_NAME).getBoolean(AGREEMENT_STATUS, false)
    }
}
