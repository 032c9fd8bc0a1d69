/*
 * Exposes the four service interfaces behind one replaceable abstraction.
 */
package com.selvirio.dsej.api

interface ApiProvider {
    val smsApi: SmsApi
    val userApi: UserApi
    val newsApi: NewsApi
    val api96811: Api96811
}
