/*
 * Creates a Retrofit-backed GroupsService for the groups host and exposes one call that fetches a
 * single group. createService builds the service from an authenticated Retrofit with a Gson
 * converter, and initService stores it in groupsService. getGroupDetails adapts the service's
 * RxJava 2 single to RxJava 1 and passes it, with the caller's subscriber, to initObservable.
 * initService must run before getGroupDetails, or reading the lateinit field throws.
 */
package com.belvarex.community.groups.common.network

import android.content.Context
import com.google.gson.Gson
import com.belvarex.community.common.baseclasses.network.CommunityBaseClient
import com.belvarex.community.groups.common.model.SingleGroupResponse
import com.belvarex.foundation.networking.util.Host
import hu.akarnokd.rxjava.interop.RxJavaInterop
import retrofit2.converter.gson.GsonConverterFactory
import rx.SingleSubscriber

class GroupsClient(context: Context) : CommunityBaseClient(context) {

    private lateinit var groupsService: GroupsService

    override fun getServiceClass(): Class<*> {
        return GroupsService::class.java
    }

    override fun initService(context: Context, gson: Gson) {
        // The cast holds because createService builds from getServiceClass, which returns
        // GroupsService.
        groupsService = createService(context, gson) as GroupsService
    }

    override fun createService(context: Context, gson: Gson): Any {

        val retrofitBuilder = appComponent.authRetrofitFactory().getRetrofit(
                Host.CONNECT_GROUPS.baseUrl, GsonConverterFactory.create(gson))

        return retrofitBuilder.create(getServiceClass())
    }

    fun getGroupDetails(groupId: String, subscriber: SingleSubscriber<SingleGroupResponse>) {
        initObservable(RxJavaInterop.toV1Single(groupsService.getGroup(groupId)), subscriber)
    }

}
