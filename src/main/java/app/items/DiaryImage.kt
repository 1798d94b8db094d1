package app.items

/** A picture an entry can carry. */
class DiaryImage(val imageRes: Int)
