/* Stand-in for Android-PickerView's wheelview (com.contrarywind), which is not served. */
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
