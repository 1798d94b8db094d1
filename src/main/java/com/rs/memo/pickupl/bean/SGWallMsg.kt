/*
 * Wraps one mutable integer tag given when the object is built.
 */
package com.rs.memo.pickupl.bean

class SGWallMsg(var tag: Int) {
}
