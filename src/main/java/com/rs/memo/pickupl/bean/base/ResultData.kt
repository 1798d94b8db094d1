/*
 * Outcome of a call: Success carries data, Error an exception, ErrorMessage text.
 */
package com.rs.memo.pickupl.bean.base

abstract class ResultData<out T> {
    class Success<out T>(val data: T) : ResultData<T>()
    class Error(val exception: Exception) : ResultData<Nothing>()
    class ErrorMessage(val message: String) : ResultData<Nothing>()
}
