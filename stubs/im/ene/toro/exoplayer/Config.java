// Stand-in for toro's exoplayer Config (toro is not served by any registry here): the settings an ExoCreator makes
// its players and sources with. The app builds only the default Config, which sets nothing beyond ExoPlayer's own
// defaults, so all Configs are alike.
package im.ene.toro.exoplayer;

public final class Config {

    private Config() {
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Config;
    }

    @Override
    public int hashCode() {
        return Config.class.hashCode();
    }

    public static final class Builder {

        public Builder() {
        }

        public Config build() {
            return new Config();
        }
    }
}
