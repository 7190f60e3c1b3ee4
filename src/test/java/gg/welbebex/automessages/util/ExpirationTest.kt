/*
 * Checks each state of Expiration: expired when new, live for a future duration, expired after
 * expireNow, and expired at once for a delay of 0.
 */
package gg.welbebex.automessages.util

import java.time.Duration
import kotlin.test.Test
import kotlin.test.assertFalse
import kotlin.test.assertTrue

class ExpirationTest {
    @Test
    fun `expired by default, when the time given has passed and after expireNow`() {
        val expiration = Expiration()
        assertTrue(expiration.isExpired())

        assertFalse(expiration.expireIn(Duration.ofMinutes(1)).isExpired())
        expiration.expireNow()
        assertTrue(expiration.isExpired())

        assertTrue(expiration.expireIn(0).isExpired())
    }
}
