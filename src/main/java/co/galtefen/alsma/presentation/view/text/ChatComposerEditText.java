/*
 * Chat message input that puts a recipient chip at the start of the text and tracks "@" mentions
 * as the user types or moves the cursor. Chips and inserted mentions are both
 * ComposerRecipientSpan ranges in the editable text. A TextWatcher and onSelectionChanged classify
 * each position with the private scanning helpers and report to the ComposerUserMentionCallback;
 * no mention events fire until one is set. mention() then swaps the word under the cursor for a
 * span. A cursor placed in a span that reports isReply is pushed to that span's end, and the
 * message getters drop that leading span's text.
 */
package co.galtefen.alsma.presentation.view.text;

import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.AttributeSet;

import co.galtefen.alsma.data.models.User;
import co.galtefen.alsma.presentation.resources.SR;
import co.galtefen.alsma.presentation.view.spans.ComposerRecipientSpan;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class ChatComposerEditText extends BigComposerEditText {

    /**
     * Recipients for the leading chip; updateSpans renders only the first entry.
     */
    private List<User> mUsers = new ArrayList<>();

    /**
     * Users picked through mention(); an entry is added for every mention and the list is emptied
     * only by clear().
     */
    private List<User> mMentions = new ArrayList<>();

    private ComposerUserMentionCallback mCallback;

    public ChatComposerEditText(Context context) {
        super(context);
        init();
    }

    public ChatComposerEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setHintCompat(SR.type_a_message_here);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Timber.i("change");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Without a callback no mention tracking runs at all.
                if (mCallback == null) return;
                // Only edits that grow the text are examined; deletions and equal-length
                // replacements send no event.
                boolean added = count > before;
                if (added) {
                    // start is the first inserted character, so for a paste only that character is
                    // classified.
                    char addedChar = s.charAt(start);
                    // Example: typing '@' at index 3 of "hi " gives a space before it, so a
                    // mention starts; nothing follows the '@', so the callback receives null,
                    // otherwise all text after it to the end.
                    if (addedChar == '@' && isMentionCase(start)) {
                        String text = null;
                        if (start + 1  < s.length()) text = s.subSequence(start + 1, s.length()).toString();
                        mCallback.onStartedMention(text);
                    } else if (isPartOfMention(start)) {
                        String mention = getMention(start);
                        if (mention != null) {
                            mCallback.onMentioned(mention);
                        }
                    } else {
                        mCallback.onEndMention();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                Timber.i("change");
            }
        });
    }

    /**
     * Every ComposerRecipientSpan, mention chips included, is removed with its text before the
     * single user is inserted at index 0.
     */
    public void addSingle(User user) {
        mUsers.clear();
        clearRecipientSpan();
        mUsers.add(user);
        updateSpans();
    }

    /**
     * The list grows, and the chip is then built by updateSpans from the list's first entry.
     */
    public void add(User user) {
        mUsers.add(user);
        updateSpans();
    }

    public void setMentionCallback(ComposerUserMentionCallback mentionCallback) {
        this.mCallback = mentionCallback;
    }

    public void mention(User user) {
        if (user == null) return;
        mMentions.add(user);
        int startFrom = getSelectionStart();
        int startOffset = getMentionStartPosition(startFrom);
        int endOffset = getMentionEndPosition(startFrom);
        Editable editable = getEditableText();
        String name = user.getName();
        ComposerRecipientSpan recipientSpan = new ComposerRecipientSpan(getContext(), getTypeface(), name, true);
        // Built as name, then a trailing space, then " @" placed in front, giving " @bob "; the
        // span covers all of it so the chip acts as one unit.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(name);
        spannableStringBuilder.append(" ");
        spannableStringBuilder.insert(0, " @");
        spannableStringBuilder.setSpan(recipientSpan, 0, spannableStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // When no '@' is found (start -1), nothing is inserted, but the cursor still moves to the
        // end.
        if (startOffset < editable.length() && startOffset >= 0) {
            if (endOffset == -1) {
                editable.insert(startOffset, spannableStringBuilder);
            } else {
                // min keeps the delete inside the text when the computed end is past it.
                editable.delete(startOffset, Math.min(editable.length(), endOffset));
                editable.insert(startOffset, spannableStringBuilder);
            }
        }
        setSelection(getText().length());
    }

    private boolean isMentionCase(Integer position) {
        int offset;
        if (position == null) {
            offset = getSelectionStart();
        } else {
            offset = position;
        }
        Editable editable = getEditableText();
        if (isEmpty()) return false;
        if (offset == -1) return false;
        char charAt = editable.charAt(offset);
        if (charAt != '@') return false;
        if (offset == 0) return true;
        char prevAt = editable.charAt(offset - 1);
        return isBreakChar(prevAt);
    }

    private boolean isPartOfMention(Integer position) {
        int offset;
        if (position == null) {
            offset = getSelectionStart();
        } else {
            offset = position;
        }
        Editable editable = getEditableText();
        // isAtEnd only holds for a cursor after the last character. The TextWatcher passes a
        // just-typed trailing space by its index, so that space can still count.
        boolean isAtEnd = offset == editable.length();
        if (isAtEnd) offset = offset - 1;
        if (isEmpty()) return false;
        if (offset == -1) return false;
        if (offset > editable.length()) return false;
        char charAt = editable.charAt(offset);
        // A space or newline counts only when it directly follows a mention word and is not the
        // last character: in "@bob x" the space at 4 belongs to "@bob", but "@bob " with the
        // cursor at the end does not.
        if (isBreakChar(charAt)) {
            Character prevChar = getPreviousChar(offset);
            if (prevChar != null && !isBreakChar(prevChar)) {
                boolean partOfMention = isPartOfMention(offset - 1);
                if (!partOfMention || isAtEnd) return false;
            } else {
                return false;
            }
        }
        if (charAt == '@') {
            return isMentionCase(offset);
        }
        for (int i = offset - 1; i >= 0; i--) {
            char currentChar = editable.charAt(i);
            boolean breakChar = currentChar == '@';
            if (breakChar) {
                return isMentionCase(i);
            }
            breakChar = isBreakChar(currentChar);
            if (breakChar) {
                return false;
            }
        }
        // Reaching index 0 with no '@' means no mention.
        return false;
    }

    /**
     * Returns the index just past the word at the offset, or the full length when the word runs
     * to the end; -1 if the offset is not usable.
     */
    private int getMentionEndPosition(Integer position) {
        int offset;
        if (position == null) {
            offset = getSelectionStart();
        } else {
            offset = position;
        }
        Editable editable = getEditableText();
        boolean isAtEnd = offset == editable.length();
        // A cursor at the end returns the length before the emptiness check, so an empty field
        // with the cursor at 0 gives 0.
        if (isAtEnd) return editable.length();
        if (isEmpty()) return -1;
        if (offset == -1) return -1;
        if (offset > editable.length()) return -1;
        char charAt = editable.charAt(offset);
        boolean breakChar = isBreakChar(charAt);
        if (breakChar) {
            return offset;
        }
        // With '@' at the offset the result equals the offset, so mention() deletes an empty range
        // and only inserts.
        if (charAt == '@') return offset;
        for (int i = offset; i < editable.length(); i++) {
            char currentChar = editable.charAt(i);
            boolean isSplitter = currentChar == '@';
            if (isSplitter || isBreakChar(currentChar)) {
                // Stops at the break, so e.g. "@bob x" from offset 1 gives 4.
                return i;
            }
        }
        return editable.length();
    }

    private int getMentionStartPosition(Integer position) {
        int offset;
        if (position == null) {
            offset = getSelectionStart();
        } else {
            offset = position;
        }
        Editable editable = getEditableText();
        boolean isAtEnd = offset == editable.length();
        if (isAtEnd) offset = offset - 1;
        if (isEmpty()) return -1;
        if (offset == -1) return -1;
        if (offset > editable.length()) return -1;
        char charAt = editable.charAt(offset);
        if (isBreakChar(charAt)) {
            Character prevChar = getPreviousChar(offset);
            if (prevChar != null && !isBreakChar(prevChar)) {
                boolean partOfMention = isPartOfMention(offset - 1);
                if (!partOfMention || isAtEnd) return -1;
            } else {
                return -1;
            }
        }
        if (charAt == '@') return offset;
        for (int i = offset - 1; i >= 0; i--) {
            char currentChar = editable.charAt(i);
            boolean isSplitter = currentChar == '@';
            if (isSplitter) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns the character at offset - 1, or null when that index is outside the text; callers
     * read null as "no previous character".
     */
    private Character getPreviousChar(int offset) {
        Editable editable = getEditableText();
        int i = offset - 1;
        if (i < editable.length() && i >= 0) {
            return editable.charAt(i);
        }
        return null;
    }

    /**
     * Returns the character at offset + 1, or null outside the text.
     */
    private Character getNextChar(int offset) {
        Editable editable = getEditableText();
        int i = offset + 1;
        if (i < editable.length() && i >= 0) {
            return editable.charAt(i);
        }
        return null;
    }

    private String getMention(Integer position) {
        int offset;
        if (position == null) {
            offset = getSelectionStart();
        } else {
            offset = position;
        }
        Editable editable = getEditableText();
        boolean isAtEnd = offset == editable.length();
        if (isAtEnd) offset = offset - 1;
        if (isEmpty()) return null;
        if (offset == -1) return null;
        if (offset > editable.length()) return null;
        char charAt = editable.charAt(offset);
        if (isBreakChar(charAt)) {
            Character prevChar = getPreviousChar(offset);
            if (prevChar != null && !isBreakChar(prevChar)) {
                boolean partOfMention = isPartOfMention(offset - 1);
                if (!partOfMention || isAtEnd) return null;
            } else {
                return null;
            }
        }
        // 0 means "not found" for both bounds: without an '@' the text starts at 0, and a stop of
        // 0 runs to the end. A break at index 0 is never reached, because the check above rejects
        // a break with no previous character.
        int startMention = 0;
        int stopMentin = 0;
        // Scans back from the offset itself and, unlike the forward scan, does not stop at spaces.
        for (int i = offset; i >= 0; i--) {
            char currentChar = editable.charAt(i);
            boolean isBreakChar = currentChar == '@';
            if (isBreakChar) {
                startMention = i;
                break;
            }
        }
        for (int i = offset; i < editable.length(); i++) {
            char currentChar = editable.charAt(i);
            boolean isBreakChar = isBreakChar(currentChar);
            if (isBreakChar) {
                stopMentin = i;
                break;
            }
        }
        return editable.subSequence(startMention, stopMentin == 0 ? editable.length() : stopMentin).toString();
    }

    /**
     * updateSpans runs after mUsers is emptied, so no chip is inserted again.
     */
    public void clear() {
        mUsers.clear();
        mMentions.clear();
        clearRecipientSpan();
        clearSpannedText();
        clearActionStates();
        this.setText(null);
        updateSpans();
    }

    /**
     * Removes every ComposerRecipientSpan, recipient chips and mention chips alike, together with
     * the text each covers.
     */
    public void clearRecipientSpan() {
        Editable editable = this.getEditableText();
        if (editable.length() > 0) {
            int count = editable.length();
            ComposerRecipientSpan[] spans = editable.getSpans(0, count, ComposerRecipientSpan.class);

            for (ComposerRecipientSpan span : spans) {
                // Bounds are read before removeSpan, because a detached span reports -1. Each
                // span's bounds are read after earlier deletions have shifted the text.
                int start = editable.getSpanStart(span);
                int end = editable.getSpanEnd(span);

                editable.removeSpan(span);

                editable.replace(start, end, ""); // drop the span text
            }
        }
    }

    /**
     * The limit is the end of the span covering index 0, or 0 when there is none. Example: with a
     * chip over [0,4), a cursor at 3 removes all recipient spans and their text, while a cursor at
     * 4 leaves them.
     */
    public void notifyDeletePressed() {
        if (this.getSelectionStart() < this.getRecipientSpanOffset()) {
            this.clearRecipientSpan();
        }
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        // A cursor at or inside a span that reports isReply is moved to that span's end, capped at
        // the text length. No mention event is sent for that position.
        if (isReplySpan(selStart)) {
            int spanOffset = getRecipientSpanOffset(selStart);
            if (selStart <= spanOffset) {
                int max = getText().length();
                if (spanOffset >= max) {
                    spanOffset = max;
                }
                Selection.setSelection(getText(), spanOffset);
                super.onSelectionChanged(selStart, selEnd);
                return;
            }
        }
        // Other positions report the mention under the cursor, or close it.
        if (mCallback != null) {
            boolean partOfMention = isPartOfMention(selStart);
            if (partOfMention) {
                String mention = getMention(selStart);
                if (mention != null)
                    mCallback.onMentioned(mention);
            } else {
                mCallback.onEndMention();
            }
        }
        super.onSelectionChanged(selStart, selEnd);
    }

    /**
     * Reads only the first span returned at selStart; a position at or past the text end gives
     * false.
     */
    private boolean isReplySpan(int selStart) {
        Editable editable = this.getEditableText();
        boolean hasSpan = editable.length() > 0;
        if (hasSpan) {
            if (selStart < editable.length()) {
                ComposerRecipientSpan[] spans = editable.getSpans(selStart, selStart, ComposerRecipientSpan.class);
                hasSpan = spans.length > 0;
                if (hasSpan) return spans[0].isReply();
            }
        }
        return false;

    }

    /**
     * Gives the opposite of the first span's isReply at selStart; false when there is no span
     * there.
     */
    private boolean isMentionSpan(int selStart) {
        Editable editable = this.getEditableText();
        boolean hasSpan = editable.length() > 0;
        if (hasSpan) {
            if (selStart < editable.length()) {
                ComposerRecipientSpan[] spans = editable.getSpans(selStart, selStart, ComposerRecipientSpan.class);
                hasSpan = spans.length > 0;
                if (hasSpan) return !spans[0].isReply();
            }
        }
        return false;
    }

    /**
     * Example: with a chip over [0,4), selStart 2 gives 4; an empty text, an out-of-range position
     * or no span gives 0.
     */
    public int getRecipientSpanOffset(int selStart) {
        Editable editable = this.getEditableText();
        if (editable.length() > 0) {
            if (selStart < editable.length()) {
                // Only a span covering selStart is used; the offset is the end of that span.
                ComposerRecipientSpan[] spans = editable.getSpans(selStart, selStart, ComposerRecipientSpan.class);
                if (spans.length > 0) {
                    selStart = editable.getSpanEnd(spans[0]);
                } else {
                    selStart = 0;
                }
            } else {
                selStart = 0;
            }
        } else {
            selStart = 0;
        }

        return selStart;
    }

    /**
     * Measured at index 0, so only a chip at the very start counts.
     */
    public int getRecipientSpanOffset() {
        return getRecipientSpanOffset(0);
    }

    /**
     * Searches the whole text, so mention spans count too.
     */
    public boolean hasRecipientSpan() {
        Editable editable = this.getEditableText();
        ComposerRecipientSpan[] spans;
        boolean hasSpans = false;
        if (editable.length() > 0) {
            spans = editable.getSpans(0, editable.length(), ComposerRecipientSpan.class);
            hasSpans = spans.length > 0;
        }

        return hasSpans;
    }


    public void updateSpans() {
        // An empty list or a null first user inserts nothing.
        if (mUsers.isEmpty() || mUsers.get(0) == null) return;
        String firstName = mUsers.get(0).getName().concat(" ");
        SpannableStringBuilder ssb = new SpannableStringBuilder(firstName);
        ComposerRecipientSpan recspan = new ComposerRecipientSpan(this.getContext(), getTypeface(), firstName, false);
        ssb.setSpan(recspan, 0, firstName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The name and a space are inserted at index 0 as one span, shifting all existing text,
        // earlier chips included, to the right.
        this.getEditableText().insert(0, ssb);
        setSelection(getText().length());
    }

    /**
     * Example: with a chip "bob " over [0,4) that reports isReply, "bob hi" gives "hi" and "bob "
     * alone gives "". Without such a span the full text is returned, chip included.
     */
    public String getMessageText() {
        if (isReplySpan(0) && getText().toString().length() <= getRecipientSpanOffset()) {
            return "";
        }
        return getText().toString().substring(isReplySpan(0) ? getRecipientSpanOffset() : 0);
    }

    public Spanned getSpannedMessageText() {
        // The empty check uses any recipient span, but the offset and flag passed to
        // getSpannedText come only from a reply span at index 0.
        if (hasRecipientSpan() && getText().toString().length() <= getRecipientSpanOffset()) {
            return new SpannableStringBuilder("");
        }
        return getSpannedText(isReplySpan(0) ? getRecipientSpanOffset() : 0, isReplySpan(0));
    }

    /**
     * Returns the live list, not a copy, so a caller's changes affect what updateSpans renders.
     */
    public List<User> getUsers() {
        return mUsers;
    }

    /**
     * Only space and newline end a word; tabs and other whitespace do not.
     */
    private boolean isBreakChar(char testChar) {
        return testChar == ' ' || testChar == '\n';
    }

}
