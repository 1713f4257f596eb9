/*
 * A Mavericks view model for a menu scanner that turns ScanAction messages into ScanState updates.
 * CreateFile gets a photo URI for a cache directory from the PhotoUriProvider and clears earlier
 * results. Idle then decodes the image at that stored uri into a bitmap, and AnalyzeImage runs ML
 * Kit text recognition on a bitmap. The recognized blocks are stored in state and logged as
 * JSON-shaped strings. One recognizer serves every call and is closed when the view model is
 * cleared.
 */
package app.selvilin

import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import app.cache.PhotoUriProvider
import app.di.CacheComponent
import app.di.CacheHolder
import app.di.RestaurantScannerComponentBuilder
import app.scanner.action.ScanAction
import app.scanner.action.ScanState
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.Text
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.TextRecognizer
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import com.belvarex.foundation.di.AppComponent
import com.belvarex.foundation.getAppComponent
import com.belvarex.mavericks.BaseViewModel
import dagger.internal.Preconditions
import java.io.File

/**
 * The companion factory supplies all three dependencies.
 */
class RestaurantScannerViewModel(
  private val textRecognizer: TextRecognizer,
  private val getURIForFileUseCase: PhotoUriProvider,
  private val contentResolver: ContentResolver
) : BaseViewModel<ScanAction, ScanState>(ScanState()) {

  override fun handleAction(action: ScanAction) {
    when (action) {
      // Cancel leaves state unchanged.
      ScanAction.Cancel -> { /* no-op */ }
      ScanAction.Idle -> idleAction()
      is ScanAction.CreateFile -> createFile(action.externalCacheDir)
      is ScanAction.AnalyzeImage -> analyzeImage(action.resizedBitmap)
    }
  }

  override fun onCleared() {
    super.onCleared()
    // Releases the recognizer that this instance owns, because the factory creates a new client
    // for each view model.
    textRecognizer.close()
  }

  /**
   * Relies on a uri stored by an earlier CreateFile, and decodes whatever that uri points to.
   */
  private fun idleAction() = withState {
    val bitmap = ImageDecoder.decodeBitmap(ImageDecoder.createSource(contentResolver, it.uri))
    setState { copy(bitmap = bitmap) }
  }

  private fun createFile(cacheDir: File) {
    val uri = getURIForFileUseCase.createPhotoUri(cacheDir)
    // Bitmap and blocks are reset so results from a previous scan are not shown with the new
    // photo.
    setState { copy(uri = uri, bitmap = null, blocks = emptyList()) }
  }

  private fun analyzeImage(bitmap: Bitmap) {
    // Rotation 0 means the bitmap is read as already upright.
    val image = InputImage.fromBitmap(bitmap, 0)
    val result = textRecognizer.process(image)
    // Recognition finishes asynchronously and only success is handled, so a failed run leaves
    // state unchanged.
    result.addOnSuccessListener(::logTextBlocks)
  }

  private fun logTextBlocks(blocks: Text) {
    setState { copy(blocks = blocks.textBlocks) }

    val textBlocks = ArrayList<String>()

    // For example, one block whose single line holds "Soup" and "4" logs {"index":
    // "0","boundingBox": "…","lines": [{"index": "0","elements": [{"text": "Soup"},{"text":
    // "4"}]}]}, with the indexes written as quoted strings.
    for ((position, block) in blocks.textBlocks.withIndex()) {
      val rawBlock = StringBuilder()
      val lineBlocks = StringBuilder()

      rawBlock.append("{")

      rawBlock.append(
        "\"index\": \"${position}\","
      )

      rawBlock.append(
        "\"boundingBox\": \"${block.boundingBox}\","
      )

      rawBlock.append(
        "\"lines\": ["
      )

      for ((position, line) in block.lines.withIndex()) {
        // A comma is added before every item except the first, and the elements loop below does
        // the same.
        if (position > 0) {
          lineBlocks.append(",")
        }

        // Each line's elements are built in their own buffer and then wrapped with that line's
        // index.
        val lines = StringBuilder()

        for ((position, element) in line.elements.withIndex()) {
          if (position > 0) {
            lines.append(",")
          }

          lines.append("{")

          lines.append(
            "\"text\": \"${element.text}\""
          )

          lines.append("}")
        }

        lineBlocks.append("{")

        lineBlocks.append(
          "\"index\": \"${position}\","
        )

        lineBlocks.append(
          "\"elements\": ["
        )

        lineBlocks.append(lines)

        lineBlocks.append(
          "]}"
        )
      }

      rawBlock.append(
        lineBlocks
      )

      rawBlock.append(
        "]}"
      )

      textBlocks.add(rawBlock.toString())

      LogInstrumentation.d("Restaurant Menu Scanner", rawBlock.toString())
    }
    // After every block is logged on its own, all blocks are logged together as one array.
    LogInstrumentation.d("Restaurant Menu Scanner Full JSON", textBlocks.joinToString(prefix = "[", postfix = "]", separator = ","))
  }

  companion object RestaurantScannerViewModelFactory : MavericksViewModelFactory<RestaurantScannerViewModel, ScanState> {

    override fun create(viewModelContext: ViewModelContext, state: ScanState): RestaurantScannerViewModel {
      val activity = viewModelContext.activity
      // The component is built once and cached for later view models
      val component = CacheHolder.cache ?: run {
        val appComponent = Preconditions.checkNotNull(activity.getAppComponent())
        val builder = RestaurantScannerComponentBuilder()
        Preconditions.checkBuilderRequirement(appComponent, AppComponent::class.java)
        CacheComponent(builder, appComponent).also { CacheHolder.cache = it }
      }
      val client = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS)
      val recognizer = Preconditions.checkNotNullFromProvides(client)
      // The URI provider comes from the cached component, but the recognizer is not cached.
      val uriProvider = component.cacheProvider.get()
      val context: Context = Preconditions.checkNotNullFromComponent(component.appComponent.context())
      val resolver = Preconditions.checkNotNullFromProvides(context.contentResolver)
      return RestaurantScannerViewModel(recognizer, uriProvider, resolver)
    }
  }
}
