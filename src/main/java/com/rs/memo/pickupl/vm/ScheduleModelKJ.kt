/*
 * Exposes schedule repository operations to the UI through LiveData fields. Each method first
 * swaps in a new LiveData for the field it reports to, then launches a coroutine that calls the
 * repository and sets the result, so observers must subscribe to that field after the call.
 */
package com.rs.memo.pickupl.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.repository.ScheduleRepository
import com.rs.memo.pickupl.dao.SGScheduleDaoBean
import com.rs.memo.pickupl.vm.base.BaseViewModel
import kotlinx.coroutines.launch

class ScheduleModelKJ(private val scheduleRepository: ScheduleRepository):BaseViewModel() {


    var statusMessage = MutableLiveData<String>()
    var updateTime = MutableLiveData<Long>()
    var schedules = MutableLiveData<List<SGScheduleDaoBean>>()
    var schedule =  MutableLiveData<SGScheduleDaoBean>()

    /**
     * The generated row id is written back into bean as an Int before keyEvent is posted, so a
     * statusMessage observer sees the bean with its id set.
     */
    fun insertSchedule(bean:SGScheduleDaoBean,keyEvent:String) = launchUI {
        statusMessage= MutableLiveData()
        updateTime=MutableLiveData()
        viewModelScope.launch {
            bean.id = scheduleRepository.insertSchedule(bean).toInt()
            statusMessage.value=keyEvent
        }

    }

    fun queryScheduleByTime(start:Long,end:Long) = launchUI {
        schedules = MutableLiveData()
        viewModelScope.launch {
            schedules.value = scheduleRepository.queryScheduleByTime(start,end)
        }
    }

    fun querySchedule(id:Int) = launchUI {
        schedule = MutableLiveData()
        viewModelScope.launch {
            schedule.value = scheduleRepository.queryScheduleById(id)
        }
    }

    /**
     * statusMessage receives the caller's keyEvent only after the repository call returns, letting
     * an observer tell which operation finished.
     */
    fun deleteSchedule(bean:SGScheduleDaoBean,keyEvent: String) = launchUI {
        statusMessage= MutableLiveData()
        viewModelScope.launch {
            scheduleRepository.deleteSchedule(bean)
            statusMessage.value=keyEvent
        }
    }

    fun updateSchedule(bean:SGScheduleDaoBean,keyEvent: String) = launchUI {
        statusMessage= MutableLiveData()
        viewModelScope.launch {
            scheduleRepository.updateSchedule(bean)
            statusMessage.value=keyEvent
        }
    }
}
