/*
 * Lookup tables for the month background colour scheme: getBackgroundNames turns an index into a
 * colour name, getBackgroundColors turns a name into a colour resource id, and
 * getBackgroundIndexes turns a name back into an index. The three tables agree that index or name
 * 0 behaves as 1, so a stored 0 and a stored 1 give the same colour. Each call builds a fresh
 * mutable map, so a caller's edits never leak into later calls. getColorWithAlpha separately
 * recombines a colour's RGB channels with a percentage alpha.
 */
package com.rs.memo.pickupl.utils

import android.graphics.Color
import com.rs.memo.pickupl.R

object ColorUtils {
     /**
     * key--color value--colorI
     */
    fun getBackgroundNames():MutableMap<Int,String>{
        //皮肤
        var map = mutableMapOf<Int, String>()
        // Keys run 0 to 18, nineteen entries, and 0 shares the name of 1, so monthbg_color_0 is
        // never produced from an index.
        map.put(0,"monthbg_color_1")
        map.put(1,"monthbg_color_1")
        map.put(2,"monthbg_color_2")
        map.put(3,"monthbg_color_3")
        map.put(4,"monthbg_color_4")
        map.put(5,"monthbg_color_5")
        map.put(6,"monthbg_color_6")
        map.put(7,"monthbg_color_7")
        map.put(8,"monthbg_color_8")
        map.put(9,"monthbg_color_9")
        map.put(10,"monthbg_color_10")
        map.put(11,"monthbg_color_11")
        map.put(12,"monthbg_color_12")
        map.put(13,"monthbg_color_13")
        map.put(14,"monthbg_color_14")
        map.put(15,"monthbg_color_15")
        map.put(16,"monthbg_color_16")
        map.put(17,"monthbg_color_17")
        map.put(18,"monthbg_color_18")
        return map
    }

     /**
      * Maps each colour name from getBackgroundNames to its colour resource id; monthbg_color_0 (a schedule's
      * default) shows as monthbg_color_1, as getBackgroundNames and getBackgroundIndexes treat it.
      */
     fun getBackgroundColors():MutableMap<String,Int>{
        var map = mutableMapOf<String,Int>()
        map.put("monthbg_color_0",R.color.monthbg_color_1)
        map.put("monthbg_color_1",R.color.monthbg_color_1)
        map.put("monthbg_color_2",R.color.monthbg_color_2)
        map.put("monthbg_color_3",R.color.monthbg_color_3)
        map.put("monthbg_color_4",R.color.monthbg_color_4)
        map.put("monthbg_color_5",R.color.monthbg_color_5)
        map.put("monthbg_color_6",R.color.monthbg_color_6)
        map.put("monthbg_color_7",R.color.monthbg_color_7)
        map.put("monthbg_color_8",R.color.monthbg_color_8)
        map.put("monthbg_color_9",R.color.monthbg_color_9)
        map.put("monthbg_color_10",R.color.monthbg_color_10)
        map.put("monthbg_color_11",R.color.monthbg_color_11)
        map.put("monthbg_color_12",R.color.monthbg_color_12)
        map.put("monthbg_color_13",R.color.monthbg_color_13)
        map.put("monthbg_color_14",R.color.monthbg_color_14)
        map.put("monthbg_color_15",R.color.monthbg_color_15)
        map.put("monthbg_color_16",R.color.monthbg_color_16)
        map.put("monthbg_color_17",R.color.monthbg_color_17)
        map.put("monthbg_color_18",R.color.monthbg_color_18)
        return map
    }

     /**
      * Inverse of getBackgroundNames; monthbg_color_0 also maps to 1, so both 0 and 1 end up as index 1.
      */
     fun getBackgroundIndexes():MutableMap<String,Int>{
        //皮肤
        var map = mutableMapOf<String,Int>()
        // Adding a new colour means adding a matching entry in all three maps, or a name will miss
        // its index or resource.
        map.put("monthbg_color_0",1)
        map.put("monthbg_color_1",1)
        map.put("monthbg_color_2",2)
        map.put("monthbg_color_3",3)
        map.put("monthbg_color_4",4)
        map.put("monthbg_color_5",5)
        map.put("monthbg_color_6",6)
        map.put("monthbg_color_7",7)
        map.put("monthbg_color_8",8)
        map.put("monthbg_color_9",9)
        map.put("monthbg_color_10",10)
        map.put("monthbg_color_11",11)
        map.put("monthbg_color_12",12)
        map.put("monthbg_color_13",13)
        map.put("monthbg_color_14",14)
        map.put("monthbg_color_15",15)
        map.put("monthbg_color_16",16)
        map.put("monthbg_color_17",17)
        map.put("monthbg_color_18",18)
        return map
    }

    /**
     *  int color int alpha
     */
    fun getColorWithAlpha(color:Int,alpha:Int): Int {
        // alpha is a percentage: 50 gives 0.5 and an alpha byte of 127, 100 gives 255.
        var cc = alpha/100f
        // The colour's own alpha byte is dropped; 0xFF336699 with alpha 50 becomes argb(127, 0x33,
        // 0x66, 0x99).
        return  Color.argb(((255*cc).toInt()),(color and 0xFF0000) shr 16, (color and 0x00FF00) shr 8, color and 0x0000FF)
    }
}
