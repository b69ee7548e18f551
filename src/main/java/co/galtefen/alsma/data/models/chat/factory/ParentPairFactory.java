/*
 * Builds the ordered parent trail of a new chat message by adding a (timestamp, GUID) pair for the
 * message after whatever ancestry is known, writing into a list the caller owns.
 */
package co.galtefen.alsma.data.models.chat.factory;

import co.galtefen.alsma.data.models.chat.ChatMessage;
import co.galtefen.alsma.data.models.chat.ParentPair;

import java.util.Collections;
import java.util.List;

class ParentPairFactory {


    private ParentPair createPair(ChatMessage message){
        return new ParentPair(String.valueOf(message.getDeviceTimestamp()), message.getGuid());
    }

    void createParentTrail(ChatMessage currentMessage, ChatMessage parentMessage, List<ParentPair> mutablePairList){
        if(parentMessage != null){
            // The parent's whole trail is copied first, so a parent trail [A, B] yields [A, B,
            // current].
            mutablePairList.addAll(parentMessage.getParentsTrail());
        }

        mutablePairList.add(createPair(currentMessage));
    }

    void createParentTrail(ChatMessage currentMessage, String parentId, List<ParentPair> mutablePairList){
        if(parentId != null){
            // Only the parent's id is known here, so its entry carries time "0", and the trail
            // becomes [(0, parentId), current].
            mutablePairList.addAll(Collections.singletonList(new ParentPair("0", parentId)));
        }

        mutablePairList.add(createPair(currentMessage));
    }

}
