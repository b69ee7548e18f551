/*
 * Builds new outgoing ChatMessage objects: it stamps the time, group and author, marks the message
 * read and gives it a fresh random GUID, then has ParentPairFactory build the parent trail, which
 * ends with the message's own entry. The two createMessage overloads differ only in whether the
 * parent is given as a full message or as just its id.
 */
package co.galtefen.alsma.data.models.chat.factory;

import co.galtefen.alsma.data.SynergySDK;
import co.galtefen.alsma.data.models.User;
import co.galtefen.alsma.data.models.chat.ChatMessage;
import co.galtefen.alsma.data.models.chat.ParentPair;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class ChatMessageFactory {

    private ParentPairFactory mParentPairFactory;

    public ChatMessageFactory(){
        mParentPairFactory = new ParentPairFactory();
    }


    /**
     * parent may be null, which gives a trail with a single entry for the new message.
     */
    public ChatMessage createMessage(boolean isOnline, long groupId, User author, ChatMessage parent){
        ChatMessage message = new ChatMessage();
        long timeStamp;

        // Online messages use the server-corrected time from SynergySDK; offline messages fall
        // back to the device clock.
        if(isOnline){
            timeStamp = SynergySDK.getCurrentTimeWithServerDiff();
        }else{
            timeStamp = System.currentTimeMillis();
        }

        message.setDeviceTimestamp(timeStamp);
        message.setGroupId(groupId);
        message.setAuthor(author);
        message.setGroupTitle(message.getDateNameForChatMessage());
        message.setRead(true);
        // The GUID and timestamp must be set before the trail is built, because the message's own
        // trail pair copies both values.
        message.setGuid(UUID.randomUUID().toString());

        List<ParentPair> pairList = new ArrayList<>();
        mParentPairFactory.createParentTrail(message, parent, pairList);
        message.setTrail(pairList);
        message.convertDateCreation();

        return message;
    }

    /**
     * parentId may be null; otherwise it enters the trail with time "0", ahead of the new
     * message's own entry.
     */
    public ChatMessage createMessage(boolean isOnline, long groupId, User author, String parentId){
        ChatMessage message = new ChatMessage();
        long timeStamp;

        if(isOnline){
            timeStamp = SynergySDK.getCurrentTimeWithServerDiff();
        }else{
            timeStamp = System.currentTimeMillis();
        }

        message.setDeviceTimestamp(timeStamp);
        message.setGroupId(groupId);
        message.setAuthor(author);
        message.setGroupTitle(message.getDateNameForChatMessage());
        message.setRead(true);
        message.setGuid(UUID.randomUUID().toString());

        List<ParentPair> pairList = new ArrayList<>();
        mParentPairFactory.createParentTrail(message, parentId, pairList);
        message.setTrail(pairList);
        message.convertDateCreation();

        return message;
    }

}
