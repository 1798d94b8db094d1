/*
 * Gives Gson the full List<String> type, which erasure would otherwise lose at runtime.
 */
package com.rs.memo.pickupl.ui.home

import com.google.gson.reflect.TypeToken

class ImageListType : TypeToken<List<String>?>()
