package com.rs.memo.pickupl.utils

import android.content.Context
import android.os.Environment
import java.io.File

/** Files the translate tab writes: its photos in the app's own picture folder, saved pages in the shared one. */
object FileUtil {

    /** A file in the app's picture folder (a photo taken for translation). */
    fun getSaveFile(context: Context, name: String): File =
        File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: context.filesDir, name)

    /** A file in the device's shared picture folder, where the gallery finds it. */
    fun getSaveSdFile(context: Context, name: String): File {
        @Suppress("DEPRECATION")
        val folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        folder.mkdirs()
        return File(folder, name)
    }
}
