// Stand-in for toro's VolumeInfo (toro is not served by any registry here): a player's volume, and whether it is
// muted; a muted player keeps its volume for when it is unmuted.
package im.ene.toro.media;

public final class VolumeInfo {

    /**
     * These fields are final, so a VolumeInfo here never changes once made, unlike toro's, which
     * can be changed in place through setTo.
     */
    private final boolean mMute;
    private final float mVolume;

    /** volume from 0 to 1. */
    public VolumeInfo(boolean mute, float volume) {
        mMute = mute;
        mVolume = volume;
    }

    public boolean isMute() {
        return mMute;
    }

    public float getVolume() {
        return mVolume;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof VolumeInfo)) return false;
        VolumeInfo that = (VolumeInfo) o;
        return mMute == that.mMute && Float.compare(mVolume, that.mVolume) == 0;
    }

    @Override
    public int hashCode() {
        return 31 * (mMute ? 1 : 0) + Float.floatToIntBits(mVolume);
    }
}
