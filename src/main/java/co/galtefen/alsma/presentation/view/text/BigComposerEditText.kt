/*
 * A rich-text editor that records each formatting step as an editor action in an ordered history,
 * so formatting can be undone and redone and kept in step with typing. Toolbar requests enter
 * through setEditMode, which calls addEditorAction or changeActiveEditMode. These append actions
 * to actionStates and to currentlyActiveModes, the set that grows as the user types. onTextChanged
 * shifts, grows or shrinks action ranges, rebuilds list items and parses emoji, while
 * onSelectionChanged rebuilds the active set from the cursor and reports it to the callback.
 * addSpannedText and insertSpannedText turn an existing Spanned into actions; getSpannedText turns
 * the history back into spans. undo and redo move actionStateHeadIndex through the same list that
 * every other method appends to, so they share its ordering.
 */
package co.galtefen.alsma.presentation.view.text

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.Selection
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.AlignmentSpan
import android.text.style.ForegroundColorSpan
import android.text.style.LineHeightSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.URLSpan
import android.text.style.UnderlineSpan
import android.util.AttributeSet
import co.galtefen.R
import co.galtefen.alsma.presentation.fragment.composer.AddBulletListSpanEditorAction
import co.galtefen.alsma.presentation.fragment.composer.AddCheckedListSpanEditorAction
import co.galtefen.alsma.presentation.fragment.composer.AddListSpanEditorAction
import co.galtefen.alsma.presentation.fragment.composer.AddSpanEditorAction
import co.galtefen.alsma.presentation.fragment.composer.BigComposerEditModeType
import co.galtefen.alsma.presentation.fragment.composer.EditorAction
import co.galtefen.alsma.presentation.fragment.composer.IBigComposerCallBack
import co.galtefen.alsma.presentation.fragment.composer.IBigComposerEditor
import co.galtefen.alsma.presentation.fragment.composer.emojis.Emoji
import co.galtefen.alsma.presentation.fragment.composer.emojis.EmojiEndSymbols
import co.galtefen.alsma.presentation.fragment.composer.emojis.EmojiHandler
import co.galtefen.alsma.presentation.fragment.composer.emojis.EmojiImageSpan
import co.galtefen.alsma.presentation.fragment.composer.emojis.IEmojiObject
import co.galtefen.alsma.presentation.fragment.composer.emojis.WritableEmojiHandler
import co.galtefen.alsma.presentation.fragment.composer.span_factory.SpansFactory
import co.galtefen.alsma.presentation.resources.SR
import co.galtefen.alsma.presentation.view.spans.ColorDependableSpan
import co.galtefen.alsma.presentation.view.spans.StyleSpanWithoutTag
import co.galtefen.alsma.presentation.view.spans.TextViewDependableSpan
import co.galtefen.alsma.presentation.view.spans.bullet_spans.CheckboxSpan
import co.galtefen.alsma.presentation.view.spans.bullet_spans.CustomBulletSpan
import co.galtefen.alsma.presentation.view.spans.bullet_spans.ListSpan
import co.galtefen.alsma.presentation.view.spans.bullet_spans.NumberBulletSpan
import co.galtefen.alsma.presentation.view.spans.line_spans.CodeStyleSpan
import co.galtefen.alsma.presentation.view.spans.margin_spans.CustomQuoteSpan
import co.galtefen.alsma.utils.DeviceUtils
import co.galtefen.alsma.utils.HtmlParser.HtmlParser
import co.galtefen.alsma.utils.HtmlParser.IHtmlParser
import co.galtefen.alsma.utils.HtmlParser.span_factory.span_creator.HeadingSizes
import co.galtefen.alsma.utils.ResourcesUtils
import kotlin.math.abs
import kotlin.math.min

/**
 * EditText that keeps a history of span actions. Every method works on the same three pieces of
 * state: actionStates, actionStateHeadIndex and currentlyActiveModes, so changing one usually
 * means updating the others in the same order as the existing code.
 */
open class BigComposerEditText : AbsEditText, IBigComposerEditor {

    /**
     * Builds the span array for a mode type, given an optional color, link, list position, check
     * state or emoji drawable.
     */
    private val spansFactory = SpansFactory()

    /**
     * Contain edit actions which user performs With Editor component.
     * All cached actions may be applied to Editor text field according to user needs.
     */
    private var actionStates: ArrayList<AddSpanEditorAction>? = null

    /**
     * Index of the current action in [actionStates], -1 when there is none.
     * [undo] moves it back, [redo] moves it forward.
     * @see undo()
     * @see redo()
     */
    private var actionStateHeadIndex = -1

    /**
     * Determine if typed text should be parsed for emoji.
     */
    private var isNeedToParseEmoji: Boolean = true

    /**
     * Object contains utilities for placing and removing emoji symbols.
     */
    private var writableEmojiHandler : WritableEmojiHandler? = null

    /**
     * Object for communication with direct owner of this concrete instance of Editor component.
     * @see IBigComposerCallBack
     */
    private var bigComposerCallBackListener: IBigComposerCallBack? = null

    /**
     * Set after an undo; a text change while it is set drops the actions after [actionStateHeadIndex].
     * @see redo()
     */
    private var isUndoModeActive: Boolean = false

    /**
     * Raised while text is loaded from a Spanned. While it is true, onTextChanged skips all range
     * bookkeeping, addEditorAction does not format the selection at once, and onSelectionChanged
     * never toggles checkboxes.
     */
    private var isTextInitiation: Boolean = false

    /**
     * All currently active EditMode types.
     * @see BigComposerEditModeType
     */
    private var currentlyActiveModes: MutableList<AddSpanEditorAction>? = null

    /**
     * Index in [actionStates] after which new list item actions are inserted; null appends them
     */
    private var currItemListIndex: Int? = null

    /**
     * Indexes of the space chars inserted when a list mode is started;
     * they are removed on the next text or mode change
     */
    private val redundantSpaceCharIndexes = ArrayList<Int>()

    /**
     * Created in init and handed to the WritableEmojiHandler.
     */
    private var htmlParser : IHtmlParser? = null

    /**
     * All state is created in init after the superclass constructor returns.
     */
    constructor(context: Context) : super(context) {
        init()
    }

    constructor(
        context: Context,
        attrs: AttributeSet
    ) : super(context, attrs) {
        init()
    }

    /**
     * Sets the hint and the collections, and wires emoji events back into the history. It then
     * seeds a NORMAL action at 0..0, so the head index starts at 0 with NORMAL active. The line
     * spacing adds 2.5 dp to each line, with a multiplier of 1.
     */
    private fun init() {
        setHintCompat(SR.type_here)
        actionStates = ArrayList()
        currentlyActiveModes = ArrayList()
        htmlParser = HtmlParser()

        // Receives events from the WritableEmojiHandler and turns them into history changes.
        val listener = object : WritableEmojiHandler.HandlerEventsListener {
            // For each active SMILES action, moves the head back one step, as an undo would. It
            // reactivates the action, puts the cursor at its start and raises isUndoModeActive, so
            // the next text change drops the redo tail.
            override fun onEmojiDeleted() {
                currentlyActiveModes
                    ?.filter { it.getModeType() == BigComposerEditModeType.SMILES }
                    ?.forEach {
                        actionStateHeadIndex--
                        bigComposerCallBackListener?.setRedoBtnEnabled(true)
                        // Undo stays enabled only while some action is left before the head and
                        // the text is not blank.
                        bigComposerCallBackListener?.setUndoBtnEnabled(actionStateHeadIndex >= 0 && text.toString().trim().isNotEmpty())
                        isUndoModeActive = true
                        it.setActiveState(isDeactivate = false)
                        setSelection(it.getStart())
                    }
            }

            // Marks each active SMILES action as undone and active, and stores the characters
            // currently in its range in the action's text property.
            override fun undoEmoji() {
                currentlyActiveModes
                    ?.filter { it.getModeType() == BigComposerEditModeType.SMILES }
                    ?.forEach {
                        it.setUndoMode(undoMode = true)
                        it.setActiveState(isDeactivate = true)
                        it.text = text?.subSequence(it.getStart(), it.getEnd())?.toString() ?: ""
                    }
            }

            // Replaces start..end with the parsed HTML text, then parses the whole text again for
            // emoji. applyEmojis skips any emoji whose range already has a SMILES action.
            override fun onHtmlTextParser(spannedText: Spanned, start: Int, end: Int) {
                insertSpannedText(spannedText, start, end)
                val emojiObjects = EmojiHandler.getInstance(context).parseText(text.toString())
                applyEmojis(emojiObjects)
            }
        }

        // htmlParser was assigned just above, so the non-null assertion holds here.
        writableEmojiHandler = WritableEmojiHandler(this, EmojiHandler.getInstance(context), htmlParser!!, listener)
        addEditorAction(BigComposerEditModeType.NORMAL, start = 0, end = 0)
        setLineSpacing(DeviceUtils.convertDpToPixel(2.5f, context).toFloat(), 1f)
    }

    /**
     * Replaces offset..end with the plain characters of text, then rebuilds actions from its
     * spans, shifted by offset. For example, with "Hello world", offset 6, end 11 and "there"
     * carrying a bold span on 0..5, "world" is replaced, a bold action covers 6..11, and the
     * cursor ends at 11. Input with bad bounds or no text does nothing.
     */
    fun insertSpannedText(text: Spanned?, offset: Int, end: Int) {
        if (text != null && text.isNotEmpty() && offset >= 0 && offset <= getText()?.length ?: 0
            && end >= 0 && end <= getText()?.length ?: 0
        ) {
            // Each setSelection that moves the cursor runs onSelectionChanged, which rebuilds
            // currentlyActiveModes for the new position before the text is edited.
            setSelection(0)
            getText()?.replace(offset, end,"")
            setSelection(getText()?.length ?: 0)
            setSelection(0)
            // Checked again because the replace above has shortened the text.
            if ((getText()?.length ?: 0) >= offset) {
                getText()?.insert(offset, text.toString())
                // The flag is raised only after the insert. onTextChanged therefore still shifts
                // existing actions for the inserted characters, while the new actions are built
                // without being applied at once and without toggling checkboxes.
                isTextInitiation = true
                addSpannedTextToActionStates(text, offset)
                isTextInitiation = false
                setSelection(text.length.plus(offset))
            }
        }
    }

    /**
     * Clears the history and appends the plain characters; the text already in the editor stays.
     * Spans are placed at their own positions plus offset, so with the default 0 they line up with
     * the appended characters only when the editor was empty.
     */
    fun addSpannedText(text: Spanned?, offset: Int = 0) {
        if (text?.isNotEmpty() == true) {
            clearActionStates()
            isTextInitiation = true
            // Appended while isTextInitiation is set, so onTextChanged leaves the freshly cleared
            // history alone.
            append(text.toString())
            addSpannedTextToActionStates(text, offset)
            isTextInitiation = false
            // Emoji are parsed only after the spans have become actions, so each emoji's SMILES
            // action follows them in the history.
            val emojiObjects = EmojiHandler.getInstance(context).parseText(getText().toString())
            applyEmojis(emojiObjects)
        }
    }

    /**
     * Walks every position from 0 to length inclusive and collects the spans that start there. The
     * inclusive bound lets a span that starts at the very end still be seen. A ListSpan only
     * records the current list range; each other span becomes an action whose range is shifted by
     * offset.
     */
    private fun addSpannedTextToActionStates(text: Spanned?, offset: Int) {
        text?.let { spannedText ->
            if (spannedText.isNotEmpty()) {
                // Holds the spans that start at the current position; it is emptied after each
                // position.
                val aSpans : MutableList<Any> = mutableListOf()
                val aSpansArray = spannedText.getSpans<Any>(0, spannedText.length, Any::class.java).toMutableList()

                var listStart = 0
                var listEnd = 0
                var isFirstItem = true
                var i = 0
                for (currPositionSymbol in 0..spannedText.length) {
                    aSpansArray.forEach { span ->
                        if (currPositionSymbol == spannedText.getSpanStart(span)) {
                            aSpans.add(span)
                        }
                    }

                    // A ListSpan starts a new list. It resets the item counter, and its first item
                    // will create the container action. The end is stored one past the span end,
                    // and return@forEach moves on to the next span.
                    aSpans.forEach { currSpan ->
                        if (currSpan is ListSpan<*>) {
                            isFirstItem = true
                            listStart = spannedText.getSpanStart(currSpan) + offset
                            listEnd = spannedText.getSpanEnd(currSpan) + offset + 1
                            i = 0
                            return@forEach
                        }

                        // Spans with no mode type, such as a relative size that matches no
                        // heading, are dropped.
                        val aTypeMode = getEditorActionTypeFromSpan(currSpan as Any)
                        if (aTypeMode != null) {
                            var aListSpanNumber: Int? = null

                            if (currSpan is NumberBulletSpan) {
                                // Number bullets store a 1-based number, while item positions are
                                // 0-based, so "3" becomes position 2.
                                aListSpanNumber = currSpan.number.toInt() - 1
                            } else if (currSpan is CustomBulletSpan ||
                                currSpan is CheckboxSpan) {
                                // Bullet and checkbox items take their position from the counter
                                // of items seen since the last ListSpan.
                                aListSpanNumber = i
                            }

                            // check also for color modes
                            val aFontColor = (currSpan as? ForegroundColorSpan)?.foregroundColor

                            // check also for check list mode
                            val aCheckedListSpan = (currSpan as? CheckboxSpan)
                            val aIsChecked = aCheckedListSpan?.isChecked()

                            //check also for emoji mode
                            val aEmojiImage = (currSpan as? EmojiImageSpan)?.getDrawable()

                            //check also for link mode
                            if (aTypeMode == BigComposerEditModeType.LINK) {
                                // Links are built here rather than in addEditorAction, because
                                // that path inserts a space and the label text into the editor.
                                // The action is applied, counted in the head and then made
                                // inactive, so typing after the link does not extend it.
                                val aLinkAddress = (currSpan as? URLSpan)?.url
                                val aSpan = spansFactory.getSpanFrom(BigComposerEditModeType.LINK, link = aLinkAddress)
                                val aNewActionState = AddSpanEditorAction(BigComposerEditModeType.LINK, aSpan,
                                    spannedText.getSpanStart(currSpan) + offset, spannedText.getSpanEnd(currSpan) + offset
                                )

                                actionStates?.add(aNewActionState)
                                actionStateHeadIndex++
                                currentlyActiveModes?.add(aNewActionState)
                                aNewActionState.apply(this)
                                setSpanInactive(BigComposerEditModeType.LINK)
                            } else if (aTypeMode == BigComposerEditModeType.LINE_HEIGHT
                                || aTypeMode == BigComposerEditModeType.TEXT_ALIGN
                                || aTypeMode == BigComposerEditModeType.FONT_SIZE) {
                                // Line height, alignment and font size keep the original span
                                // object. They go into the history without advancing
                                // actionStateHeadIndex and without joining the active set.
                                val aNewActionState = AddSpanEditorAction(aTypeMode, arrayOf(currSpan),
                                    spannedText.getSpanStart(currSpan) + offset,
                                    spannedText.getSpanEnd(currSpan) + offset)
                                aNewActionState.apply(this)
                                actionStates?.add(aNewActionState)
                            } else {
                                // Passing start and end explicitly keeps addEditorAction from
                                // using the cursor. isFirstItem makes only the first item of each
                                // list also create the list container action.
                                addEditorAction(
                                    typeMode = aTypeMode,
                                    color = aFontColor,
                                    listItemPosition = aListSpanNumber,
                                    isNewList = isFirstItem,
                                    aNewListStart = listStart,
                                    aNewListEnd = listEnd,
                                    isChecked = aIsChecked,
                                    start = spannedText.getSpanStart(currSpan) + offset,
                                    end = spannedText.getSpanEnd(currSpan) + offset,
                                    emojiImage = aEmojiImage
                                )
                            }

                            // After a list item, later items are no longer first. If the last
                            // container ends exactly one character, the line break, before this
                            // item, the container is stretched to this item's end. For example, a
                            // container at 0..5 and an item at 6..9 give a container of 0..9.
                            if (readIsModeTypeAnyList(aTypeMode)) {
                                isFirstItem = false
                                i++
                                val existingList = currentlyActiveModes?.findLast { it.getSpans()?.get(0) is ListSpan<*> }
                                if (existingList is AddListSpanEditorAction && existingList.getEnd() == spannedText.getSpanStart(currSpan) + offset - 1) {
                                    existingList.setEnd(spannedText.getSpanEnd(currSpan) + offset)
                                }
                            }
                        }
                    }
                    aSpans.clear()
                }
                // Makes sure a NORMAL action is active whenever nothing else is.
                if (currentlyActiveModes?.isEmpty() == true && !isActiveMode(BigComposerEditModeType.NORMAL))
                    addEditorAction(BigComposerEditModeType.NORMAL)
            }

            // Applies every non-empty action so its spans are on the text. The cursor is then
            // moved to 0 and to the end to rebuild the active set, and the first action is applied
            // once more last.
            actionStates?.forEach { if (it.isNotEmpty()) it.apply(this) }
            setSelection(0)
            setSelection(spannedText.length)
            if (actionStates?.isNotEmpty() == true) {
                actionStates?.get(0)?.apply(this)
            }
        }
    }

    /**
     * Copies the text from offset to the end and sets on it the spans of every action that is not
     * undone and not empty. With hasOffset, positions at or after offset are moved back by offset.
     * For example, offset 4 turns an action at 6..10 into 2..6. Positions before offset are left
     * as they are, and without hasOffset no position is moved.
     */
    fun getSpannedText(offset: Int = 0, hasOffset: Boolean = false): Spanned {
        val spanned = text!!.subSequence(offset, text!!.length) as Editable
        // Any spans carried over from the editor are removed, so the result holds only spans
        // rebuilt from the history.
        spanned.clearSpans()
        actionStates?.filter { !it.isUndoMode() && it.isNotEmpty() }
            ?.forEach { action ->
                action.getSpans()?.forEach { span ->
                    val start = action.getStart() - if (hasOffset && action.getStart() >= offset) offset else 0
                    val end = action.getEnd() - if (hasOffset && action.getEnd() >= offset) offset else 0
                    // Keeps only ranges that start inside the copy and before their clamped end.
                    // The end is clamped to the copy's length.
                    if (start >= 0 && start < min(spanned.length, end)) {
                        // Exclusive on both sides, so later inserts at either edge of the copy do
                        // not extend the span.
                        spanned.setSpan(span, start, min(spanned.length, end), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                }
            }
        return spanned
    }

    /**
     * True when the editor holds no text.
     */
    override fun isEmpty(): Boolean = text.isNullOrEmpty()

    /**
     * Removes the spans and empties the field; the action history is kept. The deletion still
     * passes through onTextChanged.
     */
    fun clearSpannedText() {
        text?.clearSpans()
        this.text = null
    }

    /**
     * Empties the history and the active set and sets the head to -1. Unlike init, it does not
     * seed a NORMAL action.
     */
    fun clearActionStates() {
        actionStates?.clear()
        actionStateHeadIndex = -1
        currentlyActiveModes?.clear()
    }

    /**
     * Toolbar entry point. When modeType is already active, it is switched off, recolored or
     * relinked. Otherwise it is switched on, or the current list or header changes type. The
     * NORMAL type switches off everything else in both cases.
     */
    override fun setEditMode(modeType: BigComposerEditModeType, color: Int?, linkLabel: String?, link: String?) {
        if (this.isActiveMode(modeType)) {
            when {
                // Turning on NORMAL while it is already active ends every other mode. For block
                // modes the cursor jumps one past the block end, but only when at least two
                // characters remain after it. For example, with length 10 and end 7, the cursor
                // moves to 8; with end 8 it stays.
                modeType == BigComposerEditModeType.NORMAL -> {
                    currentlyActiveModes?.filter{ it.getModeType() != BigComposerEditModeType.NORMAL }?.forEach {
                        it.setSpanInactive()
                        currentlyActiveModes?.remove(it)
                        if (shouldBreakForSpan(it.getModeType())) {
                            if (it.getEnd() + 1 < text!!.length - 1) {
                                setSelection(it.getEnd() + 1)
                            }
                        }
                    }

                    if (!isActiveMode(BigComposerEditModeType.NORMAL))
                        addEditorAction(BigComposerEditModeType.NORMAL)
                }
                // Choosing a color while a color is active replaces the colored action from the
                // selection onward.
                modeType == BigComposerEditModeType.FONT_COLOR && color != null -> {
                    changeActiveEditMode(modeType, modeType, color)
                }
                modeType == BigComposerEditModeType.LINK && link != null -> {
                    changeActiveEditMode(modeType, modeType, linkLabel = linkLabel, link = link)
                }
                else -> {
                    // Switching off an active mode. Spaces left by a list start are removed first,
                    // because the selection read below must match the text after that deletion.
                    val activeSEA = currentlyActiveModes?.find { it.getModeType() == modeType }

                    clearRedundantSpaceChars()

                    setSpanInactive(modeType)

                    var selectionStart: Int? = null
                    var selectionEnd: Int? = null
                    activeSEA?.let {
                        selectionStart = Selection.getSelectionStart(text)
                        selectionEnd = Selection.getSelectionEnd(text)
                        // Cuts the active action around the selection, so the mode ends where the
                        // cursor is.
                        testSplitOrRemoveActiveSpanEditorAction(it, selectionStart!!, selectionEnd!!, color)
                    }

                    // Block modes need their line breaks handled when they end. If nothing was
                    // typed into the block, the newlines setBreakForSpan inserted at the cursor
                    // are removed. Otherwise the cursor moves past the block.
                    if (shouldBreakForSpan(modeType) && selectionEnd != null && selectionStart != null) {
                        var aEnd = selectionEnd!!
                        if ((activeSEA?.isEmpty() == true)) {
                            val endChar = if (aEnd < (text?.length ?: 0)) text?.get(aEnd) else null
                            if (endChar != null && endChar == '\n')
                                // The end is checked before the start. When both are the cursor
                                // position, two newlines in a row at the cursor are both removed,
                                // because the second moves into place after the first is deleted.
                                text?.delete(aEnd, aEnd + 1)

                            val startChar = if (selectionStart!! < (text?.length ?: 0)) text?.get(selectionStart!!) else null
                            if (startChar != null && startChar == '\n')
                                text?.delete(selectionStart!!, selectionStart!! + 1)
                        } else {
                            // At the end of the text, a newline is added unless the last character
                            // already is one. For example, "abc" with the cursor at 3 becomes
                            // "abc\n" with the cursor at 4.
                            if (aEnd == text!!.length) {
                                var aInserted = 0
                                if (aEnd != 0 && text!![aEnd - 1] != '\n') {
                                    text?.insert(aEnd, "\n")
                                    aInserted = 1
                                }
                                setSelection(aEnd + aInserted)
                            } else if (aEnd + 1 <= text!!.length)
                                setSelection(aEnd + 1)
                        }
                    }
                    if (!isActiveMode(BigComposerEditModeType.NORMAL))
                        addEditorAction(BigComposerEditModeType.NORMAL)

                    bigComposerCallBackListener?.setActiveEditModes(getTypesOfActiveModes(), color)
                }
            }
        } else {
            // modeType is not active yet.
            when {
                modeType == BigComposerEditModeType.NORMAL -> {
                    currentlyActiveModes?.filter{ it.getModeType() != BigComposerEditModeType.NORMAL }?.forEach {
                        it.setSpanInactive()
                        currentlyActiveModes?.remove(it)
                        if (shouldBreakForSpan(it.getModeType())) {
                            // Same as the active NORMAL case, but the cursor jumps two past the
                            // block end and needs three characters left after it.
                            if (it.getEnd() + 2 < text!!.length - 1) {
                                setSelection(it.getEnd() + 2)
                            }
                        }
                    }

                    if (!isActiveMode(BigComposerEditModeType.NORMAL))
                        addEditorAction(BigComposerEditModeType.NORMAL)
                }

                // A list is active and another list type was chosen, so the existing container and
                // its items change type in place instead of a new list being started.
                isActiveModeAnyList() && readIsModeTypeAnyList(modeType) -> {
                    val foundedList =
                        currentlyActiveModes?.find { it.getSpans()?.get(0) is ListSpan<*> } as? AddListSpanEditorAction
                    foundedList?.let {
                        changeTypeCurrentList(it, modeType)
                    }
                }

                // Switching between header levels replaces the active header action with one of
                // the new level.
                isActiveModeAnyHeader() && readIsModeTypeAnyHeader(modeType) -> {
                    currentlyActiveModes?.find { readIsModeTypeAnyHeader(it.getModeType()) }?.let {
                        changeActiveEditMode(it.getModeType(), modeType)
                    }
                }
                else -> {
                    // Block modes start on their own paragraph, so line breaks are inserted at the
                    // cursor first.
                    if (shouldBreakForSpan(modeType))
                        setBreakForSpan(modeType)

                    // For list types, isNewList makes addEditorAction also create the container
                    // action.
                    addEditorAction(modeType, color = color, isNewList = if (readIsModeTypeAnyList(modeType)) true else null, linkLabel = linkLabel, link = link)

                    // Starting a list inserts a space at the cursor, so the first item has a
                    // character to carry its span. Its index is recorded, so the next text or mode
                    // change removes it again.
                    if (readIsModeTypeAnyList(modeType)) {
                        val currPosition = selectionStart
                        text?.insert(selectionStart, " ")
                        redundantSpaceCharIndexes.add(currPosition)
                    }
                }
            }
        }
    }

    /**
     * The isActive… helpers ask currentlyActiveModes, while the readIs… helpers only test the type
     * they are given.
     */
    private fun isActiveModeAnyHeader(): Boolean {
        return isActiveMode(BigComposerEditModeType.H1)
                || isActiveMode(BigComposerEditModeType.H2)
                || isActiveMode(BigComposerEditModeType.H3)
                || isActiveMode(BigComposerEditModeType.H4)
    }

    private fun readIsModeTypeAnyHeader(modeType: BigComposerEditModeType): Boolean {
        return modeType.isOf(BigComposerEditModeType.H1)
                || modeType.isOf(BigComposerEditModeType.H2)
                || modeType.isOf(BigComposerEditModeType.H3)
                || modeType.isOf(BigComposerEditModeType.H4)
    }

    private fun isActiveModeAnyList(): Boolean {
        return isActiveMode(BigComposerEditModeType.LIST)
                || isActiveMode(BigComposerEditModeType.NUMBER_LIST)
                || isActiveMode(BigComposerEditModeType.CHECK_LIST)
    }

    private fun readIsModeTypeAnyList(modeType: BigComposerEditModeType): Boolean {
        return modeType.isOf(BigComposerEditModeType.LIST)
                || modeType.isOf(BigComposerEditModeType.NUMBER_LIST)
                || modeType.isOf(BigComposerEditModeType.CHECK_LIST)
    }

    /**
     * Undoes the action at the head. Empty actions are cleared first, and the cursor moves to the
     * action's end. If the entry before it is a list container, that container is undone as well
     * and the head moves back two steps. isUndoModeActive is then raised, so the next text change
     * discards the redo tail.
     */
    override fun undo() {
        if (!actionStates.isNullOrEmpty()) {

            isUndoModeActive = false

            var aActiveState: AddSpanEditorAction? = actionStates!![actionStateHeadIndex]

            // An empty action at the head is not undone. All empty actions that are not undone are
            // removed, which also lowers the head, and the head entry is read again.
            if (aActiveState?.isEmpty() == true) {
                clearEmptyActions()
                aActiveState = if (actionStates!!.isNotEmpty()) actionStates!![actionStateHeadIndex] else null
            }

            aActiveState?.let { aActiveStateAction ->
                setSelection(aActiveStateAction.getEnd())

                val previousList = if (actionStateHeadIndex == 0) null else actionStates!![actionStateHeadIndex - 1]
                if (previousList?.getSpans()?.get(0) is ListSpan<*>){

                    // The container's start moves back by one, but never below 0, before it is
                    // marked undone and inactive.
                    if (previousList.getStart() > 0)
                        previousList.setStart(previousList.getStart() - 1)
                    previousList.setUndoMode(true)
                    previousList.setActiveState(false)
                }

                aActiveStateAction.undo(this)
                // For example, with the head at 5 and a list container at 4, the head becomes 3.
                this.actionStateHeadIndex -= if (previousList?.getSpans()?.get(0)  is ListSpan<*>) 2 else 1

                bigComposerCallBackListener?.setRedoBtnEnabled(true)
                bigComposerCallBackListener?.setUndoBtnEnabled(this.actionStateHeadIndex >= 0
                        && text.toString().trim().isNotEmpty())
                isUndoModeActive = true
            }

            // Empty text disables undo, whatever the head says.
            if (text!!.isEmpty())
                bigComposerCallBackListener?.setUndoBtnEnabled(false)
        } else
            bigComposerCallBackListener?.setUndoBtnEnabled(false)
    }

    /**
     * Replays the entry after the head. A list container is revived first: a newline goes back at
     * its start, and the head advances again to the first item. Actions that start at 0 rejoin the
     * active set, so formatting at the start of the text comes back too.
     */
    override fun redo() {
        if (!actionStates.isNullOrEmpty()) {

            isUndoModeActive = false

            // Nothing checks the upper bound here. Callers may call this only while
            // actionStateHeadIndex is below size - 1, the same condition used to enable the redo
            // button.
            actionStateHeadIndex++
            var actionState = actionStates!![actionStateHeadIndex]

            setSelection(if (actionState.getStart() > 0) actionState.getStart() else 0)

            if (actionState.getSpans()?.get(0) is ListSpan<*>) {
                if (actionState.getStart() > 0)
                    text?.insert(actionState.getStart(), "\n")
                actionState.setUndoMode(false)
                actionState.setActiveState(true)
                currentlyActiveModes?.add(actionState)
                actionStateHeadIndex++
                actionState = actionStates!![actionStateHeadIndex]
                (actionState as? AddListSpanEditorAction)?.setFirstItem(true)
            }
            currentlyActiveModes?.add(actionState)

            if (actionState.getStart() == 0) {
                actionStates?.filter { it != actionState && it.getStart() == 0 }?.forEach {
                    if (!it.isUndoMode() && currentlyActiveModes?.contains(it) == false)
                        currentlyActiveModes?.add(it)
                }
            }
            setSelection(if (actionState.getStart() > 0) actionState.getStart() else 0)

            // While isNeedToParseEmoji is false, onTextChanged skips emoji parsing for the
            // characters redo puts back. The flag is restored right after.
            if (actionState.getModeType() == BigComposerEditModeType.SMILES) {
                actionState.setActiveState(isDeactivate = true)
                isNeedToParseEmoji = false
            }

            actionState.redo(this)
            (actionState as? AddListSpanEditorAction)?.setFirstItem(false)
            isNeedToParseEmoji = true

            bigComposerCallBackListener?.setUndoBtnEnabled(true)
            // Redo stays available while entries remain after the head, and isUndoModeActive stays
            // raised with it, so a new edit still drops them.
            bigComposerCallBackListener?.setRedoBtnEnabled(this.actionStateHeadIndex < actionStates!!.size - 1)
            isUndoModeActive = this.actionStateHeadIndex < actionStates!!.size - 1
        } else
            bigComposerCallBackListener?.setRedoBtnEnabled(false)
    }

    override fun setCallBackListener(callBack: IBigComposerCallBack) {
        this.bigComposerCallBackListener = callBack
    }

    /**
     * Inserts the emoji's first code followed by a space. A leading space is added unless the
     * cursor is at the start of the text or of a line, so "hi" with the cursor at 2 becomes "hi ",
     * the code, and a space.
     */
    override fun insertEmoji(emoji: Emoji) {
        val previousSymbol = if (selectionStart != 0) getPreviousSymbol() else null
        if (selectionStart == 0 || previousSymbol == '\n')
            editableText.insert(selectionStart, emoji.codes?.get(0) + " ")
        else
            editableText.insert(selectionStart, " ${emoji.codes?.get(0)} ")
    }

    /**
     * Uses the cursor when no position is given; returns null at position 0.
     */
    private fun getPreviousSymbol(customPosition: Int? = null): Char? {
        val position = customPosition ?: selectionStart
        return if (position > 0) editableText[position - 1] else null
    }

    /**
     * Removes the character before the selection end; does nothing at position 0.
     */
    override fun deleteSymbol() {
        if (selectionEnd > 0) {
            text?.delete(selectionEnd - 1, selectionEnd)
        }
    }

    /**
     * Removes one character at position; used to drop the spaces recorded in
     * redundantSpaceCharIndexes.
     */
    private fun deleteSymbolAt(position: Int) {
        if (position >= 0 && position + 1 < text?.length?: 0) {
            text?.delete(position, position + 1)
        }
    }

    /**
     * Adds a SMILES action for each detected emoji, unless an existing SMILES action has the same
     * range or overlaps it. For example, with an action at 3..5, a detection at 3..5 or at 4..6 is
     * skipped, but one at 5..7 is added. Ranges outside the text are skipped as well.
     */
    private fun applyEmojis(emojiObjects: List<IEmojiObject>) {
        emojiObjects.forEach {
            // After .not() this is true only when no SMILES action matches. It is null when
            // actionStates is null, which fails the check below.
            val actionStatesNoContainsEmoji = actionStates?.any { aEmojiState ->
                when (aEmojiState.getModeType()) {
                    BigComposerEditModeType.SMILES -> {
                        if (it.getStart() == aEmojiState.getStart() && it.getEnd() == aEmojiState.getEnd()
                            || (it.getStart() in (aEmojiState.getStart() + 1 until aEmojiState.getEnd())
                                    || it.getEnd() in (aEmojiState.getStart() until aEmojiState.getEnd()))
                        ) {
                            true
                        } else false
                    }

                    else -> false
                }
            }?.not()

            if (actionStatesNoContainsEmoji == true
                && it.getStart() in 0..text!!.length
                && it.getEnd() in 0..text!!.length) {

                val newActionState = AddSpanEditorAction(BigComposerEditModeType.SMILES,
                    arrayOf(EmojiImageSpan(context, it.getEmoji(), it.getDrawable())),
                    it.getStart(), it.getEnd()
                )

                actionStates?.add(newActionState)
                // Each new emoji advances the head. The first action is applied again after the
                // emoji span.
                actionStateHeadIndex++
                newActionState.apply(this)
                actionStates?.get(0)?.apply(this)
            }
        }
    }

    /**
     * Maps a span class to its mode type, or returns null. StyleSpan values follow the Typeface
     * constants 0, 1 and 2 (normal, bold, italic). StyleSpanWithoutTag is told apart inside the
     * bold case, so other style values return null.
     */
    private fun getEditorActionTypeFromSpan(aSpan: Any): BigComposerEditModeType? {
        var aResult: BigComposerEditModeType? = null
        when {
            aSpan is StyleSpan -> {
                when {
                    aSpan.style == 0 -> {
                        aResult = BigComposerEditModeType.NORMAL
                    }
                    aSpan.style == 1 -> {
                        aResult = if (aSpan is StyleSpanWithoutTag ) BigComposerEditModeType.BOLD_WITHOUT_TAG
                        else BigComposerEditModeType.BOLD
                    }
                    aSpan.style == 2 -> {
                        aResult = BigComposerEditModeType.ITALIC
                    }
                }
            }
            aSpan is UnderlineSpan -> {
                aResult = BigComposerEditModeType.UNDERLINE
            }
            aSpan is StrikethroughSpan -> {
                aResult = BigComposerEditModeType.STRIKETHROUGH
            }
            aSpan is ForegroundColorSpan -> {
                aResult = BigComposerEditModeType.FONT_COLOR
            }
            aSpan is RelativeSizeSpan -> {
                // Headings are matched by exact equality with the HeadingSizes values; any other
                // relative size gives null.
                aResult = when(aSpan.sizeChange) {
                    HeadingSizes.H1.fontSize -> BigComposerEditModeType.H1
                    HeadingSizes.H2.fontSize -> BigComposerEditModeType.H2
                    HeadingSizes.H3.fontSize -> BigComposerEditModeType.H3
                    HeadingSizes.H4.fontSize -> BigComposerEditModeType.H4
                    else -> {null}
                }
            }
            aSpan is CodeStyleSpan -> {
                aResult = BigComposerEditModeType.CODE
            }
            aSpan is CustomQuoteSpan -> {
                aResult = BigComposerEditModeType.QUOTE
            }
            aSpan is ListSpan<*> -> {
                aResult = BigComposerEditModeType.LIST
            }
            aSpan is CustomBulletSpan -> {
                aResult = BigComposerEditModeType.LIST
            }
            aSpan is NumberBulletSpan -> {
                aResult = BigComposerEditModeType.NUMBER_LIST
            }
            aSpan is CheckboxSpan -> {
                aResult = BigComposerEditModeType.CHECK_LIST
            }
            aSpan is URLSpan -> {
                aResult = BigComposerEditModeType.LINK
            }
            aSpan is EmojiImageSpan -> {
                aResult = BigComposerEditModeType.SMILES
            }
            (aSpan is LineHeightSpan) -> {
                aResult = BigComposerEditModeType.LINE_HEIGHT
            }
            (aSpan is AbsoluteSizeSpan) -> {
                aResult = BigComposerEditModeType.FONT_SIZE
            }
            (aSpan is AlignmentSpan) -> {
                aResult = BigComposerEditModeType.TEXT_ALIGN
            }
        }
        return aResult
    }

    /**
     * Creates an action from the cursor, or from the given start and end, and puts it in the
     * history and the active set. The history position comes from currItemListIndex when it is
     * set. A list type may also create a container, and LINK edits the text. The active modes are
     * reported to the callback afterwards.
     */
    private fun addEditorAction(typeMode: BigComposerEditModeType, color: Int? = null, listItemPosition: Int? = null,
                                isNewList: Boolean? = null, aNewListStart: Int? = null, aNewListEnd: Int? = null,
                                isChecked: Boolean? = null, start: Int? = null, end: Int? = null, emojiImage: Drawable? = null,
                                linkLabel: String? = null, link: String? = null) {
        // A selection of -1 means the field has none, so the text length is used.
        val aStart = start ?: if (selectionStart == -1) text!!.length else selectionStart
        val aEnd = end ?: if (selectionEnd == -1) text!!.length else selectionEnd

        var addEditorAction: AddListSpanEditorAction? = null

        val aNewAction =
            when (typeMode) {
                BigComposerEditModeType.LIST, BigComposerEditModeType.NUMBER_LIST -> {
                    if (isNewList == true)
                        // The container carries a ListSpan over the list range: the given list
                        // bounds, or the item's own range when none are given.
                        addEditorAction = AddListSpanEditorAction(0, typeMode, arrayOf(ListSpan<Unit>(typeMode)),
                            aNewListStart ?: aStart, aNewListEnd ?: aEnd)
                    AddBulletListSpanEditorAction(
                        listItemPosition ?: 0, typeMode,
                        spansFactory.getSpanFrom(typeMode, listItemPosition = listItemPosition),
                        aStart, aEnd
                    )
                }

                BigComposerEditModeType.CHECK_LIST -> {
                    if (isNewList == true)
                        addEditorAction = AddListSpanEditorAction(0, typeMode, arrayOf(ListSpan<Unit>(typeMode)),
                            aNewListStart ?: aStart, aNewListEnd ?: aEnd)
                     AddCheckedListSpanEditorAction(
                        isChecked ?: false,
                        listItemPosition ?: 0, typeMode,
                        spansFactory.getSpanFrom(
                            typeMode, listItemPosition = listItemPosition,
                            isChecked = isChecked ?: false
                        ),
                        aStart, aEnd
                    )
                }
                BigComposerEditModeType.LINK -> {
                    // Inserts a space at the start, then the label, or the link when there is no
                    // label, at the cursor. The action covers from just after that space to the
                    // cursor.
                    text?.insert(aStart, " ")
                    text?.insert(if (selectionEnd == -1) text!!.length else selectionEnd,
                        linkLabel ?: link ?: "")
                    AddSpanEditorAction(
                        typeMode,
                        spansFactory.getSpanFrom(typeMode, link = link),
                        aStart + 1, if (selectionEnd == -1) text!!.length else selectionEnd
                    )
                }
                else -> {
                    // Only the generic action receives the editor and both lists.
                    AddSpanEditorAction(
                        typeMode,
                        spansFactory.getSpanFrom(typeMode, color = color, emojiImage = emojiImage),
                        aStart, aEnd, this, actionStates, currentlyActiveModes
                    )
                }
            }

        // The container goes into the history before its item, which is the order undo and redo
        // expect when they step over a list.
        if (addEditorAction != null) {
            actionStates?.add(addEditorAction!!)
            actionStateHeadIndex++
            currentlyActiveModes?.add(addEditorAction!!)
        }

        // For example, with currItemListIndex 2, this item goes in at 3 and the next at 4. An
        // index past the end falls back to 0.
        if (currItemListIndex != null) {
            currItemListIndex = currItemListIndex?.plus(1)
            actionStates?.add(if (currItemListIndex!! <= actionStates?.size ?: 0) currItemListIndex!! else 0, aNewAction)
        }
        else {
            actionStates?.add(aNewAction)
        }
        // The head advances once for the item, so twice in all when a container was also created.
        actionStateHeadIndex++
        currentlyActiveModes?.add(aNewAction)

        // Outside text loading, a non-empty selection is formatted at once and the cursor moves to
        // its end. Lists and links are left out, because they handle their own text. The
        // delete-text flag is cleared before apply.
        if (!isTextInitiation) {
            if (aNewAction.getEnd() > aNewAction.getStart() && !readIsModeTypeAnyList(aNewAction.getModeType())
                && !aNewAction.getModeType().isOf(BigComposerEditModeType.LINK)) {
                aNewAction.setNeedToDeleteText(false)
                aNewAction.apply(this)
                setSelection(aNewAction.getEnd())
            }
        }

        bigComposerCallBackListener?.setActiveEditModes(getTypesOfActiveModes(), color)

        // Code spans take their background color and view reference from the editor.
        if (typeMode.isOf(BigComposerEditModeType.CODE))
            updateBackgroundForCodeSpan()

        // A link is applied, made inactive so typing does not extend it, and followed by a space,
        // with NORMAL active again.
        if (typeMode.isOf(BigComposerEditModeType.LINK)) {
            aNewAction.apply(this)
            setSpanInactive(BigComposerEditModeType.LINK)
            text?.insert(if (selectionEnd == -1) text!!.length else selectionEnd, " ")
            if (!isActiveMode(BigComposerEditModeType.NORMAL))
                addEditorAction(BigComposerEditModeType.NORMAL)
        }
    }

    private fun isActiveMode(editModeType: BigComposerEditModeType): Boolean {
        return currentlyActiveModes?.find { it.getModeType().isOf(editModeType) } != null
    }

    private fun getTypesOfActiveModes(): MutableList<BigComposerEditModeType> {
        return currentlyActiveModes?.map { it.getModeType() }?.toMutableList() ?: mutableListOf()
    }

    /**
     * Changes a list's type in place. The container gets a new ListSpan of newType. Each item
     * action inside its range is removed and added again as newType through addEditorAction, which
     * inserts it after the container because currItemListIndex is set. Every action is then
     * applied again.
     */
    private fun changeTypeCurrentList(currentList: AddListSpanEditorAction, newType: BigComposerEditModeType) {

        currItemListIndex = actionStates?.indexOfFirst { it == currentList }

        currentList.removeSpan(editText = this)
        currentList.setSpans(null)
        currentList.setSpans(
            arrayOf(
                ListSpan<Unit>(newType)
            )
        )
        currentList.setModeType(newType)
        currentList.apply(editText = this)

        val notListActions = arrayListOf<AddSpanEditorAction>()
        actionStates?.filter { it.getSpans()?.get(0) !is ListSpan<*> &&
                it.getStart() >= currentList.getStart() && it.getEnd() <= currentList.getEnd() }?.forEach {
            it.removeSpan(editText = this)
            notListActions.add(it)
        }

        notListActions.forEach {
            actionStates?.remove(it)
            actionStateHeadIndex--
            currentlyActiveModes?.remove(it)
            addEditorAction(typeMode = newType, listItemPosition = (it as? AddListSpanEditorAction)?.getListItemPosition(),
                start = it.getStart(), end = it.getEnd())
        }

        actionStates?.filter { it.getSpans()?.get(0) !is ListSpan<*> &&
                it.getStart() >= currentList.getStart() && it.getEnd() <= currentList.getEnd() }?.forEach {
            it.apply(editText = this)
            it.setActiveState(isDeactivate = false)
        }

        currentlyActiveModes?.forEach {
            it.apply(editText = this)
        }
        bigComposerCallBackListener?.setActiveEditModes(getTypesOfActiveModes(), null)
    }

    /**
     * Rebuilds the item actions of one list after its text changed. The list text is scanned for
     * an empty line, meaning an item was inserted, or two empty lines in a row, meaning the list
     * is split. Checkbox states are remembered by position, and the items are created again line
     * by line, either for one list or for two.
     */
    private fun updateCurrentList(currentList: AddListSpanEditorAction) {

        currItemListIndex = actionStates?.indexOfFirst { it == currentList }
        val aListText = text!!.subSequence(currentList.getStart(), currentList.getEnd()).toString()

        // an empty line inside the list: a new item was inserted at listItemPosition
        var hasNewItem = false
        // two empty lines inside the list: the list is split in two
        var isListSplit = false
        var listItemPosition = 0
        var aNewListStart = 0
        var aNewListEnd = 0

        // For example, in "a\nb\n\nc" the newline at 1 counts item 1, and the newline at 3 counts
        // item 2 and is followed by another newline, so hasNewItem is set with position 2. In
        // "a\n\n\nb" the newline at 1 starts three in a row, so the list splits there.
        for (i in 0 until aListText.length) {
            if (aListText[i] == '\n') {
                // The split test runs before the counter is raised, so a split does not count as
                // an item.
                if (i < aListText.length - 2 && aListText[i + 1] == '\n' && aListText[i + 2] == '\n') {
                    isListSplit = true
                    aNewListStart = currentList.getStart() + i
                    aNewListEnd = currentList.getEnd()
                    break
                }
                listItemPosition ++

                if (i < aListText.length - 1 && aListText[i + 1] == '\n') {
                    hasNewItem = true
                    break
                }
            }
        }

        val removedItems = arrayListOf<AddSpanEditorAction>()
        val removedUndoItems = arrayListOf<AddSpanEditorAction>()
        val checkItems = hashMapOf<Int, Boolean>()
        // Item actions in the list that are not undone lose their spans and are collected for
        // removal. Undone ones are collected apart and kept.
        actionStates?.filter { !it.isUndoMode()
                && it.getSpans()?.get(0) !is ListSpan<*>
                && it.getStart() >= currentList.getStart()
                && it.getEnd() <= currentList.getEnd() }?.forEach {
            it.removeSpan(editText = this)
            removedItems.add(it)
        }

        actionStates?.filter { it.isUndoMode()
                && it.getSpans()?.get(0) !is ListSpan<*>
                && it.getStart() >= currentList.getStart()
                && it.getEnd() <= currentList.getEnd() }?.forEach {
            removedUndoItems.add(it)
        }

        removedItems.forEach {
            if (it is AddCheckedListSpanEditorAction)
                // Check states follow their lines: items at or after the new empty line are keyed
                // one higher. For example, with checked items 0, 1 and 2 and a new line at
                // position 2, old item 2 is stored under key 3.
                checkItems[if (hasNewItem && it.getListItemPosition() >= listItemPosition)
                    it.getListItemPosition() + 1 else it.getListItemPosition()] = it.isChecked()
            actionStates?.remove(it)
            actionStateHeadIndex--
            currentlyActiveModes?.remove(it)
        }

        // Split: the container is cut back to the split point and its items are rebuilt. Those
        // items are then made inactive, and a new container starts three characters later, after
        // the three newlines.
        if (isListSplit) {
            currentList.setEnd(aNewListStart)
            currentList.apply(editText = this)

            var i = 0
            var start = currentList.getStart()
            // Each line becomes one item. start moves on by the line length plus one for the
            // newline.
            text!!.subSequence(currentList.getStart(), currentList.getEnd()).split('\n').forEach {
                addEditorAction(currentList.getModeType(), listItemPosition = i, isNewList = false,
                    start = start, end = start + it.length,
                    isChecked = if (currentList.getModeType() == BigComposerEditModeType.CHECK_LIST) checkItems[i] else null)
                start += it.length + 1
                i++
                currentlyActiveModes?.filter { it.isNotEmpty() }?.forEach { it.apply(editText = this) }
            }

            currentlyActiveModes?.filter { it.getStart() >= currentList.getStart() &&
                    it.getEnd() <= currentList.getEnd() }?.forEach {
                it.setSpanInactive()
                currentlyActiveModes?.remove(it)
            }

            // For example, a list at 10..30 that splits at offset 4 gives an old list of 10..14
            // and a new one of 17..30.
            var newListStart = aNewListStart + 3
            var newListEnd = aNewListEnd
            val newList = AddListSpanEditorAction(0, currentList.getModeType(),
                arrayOf(ListSpan<Unit>(currentList.getModeType())), newListStart, newListEnd)
            currentlyActiveModes?.add(newList)

            if (currItemListIndex != null) {
                currItemListIndex = currItemListIndex?.plus(1)
                actionStates?.add(if (currItemListIndex!! <= actionStates?.size ?: 0) currItemListIndex!! else 0, newList)
            } else {
                actionStates?.add(newList)
            }
            actionStateHeadIndex++

            i = 0
            text!!.subSequence(newListStart, newListEnd).split('\n').forEach {
                addEditorAction(currentList.getModeType(), listItemPosition = i, isNewList = false,
                    start = newListStart, end = newListStart + it.length,
                    isChecked = if (currentList.getModeType() == BigComposerEditModeType.CHECK_LIST) checkItems[i] else null)
                newListStart += it.length + 1
                i++
                currentlyActiveModes?.filter { it.isNotEmpty() }?.forEach { it.apply(editText = this) }
            }
        } else {
            // No split: undone items are taken out for now, and a new item is created for each
            // non-empty line. Empty lines still use up an index and their width, so later
            // positions stay aligned. The undone items are then put back after the new ones.
            removedUndoItems.forEach {
                actionStates?.remove(it)
                actionStateHeadIndex--
            }

            var start = currentList.getStart()
            var i = 0
            aListText.split('\n').forEach {
                if (it.isNotEmpty())
                    addEditorAction(currentList.getModeType(), listItemPosition = i, isNewList = false,
                        start = start, end = start + it.length,
                        isChecked = if (currentList.getModeType() == BigComposerEditModeType.CHECK_LIST) checkItems[i] else null)
                start += it.length + 1
                i++
                currentlyActiveModes?.filter { it.isNotEmpty() }?.forEach { it.apply(editText = this) }
            }

            removedUndoItems.forEach {
                if (currItemListIndex != null) {
                    currItemListIndex = currItemListIndex?.plus(1)
                    actionStates?.add(if (currItemListIndex!! <= actionStates?.size ?: 0) currItemListIndex!! else 0, it)
                } else {
                    actionStates?.add(it)
                }
                actionStateHeadIndex++
            }
        }
    }

    /**
     * The recorded indexes are copied and cleared before deleting. Each deletion passes through
     * onTextChanged, which calls this method again, and the empty list makes that call return at
     * once.
     */
    private fun clearRedundantSpaceChars() {
        if (redundantSpaceCharIndexes.isEmpty()) {
            return
        }
        val tmp = ArrayList<Int>(redundantSpaceCharIndexes)
        redundantSpaceCharIndexes.clear()
        for (position in tmp) {
            deleteSymbolAt(position)
        }
    }

    /**
     * Drops empty actions that are not undone. The head falls by one per removal but never below
     * 0.
     */
    private fun clearEmptyActions() {
        val emptyActions = actionStates?.filter { it.isEmpty() && !it.isUndoMode() }
        emptyActions?.reversed()?.forEach {
            actionStates?.remove(it)
            if (actionStateHeadIndex > 0)
                actionStateHeadIndex--
        }
    }

    /**
     * Replaces the active action of oldModeType with a new action over the selection. The old
     * action is first cut around the selection, and for a link the selected text is replaced by
     * the label. The new action goes at the end with the head on it. Redo is disabled because the
     * history now ends there.
     */
    private fun changeActiveEditMode(oldModeType: BigComposerEditModeType, newModeType: BigComposerEditModeType,
                                     color: Int? = null, linkLabel: String? = null, link: String? = null) {

        val activeSEA = currentlyActiveModes?.find { it.getModeType() == oldModeType }
        var selectionStart = 0
        var selectionEnd = 0
        if (activeSEA != null) {
            selectionStart = Selection.getSelectionStart(text)
            selectionEnd = Selection.getSelectionEnd(text)
            testSplitOrRemoveActiveSpanEditorAction(activeSEA, selectionStart, selectionEnd, color)
        }

        if (oldModeType == BigComposerEditModeType.LINK) {
            text?.delete(selectionStart, selectionEnd)
            text?.insert(selectionStart, linkLabel ?: link ?: "")
        }

        val newActionState = AddSpanEditorAction(newModeType ?: oldModeType,
            spansFactory.getSpanFrom(newModeType ?: oldModeType, color, link = link),
            selectionStart,
            if (oldModeType == BigComposerEditModeType.LINK) (if (this.selectionEnd == -1) text!!.length else this.selectionEnd) else selectionEnd, this,
            actionStates, currentlyActiveModes
        )

        actionStates?.add(newActionState)
        actionStateHeadIndex = actionStates?.size?.minus(1) ?: -1

        bigComposerCallBackListener?.setUndoBtnEnabled(true)
        bigComposerCallBackListener?.setRedoBtnEnabled(false)

        currentlyActiveModes?.add(newActionState)

        bigComposerCallBackListener?.setActiveEditModes(getTypesOfActiveModes(), color)
        newActionState.apply(this)

        if (oldModeType == BigComposerEditModeType.LINK)
            setSpanInactive(BigComposerEditModeType.LINK)
    }

    /**
     * Ends an active action at the selection. If the selection covers it, or it is empty, it is
     * removed. If the selection lies inside it, it is split in two. If the selection overlaps one
     * edge, that edge is trimmed. Each case that gets past the first check deactivates the action,
     * lowers the head and removes it from the active set.
     */
    private fun testSplitOrRemoveActiveSpanEditorAction(
        aActiveSEA: AddSpanEditorAction,
        aSelStart: Int,
        aSelEnd: Int,
        aNewColor: Int? = null
    ) {
        // Mode types from NORMAL to H4 are left untouched
        if ((aActiveSEA.getModeType() >= BigComposerEditModeType.NORMAL)
            && (aActiveSEA.getModeType() <= BigComposerEditModeType.H4))
            return
        if (aActiveSEA.isEmpty()
            || (aSelStart <= aActiveSEA.getStart())
            && (aSelEnd >= aActiveSEA.getEnd())
        ) {
            aActiveSEA.removeSpan(this)
            actionStates?.remove(aActiveSEA)
        } else {
            // For example, with an action at 2..10 and a selection at 4..6, the left part becomes
            // 2..4 and a new right part covers 6..10.
            if (aSelStart > aActiveSEA.getStart()
                && (aSelEnd <= aActiveSEA.getEnd())
            ) {
                // The right part keeps the existing color, or takes the new color when the action
                // had none.
                val existFontColorSpan = (aActiveSEA.getSpans()?.find {
                    it is ForegroundColorSpan
                } as? ForegroundColorSpan)?.getForegroundColor() ?: aNewColor
                val aRightPartSEA = AddSpanEditorAction(
                    aActiveSEA.getModeType(),
                    spansFactory.getSpanFrom(aActiveSEA.getModeType(), existFontColorSpan),
                    aSelEnd, aActiveSEA.getEnd()
                )
                // The right part is added only when something remains after the selection. It goes
                // in inactive and at the end of the history.
                if (aActiveSEA.getEnd() > aSelEnd) {
                    aRightPartSEA.apply(editText = this)
                    aRightPartSEA.setSpanInactive()
                    actionStates?.add(aRightPartSEA)
                }
                aActiveSEA.setEnd(aSelStart)
                aActiveSEA.apply(this)
            } else if (aSelStart > aActiveSEA.getStart()
                && (aSelStart < aActiveSEA.getEnd())
            ) {
                aActiveSEA.setEnd(aSelStart)
                aActiveSEA.apply(this)
            } else if (aSelEnd > aActiveSEA.getStart()
                && (aSelEnd <= aActiveSEA.getEnd())
            ) {
                aActiveSEA.setStart(aSelEnd)
                aActiveSEA.apply(this)
            }
        }
        aActiveSEA.setSpanInactive()
        actionStateHeadIndex--
        currentlyActiveModes?.remove(aActiveSEA)
    }

    /**
     * Swaps the span of the active checkbox item for one with the new state. The cursor then moves
     * to the item end unless that is the end of the text, so it no longer sits at the item start,
     * where onSelectionChanged toggles the box.
     */
    private fun setCheckedListItem(isChecked: Boolean) {
        (currentlyActiveModes?.find { it.getModeType() == BigComposerEditModeType.CHECK_LIST
        && it is AddCheckedListSpanEditorAction}?.let {
            it.removeSpan(this)
            it.setSpans(spansFactory.getSpanFrom(modeType = BigComposerEditModeType.CHECK_LIST, isChecked = isChecked))
            it.apply(this)
            if (text!!.length > it.getEnd())
                setSelection(it.getEnd()) }
            )
    }

    private fun setSpanInactive(modeType: BigComposerEditModeType) {
        currentlyActiveModes?.filter { it.getModeType() == modeType }?.forEach {
            it.setSpanInactive()
            currentlyActiveModes?.remove(it)
        }
    }

    /**
     * Block modes that must start and end on their own lines.
     */
    private fun shouldBreakForSpan(modeType: BigComposerEditModeType): Boolean {
        var aResult = false
        when(modeType) {
            BigComposerEditModeType.LIST,
            BigComposerEditModeType.NUMBER_LIST,
            BigComposerEditModeType.CHECK_LIST,
            BigComposerEditModeType.QUOTE,
            BigComposerEditModeType.CODE -> {
                aResult = true
            }
            else -> {}
        }
        return aResult
    }

    /**
     * At position 0 one newline is inserted. Elsewhere two are inserted, or one when a list starts
     * after an empty line. An insert at the cursor pushes the cursor past the new characters, so
     * it is stepped back one. For example, "abc" with the cursor at 3 becomes "abc\n\n" with the
     * cursor at 4.
     */
    private fun setBreakForSpan(modeType: BigComposerEditModeType) {
        if (selectionStart == 0) {
            text?.insert(selectionStart, "\n")
            setSelection(selectionStart - 1)
        } else if (selectionStart > 0) {
            if (selectionStart > 1) {
                if (readIsModeTypeAnyList(modeType)
                    && text?.get(selectionStart - 1) == '\n'
                    && text?.get(selectionStart - 2) == '\n') {
                    text?.insert(selectionStart, "\n")
                } else
                    text?.insert(selectionStart, "\n\n")
            } else
                text?.insert(selectionStart, "\n\n")

            setSelection(selectionStart - 1)
        }
    }

    /**
     * Gives each active code span the editor and the code background color.
     */
    private fun updateBackgroundForCodeSpan() {
        currentlyActiveModes?.filter { it.getModeType() == BigComposerEditModeType.CODE }?.forEach {
            it.getSpans()?.forEach { aSpan ->
                (aSpan as? TextViewDependableSpan)?.updateTextView(this)
                (aSpan as? ColorDependableSpan)?.updateColor(color = ResourcesUtils.getColorCompat(context!!, R.color.big_composer_color_code_span_bg))
            }
        }
    }

    /**
     * Rebuilds the active set from the new cursor. An empty action is active when the cursor is
     * within start..end. A non-empty one needs the cursor after its start: bold at 3..6 is active
     * for a cursor at 4, 5 or 6 but not at 3. Actions starting at 0 match a cursor at 0, except
     * SMILES. A checklist item also matches when the cursor is right at its start, and there its
     * box is toggled.
     */
    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        currentlyActiveModes?.clear()
        actionStates?.forEach {
            if ((it.isEmpty() && (selEnd in (it.getStart()..it.getEnd()) && it.getStart() <= selEnd))
                || (it.isNotEmpty()
                        && ((selEnd in (it.getStart() + 1..it.getEnd()) && it.getStart() + 1 <= selEnd)
                        || (it.getModeType() != BigComposerEditModeType.SMILES && selStart == 0 && it.getStart() == 0)
                        || (it.getModeType() == BigComposerEditModeType.CHECK_LIST
                        && it.getStart() == selStart && it.isNotEmpty())))) {

                // Undone actions that match are only made inactive; they never join the active
                // set.
                if (!it.isUndoMode()) {
                    currentlyActiveModes?.add(it)
                    if (!isTextInitiation) {
                        if (it.getModeType() == BigComposerEditModeType.CHECK_LIST
                            && it.getStart() == selStart
                            && ((it as? AddCheckedListSpanEditorAction)?.isNotEmpty() == true)
                        ) {
                            (it as AddCheckedListSpanEditorAction).setChecked(!it.isChecked())
                            setCheckedListItem(it.isChecked())
                        }
                    }
                } else
                    it.setSpanInactive()
            } else {
                it.setSpanInactive()
            }
        }

        // The color reported is taken from the first span of the active FONT_COLOR action, if
        // there is one.
        bigComposerCallBackListener?.setActiveEditModes(getTypesOfActiveModes(),
            (currentlyActiveModes?.find { it.getModeType() == BigComposerEditModeType.FONT_COLOR }?.getSpans()
                ?.get(0) as? ForegroundColorSpan)?.foregroundColor)

        super.onSelectionChanged(selStart, selEnd)
    }

    /**
     * Keeps the history in step with each edit that changes the length. It runs these steps in
     * order: seed NORMAL, drop the redo tail after an undo, leave a list on a double newline,
     * resize active actions, shift inactive ones, rebuild lists, update the undo button, reapply
     * spans near the cursor, parse emoji, and remove list-start spaces. Nothing runs while text is
     * being loaded.
     */
    override fun onTextChanged(text: CharSequence, start: Int, lengthBefore: Int, lengthAfter: Int) {

        if (lengthBefore != lengthAfter && !isTextInitiation) {

            // The first character typed into an empty history gets a NORMAL action at 0.
            if (start == 0 && lengthBefore == 0 && actionStates?.isEmpty() == true)
                addEditorAction(BigComposerEditModeType.NORMAL, start = 0, end = 0)

            // A new edit after an undo discards everything after the head. For example, with 5
            // actions and the head at 2, entries 4 and 3 are removed.
            if (!actionStates.isNullOrEmpty() && actionStateHeadIndex < actionStates!!.size - 1 && isUndoModeActive) {
                val forRemovingActionStates = arrayListOf<AddSpanEditorAction>()
                for (i in actionStates!!.size - 1 downTo 0) {
                    if (i > actionStateHeadIndex)
                        forRemovingActionStates.add(actionStates!![i])
                }

                forRemovingActionStates.forEach { actionStates?.remove(it) }
                bigComposerCallBackListener?.setRedoBtnEnabled(false)
                isUndoModeActive = false
                if (actionStates!!.size == 0)
                    addEditorAction(BigComposerEditModeType.NORMAL, start = 0, end = 0)
            }

            val localDelta = abs(lengthAfter - lengthBefore)

            // Two newlines just before the cursor end the active list when its end sits right
            // before the last of them. The list is then made inactive, the cursor moves past it,
            // and NORMAL is active again.
            if (lengthAfter > 0 && getText()!!.length > 1 && selectionStart == selectionEnd
                && selectionEnd > 1
                && getText()!![selectionEnd - 1] == '\n'
                && getText()!![selectionEnd - 2] == '\n') {

                val list = currentlyActiveModes?.find { it.getSpans()?.get(0) is ListSpan<*> }
                if (list != null) {
                    if (list.getEnd() == selectionEnd - 1) {
                        setSpanInactive(list.getModeType())
                        setSelection(list.getEnd() + 1)
                        if (!isActiveMode(BigComposerEditModeType.NORMAL))
                            addEditorAction(BigComposerEditModeType.NORMAL)
                        bigComposerCallBackListener?.setActiveEditModes(getTypesOfActiveModes(), null)
                    }
                }
            }

            // Active actions that contain the edit point, start + lengthBefore, grow by the
            // inserted count or shrink by the deleted count, but never below their start. For
            // example, bold at 2..5 with one character typed at 5 becomes 2..6. SMILES actions
            // keep their range; an insert only marks them active.
            currentlyActiveModes?.forEach {
                if (((it.isEmpty() || start + lengthBefore == 0) && start + lengthBefore in (it.getStart()..it.getEnd()))
                    || (it.isNotEmpty() && start + lengthBefore in (it.getStart() + 1..it.getEnd()))) {
                    if (lengthAfter > 0 && lengthAfter > lengthBefore) {
                        if (it.getModeType() != BigComposerEditModeType.SMILES)
                            it.setEnd(it.getEnd() + localDelta)
                        else
                            it.setActiveState(true)
                        if (it.isNotEmpty())
                            it.apply(this)
                    } else if (lengthAfter < lengthBefore) {
                        if (it.getModeType() != BigComposerEditModeType.SMILES) {
                            it.setEnd(if (it.getEnd() - localDelta >= it.getStart()) it.getEnd() - localDelta else it.getStart())
                            if (it.isNotEmpty())
                                it.apply(this)
                        }
                    }
                }
            }

            // Inactive actions move with text edited before them. Lists always move; others move
            // only when they are not undone. An insert at or before the start moves both ends
            // forward; for lists, an insert anywhere but position 0 is enough. A delete strictly
            // before the start moves them back. For example, italic at 10..14 with two characters
            // typed at 3 becomes 12..16.
            actionStates?.sortedBy { it.getStart() }?.forEach {
                if (!it.isActiveState() && (readIsModeTypeAnyList(it.getModeType()) || !it.isUndoMode())) {
                    // text inserted at or before the node start
                    if ((lengthAfter > 0 && lengthAfter > lengthBefore)
                        && !(start + lengthBefore > it.getStart() && it.getStart() >= 0)) {

                        if (start != 0 && readIsModeTypeAnyList(it.getModeType())) {
                            it.setStart(it.getStart() + localDelta)
                            it.setEnd(it.getEnd() + localDelta)
                        } else if (start <= it.getStart()) {
                            it.setStart(it.getStart() + localDelta)
                            it.setEnd(it.getEnd() + localDelta)
                        }
                    }
                    // text removed before node start
                    else if (start < it.getStart() && lengthAfter < lengthBefore) {
                        it.setStart(it.getStart() - localDelta)
                        it.setEnd(it.getEnd() - localDelta)
                    }
                    if (it.isNotEmpty())
                        it.apply(this)
                }
            }

            // Every list container from the active list's start onward is rebuilt, in order of
            // position. currItemListIndex is cleared afterwards, so later actions go to the end
            // again.
            if (lengthBefore != lengthAfter && isActiveModeAnyList()) {
                actionStates?.filter { it.getSpans()?.get(0) is ListSpan<*> &&
                        it.getStart() >=
                        (currentlyActiveModes?.find { it.getSpans()?.get(0) is ListSpan<*> }?.getStart() ?: 0)
                }?.sortedBy { it.getStart() }?.forEach {
                    if (it is AddListSpanEditorAction) {
                        val length = getText()!!.length

                        if (it.getStart() in (0..length) && it.getEnd() in (0..getText()!!.length)) {
                            updateCurrentList(it)
                        }
                    }
                }

                currItemListIndex = null
            }

            if (actionStates?.filter { it.isNotEmpty() }?.isEmpty() == true)
                bigComposerCallBackListener?.setUndoBtnEnabled(false)
            else
                bigComposerCallBackListener?.setUndoBtnEnabled(actionStateHeadIndex >= 0
                        && getText().toString().trim().isNotEmpty())

            // After a replace, or after typing a space or newline, spans are applied again for
            // actions starting at or after the last space before the typed character. When there
            // is no space, the last newline is used. For example, typing a space into "one two"
            // reapplies actions starting at 3 or later.
            if (lengthAfter > 0) {
                val previousSymbol =
                    if (getText()!!.length > 1 && selectionStart == selectionEnd && selectionEnd > 0) {
                        getText()!![selectionEnd - 1]
                    } else ' '

                val textForSearch =
                    ((if (getText()!!.length > 1 && selectionStart == selectionEnd && selectionEnd > 0) {
                        getText()!!.substring(0, selectionEnd - 1)
                    } else "") as CharSequence)

                var aStartCheckIndexForUpdate: Int = textForSearch.lastIndexOf(' ')
                val aEnterSymbolIndex = textForSearch.lastIndexOf('\n')

                // A space anywhere wins over a newline, even when the newline comes later. With
                // neither, the search starts at 0.
                aStartCheckIndexForUpdate =
                    if (aStartCheckIndexForUpdate != -1 || aEnterSymbolIndex != -1)
                        if (aStartCheckIndexForUpdate > -1) aStartCheckIndexForUpdate
                        else if (aEnterSymbolIndex > - 1) aEnterSymbolIndex else 0
                    else 0

                if (lengthBefore > 0 || previousSymbol == ' ' || previousSymbol == '\n') {
                    actionStates?.filter {
                        it.isNotEmpty() && !it.isUndoMode() && it.getStart() >= aStartCheckIndexForUpdate
                    }?.forEach {
                        it.apply(this)
                    }
                }
            }

            // Emoji are parsed on inserts only, and only when the inserted characters do not
            // contain both '<' and '>'. Then the character before the cursor must be an end
            // symbol, or more than one character must have been inserted, or the length test must
            // pass. The whole text is parsed, and applyEmojis skips ranges that already have an
            // action.
            if (isNeedToParseEmoji &&
                (lengthAfter > 0 && getText()!!.length > 1 && lengthAfter > lengthBefore && selectionEnd > 0)) {
                val potentialHtmlNode = getText()!!.subSequence(start + lengthBefore, selectionEnd).toString()
                if (!potentialHtmlNode.contains("<") || !potentialHtmlNode.contains(">")) {
                    val previousCharBeforeCursor = getText()!![selectionEnd - 1]
                    if (getText()!!.length < EmojiEndSymbols.endSymbols.size
                        || previousCharBeforeCursor in EmojiEndSymbols.endSymbols || localDelta > 1) {
                        val emojiObjects =  EmojiHandler.getInstance(context).parseText(getText().toString())
                        applyEmojis(emojiObjects)
                    }
                }
            }
            // Spaces added when a list started are removed once the other bookkeeping for this
            // edit is done.
            clearRedundantSpaceChars()
        }

        super.onTextChanged(text, start, lengthBefore, lengthAfter)
    }
}

// The editor actions keep their state in properties; this file reads and writes them through
// accessor-style calls.
private fun EditorAction.getStart() = start
private fun EditorAction.setStart(start: Int) { this.start = start }
private fun EditorAction.getEnd() = end
private fun EditorAction.setEnd(end: Int) { this.end = end }
private fun EditorAction.getSpans() = spans
private fun EditorAction.setSpans(spans: Array<Any>?) { this.spans = spans }
private fun AddSpanEditorAction.getModeType() = modeType
private fun AddSpanEditorAction.setModeType(modeType: BigComposerEditModeType) { this.modeType = modeType }
private fun AddSpanEditorAction.isActiveState() = isActiveState
/**
 * The value is stored straight into isActiveState, so passing isDeactivate = true makes the action
 * active and false makes it inactive.
 */
private fun AddSpanEditorAction.setActiveState(isDeactivate: Boolean) { this.isActiveState = isDeactivate }
private fun AddSpanEditorAction.isUndoMode() = isUndoMode
private fun AddSpanEditorAction.setUndoMode(undoMode: Boolean) { this.isUndoMode = undoMode }
private fun AddSpanEditorAction.setNeedToDeleteText(isNeedToDeleteText: Boolean) { this.isNeedToDeleteText = isNeedToDeleteText }
private fun AddListSpanEditorAction.getListItemPosition() = listItemPosition
private fun AddListSpanEditorAction.setFirstItem(isFirstItem: Boolean) { this.isFirstItem = isFirstItem }
private fun AddCheckedListSpanEditorAction.isChecked() = isChecked
private fun AddCheckedListSpanEditorAction.setChecked(isChecked: Boolean) { this.isChecked = isChecked }
