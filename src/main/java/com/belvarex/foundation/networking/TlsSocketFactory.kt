/*
 * Wraps another SSLSocketFactory so every socket it creates passes through patch, which enables
 * each protocol the socket supports whose name starts with "TLS". Protocols with other names stay
 * disabled. Cipher suite queries go straight to the delegate, and every createSocket overload
 * forwards its arguments unchanged before patching.
 */
package com.belvarex.foundation.networking

import java.io.IOException
import java.net.InetAddress
import java.net.Socket
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory

/**
 * Simple wrapper for [SSLSocketFactory] that enables every TLS protocol
 * supported by the created sockets.
 */
class TlsSocketFactory(private val delegate: SSLSocketFactory)
    : SSLSocketFactory() {

    override fun getDefaultCipherSuites(): Array<String> =
            delegate.defaultCipherSuites

    override fun getSupportedCipherSuites(): Array<String> =
            delegate.supportedCipherSuites

    /**
     * Layered form wraps an already connected socket s; autoClose is forwarded so the delegate
     * decides whether closing the TLS socket also closes s.
     */
    @Throws(IOException::class)
    override fun createSocket(s: Socket, host: String, port: Int, autoClose: Boolean): Socket =
            patch(delegate.createSocket(s, host, port, autoClose))

    @Throws(IOException::class)
    override fun createSocket(host: String, port: Int): Socket =
            patch(delegate.createSocket(host, port))

    @Throws(IOException::class)
    override fun createSocket(host: String, port: Int, localHost: InetAddress, localPort: Int): Socket =
            patch(delegate.createSocket(host, port, localHost, localPort))

    @Throws(IOException::class)
    override fun createSocket(host: InetAddress, port: Int): Socket =
            patch(delegate.createSocket(host, port))

    @Throws(IOException::class)
    override fun createSocket(address: InetAddress, port: Int, localAddress: InetAddress, localPort: Int): Socket =
            patch(delegate.createSocket(address, port, localAddress, localPort))

    private fun patch(s: Socket): Socket {
        // Sockets that are not SSLSocket are returned untouched.
        if (s is SSLSocket) {
            // Replaces the enabled set rather than adding to it, so supported [SSLv3, TLSv1,
            // TLSv1.2] enables [TLSv1, TLSv1.2], in the supported order.
            s.enabledProtocols = s.supportedProtocols
                    .filter { it.startsWith("TLS") }
                    .toTypedArray()
        }
        return s
    }

}
