/*
 * Maps a project slug to a PartnerType. Only an exact, case-sensitive match of the Breethe
 * repository slug gives BREETHE; null or any other value gives NONE.
 */
package com.belvarex.space.contenthub.common.extension

object ProjectSlugExtension {
    fun getPartnerType(projectSlug: String?): PartnerType {
        return if (projectSlug == "ee-breethe-repository") {
            PartnerType.BREETHE
        } else {
            PartnerType.NONE
        }
    }

}
