package us.zoom.proguard

import android.annotation.SuppressLint
import android.content.Context

/** Where the multitasking sheet reads the meeting's state from. */
interface MultitaskingDataSource

/** The data source used when the meeting provides none. */
class DefaultMultitaskingDataSource : MultitaskingDataSource

/** The meeting's own data source. */
class MultitaskingDataSourceImpl : MultitaskingDataSource

/** Hands the multitasking sheet the meeting's data source. */
interface MultitaskingDataSourceProvider {
    val multitaskingDataSource: MultitaskingDataSource
}

/** The multitasking sheet's work on its data source. */
class MultitaskingUseCase(val dataSource: MultitaskingDataSource)

/** Drives the multitasking sheet through its use case. */
class MultitaskingController(val useCase: MultitaskingUseCase)

/**
 * The application context and data source provider the multitasking feature runs with, set once
 * by the meeting when it starts.
 */
@SuppressLint("StaticFieldLeak")
object MultitaskingEnvironment {

    private var context: Context? = null
    private var provider: MultitaskingDataSourceProvider? = null

    @JvmStatic
    fun init(context: Context, provider: MultitaskingDataSourceProvider?) {
        this.context = context.applicationContext
        this.provider = provider
    }

    @JvmStatic
    fun getContext(): Context = context ?: error("MultitaskingEnvironment is not initialised")

    @JvmStatic
    fun getDataSourceProvider(): MultitaskingDataSourceProvider? = provider
}
