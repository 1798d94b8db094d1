package app.items

/** A weather choice: its picture and its name. */
class TextImageItem(val imageRes: Int, val text: String)
