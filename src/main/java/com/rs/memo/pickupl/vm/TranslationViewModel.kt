/*
 * Holds state for a translation feature as LiveData: a fixed list of language choices, the latest
 * translation response, and an error flag. loadTranslations builds the list locally with no
 * network call. requestTranslation passes a token, form fields and an image part to the repository
 * on the IO dispatcher. It then routes the wrapped result either to translationResult or to
 * errorFlag.
 */
package com.rs.memo.pickupl.vm

import androidx.lifecycle.MutableLiveData

import com.rs.memo.pickupl.ui.translation.TranslationBean
import com.rs.memo.pickupl.ui.translation.TranslationResponse
import com.rs.memo.pickupl.vm.base.BaseViewModel
import com.rs.memo.pickupl.bean.base.ResultData
import com.rs.memo.pickupl.utils.safeApiCall

import java.util.ArrayList
import java.util.HashMap

import okhttp3.MultipartBody
import okhttp3.RequestBody

import app.repository.TranslationRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TranslationViewModel
(private val translationRepository: TranslationRepository) : BaseViewModel(){

    var translations: MutableLiveData<List<TranslationBean>> = MutableLiveData()

    var errorFlag: MutableLiveData<Boolean> = MutableLiveData()

    // Set only on success, so after a later failure it still holds the previous response.
    val translationResult = MutableLiveData<TranslationResponse>()

    fun loadTranslations() = launch {

        // This replaces the LiveData object itself, so observers attached to the earlier instance
        // never receive this list; observe only after calling this method.
        translations = MutableLiveData()
        val languageList: ArrayList<TranslationBean> = ArrayList<TranslationBean>()

        // The list opens and closes with a blank label and code pair, so its 22 entries hold 20
        // languages at indexes 1 to 20; code that picks by position must allow for both blanks.
        languageList.add(TranslationBean("","") )
        languageList.add(TranslationBean("自动检测", "auto") )
        languageList.add(TranslationBean("英语", "en") )
        languageList.add(TranslationBean("中文", "zh") )
        languageList.add(TranslationBean("日语", "jp") )
        languageList.add(TranslationBean("韩语", "kor") )
        languageList.add(TranslationBean("葡萄牙语", "pt") )
        languageList.add(TranslationBean("法语", "fra") )
        languageList.add(TranslationBean("德语", "de") )
        languageList.add(TranslationBean("意大利语", "it") )
        languageList.add(TranslationBean("西班牙", "spa") )
        languageList.add(TranslationBean("俄语", "ru") )
        languageList.add(TranslationBean("荷兰语", "nl") )
        languageList.add(TranslationBean("马来语", "may") )
        languageList.add(TranslationBean("瑞典语", "swe") )
        languageList.add(TranslationBean("印尼语", "id") )
        languageList.add(TranslationBean("波兰语", "pl") )
        languageList.add(TranslationBean("罗马尼亚语", "rom") )
        languageList.add(TranslationBean("土耳其语", "tr") )
        languageList.add(TranslationBean("希腊语", "el") )
        languageList.add(TranslationBean("匈牙利语", "hu") )
        languageList.add(TranslationBean("","") )
        translations.value = languageList

    }


    fun requestTranslation(accessToken: String, fields: HashMap<String, RequestBody>, image: MultipartBody.Part) = launch {

        // Assigning value rather than postValue below needs the coroutine to resume on the main
        // thread once withContext returns.
        val result = withContext(Dispatchers.IO) { safeApiCall { translationRepository.getTranslation(accessToken, fields, image) } }
        // A call that throws (e.g. no network) comes back as an Error and raises the flag too.
        if (result is ResultData.Success) {
            translationResult.value = result.data
        } else if (result is ResultData.ErrorMessage || result is ResultData.Error) {
            // This flag is only ever set to true and is never reset.
            errorFlag.value = true
        }
    }
}
