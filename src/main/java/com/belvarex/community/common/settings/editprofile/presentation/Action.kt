/*
 * Lists the edit-profile actions: loading the member's own fields, dietary tags or tags of one
 * category, saving the why text, a field's privacy flag or chosen tags, and uploading an image.
 */
package com.belvarex.community.common.settings.editprofile.presentation

import com.belvarex.community.common.settings.editprofile.ui.model.EditMemberTagsConfig
import com.belvarex.community.feed.userprofile.network.models.FieldFeature
import com.belvarex.community.feed.userprofile.network.models.MemberTagCategoryName
import java.io.File

sealed class Action {
    object LoadSelfFields : Action()
    data class SaveMyWhy(val myWhy: String) : Action()
    data class SavePrivacy(val feature: FieldFeature, val isPrivate: Boolean) : Action()

    data class UploadImage(val file: File) : Action()

    object LoadDietaryTags : Action()

    data class LoadMemberTags(val category: MemberTagCategoryName) : Action()
    data class SaveTags(val tagsConfig: EditMemberTagsConfig) : Action()
}
