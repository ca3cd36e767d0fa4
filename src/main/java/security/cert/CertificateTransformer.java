package security.cert;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.security.cert.X509Certificate;

/**
 * Callers must handle a null return before using the certificate.
 */
public interface CertificateTransformer {

	/**
	 * Transforms given X509Certificate.
	 *
	 * @param cert
	 * 		The X509Certificate.
	 *
	 * @return The transformed X509Certificate, or null.
	 */
	@Nullable
	X509Certificate transform(@NonNull X509Certificate cert);

}
