// Stand-in for the meeting SDK's chat client (not rebuilt): sends the request it holds to the native messenger: each emit is one message sent,
// kept here (no native messenger runs here).
package us.zoom.proguard

class MessageEmitter(private var request: SendRequest) {
    val emitted = ArrayList<SendRequest>()

    fun getRequest(): SendRequest = request

    fun updateRequest(newRequest: SendRequest) {
        request = newRequest
    }

    fun emit(task: SendTask): SendRequest {
        emitted.add(request)
        return request
    }
}
