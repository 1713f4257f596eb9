package us.zoom.proguard

/** The meeting SDK's universal UI: the native bridges for raised hands and the live transcript. */
interface UniversalUiController {

    fun getRaiseHandNative(): IRaiseHandUniversalUINative

    fun getLttNative(): ILttUniversalUINative
}

/** The raise-hand bridge, as the universal UI hands it out. */
typealias IRaiseHandUniversalUINative = RaiseHandUniversalUI

/** The live transcript bridge, as the universal UI hands it out. */
typealias ILttUniversalUINative = LttUniversalUI
