/*
 * Holds an installation id and auth token as a value type whose equality and hash depend only on
 * the two nullable strings, so equal pairs act as the same map key.
 */
package firebase.installations

class FirebaseInstallationId(
    val fid: String?,
    val authToken: String?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is FirebaseInstallationId) {
            return false
        }
        if (fid != other.fid) {
            return false
        }
        if (authToken != other.authToken) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // A null field hashes as 0, so an instance with both fields null hashes to 0.
        val fidHash = 31 * (fid?.hashCode() ?: 0)
        val authTokenHash = authToken?.hashCode() ?: 0
        return fidHash + authTokenHash
    }

    override fun toString(): String {
        return "FirebaseInstallationId(fid=" + fid + ", authToken=" + authToken + ')'
    }
}
