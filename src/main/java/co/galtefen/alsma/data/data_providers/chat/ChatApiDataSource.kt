/*
 * Wraps the SDK's AlsmApi so chat providers can fetch streams, messages and users and run group,
 * invite and contact actions as suspend calls that return a Resource. Most methods pass their
 * arguments straight to the api and return its Resource unchanged. Creating, editing and leaving a
 * group, and reading messages, also publish a change through SynergySDK.getInstance(), but only
 * after a SUCCESS status, so listeners hear of an action only once the server has accepted it. The
 * api reference is read from the SDK given to the constructor.
 */
package co.galtefen.alsma.data.data_providers.chat

import co.galtefen.alsma.data.AlsmApi
import co.galtefen.alsma.data.Resource
import co.galtefen.alsma.data.Status
import co.galtefen.alsma.data.SynergySDK
import co.galtefen.alsma.data.data_providers.datastrategy.DataSourceMark
import co.galtefen.alsma.data.model.IItemIdentificable
import co.galtefen.alsma.data.model.change.ChatGroupChange
import co.galtefen.alsma.data.model.change.ReadMessageChange
import co.galtefen.alsma.data.models.User
import co.galtefen.alsma.data.models.chat.ChatMessage
import co.galtefen.alsma.data.models.chat.ChatStream
import co.galtefen.alsma.data.models.chat.OfflineChatMessage
import co.galtefen.alsma.data.models.chat.StreamLoadDirection
import co.galtefen.alsma.data.models.chat.StreamTreeTraverseDirection
import co.galtefen.alsma.data.request.models.GetSynergyStreamsRequest
import co.galtefen.alsma.data.response.BaseResponse
import co.galtefen.alsma.data.response.ChatGroupEditResponse
import co.galtefen.alsma.data.response.ChatMessagesResponse
import co.galtefen.alsma.data.response.ChatStreamsResponse
import co.galtefen.alsma.data.response.CreateChatGroupResponse
import co.galtefen.alsma.data.response.PersonsDiffResponse

class ChatApiDataSource(sdk: SynergySDK) : DataSourceMark {
    /**
     * Read once from the constructor's sdk and kept, so later calls use this same api object,
     * while published changes go to SynergySDK.getInstance() instead.
     */
    private val api: AlsmApi = sdk.api

    suspend fun getChatGroup(request: GetSynergyStreamsRequest, page: Int?): Resource<out ChatStreamsResponse> {
        return api!!.getChatGroups(request, page)
    }

    /**
     * Looks up a single group by id alone, passing null for the search query, page, items per
     * page, notAuth flag and the sixth argument.
     */
    suspend fun getChatGroup(groupId:String?): Resource<out ChatStreamsResponse> {
        return api!!.getChatGroups(null,groupId,null,null,null,null)
    }

    @Deprecated("reason: method will keep increasing in param count.\n" +
            "     \n      Solution: Use {@link ChatApiDataSource#getChatGroup(GetSynergyStreamsRequest, Integer)}\n" +
            "     \n      ")
    /**
     * Same api call as the one-argument lookup, with the caller's values in the first five slots
     * and null in the sixth.
     */
    suspend fun getChatGroups(searchQuery: String?,  groupId:String?, page: Int?, itemsPerPage: Int?, notAuth: Boolean?): Resource<out ChatStreamsResponse> {
        return api!!.getChatGroups(searchQuery, groupId, page, itemsPerPage,notAuth, null)
    }


    suspend fun getUsersInfo(personIds: List<String>): Resource<out List<User>> {
        return api!!.getUsersInfo(personIds)
    }

    /**
     * The api takes a list of stream ids, so the single id is wrapped in a one-element list, and
     * sinceTime is passed through unchanged.
     */
    suspend fun getUsersDiff(streamId: String, sinceTime: Long): Resource<out PersonsDiffResponse> {
        val streamIds = mutableListOf<String>()
            streamIds.add(streamId)
        return api!!.getUserIdsDiff(streamIds, sinceTime)
    }
    /**
     * All nine arguments go to the api in the same order, and no change is published for a read.
     */
    suspend fun getChatMessages(groupId: Long, searchQuery: String?, lastMessageId: String?, itemsPerPage: Int?, feedType: ChatStream.StreamFeedType?, sinceTime: Long?, treeDirection: StreamTreeTraverseDirection?, loadDirection: StreamLoadDirection?, depthLimit: Long?): Resource<out ChatMessagesResponse> {
        return api!!.getChatMessages(groupId, searchQuery, lastMessageId, itemsPerPage, feedType, sinceTime, treeDirection, loadDirection, depthLimit)
    }

    /**
     * Passes a null id to the api. On success it publishes a ChatGroupChange with code 0 for the
     * returned group, which is null if the response has no data.
     */
    suspend fun createChatGroup(participants: List<String>): Resource<out CreateChatGroupResponse> {
        val createResponse =  api!!.createChatGroup(participants, null)
        if (createResponse.status == Status.SUCCESS) {
            SynergySDK.getInstance().publishChange(
                ChatGroupChange((createResponse.data as CreateChatGroupResponse?)?.group, 0)
            )
        }
        return createResponse
    }
    /**
     * Same as the other create, except that the caller's id is sent; a null id behaves like the
     * one-argument version.
     */
    suspend fun createChatGroup(participants: List<String>, id: String?): Resource<out CreateChatGroupResponse> {
        val createResponse = api!!.createChatGroup(participants, id)
        if (createResponse.status == Status.SUCCESS) {
            SynergySDK.getInstance().publishChange(
                ChatGroupChange((createResponse.data as CreateChatGroupResponse?)?.group, 0)
            )
        }
        return createResponse
    }
    /**
     * Publishes only when the response carries at least one info entry, and then only the first
     * entry, with code 2. A success with null or empty info publishes nothing.
     */
    suspend fun editChatGroup(groupId: Long, groupName: String, participants: List<IItemIdentificable>?): Resource<out ChatGroupEditResponse> {
        val resource = api!!.editChatGroup(groupId, groupName, participants)
        if (resource.status === Status.SUCCESS) {
            if ((resource.data?.info?.size ?: 0) > 0) {
                SynergySDK.getInstance().publishChange(ChatGroupChange(resource.data!!.info!![0], 2))
            }
        }
        return resource
    }

    suspend fun sendChatMessage(message: ChatMessage, parentId: String?, fileId: String?): Resource<out BaseResponse> {
        return api!!.sendChatMessage(message, parentId, fileId)
    }

    suspend fun removeChatMessage(message: ChatMessage): Resource<out BaseResponse> {
        return api!!.removeChatMessage(message)
    }

    suspend fun acceptInvite(groupId: Long, personId: String?): Resource<out BaseResponse> {
        return api!!.acceptInvite(groupId, personId)
    }

    suspend fun blockInvite(groupId: Long, personId: String?): Resource<out BaseResponse> {
        return api!!.blockInvite(groupId, personId)
    }

    suspend fun deleteInvite(groupId: Long): Resource<out BaseResponse> {
        return api!!.deleteInvite(groupId)
    }

    suspend fun deleteContact(personId: String?): Resource<out BaseResponse> {
        return api!!.deleteContact(personId)
    }


    suspend fun blockContact(personId: String?): Resource<out BaseResponse> {
        return api!!.blockContact(personId)
    }

    suspend fun unblockContact(personId: String?): Resource<out BaseResponse> {
        return api!!.unblockContact(personId)
    }

    suspend fun updateMessage(id: Long, groupId: Long, message: String?): Resource<out BaseResponse> {
        return api!!.updateMessage(id, groupId, message)
    }

    /**
     * The change carries the count of messages sent: 3 for a list of three, 0 for an empty list,
     * and -1 when the list is null.
     */
    suspend fun readMessages(groupId: Long, messages: List<ChatMessage>?): Resource<out BaseResponse> {
        val resource = api!!.readMessages(groupId, messages)
        if (resource.status == Status.SUCCESS) {
            SynergySDK.getInstance().publishChange(
                ReadMessageChange(groupId, messages?.size?:-1)
            )
        }
        return resource
    }

    /**
     * All offline messages go in one api call, so the single Resource covers the whole batch.
     */
    suspend fun sendMessagesBatch(messages: List<OfflineChatMessage>): Resource<out BaseResponse> {
        return api!!.sendMessagesBatch(messages)
    }

    suspend fun getUnreadMessage(streamId: Long, streamFeedType: ChatStream.StreamFeedType?, limit: Int?): Resource<out List<ChatMessage>> {
        return api!!.getUnreadMessage(streamId, streamFeedType, limit)
    }

    /**
     * The change published with code 1 carries the caller's chatStream object, not data from the
     * response.
     */
    suspend fun leaveGroup(chatStream: ChatStream): Resource<out BaseResponse> {
        val response = api!!.leaveGroup(chatStream)
        if (response.status == Status.SUCCESS) {
            SynergySDK.getInstance().publishChange(ChatGroupChange(chatStream, 1))
        }
        return response
    }

    /**
     * Turns the api's response into a Boolean Resource. On success, missing data counts as false;
     * any other status becomes an error carrying the api's error.
     */
    suspend fun isContact(personId: String): Resource<Boolean> {
        val contactCheck = api!!.isContact(personId)
        return when (contactCheck.status) {
            Status.SUCCESS ->
                Resource.success(contactCheck.data?.isContact() ?: false)
            else -> Resource.error(contactCheck.error)
        }
    }


}
