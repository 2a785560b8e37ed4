/*
 * Entry type passed between screens as a Parcelable: writeToParcel writes ten fields in a fixed
 * order, and CREATOR reads them back in the same order into a new instance. The counts are
 * strings, while type and the like and collect flags are ints.
 */
package com.brivito.person_qq_sign.common.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * 一条语录或话术，分享时通过 Intent 传递
 */
class SignDataBean() : Parcelable {
    var id = ""
    // 0 语录，1 话术
    var type = 0
    var content = ""
    var nickname = ""
    var headimgurl = ""
    var like_num = "0"
    var collect_num = "0"
    var islike = 0
    var iscollect = 0
    var ctime = ""

    /**
     * A new field must be written here and read in createFromParcel at the same position, or every
     * later read shifts.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeInt(type)
        dest.writeString(content)
        dest.writeString(nickname)
        dest.writeString(headimgurl)
        dest.writeString(like_num)
        dest.writeString(collect_num)
        dest.writeInt(islike)
        dest.writeInt(iscollect)
        dest.writeString(ctime)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SignDataBean> {
            // Reads in the order writeToParcel writes.
            override fun createFromParcel(source: Parcel) = SignDataBean().apply {
                id = source.readString() ?: ""
                type = source.readInt()
                content = source.readString() ?: ""
                nickname = source.readString() ?: ""
                headimgurl = source.readString() ?: ""
                // A null string read back falls back to the field's default, so the counts become
                // "0" rather than empty.
                like_num = source.readString() ?: "0"
                collect_num = source.readString() ?: "0"
                islike = source.readInt()
                iscollect = source.readInt()
                ctime = source.readString() ?: ""
            }

            override fun newArray(size: Int) = arrayOfNulls<SignDataBean>(size)
        }
    }
}
