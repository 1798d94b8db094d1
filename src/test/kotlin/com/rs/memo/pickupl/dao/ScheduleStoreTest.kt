/*
 * Runs ScheduleModelKJ against the app's database. Each call starts asynchronous work, and its
 * outcome is read back from the view model's LiveData with await. statusMessage echoes the tag
 * passed to each write, which shows that the write finished. One test takes a single row through
 * insert, read, update and delete; the other checks the edges of a time-range query.
 */
package com.rs.memo.pickupl.dao

import com.rs.memo.pickupl.AppTest
import com.rs.memo.pickupl.vm.ScheduleModelKJ
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class ScheduleStoreTest : AppTest() {

    /**
     * The lookup is lazy, so the view model is taken from Koin only when a test first uses it,
     * after AppTest's setup.
     */
    private val vm by lazy { koinGet<ScheduleModelKJ>() }

    private fun save(title: String, start: Long, end: Long): SGScheduleDaoBean {
        val bean = SGScheduleDaoBean().apply { scheduleTitle = title; startDayTime = start; endDayTime = end }
        vm.insertSchedule(bean, "save_schedule_insert")
        // Waiting for the echoed tag makes sure the insert has finished before the caller reads
        // the bean's id.
        assertEquals("save_schedule_insert", await { vm.statusMessage })
        return bean
    }

    private fun titles(start: Long, end: Long): Set<String?> {
        vm.queryScheduleByTime(start, end)
        return await { vm.schedules }.map { it.scheduleTitle }.toSet()
    }

    @Test
    fun saveFindChangeDelete() {
        val bean = save("meeting", 1_000, 2_000)
        assertTrue("the new row's id is carried onto the bean", bean.id > 0)

        vm.querySchedule(bean.id)
        assertEquals("meeting", await { vm.schedule }.scheduleTitle)

        bean.scheduleTitle = "moved"
        bean.isComplate = true
        vm.updateSchedule(bean, "update_schedule")
        assertEquals("update_schedule", await { vm.statusMessage })
        vm.querySchedule(bean.id)
        val read = await { vm.schedule }
        assertEquals("moved", read.scheduleTitle)
        assertTrue(read.isComplate)

        vm.deleteSchedule(bean, "delete_schedule")
        assertEquals("delete_schedule", await { vm.statusMessage })
        vm.querySchedule(bean.id)
        var done = false
        // This observer sets the flag on any emission, so the wait ends once the query posts, even
        // though the value posted for the deleted row is null.
        vm.schedule.observeForever { done = true }
        waitFor { done }
        assertNull(vm.schedule.value)
    }

    @Test
    fun rangeQueryKeepsItsEdges() {
        save("before", 100, 999)          // ends before the range
        save("endsAtStart", 100, 1_000)   // ends exactly when the range starts
        save("across", 500, 5_000)        // starts before, ends after
        save("inside", 1_200, 1_800)
        save("startsAtEnd", 2_000, 3_000) // starts exactly when the range ends
        save("after", 2_001, 3_000)
        // A row matches when it touches the range at either end: the end 1_000 and the start 2_000
        // count, while the end 999 and the start 2_001 do not.
        assertEquals(setOf("endsAtStart", "across", "inside", "startsAtEnd"), titles(1_000, 2_000))
    }
}
