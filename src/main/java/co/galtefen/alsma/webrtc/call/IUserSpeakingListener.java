/*
 * One callback per change, carrying the user id and the new state.
 */
package co.galtefen.alsma.webrtc.call;

/**
 * Told when a user starts or stops speaking.
 */
public interface IUserSpeakingListener {
    void userSpeakingChanged(String userId, boolean isSpeaking);
}
