/*
 * Pairs a color level, which defaults to 1, with a selection flag that starts false.
 */
package com.rs.memo.pickupl.bean

class ProjectSelectorColorBean {
    var isSelector = false
    var iconColorLevel: Int = 1
}
