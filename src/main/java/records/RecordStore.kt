package records

import android.content.Context
import app.items.DiaryItem
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.rs.memo.pickupl.app.AthoughtApplication

/**
 * The diary entries, kept on the device as one JSON list in SharedPreferences. The list is read
 * once; the screens get its own items, so an edited item is saved in place.
 */
object RecordStore {
    private var records: MutableList<DiaryItem>? = null

    private fun prefs() = AthoughtApplication.CONTEXT.getSharedPreferences("diary", Context.MODE_PRIVATE)

    fun getRecords(): List<DiaryItem> = records ?: Gson().fromJson<MutableList<DiaryItem>>(
        prefs().getString("records", "[]"), object : TypeToken<MutableList<DiaryItem>>() {}.type
    ).also { records = it }

    // RJMonthView reads the entries in this form.
    fun allRecords() = getRecords()

    /** Adds the item unless it is already one of the entries, then writes all of them. */
    fun save(item: DiaryItem) {
        val list = getRecords() as MutableList<DiaryItem>
        if (list.none { it === item }) list.add(item)
        prefs().edit().putString("records", Gson().toJson(list)).apply()
    }

    /** Removes every entry. */
    fun clear() {
        records = null
        prefs().edit().clear().apply()
    }
}
