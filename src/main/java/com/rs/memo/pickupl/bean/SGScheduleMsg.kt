package com.rs.memo.pickupl.bean

/** EventBus message; message is the tag, e.g. "update_schedule". */
class SGScheduleMsg(val message: String) {
    companion object {
        @JvmStatic
        fun getInstance(message: String) = SGScheduleMsg(message)
    }
}
