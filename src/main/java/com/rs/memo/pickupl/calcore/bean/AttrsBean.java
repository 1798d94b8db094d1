package com.rs.memo.pickupl.calcore.bean;

/**
 * The month pages' settings. Dates are {year, month, day}; days outside the disable range get
 * colorLunar and no click; chooseType 0 is single choice, with singleDate drawn as chosen.
 */
public class AttrsBean {
    public int[] disableStartDate;
    public int[] disableEndDate;
    public int colorLunar = 0xFF999999;
    public int colorSolar = 0xFF333333;
    public int colorChoose = 0xFFFFFFFF;
    public int chooseType = 0;
    public int[] singleDate;
    public boolean isSwitchChoose;
}
