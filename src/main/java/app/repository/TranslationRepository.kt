package app.repository

import com.rs.memo.pickupl.bean.base.ResultData
import com.rs.memo.pickupl.ui.translation.TranslationResponse
import data.model.TranslationRequest
import data.model.TranslationValue
import data.remote.RemoteDataSource
import java.util.HashMap

class TranslationRepository(private val cameraRepositor: RemoteDataSource) {

    suspend fun getTranslation(
        URL: String?,
        headers: HashMap<String?, TranslationValue?>?,
        content: TranslationRequest.Content?
    ): ResultData<TranslationResponse> {
        // Forwards URL, headers and content unchanged; this class adds no checks, so null handling
        // rests with RemoteDataSource.
        return cameraRepositor.getTranslation(URL, headers, content)
    }
}
