package com.rs.memo.pickupl.ui.constellation

/** Reply of ApiService.getAstroFortune: msg "ok" on success, and the fortune of each period. */
class AstroFortuneBean(val msg: String?, val result: Result?) {

    class Result(val today: Day?, val tomorrow: Day?, val week: Period?, val month: Period?, val year: Period?)

    /** Ratings (0..5) of one day, its lucky star, colour and number, and its summary. */
    class Day(
        val summary: String?, val love: String?, val money: String?, val career: String?, val health: Int?,
        val star: String?, val color: String?, val number: String?, val presummary: String?
    )

    /** Texts of a week, month or year. */
    class Period(val job: String?, val love: String?, val money: String?, val career: String?, val health: String?)
}
