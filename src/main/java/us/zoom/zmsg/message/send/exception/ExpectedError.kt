/*
 * Unchecked exception with an optional message, carrying a fixed serialVersionUID for
 * serialization.
 */
package us.zoom.zmsg.message.send.exception

class ExpectedError : RuntimeException {

    constructor() : super()

    constructor(msg: String) : super(msg)

    companion object {
        private const val serialVersionUID = -5207826011468783817L
    }
}
