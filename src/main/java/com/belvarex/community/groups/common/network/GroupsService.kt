/*
 * Retrofit declarations for group membership, join requests, group details and group edits. Each
 * call either returns an RxJava Single or Completable or is a suspend function, so callers must
 * use the matching style for each method. List endpoints page with a sinceId cursor and a default
 * size. A few paths use the literal segment "self" where others take a user id.
 */
package com.belvarex.community.groups.common.network

import com.belvarex.community.groups.common.model.AddMembersRequest
import com.belvarex.community.groups.common.model.AddMembersResponse
import com.belvarex.community.groups.common.model.GroupMembersResponse
import com.belvarex.community.groups.common.model.GroupResponse
import com.belvarex.community.groups.common.model.GroupUser
import com.belvarex.community.groups.common.model.GroupUserListResponse
import com.belvarex.community.groups.common.model.GroupsJoinRequestsResponse
import com.belvarex.community.groups.common.model.GroupsSearch
import com.belvarex.community.groups.common.model.SingleGroupResponse
import com.belvarex.community.groups.groupinfo.domain.EditGroupInfoRequest
import com.belvarex.community.post.data.model.Group
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface GroupsService {

    @POST("/groups/{groupId}/members")
    fun addMembers(
        @Path("groupId") groupId: String,
        @Body members: AddMembersRequest
    ): Single<AddMembersResponse>

    /**
     * Approving and rejecting share one path: PUT approves here, and DELETE in rejectJoinRequest
     * rejects.
     */
    @PUT("/groups/{groupId}/requests/{userId}")
    fun approveJoinRequest(@Path("groupId") groupId: String, @Path("userId") userId: String): Completable

    @GET("/groups/{groupId}/members/admins")
    fun getAdmins(@Path("groupId") groupId: String): Single<List<GroupUser>>

    /**
     * Pages by a string sinceId cursor with 20 users per page unless count is given; a null
     * sinceId leaves the parameter out of the URL.
     */
    @GET("/groups/{groupId}/members/following")
    fun getFollowing(
        @Path("groupId") groupId: String,
        @Query("sinceId") sinceId: String?,
        @Query("count") count: Int = 20
    ): Single<GroupUserListResponse>

    @GET("/groups/{groupId}")
    fun getGroup(@Path("groupId") groupId: String): Single<SingleGroupResponse>

    /**
     * Unlike getFollowing, the cursor here is an Int and the page size defaults to 10; a null
     * limit leaves it out of the URL.
     */
    @GET("/groups/{groupId}/requests")
    fun getGroupJoinRequests(
        @Path("groupId") groupId: String,
        @Query("sinceId") sinceId: Int?,
        @Query("limit") limit: Int? = 10
    ): Single<GroupsJoinRequestsResponse>

    /**
     * The sinceId query is bound to the parameter named userId and cannot be null, so every call
     * sends a cursor; limit defaults to 25.
     */
    @GET("/groups/{groupId}/members")
    suspend fun getMembers(
        @Path("groupId") groupUuid: String,
        @Query("sinceId") userId: String,
        @Query("limit") count: Int = 25
    ): GroupMembersResponse

    @GET("/groups/self")
    suspend fun getUserGroups(@Query("pageNum") pageNum: Int?, @Query("pageSize") pageSize: Int?): GroupResponse

    /**
     * With no declared return type the response body is ignored, and a failed request surfaces as
     * an exception from the suspend call.
     */
    @POST("/groups/{groupId}/requests")
    suspend fun joinGroup(@Path("groupId") groupId: String)

    @DELETE("/groups/{groupId}/members/self")
    fun leaveGroup(@Path("groupId") groupId: String): Completable

    @DELETE("/groups/{groupId}/requests/{userId}")
    fun rejectJoinRequest(@Path("groupId") groupId: String, @Path("userId") userId: String): Completable

    /**
     * Same request as GroupsSearchServiceV2.searchGroups.
     */
    @GET("/search/{userId}?cmxIndex=CONNECT-GROUPS")
    suspend fun searchGroups(
        @Path("userId") uuid: String,
        @Query("locale") locale: String,
        @Query("query") query: String?,
        @Query("page") page: Int,
        @Query("facetFilters") facetFilters: String?,
        @Query("hitsPerPage") hitsPerPage: Int?,
        @Query("distinct") distinct: Int?
    ): GroupsSearch

    @POST("/groups/{groupId}/members/{userId}/stage")
    fun stageMember(@Path("groupId") groupId: String, @Path("userId") userId: String): Completable

    @PUT("/groups/{groupId}")
    fun updateGroup(@Path("groupId") groupId: String, @Body groupInfo: EditGroupInfoRequest): Single<Group>

    @DELETE("/groups/{groupId}/requests/self")
    fun withdrawJoinGroup(@Path("groupId") groupId: String): Completable

    companion object
}
