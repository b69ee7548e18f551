/*
 * Holds a fixed, in-memory emoji table and hands out slices of it by type. The table is built when
 * the class is first loaded, and neither it nor any entry's code and word lists can be changed.
 * The icon id is the one mutable part: it is written later through setIcon on the shared entries.
 * Callers filter by type through getEmojis and read the codes for text matching and the values for
 * search.
 */
package co.galtefen.alsma.presentation.fragment.composer.emojis;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * One emoji of the composer's catalog: its name (the drawable is emoji_&lt;name&gt;), the codes that
 * stand for it in text (the first is the one inserted), the words a search matches and the drawable
 * id that EmojiHandler fills in.
 * <p>
 * The catalog is built once; getEmojis hands out the same Emoji objects every time, so icons set on
 * them and list lookups (recent emojis, EmojiHandler.getEmojiForName) refer to one instance per emoji.
 */
public class Emoji {

    /**
     * This is the only type in the catalog, so getEmojis(TYPE_EMOTIONS) returns all 18 entries,
     * and any other number returns an empty array.
     */
    public static final int TYPE_EMOTIONS = 1;

    /**
     * Catalog order is the order getEmojis returns. Each row holds the type, the name, the codes
     * array and then the search words as varargs; for example, the thumbs_up row matches "thumbs
     * up", "like" and "ok".
     */
    private static final List<Emoji> CATALOG = Collections.unmodifiableList(Arrays.asList(
            new Emoji(TYPE_EMOTIONS, "smile", new String[]{"\uD83D\uDE42", ":)", ":-)"}, "smile", "happy"),
            new Emoji(TYPE_EMOTIONS, "grin", new String[]{"\uD83D\uDE00", ":D", ":-D"}, "grin", "laugh"),
            new Emoji(TYPE_EMOTIONS, "joy", new String[]{"\uD83D\uDE02"}, "joy", "tears", "laugh"),
            new Emoji(TYPE_EMOTIONS, "wink", new String[]{"\uD83D\uDE09", ";)", ";-)"}, "wink"),
            new Emoji(TYPE_EMOTIONS, "heart_eyes", new String[]{"\uD83D\uDE0D"}, "heart eyes", "love"),
            new Emoji(TYPE_EMOTIONS, "kiss", new String[]{"\uD83D\uDE18", ":*", ":-*"}, "kiss"),
            new Emoji(TYPE_EMOTIONS, "tongue", new String[]{"\uD83D\uDE1B", ":P", ":-P"}, "tongue"),
            new Emoji(TYPE_EMOTIONS, "cool", new String[]{"\uD83D\uDE0E", "B)"}, "cool", "sunglasses"),
            new Emoji(TYPE_EMOTIONS, "neutral", new String[]{"\uD83D\uDE10", ":|", ":-|"}, "neutral"),
            new Emoji(TYPE_EMOTIONS, "confused", new String[]{"\uD83D\uDE15", ":/", ":-/"}, "confused"),
            new Emoji(TYPE_EMOTIONS, "sad", new String[]{"\uD83D\uDE41", ":(", ":-("}, "sad", "unhappy"),
            new Emoji(TYPE_EMOTIONS, "cry", new String[]{"\uD83D\uDE22", ":'("}, "cry", "tears"),
            new Emoji(TYPE_EMOTIONS, "angry", new String[]{"\uD83D\uDE20", ">:("}, "angry", "mad"),
            new Emoji(TYPE_EMOTIONS, "surprised", new String[]{"\uD83D\uDE2E", ":O", ":-O"}, "surprised", "wow"),
            new Emoji(TYPE_EMOTIONS, "thinking", new String[]{"\uD83E\uDD14"}, "thinking"),
            new Emoji(TYPE_EMOTIONS, "heart", new String[]{"\u2764", "<3"}, "heart", "love"),
            new Emoji(TYPE_EMOTIONS, "thumbs_up", new String[]{"\uD83D\uDC4D", "(y)"}, "thumbs up", "like", "ok"),
            new Emoji(TYPE_EMOTIONS, "thumbs_down", new String[]{"\uD83D\uDC4E", "(n)"}, "thumbs down", "dislike")
    ));

    private final int type;
    private final String emoji;
    private final List<String> codes;
    private final List<String> values;
    /**
     * The only mutable field. Because entries are shared, a value set once is seen by every later
     * caller of getEmojis.
     */
    private int icon;

    /**
     * Private, so no Emoji exists outside CATALOG. Codes and values are exposed as unmodifiable
     * list views, so callers of the getters cannot add or remove items.
     */
    private Emoji(int type, String emoji, String[] codes, String... values) {
        this.type = type;
        this.emoji = emoji;
        this.codes = Collections.unmodifiableList(Arrays.asList(codes));
        this.values = Collections.unmodifiableList(Arrays.asList(values));
    }

    /**
     * The catalog's emojis of the given type, in catalog order.
     */
    public static Emoji[] getEmojis(int type) {
        // Scans the whole catalog on each call and builds a fresh array. Callers may reorder the
        // array without touching the catalog, but its elements are the shared instances.
        List<Emoji> result = new ArrayList<>();
        for (Emoji emoji : CATALOG) {
            if (emoji.type == type) {
                result.add(emoji);
            }
        }
        // The zero-length array only gives toArray the element type; the list's size decides the
        // length of the result.
        return result.toArray(new Emoji[0]);
    }

    public int getType() {
        return type;
    }

    /**
     * The emoji's name, also its key among recent emojis.
     */
    public String getEmoji() {
        return emoji;
    }

    public List<String> getCodes() {
        return codes;
    }

    public List<String> getValues() {
        return values;
    }

    /**
     * Drawable resource id, 0 until EmojiHandler.getResourceIdsForEmojis sets it.
     */
    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }
}
