// Stand-in for toro's PlayerSelector (toro is not served by any registry here): chooses which of a container's
// players that want to play may play now.
package im.ene.toro;

import androidx.annotation.NonNull;

import java.util.Collection;
import java.util.List;

import im.ene.toro.widget.Container;

public interface PlayerSelector {

    /** items are the players that want to play, in player order. */
    @NonNull
    Collection<ToroPlayer> select(@NonNull Container container, @NonNull List<ToroPlayer> items);

    /** The selector that chooses from the other end of the list. */
    @NonNull
    PlayerSelector reverse();
}
