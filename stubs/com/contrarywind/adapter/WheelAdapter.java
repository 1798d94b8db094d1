/* Stand-in for Android-PickerView's wheelview (com.contrarywind), which is not served. */
package com.contrarywind.adapter;

public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);

    int indexOf(T o);
}
