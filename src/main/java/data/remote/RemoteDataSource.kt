/*
 * Calls the service from SGRetrofitClient(1) and turns each response envelope into a ResultData.
 * Feedback submission counts code 200 as success. Translation counts code 0 as success and also
 * requires non-empty data. The feedback method wraps requestFeedback in safeApiCall.
 */
package data.remote

import com.rs.memo.pickupl.bean.SGFeedbackBean
import com.rs.memo.pickupl.bean.base.ResultData
import com.rs.memo.pickupl.ui.translation.TranslationResponse
import com.rs.memo.pickupl.utils.ObjectUtils
import com.rs.memo.pickupl.utils.safeApiCall
import com.rs.memo.pickupl.api.SGRetrofitClient
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.IOException

class RemoteDataSource {

    /**
     * 获取意见反馈
     */
    suspend fun requestFeedback(bean: SGFeedbackBean): ResultData<String> {
        val apiService = SGRetrofitClient(1).getService()
        val result = apiService.getFeedResult(bean)
        // Any code other than 200 becomes an IOException whose text appends the server message
        // directly, with no separator.
        return if (result.code == 200) {
            ResultData.Success(result.data)
        } else {
            ResultData.Error(IOException("Failed to get feedback" + result.message))
        }
    }

    suspend fun feedback(bean: SGFeedbackBean): ResultData<String> {
        return safeApiCall { requestFeedback(bean) }
    }

    suspend fun getTranslation(
        token: String,
        fields: HashMap<String, RequestBody>,
        image: MultipartBody.Part
    ): ResultData<TranslationResponse> {
        val apiService = SGRetrofitClient(1).getService()
        val result =apiService.getTranslation(token, fields, image)
        // Translation uses 0, not 200, as its success code; a 0 with empty data still yields an
        // error message.
        return if (result.code == 0) {
            if (!ObjectUtils.isEmpty(result.data)){
                ResultData.Success(result.data)
            }else{
                ResultData.ErrorMessage("failed to translation")
            }
        } else {
            ResultData.ErrorMessage(result.message)
        }
    }


}
