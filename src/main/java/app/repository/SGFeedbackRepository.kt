/*
 * Passes a feedback bean to RemoteDataSource.feedback and returns its ResultData<String?>
 * unchanged, so success and failure both reach the caller as received.
 */
package app.repository

import com.rs.memo.pickupl.bean.SGFeedbackBean
import com.rs.memo.pickupl.bean.base.ResultData
import data.remote.RemoteDataSource

class SGFeedbackRepository(private val feedbackRemoteDataSource: RemoteDataSource) {

    suspend fun feedback(bean: SGFeedbackBean): ResultData<String?> {
        val result = feedbackRemoteDataSource.feedback(bean)
        if (result is ResultData.Success) {
        }
        return result
    }


}
