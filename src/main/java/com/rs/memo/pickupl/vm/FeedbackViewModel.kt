package com.rs.memo.pickupl.vm

import androidx.lifecycle.MutableLiveData
import app.repository.SGFeedbackRepository
import com.rs.memo.pickupl.bean.SGFeedbackBean
import com.rs.memo.pickupl.bean.base.ResultData
import com.rs.memo.pickupl.vm.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Sends a feedback bean through the repository on the IO dispatcher, then publishes the result to
 * one of two LiveData fields for observers.
 */
class FeedbackViewModel(private val repository: SGFeedbackRepository) : BaseViewModel() {

    val feedbackText: MutableLiveData<String> = MutableLiveData<String>()
    val feedbackError: MutableLiveData<Exception> = MutableLiveData<Exception>()
    fun getFeedback(
        bean: SGFeedbackBean
    ) = launch {
        // The repository call runs off the launching context, and the result comes back to that
        // context before either LiveData is written.
        val res = withContext(Dispatchers.IO) {
            repository.feedback(bean)
        }
        // An Error leaves feedbackText unchanged and is posted to feedbackError.
        when (res) {
            is ResultData.Success -> {
                // Only a Success result reaches feedbackText, as its data string.
                feedbackText.value = res.data
            }
            is ResultData.Error -> {
                feedbackError.value = res.exception
            }
        }

    }
}
