package app.items

/** A mood choice: its picture and its name. */
class FeelItem(val imageRes: Int, val text: String)
