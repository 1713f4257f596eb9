// Stand-ins for the meeting SDK's docs module types (the SDK's docs module, a host that is not rebuilt),
// written from their caller, IConfZoomDocsService: the docs service base, the share tip dialogs and the
// share view models it names.
package us.zoom.module.api.zoomdocs

import us.zoom.bridge.template.IZmService

interface IZoomDocsService : IZmService

enum class DocsShareDialogType { START_SHARE, STOP_SHARE }

enum class DocsShareViewModelType { SHARE_STATE }
