/*
 * Renders emoji codes in an EditText as image spans and keeps those spans consistent while the
 * user edits. getSpannedEmoji wraps text in a spannable and places one span over each emoji range
 * the handler parses. The private EmoticonHandler is registered as a TextWatcher on construction.
 * Before an edit it marks the spans the edit touches, and after the edit it removes them together
 * with their text, notifying the listener. After every edit it also passes the text from the first
 * '<' to the last '>' to the HTML parser and forwards a non-empty result with its range.
 */
package co.galtefen.alsma.presentation.fragment.composer.emojis

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView
import co.galtefen.alsma.utils.HtmlParser.IHtmlParser

class WritableEmojiHandler(private val textView: EditText
                           , private val emojiHandler: IEmojiHandler
						   , private val htmlParser: IHtmlParser
						   , private val handlerEventsListener: HandlerEventsListener)
{
	private val context: Context

	init {
		// The watcher is not stored; the EditText's listener list keeps it alive.
		EmoticonHandler(textView, htmlParser, handlerEventsListener)
		context = textView.context
	}

	fun getSpannedEmoji(text: String?): Spanned? {
		// Stays null for null input.
		var prepared: Spanned? = null
		text?.let {
			prepared = SpannableStringBuilder(text).apply {
				for (emojiObject in emojiHandler.parseText(text)) {
					val dr = EmojiImageSpan(context, emojiObject.emoji, emojiObject.drawable)
					// Exclusive on both ends, so text typed at a span's edges does not extend it.
					setSpan(dr, emojiObject.start, emojiObject.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
				}
			}
		}

		return prepared
	}

	private fun getEditable(): Editable {
		return textView.editableText
	}

	fun clear() {
		getEditable().filters = arrayOf<InputFilter>()
		textView.setText("", TextView.BufferType.EDITABLE)
	}

	fun getTextView():EditText{
		return textView
	}

	fun getHtmlParser():IHtmlParser{
		return htmlParser
	}

	private class EmoticonHandler(private val mEditor: EditText
								  , private val htmlParser: IHtmlParser
								  , private val handlerEventsListener: HandlerEventsListener
	) : TextWatcher {
		/**
		 * Filled in beforeTextChanged and emptied in afterTextChanged of the same edit.
		 */
		private val mSpansToRemove = ArrayList<EmojiImageSpan>()

		init {
			mEditor.addTextChangedListener(this)
		}

		override fun beforeTextChanged(text: CharSequence, start: Int, count: Int, after: Int) {
			if (count > 0) {
				val currentSpanMax = start + count
				val editable = mEditor.getEditableText()
				val spans = editable.getSpans(start, currentSpanMax - 1, EmojiImageSpan::class.java)

				var editStart: Int
				var editEnd: Int
				for (span in spans) {
					editStart = editable.getSpanStart(span)
					editEnd = editable.getSpanEnd(span)

					// Existing Span that has changed.  Track it for later handling
					if (editStart <= currentSpanMax && currentSpanMax <= editEnd) {
						mSpansToRemove.add(span)
						handlerEventsListener.undoEmoji()
					}
				}
			}
		}

		override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {

		}

		override fun afterTextChanged(text: Editable) {

			val editableText = mEditor.getEditableText()
			//remove spans throughout the text view
			val spansToRemove = ArrayList(mSpansToRemove)
			mSpansToRemove.clear()
			for (span in spansToRemove) {
				//get the span's location in the text
				val editStart = editableText.getSpanStart(span)
				val editEnd = editableText.getSpanEnd(span)

				//remove the existing span
				editableText.removeSpan(span)

				// A span whose text is already gone has equal ends, and a span no longer attached
				// reports -1 for both, so no text is deleted for it.
				if (editStart != editEnd) {
					//remove the text the span was representing
					editableText.delete(editStart, editEnd)
				}
				handlerEventsListener.onEmojiDeleted()
			}

			if (editableText.contains("<") && editableText.contains(">")) {
				val startIdx = editableText.indexOfFirst { it == '<' }
				val endIdx = editableText.indexOfLast { it == '>' }
				// Catches a '>' that comes before every '<', as in "a>b<c".
				if(startIdx < 0 || endIdx <= 0 || startIdx > endIdx){
					return
				}

				// endIdx+1 because subSequence's end is exclusive; the same end is passed to the
				// listener.
				editableText.subSequence(startIdx, endIdx+1).toString().let {
					htmlParser.parse(it)?.let {
						if(it.isNotEmpty()){
							handlerEventsListener.onHtmlTextParser(it, startIdx, endIdx+1)
						}
					}
				}
			}
		}
	}

	/**
	 * undoEmoji fires before the text changes, and onEmojiDeleted fires once per tracked span
	 * after it.
	 */
	interface HandlerEventsListener {
		fun undoEmoji()
		fun onEmojiDeleted()
		fun onHtmlTextParser(spannedText: Spanned, start: Int, end: Int)
	}
}
