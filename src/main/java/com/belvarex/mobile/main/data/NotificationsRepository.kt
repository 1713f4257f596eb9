/*
 * Declares where the unread notification count comes from, delivered as an RxJava Single.
 */
package com.belvarex.mobile.main.data

import io.reactivex.Single

interface NotificationsRepository {
    fun getNotificationsCount(): Single<Int>
}
