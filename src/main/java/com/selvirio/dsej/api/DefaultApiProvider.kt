/*
 * Creates every service once, at construction, against the default base URL.
 */
package com.selvirio.dsej.api

class DefaultApiProvider : ApiProvider {
    override val smsApi: SmsApi = create()
    override val userApi: UserApi = create()
    override val newsApi: NewsApi = create()
    override val api96811: Api96811 = create()
}
