/*
 * Verifies server certificate chains passed as arrays of encoded certificates and wraps the
 * outcome in an AndroidCertVerifyResult status code. One path hands the chain, auth type and host
 * to CertVerifyUtil.verify. The other parses the chain itself and runs a PKIX validation with
 * revocation checking, treating the last certificate as the trust anchor. The two public
 * three-argument entry points catch every Throwable, log it and return -1, so callers get a result
 * object instead of an exception. The revocation path writes global security properties before
 * validating, and those settings affect later PKIX checks in the same process.
 */
package us.zoom.net;

import androidx.annotation.NonNull;

import java.security.InvalidAlgorithmParameterException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.Security;
import java.security.cert.CertPath;
import java.security.cert.CertPathValidator;
import java.security.cert.CertPathValidatorException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.PKIXCertPathValidatorResult;
import java.security.cert.PKIXParameters;
import java.security.cert.TrustAnchor;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import us.zoom.proguard.CertVerifyUtil;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.TextBuilder;

class AndroidNetworkLibrary {
    /**
     * Log tag passed to every Logger2 call in this class.
     */
    private static final String TAG = "AndroidNetworkLibrary";

    @NonNull
    public static AndroidCertVerifyResult verifyServerCertificateRevoked(byte[][] certChain,
                                                                         String authType, String host) {
        // Delegates to the one-argument overload. Its IllegalArgumentException for a bad chain and
        // any KeyStoreException land in the catch below and become -1.
        try {
            return verifyServerCertificateRevoked(certChain);
        } catch (Throwable e) {
            Logger2.e(TAG, e, "verifyServerCertificates exception");
        }
        return new AndroidCertVerifyResult(-1);
    }

    /**
     * Verifies the server certificate chain.
     *
     * @return the verification result, or a failed result (-1) if verification throws.
     */
    @NonNull
    public static AndroidCertVerifyResult verifyServerCertificates(
            byte[][] certChain, String authType, String host) {
        try {
            // The integer from CertVerifyUtil.verify becomes the result code unchanged.
            return new AndroidCertVerifyResult(CertVerifyUtil.verify(certChain, authType, host));
        } catch (Throwable e) {
            Logger2.e(TAG, e, "verifyServerCertificates exception");
        }
        return new AndroidCertVerifyResult(-1);
    }

    @NonNull
    public static AndroidCertVerifyResult verifyServerCertificateRevoked(
            final byte[][] bytes) throws KeyStoreException {
        // A null array, a zero-length array or a null first entry is rejected. The message embeds
        // Arrays.deepToString of the input, so an empty chain reads as "[]".
        if (bytes == null || bytes.length == 0 || bytes[0] == null) {
            throw new IllegalArgumentException(TextBuilder.of("Expected non-null and non-empty certificate chain passed as |certChain|. |certChain|=")
                    .append(Arrays.deepToString(bytes)).toString());
        }
        final X509Certificate[] chain = new X509Certificate[bytes.length];
        // Convert the Bytes to X509Certificates array.
        try {
            for (int i = 0; i < bytes.length; i++) {
                // Entries are parsed in order, and the first CertificateException or
                // NoSuchAlgorithmException abandons the whole chain with code -5, without logging.
                chain[i] = CertVerifyUtil.parseCertificate(bytes[i]);
            }
        } catch (CertificateException | NoSuchAlgorithmException e) {
            return new AndroidCertVerifyResult(-5);
        }

        // Only a chain of more than one certificate is checked for revocation.
        if (chain.length <= 1) {
            // A single certificate yields 0, the same code a chain that passes validation gets.
            return new AndroidCertVerifyResult(0);
        }
        // The last certificate of the chain is used as the trust anchor.
        int root_index = chain.length - 1;
        // Example: for [leaf, intermediate, root], root_index is 2, the root becomes the only
        // anchor, and the path built below holds [leaf, intermediate].
        final X509Certificate root_certificate = chain[root_index];
        // The null second argument means the anchor carries no name constraints.
        final Set<TrustAnchor> trustAnchors = Collections.singleton(
                new TrustAnchor(root_certificate, null));

        // Create a certificate factory and a certificate path.
        CertificateFactory cf;
        try {
            cf = CertificateFactory.getInstance("X.509");
        } catch (CertificateException e) {
            Logger2.w(TAG, e.getCause(), "CertificateException in X509Util");
            // Setup failures here and in the steps below are logged as warnings and return 0, the
            // same code a validated chain gets.
            return new AndroidCertVerifyResult(0);
        }
        final List<X509Certificate> chain_minus_root
                = new ArrayList<>();
        // The anchor is left out of the path because PKIX validation expects the path to end at
        // the certificate the anchor issued.
        for (int i = 0; i < root_index; ++i) {
            chain_minus_root.add(chain[i]);
        }
        CertPath cp;
        try {
            cp = cf.generateCertPath(chain_minus_root);
        } catch (CertificateException e) {
            Logger2.w(TAG, e.getCause(), "CertificateException in X509Util");
            return new AndroidCertVerifyResult(0);
        }
        // Create (and configure) a parameters object that will be passed to
        // the certificate validator.
        PKIXParameters params;
        try {
            params = new PKIXParameters(trustAnchors);
        } catch (InvalidAlgorithmParameterException e) {
            Logger2.w(TAG, e.getCause(), "InvalidAlgorithmParameterException in X509Util");
            return new AndroidCertVerifyResult(0);
        }
        // Revocation checking is turned on for this parameters object only. The two Security
        // properties set below are process-wide and stay set after this method returns.
        params.setRevocationEnabled(true);
        Security.setProperty("ocsp.enable", "true");

        // OCSP request timeout.
        Security.setProperty("com.sun.security.ocsp.timeout", "2");

        //Validate the certificate by building the CertPath
        CertPathValidator cpv;
        try {
            cpv = CertPathValidator.getInstance("PKIX");
        } catch (NoSuchAlgorithmException e) {
            Logger2.w(TAG, e.getCause(), "NoSuchAlgorithmException in X509Util");
            return new AndroidCertVerifyResult(0);
        }

        PKIXCertPathValidatorResult result;
        try {
            result = (PKIXCertPathValidatorResult) cpv.validate(cp, params);
        } catch (InvalidAlgorithmParameterException e) {
            Logger2.w(TAG, e.getCause(), "InvalidAlgorithmParameterException in X509Util");
            return new AndroidCertVerifyResult(0);
        } catch (CertPathValidatorException e) {
            Logger2.w(TAG, e.getCause(), "CertPathValidatorException in X509Util");
            // A validator failure counts as revoked only when its message starts with this exact
            // text. A null message or any other failure reason returns 0.
            if (e.getMessage() != null ) {
                if (e.getMessage().startsWith("Certificate has been revoked")) {
                    // Revoked.
                    return new AndroidCertVerifyResult(-7);
                }
            }
            return new AndroidCertVerifyResult(0);
        }

        // validate either returns a result or throws, so reaching this line yields 0.
        return new AndroidCertVerifyResult( result != null ? 0 :
                -7);
    }
}
