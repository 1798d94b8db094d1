package app.repository

import com.rs.memo.pickupl.bean.base.ResultData
import com.rs.memo.pickupl.ui.translation.TranslationResponse
import data.remote.RemoteDataSource
import java.util.HashMap
import okhttp3.MultipartBody
import okhttp3.RequestBody

class TranslationRepository(private val remoteDataSource: RemoteDataSource) {

    suspend fun getTranslation(
        token: String,
        fields: HashMap<String, RequestBody>,
        image: MultipartBody.Part
    ): ResultData<TranslationResponse> {
        // Forwards token, fields and image unchanged; this class adds no checks, so null handling
        // rests with RemoteDataSource.
        return remoteDataSource.getTranslation(token, fields, image)
    }
}
