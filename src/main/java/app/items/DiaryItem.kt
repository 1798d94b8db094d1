package app.items

/**
 * One diary entry. date is [year, month, day]; the rest is what the writer lets the user choose.
 */
class DiaryItem(
    var date: IntArray? = null,
    var content: String? = null,
    var weather: TextImageItem? = null,
    var feel: FeelItem? = null,
    var image: DiaryImage? = null
) {
    // RJMonthView reads the date in this form.
    fun date() = date
}
