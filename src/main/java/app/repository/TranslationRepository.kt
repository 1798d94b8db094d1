package app.repository

import com.rs.memo.pickupl.bean.base.ResultData
import com.rs.memo.pickupl.ui.translation.TranslationResponse
import data.remote.RemoteDataSource
import java.util.HashMap
import okhttp3.MultipartBody
import okhttp3.RequestBody

class TranslationRepository(private val cameraRepositor: RemoteDataSource) {

    suspend fun getTranslation(
        URL: String,
        headers: HashMap<String, RequestBody>,
        content: MultipartBody.Part
    ): ResultData<TranslationResponse> {
        // Forwards URL, headers and content unchanged; this class adds no checks, so null handling
        // rests with RemoteDataSource.
        return cameraRepositor.getTranslation(URL, headers, content)
    }
}
