/*
 * Keeps the present-mode viewer's extension render unit in step with viewer events: each public
 * handler pushes the relative user id, the unit size, or both onto the first EXTENSION unit held
 * by the render info repository. Size updates gather size info, share data size and layout info
 * into one lazily built helper, which then applies them to the unit. The reloading flag set by
 * onTemplateReloading is stored in the extension repository and cleared by onTemplateReloaded, so
 * those two calls are expected to bracket a template reload.
 */
package us.zoom.presentmode.viewer.usecase

import us.zoom.common.render.units.ZmBaseRenderUnit
import us.zoom.presentmode.viewer.render.combine.RenderCombiner
import us.zoom.presentmode.viewer.repository.RenderInfoRepository
import us.zoom.proguard.ExtensionUnitRepository
import us.zoom.proguard.ExtensionUnitSizeHelper
import us.zoom.proguard.ExtensionUseCase
import us.zoom.proguard.Logger2
import us.zoom.proguard.RenderUnitType

class ExtensionUnitUseCase(
        private val extensionUnitRepository: ExtensionUnitRepository,
        private val renderInfoRepository: RenderInfoRepository,
) : ExtensionUseCase {

    companion object {
        private const val TAG = "ExtensionUnitUseCase"
    }

    /**
     * Built on the first size update and then reused; NONE mode takes no lock around that
     * creation.
     */
    private val extensionUnitSizeHelper: Lazy<ExtensionUnitSizeHelper> = lazy(LazyThreadSafetyMode.NONE) {
        ExtensionUnitSizeHelper()
    }

    private fun findExtensionController(): RenderCombiner.ExtensionRenderer? {
        // Only the first EXTENSION unit counts; the result is null when there is none or it is not
        // an ExtensionRenderer.
        return renderInfoRepository.getRenderUnits(RenderUnitType.Kind.EXTENSION).firstOrNull() as? RenderCombiner.ExtensionRenderer
    }

    private fun findRenderUnit(): ZmBaseRenderUnit? {
        return (findExtensionController()?.getRenderUnit() as? ZmBaseRenderUnit)
    }

    private fun getExtensionUnitSizeHelper(): ExtensionUnitSizeHelper {
        return extensionUnitSizeHelper.value
    }

    private fun updateExtensionRelativeUserId() {
        findExtensionController()?.let {
            val relativeUserId = extensionUnitRepository.getRelativeUserId()
            Logger2.info(TAG, "[updateExtensionRelativeUserId] id:${relativeUserId}")
            it.updateRelativeUserId(relativeUserId)
        }
    }

    private fun updateExtensionUnitSize() {
        // When the repository reports sizes as not updatable, nothing is looked up or changed.
        if (!extensionUnitRepository.isUnitSizeUpdatable()) {
            Logger2.info(TAG, "[updateExtensionUnitSize] ignore")
            return
        }
        findRenderUnit()?.also {
            Logger2.info("ExtensionUnitUseCase", "[updateExtensionUnitSize]")
            // The setters run on the helper before updateUnit, since also returns the helper
            // itself; a null share data size just skips that one setter.
            getExtensionUnitSizeHelper().also { helper ->
                helper.setUnitSizeInfo(extensionUnitRepository.getUnitSizeInfo())
                renderInfoRepository.getShareDataSize()?.let { size ->
                    helper.setShareDataSize(size)
                }
                helper.setUnitLayoutInfo(extensionUnitRepository.getUnitLayoutInfo())
            }.updateUnit(it)
        }
    }

    fun onWaterMarkUnitPositionChanged() {
        Logger2.debug("ExtensionUnitUseCase", "[onWaterMarkUnitPositionChanged]")
        if (!extensionUnitRepository.shouldIgnoreWaterMarkChange()) {
            updateExtensionUnitSize()
        }
    }

    fun onShareDataSizeChanged() {
        Logger2.debug("ExtensionUnitUseCase", "[onShareDataSizeChanged]")
        updateExtensionRelativeUserId()
        updateExtensionUnitSize()
    }

    fun onTemplateReloaded() {
        Logger2.debug("ExtensionUnitUseCase", "[onTemplateReloaded]")
        // The reloading flag is cleared before the relative user id is pushed to the extension
        // again.
        extensionUnitRepository.setTemplateReloading(false)
        updateExtensionRelativeUserId()
    }

    fun  onTemplateReloading() {
        Logger2.debug("ExtensionUnitUseCase", "[onTemplateReloading]")
        extensionUnitRepository.setTemplateReloading(true)
    }

    fun onUserZoomShareUnit() {
        Logger2.debug("ExtensionUnitUseCase", "[onUserZoomShareUnit]")
        updateExtensionUnitSize()
    }

    fun refreshExtension() {
        Logger2.debug("ExtensionUnitUseCase", "[refreshExtension]")
        findExtensionController()?.refresh()
    }
}
