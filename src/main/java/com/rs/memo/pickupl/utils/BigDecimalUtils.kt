/*
 * Truncates a decimal string to an Int: bigDecimaDown drops the fraction toward zero, bigDecimaUp
 * moves away from zero, so -2.3 gives -2 and -3.
 */
package com.rs.memo.pickupl.utils

import java.math.BigDecimal

object BigDecimalUtils {

     fun bigDecimaDown(number: String?): Int {
        val bigDecimal = BigDecimal(number).setScale(0, BigDecimal.ROUND_DOWN)
        return  bigDecimal.toInt()
    }
     fun bigDecimaUp(number: String?): Int {
        val bigDecimal = BigDecimal(number).setScale(0, BigDecimal.ROUND_UP)
        return  bigDecimal.toInt()
    }
}
