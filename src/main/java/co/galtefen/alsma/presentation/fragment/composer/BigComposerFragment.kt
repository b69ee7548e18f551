/*
 * Runs a full-screen rich-text composer dialog, with an editor, a formatting toolbar, a link entry
 * panel and a bottom pager for attachments, emoji, text styles and colours. The pager takes the
 * place of the soft keyboard when it is open. BigComposerProcessor edits the text and reports
 * active modes back through callbacks, which set the toolbar state. Pager callbacks send the
 * user's choices back to the processor, and BigComposerDelegate handles adding attachments. A
 * global layout listener measures the keyboard height so the bottom panel can be sized to cover
 * the same area. Callers go through showBigComposer or newInstance, which fill fields before the
 * dialog is shown. The initial text and file are loaded once the editor is laid out. On dismiss,
 * the text is handed to IComposerResult, along with the file and file id unless an upload is still
 * running.
 */
package co.galtefen.alsma.presentation.fragment.composer

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import co.galtefen.R
import co.galtefen.alsma.core.App
import co.galtefen.alsma.data.InstanceManager
import co.galtefen.alsma.data.SynergySDK
import co.galtefen.alsma.data.resources.IStringResources
import co.galtefen.alsma.presentation.ScreenComponent
import co.galtefen.alsma.presentation.error.ErrorHandler
import co.galtefen.alsma.presentation.fragment.base.BaseIndependentDialogFragment
import co.galtefen.alsma.presentation.fragment.base.appearance.WindowBehavior
import co.galtefen.alsma.presentation.fragment.composer.bottom_container.SearchSmilesDialogFragment
import co.galtefen.alsma.presentation.fragment.composer.bottom_container.view_pager.BigComposerAttachmentsType
import co.galtefen.alsma.presentation.fragment.composer.bottom_container.view_pager.BigComposerBottomContainerDataType
import co.galtefen.alsma.presentation.fragment.composer.bottom_container.view_pager.BigComposerBottomContainerPagerAdapter
import co.galtefen.alsma.presentation.fragment.composer.bottom_container.view_pager.IBigComposerBottomDataContainer
import co.galtefen.alsma.presentation.fragment.composer.bottom_container.view_pager.view_models.BigComposerPageAttachmentsViewModel
import co.galtefen.alsma.presentation.fragment.composer.bottom_container.view_pager.view_models.BigComposerPageColorPickerViewModel
import co.galtefen.alsma.presentation.fragment.composer.bottom_container.view_pager.view_models.BigComposerPageSmilesViewModel
import co.galtefen.alsma.presentation.fragment.composer.bottom_container.view_pager.view_models.BigComposerPageTextStyleViewModel
import co.galtefen.alsma.presentation.fragment.composer.delegates.BigComposerDelegate
import co.galtefen.alsma.presentation.fragment.composer.emojis.Emoji
import co.galtefen.alsma.presentation.resources.CR
import co.galtefen.alsma.utils.Keyboard
import co.galtefen.alsma.utils.ResourcesUtils
import co.galtefen.databinding.FragmentBigComposerBinding
import java.io.File
import java.lang.reflect.Field
import timber.log.Timber

class BigComposerFragment : BaseIndependentDialogFragment() {
  /**
   * Set in onCreateView; every later access uses !!, so those methods must only run between
   * onCreateView and the view's destruction.
   */
  private var mBinding: FragmentBigComposerBinding? = null
  private lateinit var mBigComposerProcessor: BigComposerProcessor
  private var mResultListener: IComposerResult? = null
  /**
   * Registered in onViewCreated and removed in onDestroyView; being lateinit, onDestroyView
   * depends on onViewCreated having run.
   */
  private lateinit var mGlobalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener
  private lateinit var mRootView: View
  /**
   * Fallback text colour used when the processor reports no colour; testDarkModeEnable replaces
   * the light palette entry with a dark one.
   */
  private var mDefaultColor = 0
  /**
   * Last measured soft keyboard height in pixels; stays 0 until the keyboard has been seen
   * opening, and then the bottom panel would open with zero height.
   */
  private var mKeyboardHeight = 0
  /**
   * Runs the delayed collapse of the bottom panel; onDismiss drops its pending callbacks and nulls
   * it.
   */
  private var mBottomContainerHandler: Handler? = null
  private lateinit var mTextStyleIcons: List<Drawable>
  /**
   * Index into mTextStyleIcons: 0 NORMAL, 1 to 4 H1 to H4, 5 QUOTE, 6 CODE, set by
   * setDrawableOnTextModeMenuButton and pushed to the pager's text style page.
   */
  private var mChosenTextStylePosition = 0
  private var mChosenTextColor = 0
  /**
   * Pager pages are chosen by BigComposerBottomContainerDataType ordinals, so the order in which
   * onViewCreated fills this list goes together with that enum's order.
   */
  private var sIDataContainers: List<IBigComposerBottomDataContainer>? = null
  private var pagerAdapter: BigComposerBottomContainerPagerAdapter? = null
  private var bigComposerDelegate: BigComposerDelegate? = null
  /**
   * Last selected pager page, applied again as the pager's current item in onViewCreated.
   */
  private var sCurrentIndex = 0
  /**
   * Initial content, file and file id passed in by newInstance, applied in the block posted from
   * onViewCreated.
   */
  private var mSourceText: Spanned? = null
  private var addedFile: File? = null
  private var addedFileId: String? = null
  /**
   * True when a keyboard close should remove the bottom menu padding; false while the bottom panel
   * is open, so that space stays reserved for it.
   */
  private var isNeedToDeleteBottomContainer = true
  /**
   * Copied from the host activity's window by showBigComposer; null leaves the dialog's own status
   * bar colour.
   */
  private var statusBarColor: Int? = null
  /**
   * Set by showBigComposer after construction and before show, and read in onCreateView to drive
   * the binding.
   */
  private var hasEmojis = true
  private var hasAttachments = true
  private var isDarkModeEnable = false

  /**
   * Back press hides the keyboard and cursor first, then dismisses after 100 ms, the same sequence
   * used by the back button bound in onViewCreated.
   */
  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    return object : Dialog(requireContext(), R.style.SideMenuStyle) {
      override fun onBackPressed() {
        Keyboard.hideKeyboard(activity, mBinding!!.bigComposerTextViewArea)
        mBinding!!.bigComposerTextViewArea.isCursorVisible = false
        Handler().postDelayed({ dismiss() }, 100)
      }
    }
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    super.onCreateView(inflater, container, savedInstanceState)
    val fragmentBigComposerBinding: FragmentBigComposerBinding = FragmentBigComposerBinding.inflate(inflater, container, false)
    mBinding = fragmentBigComposerBinding
    fragmentBigComposerBinding.setHasAttachments(hasAttachments)
    mBinding?.setHasEmojis(hasEmojis)
    // Must come before testDarkModeEnable, which may override the default; mChosenTextColor is
    // copied afterwards so it gets the final value.
    mDefaultColor = ResourcesUtils.getColorCompat(context, R.color.big_composer_color_picker_item_0_1)
    testDarkModeEnable()
    mChosenTextColor = mDefaultColor
    // Icon order matches the positions assigned in setDrawableOnTextModeMenuButton, which index
    // this list.
    val icons = arrayListOf(
            ResourcesUtils.getDrawableCompat(context, R.drawable.ic_normal_text_mode),
            ResourcesUtils.getDrawableCompat(context, R.drawable.ic_h1_text_mode),
            ResourcesUtils.getDrawableCompat(context, R.drawable.ic_h2_text_mode),
            ResourcesUtils.getDrawableCompat(context, R.drawable.ic_h3_text_mode),
            ResourcesUtils.getDrawableCompat(context, R.drawable.ic_h4_text_mode),
            ResourcesUtils.getDrawableCompat(context, R.drawable.ic_quote_mode),
            ResourcesUtils.getDrawableCompat(context, R.drawable.ic_code_mode))
    mTextStyleIcons = icons
    mBigComposerProcessor = BigComposerProcessor(object : BigComposerProcessor.IBigComposerEvents {
      // Resets every toolbar button to enabled and not highlighted, then applies the modes at the
      // cursor. Block styles change the text-mode icon and the pager's style position. LINK
      // disables everything but the link button. Every other mapped type is highlighted. Example:
      // [BOLD, H2] highlights bold and shows icon 2.
      override fun setActiveMenuButtons(activeEditModes: List<BigComposerEditModeType>?, color: Int?) {
        // A null colour means the selection has no explicit colour, so the default is shown.
        mChosenTextColor = color ?: mDefaultColor
        mBinding!!.chosenTextColor = (color ?: mDefaultColor)
        setEnabledAllMenuButtons(true)
        setInactiveAllMenuButtons()
        if (activeEditModes != null) {
          for (type in activeEditModes) {
            if (type == BigComposerEditModeType.NORMAL || type == BigComposerEditModeType.H1 || type == BigComposerEditModeType.H2 || type == BigComposerEditModeType.H3 || type == BigComposerEditModeType.H4 || type == BigComposerEditModeType.QUOTE || type == BigComposerEditModeType.CODE) {
              setDrawableOnTextModeMenuButton(type)
              pagerAdapter?.updateChosenTextStylePosition(mChosenTextStylePosition)
            } else {
              if (type == BigComposerEditModeType.LINK) {
                setEnabledAllMenuButtons(false)
                setEnabledButton(getMenuViewFromType(type), true)
              }
              if (type == BigComposerEditModeType.FONT_COLOR) {
                pagerAdapter?.updateChosenTextColor(mChosenTextColor)
              }
              setActiveMenuButton(getMenuViewFromType(type), true)
            }
          }
        }
        // An empty list means plain text, so NORMAL is shown; a null list skips this and keeps the
        // current icon.
        if (activeEditModes != null && activeEditModes.isEmpty()) {
          setDrawableOnTextModeMenuButton(BigComposerEditModeType.NORMAL)
          pagerAdapter?.updateChosenTextStylePosition(mChosenTextStylePosition)
        }
      }

      // A null type closes the link panel and then goes to showBottomContainer with null, which
      // opens the emoji page when isShow is true or closes the panel when false.
      override fun showChooserContainer(isShow: Boolean, type: BigComposerEditModeType?) {
        if (type == null) {
          showLinkContainer(false)
        }
        if (type === BigComposerEditModeType.LINK) {
          showLinkContainer(isShow)
        } else {
          showBottomContainer(isShow, type)
        }
      }

      override fun addLink() {
        val linkText = mBinding!!.bigComposerLinkContainerText.text.toString()
        var linkLink = mBinding!!.bigComposerLinkContainerLink.text.toString()
        if (linkLink.isNotEmpty()) {
          if (!linkLink.startsWith(HTTP) && !linkLink.startsWith(HTTPS)) {
            linkLink = HTTP + linkLink
          }
          mBigComposerProcessor.setAddedLink(linkText, linkLink)
          showLinkContainer(false)
          mBinding!!.bigComposerLinkContainerText.setText("")
          mBinding!!.bigComposerLinkContainerLink.setText("")
        }
      }

      override fun setUndoEnabled(isEnabled: Boolean) {
        setEnabledButton(mBinding!!.undoBtn, isEnabled)
      }

      override fun setRedoEnabled(isEnabled: Boolean) {
        setEnabledButton(mBinding!!.redoBtn, isEnabled)
      }
    })
    // The editor is attached before the processor becomes the binding's click listener, so toolbar
    // clicks act on this editor.
    mBigComposerProcessor.setEditor(mBinding?.bigComposerTextViewArea)
    mBinding!!.controlsListener = mBigComposerProcessor
    return mBinding!!.root
  }

  /**
   * Dark mode tints the toolbar icons, marks the binding and switches the default colour. In light
   * mode, if the theme's primary colour is white, the editor's cursor drawable is replaced. The
   * early return covers calls before the binding exists.
   */
  private fun testDarkModeEnable() {
    if (mBinding == null) return
    isDarkModeEnable = InstanceManager.isDarkModeEnable()
    if (isDarkModeEnable) {
      mBinding!!.setDarkModeEnable(true)
      val color = ContextCompat.getColor(requireContext(), R.color.btn_text_color_dark)
      val linearLayout: LinearLayout = mBinding!!.bigComposerBtnContainer

      // Only direct ImageView children are tinted; other children fail the safe cast and are
      // skipped.
      linearLayout.children.forEach { view ->
        (view as? ImageView)?.setColorFilter(color, PorterDuff.Mode.SRC_IN)
      }

      mBinding!!.bigComposerColorModeBtn.setColorFilter(color, PorterDuff.Mode.SRC_IN)
      mDefaultColor = ResourcesUtils.getColorCompat(context, R.color.big_composer_color_picker_item_0_3)
    } else {
      val color = App.getApplication(activity).colorResources.getColorInt(CR.colorPrimary)
      color?.let {
        if (it == Color.WHITE) {
          // From API 29 the cursor drawable has a public setter; older versions need the private
          // field set by reflection below.
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            mBinding!!.bigComposerTextViewArea.textCursorDrawable = null
          } else {
            try {
              // Reflection on a private TextView field; any exception is logged and the default
              // cursor remains.
              val cursorDrawableResField: Field = TextView::class.java.getDeclaredField("mCursorDrawableRes")
              cursorDrawableResField.isAccessible = true
              cursorDrawableResField.set(mBinding!!.bigComposerTextViewArea, R.drawable.white_bg_cursor)
            } catch (e: Exception) {
              Timber.e(e.message)
            }
          }
        }
      }
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Applied only when showBigComposer captured a colour from the host window.
    statusBarColor?.let { color ->
      dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
      dialog?.window?.statusBarColor = color
    }

    mRootView = view
    val r = Rect()
    var lastVisibleDecorViewHeight = 0
    // Compares the visible window height with the previous pass. When it shrinks, the keyboard
    // opened: its height is the root height minus the visible height, for example 2000 minus 1200
    // gives 800 px, stored and used as bottom padding. When it grows, the padding is removed
    // unless the bottom panel is open. The first pass only records a baseline.
    mGlobalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
      mRootView.getWindowVisibleDisplayFrame(r)
      val visibleDecorViewHeight = r.height()
      if (lastVisibleDecorViewHeight != 0) {
        if (lastVisibleDecorViewHeight > visibleDecorViewHeight) {
          val heightDifference = mRootView.height - visibleDecorViewHeight
          if (heightDifference > 0) {
            mKeyboardHeight = heightDifference
            setRootViewBottomPadding(mKeyboardHeight)
          }
        } else if (lastVisibleDecorViewHeight < visibleDecorViewHeight) {
          if (isNeedToDeleteBottomContainer) {
            setRootViewBottomPadding(0)
          }
        }
      }
      lastVisibleDecorViewHeight = visibleDecorViewHeight
    }
    mRootView.viewTreeObserver.addOnGlobalLayoutListener(mGlobalLayoutListener)
    // Starting colour of the font colour button; processor callbacks later replace it with the
    // text colour at the cursor.
    mBinding!!.chosenTextColor = (ContextCompat.getColor(mRootView.context, R.color.big_composer_color_menu_button))
    mBottomContainerHandler = Handler()
    val iBigComposerBottomDataContainers: MutableList<IBigComposerBottomDataContainer> = ArrayList()
    iBigComposerBottomDataContainers.add(BigComposerPageAttachmentsViewModel())
    iBigComposerBottomDataContainers.add(BigComposerPageSmilesViewModel())
    iBigComposerBottomDataContainers.add(BigComposerPageTextStyleViewModel())
    iBigComposerBottomDataContainers.add(BigComposerPageColorPickerViewModel())
    sIDataContainers = iBigComposerBottomDataContainers
    // Pager events go to the processor or the delegate; choosing a style or colour also closes the
    // panel and brings the keyboard back.
    pagerAdapter = BigComposerBottomContainerPagerAdapter(iBigComposerBottomDataContainers, object : BigComposerBottomContainerPagerAdapter.IPagerAdapterEventListener {
      override fun onDeleteSymbol() {
        mBigComposerProcessor.onDeleteSymbol()
      }

      override fun onChosenEmoji(emoji: Emoji) {
        mBigComposerProcessor.setChosenEmoji(emoji)
      }

      override fun onSearchSmiles() {
        showSearchSmilesFragment()
      }

      override fun onChosenTextStyleType(type: BigComposerEditModeType) {
        setDrawableOnTextModeMenuButton(type)
        mBigComposerProcessor.setChosenTextStyle(type)
        Keyboard.show(activity, mBinding!!.bigComposerTextViewArea)
        showBottomContainer(false, null)
      }

      override fun onChosenTextColor(color: Int) {
        mBinding!!.chosenTextColor = color
        mBigComposerProcessor.setChosenTextColor(color)
        Keyboard.show(activity, mBinding!!.bigComposerTextViewArea)
        showBottomContainer(false, null)
      }

      override fun onAddAttachmentsClick(type: BigComposerAttachmentsType) {
        bigComposerDelegate?.onAddAttachmentsClick(type)
      }

      override fun onCancelAddFiles() {
        bigComposerDelegate?.onCancelAddFiles()
      }
    })

    // Built after the adapter because the delegate is given it; the SDK, error handler and strings
    // come from onSetupWithComponent.
    bigComposerDelegate = BigComposerDelegate(
      pagerAdapter!!,
      synergySDK,
      errorHandler,
      stringResources,
      this
    )
    // Applies the pending binding now so the pager has its adapter before currentItem is set
    // below.
    mBinding!!.setAdapter(pagerAdapter)
    mBinding!!.executePendingBindings()
    mBinding!!.bigComposerBottomViewPager.currentItem = sCurrentIndex
    mBinding!!.bigComposerBottomViewPager.addOnPageChangeListener(onPageChangeListener)
    // With four pages, a limit of 2 keeps the selected page and up to two pages on each side
    // alive.
    mBinding!!.bigComposerBottomViewPager.offscreenPageLimit = 2
    // Undo and redo start disabled until the processor reports that history exists.
    setEnabledButton(mBinding!!.undoBtn, false)
    setEnabledButton(mBinding!!.redoBtn, false)
    mBinding!!.backClickListener = View.OnClickListener {
      Keyboard.hideKeyboard(activity, mBinding!!.bigComposerTextViewArea)
      mBinding!!.bigComposerTextViewArea.isCursorVisible = false
      Handler().postDelayed({ dismiss() }, 100)
    }
    // Posted so it runs after the editor is laid out: replaces any text with the source text,
    // gives the file to the adapter and its id to the delegate, then focuses and opens the
    // keyboard.
    mBinding!!.bigComposerTextViewArea.post {
      mBinding!!.bigComposerTextViewArea.clearSpannedText()
      mBinding!!.bigComposerTextViewArea.addSpannedText(mSourceText)
      pagerAdapter?.setFile(addedFile)
      bigComposerDelegate?.fileId = addedFileId
      mBinding?.bigComposerTextViewArea?.requestFocus()
      Keyboard.show(activity, mBinding!!.bigComposerTextViewArea)
    }
    // Holds the current URL text so the display-text listener can check it. The confirm button
    // shows only while the URL is non-empty. Typing display text with an empty URL turns the URL
    // hint to the error colour.
    var previousLinkText = ""
    mBinding!!.bigComposerLinkContainerLink.setOnSimpleTextChangeListener { linkText: String ->
      previousLinkText = linkText
      val visibility = if (linkText.isNotEmpty()) View.VISIBLE else View.GONE
      mBinding!!.bigComposerLinkContainerCheckBtn.visibility = visibility
    }
    mBinding!!.bigComposerLinkContainerText.setOnSimpleTextChangeListener { _: String? ->
      val visibility = if (previousLinkText.isNotEmpty()) View.VISIBLE else View.GONE
      mBinding!!.bigComposerLinkContainerCheckBtn.visibility = visibility
      mBinding!!.bigComposerLinkContainerLink.setHintTextColor(ResourcesUtils.getColorCompat(context, if (previousLinkText.isEmpty()) R.color.big_composer_edit_text_error_hint_color else R.color.big_composer_edit_text_hint_color))
    }
  }

  /**
   * Clears the highlight on the emoji, colour and attachment buttons, records the page and
   * highlights the button that matches it. The text style page highlights nothing but refreshes
   * the chosen style position, and the colour page also refreshes the chosen colour.
   */
  private val onPageChangeListener: ViewPager.SimpleOnPageChangeListener = object : ViewPager.SimpleOnPageChangeListener() {
    override fun onPageSelected(position: Int) {
      setActiveMenuButton(getMenuViewFromType(BigComposerEditModeType.SMILES), false)
      setActiveMenuButton(getMenuViewFromType(BigComposerEditModeType.FONT_COLOR), false)
      setActiveMenuButton(getMenuViewFromType(BigComposerEditModeType.ATTACHMENTS), false)
      sCurrentIndex = position
      if (position == BigComposerBottomContainerDataType.SMILES.ordinal) {
        setActiveMenuButton(getMenuViewFromType(BigComposerEditModeType.SMILES), true)
      } else if (position == BigComposerBottomContainerDataType.TEXT_STYLE.ordinal) {
        pagerAdapter?.updateChosenTextStylePosition(mChosenTextStylePosition)
      } else if (position == BigComposerBottomContainerDataType.COLOR_PICKER.ordinal) {
        setActiveMenuButton(getMenuViewFromType(BigComposerEditModeType.FONT_COLOR), true)
        pagerAdapter?.updateChosenTextColor(mChosenTextColor)
      } else if (position == BigComposerBottomContainerDataType.ADD_ATTACHMENTS.ordinal) {
        setActiveMenuButton(getMenuViewFromType(BigComposerEditModeType.ATTACHMENTS), true)
      }
    }
  }

  /**
   * Showing highlights the matching button, reserves the padding, hides the keyboard, refreshes
   * the pager and sizes the panel to mKeyboardHeight so it covers the keyboard's area. Page
   * choice: block styles go to text style, FONT_COLOR to colours, ATTACHMENTS to attachments, and
   * anything else, null included, to emoji. Hiding reopens the keyboard and collapses the panel
   * 500 ms later, leaving it INVISIBLE rather than GONE.
   */
  private fun showBottomContainer(isShow: Boolean, type: BigComposerEditModeType?) {
    // The link button loses its highlight on both paths, since the link panel and the bottom panel
    // are not shown together.
    setActiveMenuButton(getMenuViewFromType(BigComposerEditModeType.LINK), false)
    if (isShow) {
      setActiveMenuButton(getMenuViewFromType(BigComposerEditModeType.FONT_COLOR), type === BigComposerEditModeType.FONT_COLOR)
      setActiveMenuButton(getMenuViewFromType(BigComposerEditModeType.SMILES), type === BigComposerEditModeType.SMILES)
      setActiveMenuButton(getMenuViewFromType(BigComposerEditModeType.ATTACHMENTS), type === BigComposerEditModeType.ATTACHMENTS)
      isNeedToDeleteBottomContainer = false
      Keyboard.hideKeyboard(getActivity(), mBinding!!.bigComposerTextViewArea)
      pagerAdapter?.updateChosenTextStylePosition(mChosenTextStylePosition)
      pagerAdapter?.updateChosenTextColor(mChosenTextColor)
      val index: Int
      if (type === BigComposerEditModeType.NORMAL || type === BigComposerEditModeType.H1 || type === BigComposerEditModeType.H2 || type === BigComposerEditModeType.H3 || type === BigComposerEditModeType.H4 || type === BigComposerEditModeType.QUOTE || type === BigComposerEditModeType.CODE) {
        index = BigComposerBottomContainerDataType.TEXT_STYLE.ordinal
      } else if (type === BigComposerEditModeType.FONT_COLOR) {
        index = BigComposerBottomContainerDataType.COLOR_PICKER.ordinal
      } else if (type === BigComposerEditModeType.ATTACHMENTS) {
        index = BigComposerBottomContainerDataType.ADD_ATTACHMENTS.ordinal
      } else {
        index = BigComposerBottomContainerDataType.SMILES.ordinal
      }
      mBinding!!.bigComposerBottomViewPager.currentItem = index
      // The menu keeps keyboard-height padding so it sits above the panel, just as it sat above
      // the keyboard.
      mBinding!!.bigComposerBottomMenu.setPadding(0, 0, 0, mKeyboardHeight)
      mBinding!!.bigComposerBottomContainer.layoutParams.height = mKeyboardHeight
      mBinding!!.bigComposerBottomContainer.visibility = View.VISIBLE
    } else {
      setActiveMenuButton(getMenuViewFromType(BigComposerEditModeType.FONT_COLOR), false)
      setActiveMenuButton(getMenuViewFromType(BigComposerEditModeType.SMILES), false)
      setActiveMenuButton(getMenuViewFromType(BigComposerEditModeType.ATTACHMENTS), false)
      isNeedToDeleteBottomContainer = true
      Keyboard.show(activity, mBinding!!.bigComposerTextViewArea)
      mBottomContainerHandler?.postDelayed({
        mBinding!!.bigComposerBottomMenu.setPadding(0, 0, 0, mKeyboardHeight)
        mBinding!!.bigComposerBottomContainer.layoutParams.height = 0
        mBinding!!.bigComposerBottomContainer.visibility = View.INVISIBLE
      }, 500)
    }
  }

  /**
   * Opens emoji search only when a fragment manager is available; a null emoji in the result is
   * ignored.
   */
  private fun showSearchSmilesFragment() {
    fragmentManager?.let {
      SearchSmilesDialogFragment.showSearchSmiles(it, object : SearchSmilesDialogFragment.ISearchSmilesResult {
        override fun onSendResult(emoji: Emoji?) {
          if (emoji != null) {
            mBigComposerProcessor.setChosenEmoji(emoji)
          }
        }
      })
    }
  }

  /**
   * While the link panel is open every toolbar button is disabled, except the link button, which
   * is re-enabled at the end and highlighted only when shown. Opening closes the bottom panel
   * first, then moves focus and the keyboard to the link text field. Closing returns them to the
   * editor.
   */
  private fun showLinkContainer(isShow: Boolean) {
    setEnabledAllMenuButtons(!isShow)
    if (isShow) {
      showBottomContainer(false, null)
      mBinding!!.bigComposerLinkContainer.visibility = View.VISIBLE
      mBinding!!.bigComposerLinkContainerText.requestFocus()
      Keyboard.show(getActivity(), mBinding!!.bigComposerLinkContainerText)
    } else {
      mBinding!!.bigComposerLinkContainer.visibility = View.GONE
      mBinding!!.bigComposerTextViewArea.requestFocus()
      Keyboard.show(getActivity(), mBinding!!.bigComposerTextViewArea)
    }
    setEnabledButton(getMenuViewFromType(BigComposerEditModeType.LINK), true)
    setActiveMenuButton(getMenuViewFromType(BigComposerEditModeType.LINK), isShow)
  }

  /**
   * Types with no toolbar button (H1 to H4, QUOTE, CODE and the rest) map to null, and every
   * caller treats null as nothing to change.
   */
  private fun getMenuViewFromType(type: BigComposerEditModeType?): View? {
    return when (type) {
      BigComposerEditModeType.ATTACHMENTS -> mBinding!!.bigComposerAttachmentsBtn
      BigComposerEditModeType.SMILES -> mBinding!!.bigComposerEmojiModeBtn
      BigComposerEditModeType.NORMAL -> mBinding!!.bigComposerTextModeBtn
      BigComposerEditModeType.BOLD -> mBinding!!.bigComposerBoldModeBtn
      BigComposerEditModeType.ITALIC -> mBinding!!.bigComposerItalicModeBtn
      BigComposerEditModeType.UNDERLINE -> mBinding!!.bigComposerUnderlineModeBtn
      BigComposerEditModeType.STRIKETHROUGH -> mBinding!!.bigComposerStrikethroughModeBtn
      BigComposerEditModeType.FONT_COLOR -> mBinding!!.bigComposerFontColorModeBtn
      BigComposerEditModeType.LIST -> mBinding!!.bigComposerListModeBtn
      BigComposerEditModeType.NUMBER_LIST -> mBinding!!.bigComposerNumberListModeBtn
      BigComposerEditModeType.CHECK_LIST -> mBinding!!.bigComposerCheckListModeBtn
      BigComposerEditModeType.LINK -> mBinding!!.bigComposerLinkModeBtn
      else -> null
    }
  }

  /**
   * This field and the two below are filled by onSetupWithComponent and passed to
   * BigComposerDelegate in onViewCreated.
   */
  private var synergySDK: SynergySDK? = null

  private var stringResources: IStringResources? = null

  private var errorHandler: ErrorHandler? = null

  override fun onSetupWithComponent(screenComponent: ScreenComponent) {
    synergySDK = screenComponent.getAlsmSdk()
    stringResources = App.getApplication(requireContext()).getStringResources()
    errorHandler = screenComponent.getErrorHandler()
  }

  /**
   * Panning keeps the root view's height, so the visible frame shrinks when the keyboard opens and
   * the layout listener can measure the difference.
   */
  override fun onSetupWindowBehavior(): WindowBehavior {
    return WindowBehavior.Builder().adjustSoftInput(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN).build()
  }

  /**
   * Negative values are ignored and the current padding stays.
   */
  private fun setRootViewBottomPadding(paddingBottom: Int) {
    if (paddingBottom >= 0) {
      mBinding!!.bigComposerBottomMenu.setPadding(0, 0, 0, paddingBottom)
    }
  }

  /**
   * Reads the text before the editor is cleared. The file and its id are reported as null while
   * the delegate is missing or still uploading. The listener is then nulled, so a repeated dismiss
   * reports nothing, and any pending panel collapse is cancelled.
   */
  override fun onDismiss(dialog: DialogInterface) {
    val text = mBinding!!.bigComposerTextViewArea.getSpannedText()
    val file = if (bigComposerDelegate == null || bigComposerDelegate!!.isUploading) null else pagerAdapter?.getAttachmentsFile()
    val fileId = if (bigComposerDelegate == null || bigComposerDelegate!!.isUploading) null else bigComposerDelegate!!.fileId
    mResultListener?.onSendResult(text, file, fileId)
    mBinding!!.bigComposerTextViewArea.clearSpannedText()
    mBinding!!.bigComposerTextViewArea.clearActionStates()
    mResultListener = null
    mBottomContainerHandler?.removeCallbacksAndMessages(null)
    mBottomContainerHandler = null
    super.onDismiss(dialog)
  }

  /**
   * Picker results are forwarded to the delegate, which handles the attachment flow.
   */
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    bigComposerDelegate?.onActivityResult(activity, requestCode, resultCode, data)
  }

  /**
   * Also clears the delegate's work along with the base class subscriptions.
   */
  override fun clearSubscriptions() {
    super.clearSubscriptions()
    bigComposerDelegate?.clear()
  }

  /**
   * Highlight is shown only through the background colour, with separate pressed and released
   * colours for dark mode. A null view or a missing context changes nothing.
   */
  private fun setActiveMenuButton(view: View?, isActive: Boolean) {
    val context = context
    if (context != null) {
      if (isDarkModeEnable) {
        view?.setBackgroundColor(ContextCompat.getColor(context, if (isActive) R.color.color_button_big_composer_bg_pressed_dark else R.color.color_button_big_composer_bg_released_dark))
      } else {
        view?.setBackgroundColor(ContextCompat.getColor(context, if (isActive) R.color.color_button_big_composer_bg_pressed else R.color.white))
      }
    }
  }

  /**
   * Sets the text-mode icon and the chosen position for block styles; any other type is only
   * logged and leaves both unchanged.
   */
  private fun setDrawableOnTextModeMenuButton(type: BigComposerEditModeType) {
    when (type) {
      BigComposerEditModeType.NORMAL -> {
        mBinding!!.bigComposerTextModeBtn.setImageDrawable(mTextStyleIcons[0])
        mChosenTextStylePosition = 0
      }
      BigComposerEditModeType.H1 -> {
        mBinding!!.bigComposerTextModeBtn.setImageDrawable(mTextStyleIcons[1])
        mChosenTextStylePosition = 1
      }
      BigComposerEditModeType.H2 -> {
        mBinding!!.bigComposerTextModeBtn.setImageDrawable(mTextStyleIcons[2])
        mChosenTextStylePosition = 2
      }
      BigComposerEditModeType.H3 -> {
        mBinding!!.bigComposerTextModeBtn.setImageDrawable(mTextStyleIcons[3])
        mChosenTextStylePosition = 3
      }
      BigComposerEditModeType.H4 -> {
        mBinding!!.bigComposerTextModeBtn.setImageDrawable(mTextStyleIcons[4])
        mChosenTextStylePosition = 4
      }
      BigComposerEditModeType.QUOTE -> {
        mBinding!!.bigComposerTextModeBtn.setImageDrawable(mTextStyleIcons[5])
        mChosenTextStylePosition = 5
      }
      BigComposerEditModeType.CODE -> {
        mBinding!!.bigComposerTextModeBtn.setImageDrawable(mTextStyleIcons[6])
        mChosenTextStylePosition = 6
      }
      BigComposerEditModeType.BOLD, BigComposerEditModeType.ITALIC, BigComposerEditModeType.UNDERLINE, BigComposerEditModeType.STRIKETHROUGH, BigComposerEditModeType.FONT_COLOR, BigComposerEditModeType.LIST, BigComposerEditModeType.NUMBER_LIST, BigComposerEditModeType.CHECK_LIST, BigComposerEditModeType.LINK, BigComposerEditModeType.SMILES, BigComposerEditModeType.ATTACHMENTS, BigComposerEditModeType.BOLD_WITHOUT_TAG, BigComposerEditModeType.LINE_HEIGHT, BigComposerEditModeType.FONT_SIZE, BigComposerEditModeType.TEXT_ALIGN -> Timber.e("Unknown EditModeType type: %s", type.toString())
    }
  }

  /**
   * NORMAL is skipped; it is the text-mode button, whose state is shown by its icon rather than
   * its background.
   */
  private fun setInactiveAllMenuButtons() {
    for (type in BigComposerEditModeType.values()) {
      if (type != BigComposerEditModeType.NORMAL) {
        setActiveMenuButton(getMenuViewFromType(type), false)
      }
    }
  }

  /**
   * Goes over every enum value; types with no button give a null view, which setEnabledButton
   * skips.
   */
  private fun setEnabledAllMenuButtons(isEnabled: Boolean) {
    for (type in BigComposerEditModeType.values()) {
      setEnabledButton(getMenuViewFromType(type), isEnabled)
    }
  }

  /**
   * Disabled buttons are drawn at half opacity as well as made unclickable.
   */
  private fun setEnabledButton(view: View?, isEnabled: Boolean) {
    if (view != null) {
      view.alpha = if (isEnabled) 1f else 0.5f
      view.isEnabled = isEnabled
    }
  }

  /**
   * Removes the listener added in onViewCreated before the view is torn down.
   */
  override fun onDestroyView() {
    mRootView.viewTreeObserver.removeOnGlobalLayoutListener(mGlobalLayoutListener)
    super.onDestroyView()
  }

  /**
   * Click handlers for the toolbar; onCreateView assigns the processor as the binding's
   * controlsListener.
   */
  interface IComposerControlsListener {
    fun onFontColorClick(v: View)
    fun onUndoClick(v: View)
    fun onRedoClick(v: View)
    fun onTextClick(v: View)
    fun onBoldClick(v: View)
    fun onItalicClick(v: View)
    fun onUnderLineClick(v: View)
    fun onStrikethroughClick(v: View)
    fun onListClick(v: View)
    fun onNumberListClick(v: View)
    fun onCheckListClick(v: View)
    fun onSmilesClick(v: View)
    fun onAttachmentsClick(v: View)
    fun onLinkClick(v: View)
    fun addLinkBtnClick(v: View)
  }

  /**
   * Receives the composed text, plus the attachment file and id, which onDismiss sets to null
   * while an upload is running.
   */
  interface IComposerResult {
    fun onSendResult(text: Spanned?, file: File?, fileId: String?)
  }

  companion object {
    const val TAG = "Big_composer"
    private const val HTTP = "http://"
    private const val HTTPS = "https://"
    /**
     * Sets the emoji and attachment flags and the status bar colour on the new instance before
     * show, so onCreateView and onViewCreated see them. The colour is taken from the window of the
     * manager's first fragment's activity.
     */
    @JvmOverloads
    fun showBigComposer(fm: FragmentManager, sourceText: Spanned?, file: File?, fileId: String?, listener: IComposerResult, hasEmojis: Boolean = true, hasAttachments: Boolean = true) {
      newInstance(sourceText, file, fileId, listener).apply {
        this.hasAttachments = hasAttachments
        this.hasEmojis = hasEmojis
        this.statusBarColor = fm.fragments[0].activity?.window?.statusBarColor
      }.show(fm, TAG)
    }

    /**
     * Stores the listener and initial content directly in fields rather than in arguments;
     * onViewCreated and onDismiss read them.
     */
    fun newInstance(sourceText: Spanned?, file: File?, fileId: String?, listener: IComposerResult): BigComposerFragment {
      val bigComposerFragment = BigComposerFragment()
      bigComposerFragment.mResultListener = listener
      bigComposerFragment.mSourceText = sourceText
      bigComposerFragment.addedFile = file
      bigComposerFragment.addedFileId = fileId
      return bigComposerFragment
    }
  }
}
