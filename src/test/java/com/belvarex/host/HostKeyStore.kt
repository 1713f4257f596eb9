/*
 * Registers an in-memory provider under the platform keystore's name, so code that asks for that
 * keystore runs on a JVM. Its key store and its AES key generator are inner classes that share one
 * map of keys. A key that the generator makes is written straight into that map, so the key store
 * can return it by alias afterwards. [HostKeyStore.install] must run before the app first looks
 * the keystore up.
 */
package com.belvarex.host

import android.security.keystore.KeyGenParameterSpec
import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec

/**
 * The device keystore, which the system gives an app and the JVM lacks: a provider named
 * "AndroidKeyStore" that keeps its keys in memory. Its AES key generator takes a
 * [KeyGenParameterSpec] and stores a key of the spec's size under the spec's alias; the cipher work
 * on those keys is the JDK's own AES/GCM.
 */
class HostKeyStore private constructor() : Provider(NAME, "1.0", "In-memory device keystore") {

    /**
     * Shared by every Store and Generator this provider instance creates; it lasts only as long as
     * the provider stays registered.
     */
    private val stored = mutableMapOf<String, SecretKey>()

    init {
        // newInstance is overridden because the inner classes need their outer instance, so they
        // can't be built reflectively from a class name and a no-arg constructor.
        putService(object : Service(this, "KeyStore", NAME, Store::class.java.name, null, null) {
            override fun newInstance(constructorParameter: Any?): Any = Store()
        })
        putService(object : Service(this, "KeyGenerator", "AES", Generator::class.java.name, null, null) {
            override fun newInstance(constructorParameter: Any?): Any = Generator()
        })
    }

    private inner class Store : KeyStoreSpi() {
        /**
         * The password is ignored; an unknown alias gives null.
         */
        override fun engineGetKey(alias: String, password: CharArray?): Key? = stored[alias]
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? = null
        override fun engineGetCertificate(alias: String): Certificate? = null
        override fun engineGetCreationDate(alias: String): Date? = null
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) {
            // Only secret keys are kept; a private key would fail this cast with
            // ClassCastException.
            stored[alias] = key as SecretKey
        }
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) =
            throw UnsupportedOperationException()
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) = throw UnsupportedOperationException()
        override fun engineDeleteEntry(alias: String) { stored.remove(alias) }
        /**
         * Enumerates a copy of the aliases, so a later delete doesn't disturb an enumeration
         * already handed out.
         */
        override fun engineAliases(): Enumeration<String> = Collections.enumeration(stored.keys.toList())
        override fun engineContainsAlias(alias: String) = alias in stored
        override fun engineSize() = stored.size
        override fun engineIsKeyEntry(alias: String) = alias in stored
        override fun engineIsCertificateEntry(alias: String) = false
        override fun engineGetCertificateAlias(cert: Certificate): String? = null
        override fun engineStore(stream: OutputStream?, password: CharArray?) = Unit
        /**
         * Loading and storing do nothing: keys live only in memory, so KeyStore.load(null) simply
         * marks the store usable.
         */
        override fun engineLoad(stream: InputStream?, password: CharArray?) = Unit
    }

    private inner class Generator : KeyGeneratorSpi() {
        private var spec: KeyGenParameterSpec? = null
        private var random = SecureRandom()

        override fun engineInit(params: AlgorithmParameterSpec, random: SecureRandom?) {
            // Any other spec type fails this cast.
            spec = params as KeyGenParameterSpec
            if (random != null) this.random = random
        }
        override fun engineInit(random: SecureRandom?) = throw UnsupportedOperationException("needs a KeyGenParameterSpec")
        override fun engineInit(keysize: Int, random: SecureRandom?) = throw UnsupportedOperationException("needs a KeyGenParameterSpec")

        override fun engineGenerateKey(): SecretKey {
            val spec = checkNotNull(spec) { "not initialised" }
            // A size of 128 bits gives 16 random bytes; a size of zero or less falls back to 256
            // bits, or 32 bytes.
            val bytes = ByteArray((if (spec.keySize > 0) spec.keySize else 256) / 8).also(random::nextBytes)
            // Generating a key also stores it, replacing any earlier key under the same alias.
            return SecretKeySpec(bytes, "AES").also { stored[spec.keystoreAlias] = it }
        }
    }

    companion object {
        const val NAME = "AndroidKeyStore"

        /** Registers the provider, once for this host's classes (a new Robolectric sandbox brings its own). */
        fun install() {
            // Compares classes, not names: a sandbox with another class loader replaces the
            // provider, while the same sandbox keeps the one already registered, along with its
            // keys.
            if (Security.getProvider(NAME)?.javaClass == HostKeyStore::class.java) return
            // Does nothing when no provider has this name.
            Security.removeProvider(NAME)
            Security.addProvider(HostKeyStore())
        }
    }
}
