/*
 * Checks CypherHelper by undoing its encryption with a local AES/CBC decrypt. Each message carries
 * a version digit, its key and its IV, and the test rebuilds the cipher from those fields.
 */
package com.bytedance.sdk.openadsdk.api.plugin.z

import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CypherHelperTest {

    /** "3" + 32 位十六进制 key + 16 位 IV + Base64 密文；key 前后两半对调后才是 AES 的密钥 */
    private fun decrypt(message: String): String {
        // The message must have a leading 3 and 48 hex characters for key and IV, followed by at
        // least one character. Otherwise the assertion fails and reports the message itself.
        assertTrue(message, message.matches(Regex("3[0-9a-f]{48}.+")))
        val key = message.substring(1, 33)
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        // For key characters k0 to k31, the AES key bytes are k16 to k31 followed by k0 to k15,
        // which gives 32 bytes for AES-256. Characters 33 to 48 are used as the 16 IV bytes.
        cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec((key.substring(16) + key.substring(0, 16)).toByteArray(), "AES"),
            IvParameterSpec(message.substring(33, 49).toByteArray()))
        return String(cipher.doFinal(Base64.decode(message.substring(49), Base64.DEFAULT)))
    }

    @Test
    fun encryptAndWrapMessageDecryptBack() {
        assertEquals("无线传输 hello", decrypt(CypherHelper.encrypt("无线传输 hello")))
        // Empty input gives an empty string, not a prefixed message.
        assertEquals("", CypherHelper.encrypt(""))

        // A null JSON object wraps to an empty object with no fields.
        assertEquals(0, CypherHelper.wrapMessage(null).length())
        val json = JSONObject().put("ad", "穿山甲").put("n", 1)
        val wrapped = CypherHelper.wrapMessage(json)
        // The cypher field holds the same version 3 that prefixes the message.
        assertEquals(3, wrapped.getInt("cypher"))
        assertEquals(json.toString(), decrypt(wrapped.getString("message")))
    }
}
