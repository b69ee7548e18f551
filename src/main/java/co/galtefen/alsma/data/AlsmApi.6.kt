package co.galtefen.alsma.data

import co.galtefen.alsma.data.error.ApiError
import co.galtefen.alsma.data.models.User
import co.galtefen.alsma.data.models.chat.ChatMessage
import co.galtefen.alsma.data.models.chat.ChatStream
import co.galtefen.alsma.data.models.chat.StreamLoadDirection
import co.galtefen.alsma.data.models.chat.StreamTreeTraverseDirection
import co.galtefen.alsma.data.request.ChatService
import co.galtefen.alsma.data.request.UserService
import co.galtefen.alsma.data.response.ChatMessagesResponse
import co.galtefen.alsma.data.response.ChatStreamsResponse
import co.galtefen.alsma.data.response.PersonsDiffResponse
import co.galtefen.alsma.data.utils.ResponseHandler
import com.google.gson.JsonArray
import com.google.gson.JsonObject

public class AlsmApi
		(private val chatService: ChatService,
		 private val mUserService: UserService,
		 private val mResponseHandler: ResponseHandler) {

	// Requests info for every participant (except the current user) of the given streams
	private suspend fun getUsers(response: ChatStreamsResponse): Resource<ChatStreamsResponse> {
		val streams = response.streams
		if(streams == null || streams.isEmpty())
			return Resource.success(response)
		val personsIds = ArrayList<String>()
		streams.forEach { stream ->
			stream.participantsWithOutMe.forEach {
				personsIds.add(it.mId.toString())
			}
		}
		// The fetched user list and any error from this call are dropped; the streams response is
		// returned as success either way.
		getUsersInfo(personsIds)
		return Resource.success(response)
	}

	public suspend fun getUsersInfo(personIds: List<String>): Resource<List<User>?> {
		JsonObject().apply {
			addProperty("session_id", SessionManager.getSessionId())
			addProperty("seance_id", SessionManager.getSeanceId())
			addProperty("context_key", SessionManager.getContextKey())
			JsonArray().apply {
				// Ids are sent in the given order; duplicates and an empty list are passed through
				// unchanged.
				personIds.forEach {
					add(it)
				}
				add("persons_ids", this)
			}
		}.let { requestJson ->
			try {
				val personsResponse = mUserService.getUsersInfo(requestJson).apply {
					// The context key from each response replaces the stored one, so later
					// requests send the latest key.
					SessionManager.saveContextKey(this.contextKey)
				}
				return Resource.success(personsResponse.users)
			} catch (e: Exception) {
				return mResponseHandler.handleException(e, ApiError::class.java)
			}
		}
	}

	public suspend fun getUserIdsDiff(idsOfStreams: List<String>, sinceTime: Long): Resource<PersonsDiffResponse> {
		JsonObject().apply {
			addProperty("session_id", SessionManager.getSessionId())
			addProperty("seance_id", SessionManager.getSeanceId())
			addProperty("context_key", SessionManager.getContextKey())
			JsonArray().apply {
				idsOfStreams.forEach {
					add(it)
				}
				add("stream_ids", this)
			}
			addProperty("since_time", sinceTime)
		}.let { requestJson ->
			try {
				val response = mUserService.getUsersDiff(requestJson)
					.apply { SessionManager.saveContextKey(this.contextKey) }
				return mResponseHandler.handleSuccess(response)
			} catch (e: Exception) {
				return mResponseHandler.handleException(e, ApiError::class.java)
			}
		}
	}

	suspend fun getGroup(groupId: String, networkId: String?): Resource<ChatStream?>? {
		return try {
			// Only the first stream of the response is returned; an empty or null stream list
			// yields a success wrapping null.
			return chatService.getGroups(
				SessionManager.getSessionId(),
				groupId,
				null, null, null, null,
				SessionManager.getSeanceId(),
				null, networkId?.let { 1 }, SessionManager.getContextKey()
			).apply {
				// getUsers runs before the context key is saved, so its request still carries the
				// key from before this groups call.
				getUsers(this)
				SessionManager.saveContextKey(this.contextKey)
				this.streams?.let {
					for(s in it) {
						// Every returned stream gets the same profile view id before its dates are
						// converted.
						s.profileViewId = on_click_profile_view_id
						s.convertDates()
					}
				}
			}.streams?.firstOrNull()
				.let {
					mResponseHandler.handleSuccess(it)
				}
		} catch (e: Exception) {
			mResponseHandler.handleException(e, ApiError::class.java)
		}
	}

	public suspend fun getChatMessages(
		groupId: Long,
		searchQuery: String?,
		lastMessageId: String?,
		itemsPerPage: Int?,
		feedType: ChatStream.StreamFeedType?,
		sinceTime: Long?,
		treeTraverseDirection: StreamTreeTraverseDirection?,
		loadDirection: StreamLoadDirection?,
		depthLimit: Long?) : Resource<ChatMessagesResponse> {
		// Absent enum options become null request values rather than defaults.
		val ttd = treeTraverseDirection?.value
		val ld = loadDirection?.value
		val ft = feedType?.value
		try {
			chatService.getMessages(
				SessionManager.getSessionId(),
				groupId, searchQuery, lastMessageId, itemsPerPage, SessionManager.getSeanceId(),
				ft,
				sinceTime,
				ttd,
				ld,
				depthLimit, SessionManager.getContextKey()
			).apply {
				SessionManager.saveContextKey(this.contextKey)
				// A null message list skips post-processing; the response is still returned as
				// success.
				chatMessages?.let { list ->
				for (m in list) {
						m.convertDateCreation()
						m.getParentsTrail()
					}
				}
			}.let{
				return mResponseHandler.handleSuccess(it)
			}
		} catch (e: Exception) {
			return mResponseHandler.handleException(e, ApiError::class.java)
		}

	}

	public suspend fun getUnreadMessage(streamId: Long, streamFeedType: ChatStream.StreamFeedType?, limit: Int?): Resource<List<ChatMessage>?> {
		val sessionId = SessionManager.getSessionId()
		val seanceId = SessionManager.getSeanceId()
		val feedType = streamFeedType?.value
		return try {
			return chatService.getUnreadMessage(
				sessionId,
				seanceId,
				streamId,
				feedType,
				limit,
				SessionManager.getContextKey()
			).apply {
				SessionManager.saveContextKey(this.contextKey)
				// messages is iterated without a null check, so a null list would throw and be
				// reported through handleException.
				for (m in messages) {
					m.convertDateCreation()
					m.getParentsTrail()
				}
			}.messages.let {
				mResponseHandler.handleSuccess(it)
			}
		} catch (e: Exception) {
			mResponseHandler.handleException(e, ApiError::class.java)
		}

	}

	companion object {
		@get:JvmName("getTAG")
		public val tag: String
			get() = TAG

		public fun getUrlForFile(fileId: Long, width: Int, height: Int): String? {
			// Zero or negative file ids have no URL and return null.
			if (fileId <= 0)
				return null
			// The size suffix ends with the session id query key, so the session id appended next
			// becomes its value, e.g. id 42 at 100x50 gives file/thumb/42_100x50?session_id=
			// followed by the id.
			return getUrlForFile(fileId, "_${width}x$height?session_id=")
		}

		private fun getUrlForFile(fileId: Long, imageSizeParam: String): String {
			return mAddress + "file/thumb/" + fileId + imageSizeParam + SessionManager.getSessionId()
		}
	}
}
