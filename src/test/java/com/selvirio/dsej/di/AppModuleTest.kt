/*
 * Checks that the login session an AppModule stores outlives that instance: a second AppModule
 * built on the same application reads back the token and user, and after logout a third one finds
 * neither.
 */
package com.selvirio.dsej.di

import com.selvirio.dsej.TestServer
import com.selvirio.dsej.vo.User
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppModuleTest {
    companion object {
        @BeforeClass @JvmStatic fun server() = TestServer.start()
    }

    @Test
    fun keepsTheSessionAcrossAModuleAndClearsItOnLogout() {
        val app = RuntimeEnvironment.getApplication()
        val user = User("13800000001", "读者", "/upload/a.jpg", "签名", 0)
        // The instance that stores the session is dropped at once, so whatever the next instance
        // sees must have been kept beyond this object.
        AppModule(app).setLoginUser("token-1", user)

        val restored = AppModule(app)
        assertTrue(restored.isLogin)
        assertEquals("token-1", restored.currentToken.value)
        assertEquals(user, restored.currentUser.value)

        restored.logout()
        val afterLogout = AppModule(app)
        assertFalse(afterLogout.isLogin)
        assertNull(afterLogout.currentToken.value)
        assertNull(afterLogout.currentUser.value)
    }
}
