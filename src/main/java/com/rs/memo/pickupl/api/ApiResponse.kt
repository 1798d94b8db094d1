package com.rs.memo.pickupl.api

/** The server's reply envelope: code, message and the payload. */
class ApiResponse<T>(val code: Int, val message: String, val data: T)
