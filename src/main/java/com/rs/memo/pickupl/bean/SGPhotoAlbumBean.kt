/*
 * Data class for an album item that can be passed in a Parcel; writeToParcel and
 * CREATOR.createFromParcel must handle all eight fields in the same order.
 */
package com.rs.memo.pickupl.bean

import android.os.Parcel
import android.os.Parcelable

data class SGPhotoAlbumBean(

    var path: String? = null,
    var isChoose: Boolean = false,
    var isShowChoose: Boolean = true,
    var name: String? = null,
    var time: String? = null,
    var format: String? = null,
    var paths: MutableList<String>? = null,
    var title: String? = null
) : Parcelable {

    /**
     * Booleans go out as ints, 1 for true and 0 for false; reordering these writes breaks reading
     * unless createFromParcel changes to match.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(path)
        parcel.writeInt(if (isChoose) 1 else 0)
        parcel.writeInt(if (isShowChoose) 1 else 0)
        parcel.writeString(name)
        parcel.writeString(time)
        parcel.writeString(format)
        parcel.writeStringList(paths)
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SGPhotoAlbumBean> {
        /**
         * Reads in write order; any nonzero int becomes true, so a written 1 restores true and a 0
         * restores false.
         */
        override fun createFromParcel(parcel: Parcel): SGPhotoAlbumBean {
            return SGPhotoAlbumBean(
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList(),
                parcel.readString()
            )
        }

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<SGPhotoAlbumBean?> {
            return arrayOfNulls(size)
        }
    }


}
