/*
 * Plays a looping ringing sound while an outgoing call waits. It uses two MediaPlayers on the same
 * raw resource: one on the music stream for the loudspeaker and one on the voice-call stream for
 * the earpiece. start prepares both but starts only the one matching isSpeaker, setMode switches
 * between them mid-ring, stop halts both, and destroy releases them so a later start builds new
 * ones. isPlaying is a flag set by these methods, not read from the players.
 */
package co.galtefen.alsma.webrtc.ui

import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import co.galtefen.alsma.R

class OutgoingCallRingManager() {
    private var uri: Uri? = null
    private var speakerPlayer: MediaPlayer? = null
    private var earSpeakerPlayer: MediaPlayer? = null
    private var isPlaying: Boolean = false

    fun isPlaying(): Boolean{
        return isPlaying
    }

    fun start(context: Context, isSpeaker: Boolean){
        uri = Uri.parse("android.resource://" + context.packageName + "/" + R.raw.ringing)
        // Reusing an existing player needs reset before setDataSource can be called again.
        if(speakerPlayer == null)
            speakerPlayer = MediaPlayer()
        else
            speakerPlayer!!.reset()


        if(earSpeakerPlayer == null)
            earSpeakerPlayer = MediaPlayer()
        else
            earSpeakerPlayer!!.reset()


        speakerPlayer?.setAudioStreamType(AudioManager.STREAM_MUSIC)
        earSpeakerPlayer?.setAudioStreamType(AudioManager.STREAM_VOICE_CALL)

        speakerPlayer?.setDataSource(context, uri!!)
        earSpeakerPlayer?.setDataSource(context, uri!!)


        speakerPlayer?.isLooping = true
        earSpeakerPlayer?.isLooping = true

        // prepare is synchronous, so the start below runs on a ready player.
        speakerPlayer?.prepare()
        earSpeakerPlayer?.prepare()

        if(isSpeaker)
            speakerPlayer?.start()
        else
            earSpeakerPlayer?.start()


        isPlaying = true
    }

    fun setMode(context: Context, isSpeaker: Boolean){
        // Continue from where the previously active player was
        val position = if(isSpeaker) earSpeakerPlayer?.currentPosition ?: 0 else speakerPlayer?.currentPosition ?: 0
        if(isSpeaker){
            earSpeakerPlayer?.pause()
            speakerPlayer?.seekTo(position)
            speakerPlayer?.start()
        }else {
            speakerPlayer?.pause()
            earSpeakerPlayer?.seekTo(position)
            earSpeakerPlayer?.start()
        }
        isPlaying = true
    }

    /**
     * After stop the players must be reset and prepared again, which start does.
     */
    fun stop(){
        speakerPlayer?.stop()
        earSpeakerPlayer?.stop()

        isPlaying = false
    }

    fun destroy(){
        speakerPlayer?.release()
        earSpeakerPlayer?.release()

        isPlaying = false

        speakerPlayer = null
        earSpeakerPlayer = null

    }
}
