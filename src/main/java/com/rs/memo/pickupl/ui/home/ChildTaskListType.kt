/*
 * Gives Gson the full List<SGChildTaskBean> type, which erasure would otherwise lose at runtime.
 */
package com.rs.memo.pickupl.ui.home

import com.google.gson.reflect.TypeToken
import com.rs.memo.pickupl.bean.SGChildTaskBean

class ChildTaskListType : TypeToken<List<SGChildTaskBean>?>()
