package gg.welbebex.automessages.util

import java.time.Duration

/**
 * Tracks a timestamp-based expiration.
 */
class Expiration {
  /**
   * The timestamp (in milliseconds since epoch) when the message expires. Defaults to 0 (expired).
   */
  var expiration: Long = 0L
    private set

  /**
   * Sets the expiration timestamp relative to [System.currentTimeMillis].
   *
   * @param milliseconds the duration in milliseconds until expiration
   * @return this instance for method chaining
   */
  fun expireIn(milliseconds: Long): Expiration {
    // Uses wall-clock time; a negative value gives a timestamp already passed, so isExpired is
    // true at once.
    expiration = System.currentTimeMillis() + milliseconds

    return this
  }

  /**
   * Sets the expiration timestamp relative to [System.currentTimeMillis].
   *
   * @param duration the duration until expiration
   * @return this instance for method chaining
   */
  fun expireIn(duration: Duration): Expiration = expireIn(duration.toMillis())

  /**
   * Checks whether the message has expired based on the current time.
   *
   * @return `true` if the expiration timestamp has been reached or passed
   */
  fun isExpired(): Boolean = System.currentTimeMillis() >= expiration

  /**
   * Immediately marks this timer as expired by setting expiration to 0.
   */
  fun expireNow() {
    // Zero lies before any current time, so isExpired stays true until expireIn is called again.
    expiration = 0L
  }
}
