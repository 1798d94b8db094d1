/*
 * Registers dependencies with Koin: view models take their constructor argument from the container
 * through get(), and repositories are single instances. Both modules are listed together in
 * appModule so these lookups can resolve.
 */
package com.rs.memo.pickupl.app

import com.rs.memo.pickupl.vm.FeedbackViewModel
import com.rs.memo.pickupl.vm.ScheduleModelKJ
import com.rs.memo.pickupl.vm.TranslationViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import data.remote.RemoteDataSource
import app.repository.SGFeedbackRepository
import app.repository.ScheduleRepository
import app.repository.TranslationRepository

val viewModelModule = module {
    // get() resolves each constructor argument by its type, so a matching single must be declared
    // in repositoryModule.
    viewModel { ScheduleModelKJ(get()) }
    viewModel { FeedbackViewModel(get()) }
    viewModel { TranslationViewModel(get()) }
}

// Repositories and the data source they share, each a single instance
val repositoryModule = module {

    single { RemoteDataSource() }

    single { ScheduleRepository() }
    // get() receives the one shared RemoteDataSource instance declared above.
    single { SGFeedbackRepository(get()) }
    single { TranslationRepository(get()) }
}

val appModule = listOf(viewModelModule, repositoryModule)
