package okhttp3

import java.io.IOException

/** Protocol supported by an HTTP request. */
enum class Protocol(private val value: kotlin.String) {
  HTTP_1_0("http/1.0"),
  HTTP_1_1("http/1.1"),

  /** SPDY/3.1. */
  SPDY_3("spdy/3.1"),

  /** HTTP/2. */
  HTTP_2("h2"),

  /** HTTP/2 without a preflight request/upgrade handshake. */
  H2_PRIOR_KNOWLEDGE("h2_prior_knowledge"),

  /** QUIC transport. */
  QUIC("quic");

  /**
   * Returns the wire identifier, not the enum name; for example, HTTP_2 prints "h2".
   */
  override fun toString(): kotlin.String {
    return value
  }

  companion object {
    /**
     * Returns the protocol identified by `protocol`.
     *
     * @throws IOException if `protocol` is unknown.
     */
    @Throws(IOException::class)
    @JvmStatic fun get(protocol: kotlin.String): Protocol {
      // Matching is exact and case-sensitive, so "HTTP/1.1" throws; get(p.toString()) returns p
      // for every constant.
      return when (protocol) {
        HTTP_1_0.value -> HTTP_1_0
        HTTP_1_1.value -> HTTP_1_1
        H2_PRIOR_KNOWLEDGE.value -> H2_PRIOR_KNOWLEDGE
        HTTP_2.value -> HTTP_2
        SPDY_3.value -> SPDY_3
        QUIC.value -> QUIC
        else -> throw IOException("Unexpected protocol: $protocol")
      }
    }
  }
}
