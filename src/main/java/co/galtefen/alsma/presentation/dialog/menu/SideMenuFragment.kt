/*
 * Shows a full-screen side-menu dialog built from a list of menu items, drawn over a downscaled
 * screenshot of the activity that onAttach takes. onViewCreated styles the menu and builds the
 * item rows, sticky rows, account header, language row and login, register and logout actions.
 * updateNavigation rebuilds the visible list as the user drills into children or goes back, and
 * mBreadcrumbs holds that path. A tap on an item passes an auth check in onSelectMenuItem and then
 * reaches handleMenuItemClick, which leaves a network, drills down, opens a screen or opens a
 * link. dismiss plays exit animations and closes the dialog only when the background animation
 * ends.
 */
package co.galtefen.alsma.presentation.dialog.menu

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.SoundEffectConstants
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.view.animation.Animation
import android.view.animation.AnimationUtils

import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentManager

import co.galtefen.R
import co.galtefen.alsma.core.App
import co.galtefen.alsma.data.InstanceManager
import co.galtefen.alsma.data.SessionManager
import co.galtefen.alsma.data.SynergyNetwork
import co.galtefen.alsma.data.SynergySDK
import co.galtefen.alsma.data.error.ApiError
import co.galtefen.alsma.data.model.MenuItem
import co.galtefen.alsma.data.model.MultipleAccountsData
import co.galtefen.alsma.data.model.TermsAndConditionsData
import co.galtefen.alsma.data.model.change.NetworkChange
import co.galtefen.alsma.data.model.classification.event.model.EventModelClassification
import co.galtefen.alsma.data.model.classification.event.model.EventModelType
import co.galtefen.alsma.data.model.form.style.LeaveNetworkStyle
import co.galtefen.alsma.data.model.form.style.PersonToContext
import co.galtefen.alsma.data.model.form.style.StickyMenuStyle
import co.galtefen.alsma.data.model.form.style.inversion.Colorable
import co.galtefen.alsma.data.model.form.style.sideMenu.SideMenuArrowColorStyle
import co.galtefen.alsma.data.model.form.style.sideMenu.SideMenuSeparatorColorStyle
import co.galtefen.alsma.data.model.view.type.Parameters
import co.galtefen.alsma.presentation.ScreenComponent
import co.galtefen.alsma.presentation.activity.AuthActivity
import co.galtefen.alsma.presentation.activity.MainActivity
import co.galtefen.alsma.presentation.activity.base.BaseActivity
import co.galtefen.alsma.presentation.controllers.SimplePresenter
import co.galtefen.alsma.presentation.error.ErrorHandler
import co.galtefen.alsma.presentation.fragment.auth.TermsAndCondsFragment
import co.galtefen.alsma.presentation.fragment.base.BaseDialogFragment
import co.galtefen.alsma.presentation.fragment.base.appearance.WindowBehavior
import co.galtefen.alsma.presentation.media.ImageData
import co.galtefen.alsma.presentation.resources.CR
import co.galtefen.alsma.presentation.router.IExplorableContainer
import co.galtefen.alsma.presentation.view.drawable.InitialsDrawable
import co.galtefen.alsma.utils.AndroidVersionHelper
import co.galtefen.alsma.utils.CollectionsUtils
import co.galtefen.alsma.utils.DeviceUtils
import co.galtefen.alsma.utils.TextUtilsExtend
import co.galtefen.alsma.utils.glide.CircleStrokeTransformation
import co.galtefen.alsma.webrtc.ui.CallFragment
import co.galtefen.databinding.ItemSideMenuBinding
import co.galtefen.databinding.SideMenuBinding

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.BitmapResource
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.drawable.GlideDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.target.Target

import java.util.Locale

import rx.Observable
import rx.Single
import rx.android.schedulers.AndroidSchedulers

import timber.log.Timber

/**
 * Also acts as the terms-and-conditions router, so a TermsAndCondsFragment opened after a failed
 * leave-network request reports its result back here.
 */
class SideMenuFragment : BaseDialogFragment<IExplorableContainer>(), TermsAndCondsFragment.TermsAndCondsRouter {

    /**
     * Drill-down path from the root to the current level. The last entry is the item whose
     * children are shown, and an empty list means the root level.
     */
    private val mBreadcrumbs: MutableList<MenuItem> = ArrayList()
    protected var mBinding: SideMenuBinding? = null
    /**
     * Root items, set only by newInstance. This is null when the system recreates the fragment,
     * and onAttach treats that as a reason to close.
     */
    private var mMenuItems: List<MenuItem>? = null
    /**
     * Screenshot taken in onAttach. It is set into the image view at first layout and recycled
     * back to Glide's pool in onDestroyView.
     */
    protected var mScreenBitmap: BitmapResource? = null
    /**
     * Width of the screen strip that the items panel does not cover, measured at first layout.
     * Taps inside this strip close the menu. Example: a root 1080 wide and a panel 810 wide give
     * 270.
     */
    internal var mLeftMargin: Int = 0
    private var mSynergySDK: SynergySDK? = null
    private var mErrorHandler: ErrorHandler? = null
    /**
     * Set at the start of dismiss, so taps that arrive during the exit animation start no menu
     * action.
     */
    private var mHasDismissed = false
    /**
     * Window background for the dialog. openSideMenu sets it before show, and onCreateDialog reads
     * it.
     */
    var mDrawable: Drawable? = null

    /**
     * Code below dereferences both of these with !!, so this setup must run before the view is
     * created.
     */
    override fun onSetupWithComponent(screenComponent: ScreenComponent) {
        mErrorHandler = screenComponent.errorHandler
        mSynergySDK = screenComponent.alsmSdk
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The system recreates an open menu after a rotation without the items newInstance set,
        // so that copy closes at once, before a screenshot of the screen not yet laid out.
        if (mMenuItems == null) {
            dismissAllowingStateLoss()
            return
        }
        // The screenshot is taken here, before the dialog covers the activity, so it shows the
        // screen under the menu.
        mScreenBitmap = screenshot(activity as Activity?)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = object : Dialog(requireContext(), R.style.SideMenuStyle) {
            // Back press goes through the fragment's dismiss, so the exit animation plays instead
            // of the dialog closing at once.
            override fun onBackPressed() {
                this@SideMenuFragment.dismiss()
            }
        }

        // mDrawable is set by openSideMenu before show, so it is ready when the dialog is created;
        // without the server's image or colour the menu gets a plain white background.
        dialog.window!!.setBackgroundDrawable(mDrawable ?: ColorDrawable(Color.WHITE))
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // Inflated without a parent, because the dialog supplies the window the view goes into.
        mBinding = SideMenuBinding.inflate(inflater, null, false)
        mBinding!!.setVersionText("v.9.4.4(5247)")
        return mBinding!!.root
    }

    /**
     * Reads the layout direction from the container, so it needs mBinding. Touch handling and both
     * animations use it to mirror the hit area and the slide.
     */
    private fun isRtl(): Boolean {
        return ViewCompat.getLayoutDirection(mBinding!!.container) == ViewCompat.LAYOUT_DIRECTION_RTL
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each separator or arrow colour style writes straight into the binding. If several items
        // carry one, the last item processed sets the final value.
        if (CollectionsUtils.isNotEmpty(mMenuItems)) {
            for (item in mMenuItems.orEmpty()) {
                item.styles
                    .filter { it is SideMenuSeparatorColorStyle || it is SideMenuArrowColorStyle }
                    .forEach {
                        when (it) {
                            is SideMenuSeparatorColorStyle -> it.applyStyle(object : Colorable {
                                override fun setColor(color: Int) {
                                    mBinding?.separatorColor = color
                                }
                            })
                            is SideMenuArrowColorStyle -> it.applyStyle(object : Colorable {
                                override fun setColor(color: Int) {
                                    mBinding?.arrowColor = color
                                }
                            })
                        }
                    }
            }
        }

        // A colour set by a style wins. The resource colour is used only when no style set one.
        val colorResources = App.getApplication(requireContext()).colorResources
        mBinding!!.separatorColor = mBinding!!.separatorColor ?: colorResources.getColorInt(CR.side_menu_divider_color)

        // The arrow colour falls back from the arrow resource to the actions text colour. If both
        // are null, the binding stays null and the fixed rows below use black.
        var arrowColor = colorResources.getColorInt(CR.side_menu_arrow_color)
        if (arrowColor == null) {
            arrowColor = colorResources.getColorInt(CR.side_menu_items_actions_text_color)
        }
        mBinding!!.arrowColor = mBinding!!.arrowColor ?: arrowColor

        // This can run here because onCreateDialog has already made the dialog whose window
        // setFullScreen changes.
        setFullScreen()

        // Passing null builds the root level from mMenuItems and leaves mBreadcrumbs as it is.
        updateNavigation(null, false)

        // The fixed login, register and logout rows take the separator colour (0 when none) and
        // the arrow colour (black when none).
        mBinding?.let { it.loginViewModel = LoginMenuItem(it.loginN.absTextView, it.separatorColor
                ?: 0, it.arrowColor ?: Color.BLACK) }
        mBinding?.let { it.registerViewModel = RegisterMenuItem(it.registerN.absTextView, it.separatorColor
                ?: 0, it.arrowColor ?: Color.BLACK) }
        mBinding?.let { it.logoutViewModel = LogoutMenuItem(it.logoutN.absTextView, it.separatorColor
                ?: 0, it.arrowColor ?: Color.BLACK) }

        // The back row receives the current item, and onBackMenuClicked steps one level up.
        mBinding!!.setMenuItemClickListener { onBackMenuClicked(it) }

        createStickyMenus()

        // The listener removes itself so this setup runs once, at first layout. That is when real
        // widths exist, which both the margin and the entry animation need.
        mBinding!!.image.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                v.removeOnLayoutChangeListener(this)
                mScreenBitmap?.let { mBinding!!.image.setImageBitmap(it.get()) }
                mLeftMargin = mBinding!!.root.width - mBinding!!.itemsContainer.width
                applyAppear()
            }
        })

        // A tap on the uncovered part of the screen closes the menu
        mBinding!!.container.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                val isRtl = isRtl()
                // In left-to-right layouts the free strip is on the left; in RTL it is on the
                // right. Example: width 1080 and margin 270 close the menu for x < 270 in LTR and
                // for x > 810 in RTL.
                val hitAction = if (isRtl) (mBinding!!.container.width - mLeftMargin < event.x) else (event.x < mLeftMargin)
                if (hitAction) {
                    mBinding!!.container.playSoundEffect(SoundEffectConstants.CLICK)
                    mBinding!!.versionText.visibility = View.GONE
                    dismiss()
                }
            }
            // Returning false leaves the event unconsumed, so the container's own touch handling
            // still runs.
            false
        }

        val account = mSynergySDK!!.account
        // An account id of 0 means no signed-in user, so the name stays empty and no avatar is
        // loaded.
        val hasAccount = account.idLong != 0L
        mBinding!!.name = if (hasAccount) account.name else null
        if (hasAccount) {
            // The avatar loads from a relative URL, shows an initials placeholder meanwhile, and
            // is centre-cropped into a circle.
            val req = Glide.with(context)
                .load(ImageData.ofRelativeUrl(account.imageUrl))
                .placeholder(InitialsDrawable(requireContext(), account.avaLine))
                .transform(CenterCrop(context), CircleStrokeTransformation(context, 0, 0))
                .dontAnimate()
            req.into(mBinding!!.userAvatar)
        }

        // The preferences callback sets this value. The language block below uses whatever value
        // it holds at the moment that block runs.
        var isLangButtonAsMobWeb = false
        InstanceManager.getCurrentInstancePreferences(SynergySDK.getInstance().api.gson) { preferences ->
            mBinding!!.preferences = preferences
            isLangButtonAsMobWeb = preferences?.isLangButtonAsMobWeb ?: false
            if (isLangButtonAsMobWeb) mBinding!!.setHasLangMenu(false)
        }

        // The first language item, if there is one, drives the dedicated language row.
        // createSideMenuBinding leaves language items out of the normal list.
        mMenuItems?.let { items ->
            val languageItem = items.firstOrNull { it.isLanguage }
            if (languageItem != null) {
                mBinding!!.setHasLangMenu(!isLangButtonAsMobWeb)
                mBinding!!.setLanguageClickListener { onSelectMenuItem(languageItem) }
                // Shows the current language name in the default locale with its first letter
                // upper-cased, and again in English. Example: code "de" gives "German" in English.
                mSynergySDK!!.currentLanguage.ifPresent { language ->
                    val locale = Locale(language.shortCode)
                    mBinding!!.languageNameLocal = TextUtilsExtend.firstCharToUp(locale.displayLanguage)
                    mBinding!!.languageName = locale.getDisplayLanguage(Locale.US)
                }
            } else {
                mBinding!!.setHasLangMenu(false)
            }
        }

        mBinding?.logoutN?.setClickListener {
            // Any active call is rejected first, then the SDK logs out, then AuthActivity starts
            // on a cleared task. Progress shows while subscribed, network errors follow the
            // try-again policy, and other failures are only logged.
            addSubscription(rejectCallBeforeLogOut()
                .flatMap { mSynergySDK!!.logout() }
                .observeOn(AndroidSchedulers.mainThread())
                .toSingle()
                .doOnSubscribe { showProgress() }
                .doOnUnsubscribe { cancelProgress() }
                .compose(mErrorHandler!!.builder().setNetworkErrorPolicy(ErrorHandler.NETWORK_ERROR_POLICY_TRY_AGAIN).createPolicySingle())
                .subscribe({
                    startActivityAndClearStack(AuthActivity::class.java)
                }, {
                    Timber.e(it, "Log out error")
                }))
        }

        mBinding?.loginN?.setClickListener {
            startActivity(AuthActivity.intentForLogin(context))
        }
        mBinding?.registerN?.setClickListener {
            startActivity(AuthActivity.intentForRegister(context))
        }
    }

    /**
     * Drops the last breadcrumb and shows the level above it. Example: path [A, B] becomes [A], so
     * A's children show; path [A] becomes empty and the root returns. isBack keeps the item from
     * being pushed again.
     */
    private fun onBackMenuClicked(menuItem: MenuItem?) {
        if (menuItem == null) return
        if (mBreadcrumbs.isEmpty()) return
        mBreadcrumbs.removeAt(mBreadcrumbs.size - 1)
        val elementInList = if (!mBreadcrumbs.isNullOrEmpty()) mBreadcrumbs[mBreadcrumbs.size - 1] else null
        updateNavigation(elementInList, true)
    }

    /**
     * Emits true after the server rejects the active call and MainActivity closes it locally.
     * Emits false at once when no call is active. Logout waits for this in both cases.
     */
    private fun rejectCallBeforeLogOut(): Observable<Boolean> {
        return if (CallFragment.getActiveMediaChatId() != null) {
            mSynergySDK!!.api.userReject(
                CallFragment.getActiveGroupId(),
                CallFragment.getActiveMediaChatId()
            )
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    activity?.let { activity ->
                        if (activity is MainActivity) {
                            activity.closeActiveCallWithoutReject()
                        }
                    }
                }
                .map { true }
        } else {
            Observable.just(false)
        }
    }

    private fun onSelectMenuItem(menuItem: MenuItem) {
        // Taps are ignored after dismiss has begun. Otherwise the item passes the router's auth
        // check before it is handled, and errors are only logged.
        if (mHasDismissed) return
        addSubscription(Single.just(menuItem)
            .compose(router.explorableRouter.authWatcher.withAuthCheckingSingle())
            .subscribe({
                handleMenuItemClick(menuItem)
            }, {
                Timber.e(it, "Error in menu item click")
            }))
    }

    /**
     * The tint falls back from the icon tint colour to the item text colour to black. SRC_ATOP
     * keeps the icon's shape and replaces its colours. Both listener methods return false, so
     * Glide still places the image into the view.
     */
    private fun setImageFromItem(item: MenuItem, binding: ItemSideMenuBinding) {
        val colorResources = App.getApplication(binding.root.context).colorResources
        var tint = colorResources.getColorInt(CR.side_menu_items_icon_tint_color)
        if (tint == null) {
            tint = colorResources.getColorInt(CR.side_menu_items_text_color)
        }
        if (tint == null) {
            tint = Color.BLACK
        }

        Glide.with(context)
                .load(ImageData.ofImaginable(item.icon))
                .listener(object : RequestListener<ImageData, GlideDrawable> {
                    override fun onResourceReady(resource: GlideDrawable?, model: ImageData?, target: Target<GlideDrawable>?, isFromMemoryCache: Boolean, isFirstResource: Boolean): Boolean {
                        resource?.setColorFilter(tint!!, PorterDuff.Mode.SRC_ATOP)
                        return false
                    }

                    override fun onException(e: Exception?, model: ImageData?, target: Target<GlideDrawable>?, isFirstResource: Boolean): Boolean {
                        return false
                    }

                })
                .into(binding.image)
    }

    /**
     * A null item shows the root list. Any other item shows its children and is pushed onto the
     * breadcrumbs unless the user is going back. A drill-down item must have a non-null
     * childrenList.
     */
    private fun updateNavigation(clickedItem: MenuItem?, isBack: Boolean) {
        mBinding!!.currentMenuItem = clickedItem

        if (clickedItem == null) {
            createNavigationViews(mMenuItems!!)
            return
        }
        if (!isBack) mBreadcrumbs.add(clickedItem)
        createNavigationViews(clickedItem.childrenList!!)
    }

    /**
     * Builds one row per shown item, followed directly by rows for its childMenuInListItems,
     * flattening them one level. When an item gets no binding, continue skips both it and its
     * inline children.
     */
    private fun createNavigationViews(menuItems: List<MenuItem>) {
        val colorResources = App.getApplication(context).colorResources
        var arrowColor = colorResources.getColorInt(CR.side_menu_arrow_color)
        // Unlike onViewCreated, this path falls back to black when both arrow colours are missing.
        if (arrowColor == null) {
            arrowColor = colorResources.getColorInt(CR.side_menu_items_actions_text_color) ?: Color.BLACK
        }

        val isLoggedIn = mSynergySDK!!.account.idLong != 0L
        val inflater = LayoutInflater.from(context)
        val list = java.util.ArrayList<ItemSideMenuBinding>()
        for (it in menuItems) {
            val binding = createSideMenuBinding(it, isLoggedIn, inflater) ?: continue
            val viewModel = SideMenuItemViewModel(binding.absTextView, it, arrowColor = arrowColor!!)
            bindSideMenuItemViewModel(viewModel, binding)
            // A line colour from the item's own style wins; otherwise the menu's separator colour
            // applies.
            if (viewModel.lineColor == null) {
                viewModel.lineColor = mBinding!!.separatorColor
            }
            list.add(binding)

            it.childMenuInListItems.forEach {
                val subMenuBinding = createSideMenuBinding(it, isLoggedIn, inflater)
                if (subMenuBinding != null) {
                    val subViewModel = SideMenuItemViewModel(subMenuBinding.absTextView, it, arrowColor = arrowColor!!)
                    bindSideMenuItemViewModel(subViewModel, subMenuBinding)
                    if (subViewModel.lineColor == null) {
                        subViewModel.lineColor = mBinding!!.separatorColor
                    }
                    list.add(subMenuBinding)
                }
            }
        }

        // The last row hides its separator, so the list does not end with a line.
        if (CollectionsUtils.isNotEmpty(list)) {
            list[list.size - 1].viewModel?.lineVisible = false
        }

        // Old rows are removed and the scroll is reset, so each level starts at the top.
        // hasNavigation is false when no rows were built.
        mBinding!!.navigationItemsContainer.removeAllViews()
        mBinding!!.scrollContainer.scrollTo(0, 0)
        mBinding!!.hasNavigation = list.isNotEmpty()
        list.forEach { mBinding!!.navigationItemsContainer.addView(it.root) }
    }

    /**
     * Returns null for rows that do not belong in the scrolling list. These are the leave-network
     * item when there is no current network, language items, which use their own row, and sticky
     * items, which use their own container.
     */
    private fun createSideMenuBinding(menuItem: MenuItem, isLoggedIn: Boolean, inflater: LayoutInflater): ItemSideMenuBinding? {
        if (SessionManager.getCurrentNetworkId() == null && isLeaveNetworkItem(menuItem)) {
            return null
        }
        if (menuItem.isLanguage) {
            return null
        }
        return if (!isSticky(menuItem) && (!menuItem.isLanguage || !isLoggedIn)) ItemSideMenuBinding.inflate(inflater, mBinding!!.navigationItemsContainer, false) else null
    }

    /**
     * lineMargin adds a bottom margin to the row. linePadding moves the same space below the icons
     * and text and grows the row by it. Example: padding 8 on a 48-high row gives 8 below each
     * icon, 8 more text padding, and a height of 56.
     */
    private fun bindSideMenuItemViewModel(viewModel: SideMenuItemViewModel, sideMenuBinding: ItemSideMenuBinding) {
        sideMenuBinding.viewModel = viewModel
        sideMenuBinding.setClickListener { onSelectMenuItem(it) }
        setImageFromItem(viewModel.menuItem, sideMenuBinding)

        if (viewModel.lineVisible && viewModel.lineMargin != null) {
            val params = sideMenuBinding.rootContainer.layoutParams as? MarginLayoutParams
            if (params != null) {
                params.bottomMargin = viewModel.lineMargin!!
                sideMenuBinding.rootContainer.layoutParams = params
            }
        }

        if (viewModel.lineVisible && viewModel.linePadding != null) {
            val padding = viewModel.linePadding!!
            // If either icon lacks margin params, the method returns here and the rest of the
            // padding step is skipped.
            val imageParams = sideMenuBinding.image.layoutParams as? MarginLayoutParams ?: return
            imageParams.bottomMargin = padding
            imageParams.topMargin = 0
            val rightImageParams = (sideMenuBinding.rightImage.layoutParams as? MarginLayoutParams)
                ?: return
            rightImageParams.bottomMargin = padding
            rightImageParams.topMargin = 0
            sideMenuBinding.rightImage.layoutParams = rightImageParams
            sideMenuBinding.absTextViewContainer.run {
                setPadding(paddingStart, paddingTop, paddingEnd, paddingBottom + padding)
            }
            val rootLayoutParams = sideMenuBinding.rootContainer.layoutParams
            rootLayoutParams.height += padding
            sideMenuBinding.rootContainer.layoutParams = rootLayoutParams
        }
    }

    /**
     * Root items with the sticky style go into a fixed container. It is built once, from
     * onViewCreated, and is not rebuilt on drill-down. Their arrows use the text colour.
     * bindSideMenuItemViewModel is not called, so line margin and padding do not apply here.
     */
    private fun createStickyMenus() {
        val colorResources = App.getApplication(context).colorResources
        val textColor = colorResources.getColorInt(CR.side_menu_items_text_color) ?: Color.BLACK

        mBinding!!.stickyItemsContainer.removeAllViews()
        val inflater = LayoutInflater.from(context)
        mMenuItems!!.filter { isSticky(it) }.forEach {
            // hasSticky becomes true only when at least one sticky item exists.
            mBinding!!.hasSticky = true
            val binding = ItemSideMenuBinding.inflate(inflater, mBinding!!.navigationItemsContainer, false)
            val viewModel = SideMenuItemViewModel(binding.absTextView, it, arrowColor = textColor)
            if (viewModel.lineColor == null) {
                viewModel.lineColor = mBinding!!.separatorColor
            }

            binding.viewModel = viewModel
            binding.setClickListener { onSelectMenuItem(it) }
            setImageFromItem(it, binding)
            mBinding!!.stickyItemsContainer.addView(binding.root)
        }
    }

    /**
     * The checks run in this order: leave network, drill-down, viewInfo, link. An item with none
     * of these does nothing, and the menu stays open.
     */
    private fun handleMenuItemClick(menuItem: MenuItem) {
        Timber.d("SideMenu: handleMenuItemClick")
        if (isLeaveNetworkItem(menuItem)) {
            val policy = mErrorHandler!!.builder()
                .setNetworkErrorPolicy(ErrorHandler.NETWORK_ERROR_POLICY_TRY_AGAIN)
                .setApiErrorPolicy(ErrorHandler.API_ERROR_POLICY_NONE)

            // On success, the local network stack is popped as well. ApiError values reach the
            // callback, which opens terms and conditions when the error carries that data and
            // otherwise shows the message. Other errors are only logged.
            addSubscription(mSynergySDK!!.popNetwork()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { showProgress() }
                .doOnUnsubscribe { cancelProgress() }
                .compose(policy.createPolicySingle())
                .subscribe({
                    SessionManager.popLastNetwork()
                    Timber.i("success")
                }, {
                    Timber.e(it)
                    if (it is ApiError) {
                        // The accounts data is optional and is passed to the terms screen only
                        // when the error includes it.
                        val accounts: MultipleAccountsData? = if (it.getErrorData("accounts") != null) it.getErrorData("accounts") as MultipleAccountsData else null
                        if (it.getErrorData("terms_and_conds") != null) {
                            val termsAndConditionsData = it.getErrorData("terms_and_conds") as TermsAndConditionsData
                            router.parentExplorableRouter?.showScreen(TermsAndCondsFragment
                                    .createInstance(termsAndConditionsData, accounts, SynergyNetwork("", "pop")))
                            // The menu closes after the terms screen is requested from the parent
                            // router.
                            dismiss()
                        } else {
                            policy.showApiErrorMessage(it)
                        }
                    }
                }))
            return
        }

        if (menuItem.isDrillDown) {
            updateNavigation(menuItem, isBack = false)
            return
        } else if (menuItem.viewInfo != null) {
            // Items with server-request event models run those first. showScreen is then called
            // from their callbacks, so it is not called here.
            if (checkServerRequestEventModel(menuItem)) return
            showScreen(menuItem, null)
        } else if (menuItem.link != null) {
            // The link opens through ACTION_VIEW, and the menu closes afterwards.
            val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(menuItem.link))
            startActivity(browserIntent)
            this@SideMenuFragment.dismiss()
        }
    }

    /**
     * Runs the auth check again, then builds parameters and creates the view. The item id comes
     * from the presenter when one is given; otherwise it is the account id when the item or its
     * view has a PersonToContext style; otherwise there is none.
     */
    private fun showScreen(menuItem: MenuItem, presenter: SimplePresenter?) {
        addSubscription(Single.just(menuItem.viewInfo)
            .compose(router.explorableRouter.authWatcher.withAuthCheckingSingle())
            .map { type ->
                val isPersonToContext =
                    menuItem.styles.firstOrNull { it is PersonToContext } != null
                            || menuItem.viewInfo.styles.find { it is PersonToContext } != null

                val itemId = when {
                    presenter != null -> presenter.getItemId(isPersonToContext)
                    isPersonToContext -> SynergySDK.getInstance().account.idLong.toString()
                    else -> null
                }

                val parameters = Parameters.newBuilder()
                    .itemId(itemId)
                // Filters are added when present. The context is set only when it exists and is
                // not JSON null.
                menuItem.onClickViewFilters?.let(parameters::addFilters)
                if (menuItem.context != null && !menuItem.context!!.isJsonNull) {
                    parameters.setContext(menuItem.context)
                }
                type.provideView(parameters.build(), null, null)
            }
            .subscribe({
                Timber.d("SideMenu: before dismiss()")
                dismiss()
                // The screen is shown on the main looper 10 ms after dismiss is called, not inside
                // the same callback.
                val handler = Handler(Looper.getMainLooper())
                handler.postDelayed({
                    router.explorableRouter.showScreen(it)
                    Timber.d("SideMenu: showScreen")
                },10L)
            }, {
                Timber.e(it, "Error open menu item")
            }))
    }

    /**
     * Returns true when the item's view has EventModelClassification entries. In that case a
     * SimplePresenter is attached and runs the ON_SERVER_REQUEST models, and both callbacks open
     * the screen with that presenter so it can supply the item id. Returns false otherwise, and
     * the caller opens the screen directly.
     */
    private fun checkServerRequestEventModel(menuItem: MenuItem): Boolean {
        val eventModels = menuItem.viewInfo?.classificationHierarchy
            ?.filterIsInstance<EventModelClassification>()
        if (!eventModels.isNullOrEmpty()) {
            SimplePresenter(
                viewType = menuItem.viewInfo,
                parameters = Parameters.newBuilder().build()
            ).apply {
                setFragment(this@SideMenuFragment, (activity as? BaseActivity)?.screenComponent)
                setParentRouter(router.explorableRouter)
                this.executeEventModel(
                    EventModelType.Type.ON_SERVER_REQUEST,
                    eventModels,
                    { showScreen(menuItem, this) },
                    { showScreen(menuItem, this) }
                )
            }
            return true
        }
        return false
    }

    /**
     * Both checks only test whether a style of the given type is present on the item.
     */
    private fun isLeaveNetworkItem(menuItem: MenuItem) = menuItem.styles.firstOrNull { it is LeaveNetworkStyle } != null
    private fun isSticky(menuItem: MenuItem) = menuItem.styles.firstOrNull { it is StickyMenuStyle } != null

    override fun onDestroyView() {
        super.onDestroyView()
        // The view is gone, so the screenshot returns to the bitmap pool. Clearing the field keeps
        // a later call from recycling it twice.
        mScreenBitmap?.let {
            it.recycle()
            mScreenBitmap = null
        }
    }

    fun startActivityAndClearStack(activity: Class<*>) {
        // CLEAR_TASK with NEW_TASK makes the started activity the only one in its task, and the
        // current activity is finished as well.
        startActivity(Intent(context, activity).apply { addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK) })
        requireActivity().finish()
    }

    override fun onTermsAndCondsSuccess() {
        SynergySDK.getInstance().publishChange(NetworkChange(""))
    }

    override fun termsAndCondsClose() {
        // Closing terms also clears the stored networks stack before the change is published.
        SessionManager.clearNetworksStack()
        SynergySDK.getInstance().publishChange(NetworkChange(""))
    }

    override fun termsAndCondsCodeValid(code: String, data: TermsAndConditionsData) {
        SynergySDK.getInstance().publishChange(NetworkChange(""))
    }

    /**
     * Safe calls skip the navigation when no router is attached.
     */
    override fun showScreen(viewId: String, itemId: String) {
        router?.explorableRouter?.showScreen(viewId, Parameters.newBuilder().itemId(itemId).build(), null)
    }

    override fun onSetupWindowBehavior(): WindowBehavior? {
        return null
    }

    private fun setFullScreen() {
        // On Lollipop and later, this lets the dialog content lay out behind the status bar,
        // keeping the layout stable.
        if (AndroidVersionHelper.hasLollipop()) {
            val decorView = dialog?.window!!.decorView
            decorView.systemUiVisibility = decorView.systemUiVisibility or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        }
    }

    /**
     * Entrance animations, mirrored for RTL. Nothing runs once the fragment is detached from its
     * activity.
     */
    internal fun applyAppear() {
        val activity = this.activity ?: return
        val isRtl = isRtl()

        val animationBackground = if (isRtl)
            AnimationUtils.loadAnimation(activity, R.anim.side_menu_image_enter_animation_rtl)
        else AnimationUtils.loadAnimation(activity, R.anim.side_menu_image_enter_animation)

        val animationItems = if (isRtl)
            AnimationUtils.loadAnimation(activity, R.anim.side_menu_items_enter_rtl)
        else AnimationUtils.loadAnimation(activity, R.anim.side_menu_items_enter)

        mBinding!!.image.startAnimation(animationBackground)
        mBinding!!.itemsContainer.startAnimation(animationItems)
    }

    /**
     * Without a view, for example when onAttach closes a recreated menu, the dialog closes at
     * once. Otherwise the exit animations play, and the dialog closes only when the background
     * animation ends.
     */
    override fun dismiss() {
        mHasDismissed = true
        if (mBinding == null) {
            super.dismiss()
            return
        }

        val isRtl = isRtl()
        val animationBackground = if (isRtl)
            AnimationUtils.loadAnimation(context, R.anim.side_menu_image_exit_animation_rtl)
        else AnimationUtils.loadAnimation(context, R.anim.side_menu_image_exit_animation)

        val animationItems = if (isRtl) AnimationUtils.loadAnimation(context, R.anim.side_menu_items_exit_rtl)
        else AnimationUtils.loadAnimation(context, R.anim.side_menu_items_exit)

        animationBackground.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
            }

            override fun onAnimationEnd(animation: Animation) {
                // This calls the base class dismiss, not this override, so the exit animation does
                // not start again.
                super@SideMenuFragment.dismiss()
            }

            override fun onAnimationRepeat(animation: Animation) {
            }
        })

        mBinding!!.image.startAnimation(animationBackground)
        mBinding!!.itemsContainer.startAnimation(animationItems)
    }

    companion object {

        /**
         * Also used as the fragment tag when the menu is shown.
         */
        val TAG = "Side_menu"
        /**
         * Divisor applied to each side of the screenshot. Example: 1080×1920 content with no
         * status bar gives 540×960.
         */
        private val SCREENSHOT_SAMPLING = 2f

        /**
         * The menu is shown only after any background choice is ready. A preferences image is
         * loaded through Glide first; otherwise a preferences colour is used; otherwise
         * onCreateDialog falls back to white.
         */
        fun openSideMenu(context: Context, fragmentManager: FragmentManager, menuItems: List<MenuItem>) {
            SynergySDK.getInstance().api.gson
            val preferences = InstanceManager.getCurrentInstancePreferencesWithoutDb()
            val fragment = SideMenuFragment.newInstance(menuItems)
            if (preferences != null && preferences.sideMenuImage != null) {
                Glide.with(context)
                    .load(preferences.sideMenuImage)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontAnimate()
                    .dontTransform()
                    .into(object : SimpleTarget<GlideDrawable>() {
                        override fun onResourceReady(resource: GlideDrawable, glideAnimation: GlideAnimation<in GlideDrawable>) {
                            fragment.mDrawable = resource
                            fragment.show(fragmentManager, SideMenuFragment.TAG)
                        }
                    })
            } else {
                // Without an image, a background colour from preferences is used if present;
                // otherwise onCreateDialog's plain white.
                if (preferences != null && preferences.sideMenuColor != null) {
                    fragment.mDrawable = ColorDrawable(preferences.sideMenuColor!!)
                    fragment.show(fragmentManager, SideMenuFragment.TAG)
                } else {
                    fragment.show(fragmentManager, SideMenuFragment.TAG)
                }
            }
        }

        /**
         * Items are set on the field, not in arguments, so a copy that the system recreates has
         * none, and onAttach closes it.
         */
        fun newInstance(menuItems: List<MenuItem>): SideMenuFragment {
            val fragment = SideMenuFragment()
            fragment.mMenuItems = menuItems
            return fragment
        }

        // Downscaled snapshot of the activity content, including the status bar area when it is drawn
        private fun screenshot(activity: Activity?): BitmapResource? {
            if (activity != null) {
                val window = activity.window
                val statusBarHeight: Int
                val statusBarColor: Int
                // The status bar is included only while the content is not already laid out under
                // it; its height and colour are then painted into the top band.
                if (AndroidVersionHelper.hasLollipop() && (window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) == 0) {
                    statusBarHeight = DeviceUtils.getSystemStatusBarHeight(activity)
                    statusBarColor = window.statusBarColor
                } else {
                    statusBarColor = 0
                    statusBarHeight = 0
                }

                val content = window.decorView.findViewById<View>(android.R.id.content)
                val width = (content.width / SCREENSHOT_SAMPLING).toInt()
                // Example: content 1080×1920 with a 60 px status bar gives a 540×990 bitmap.
                val height = ((statusBarHeight + content.height) / SCREENSHOT_SAMPLING).toInt()

                val bitmapPool = Glide.get(activity).bitmapPool

                // A pool bitmap of this size is reused when one is available; otherwise a new one
                // is created.
                val wallpaperColorsBitmap = bitmapPool[width, height, Bitmap.Config.ARGB_8888]
                        ?: Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)

                val c = Canvas(wallpaperColorsBitmap)
                // Scaling the canvas lets the full-size drawing below fit into the smaller bitmap.
                c.scale(1 / SCREENSHOT_SAMPLING, 1 / SCREENSHOT_SAMPLING)
                // The band is painted only when the status bar exists and its colour is not fully
                // transparent.
                if (statusBarHeight > 0 && Color.alpha(statusBarColor) > 0) {
                    val paint = Paint()
                    paint.color = statusBarColor
                    c.drawRect(0f, 0f, content.width.toFloat(), statusBarHeight.toFloat(), paint)
                }
                // The content is drawn below the status bar band.
                c.translate(0f, statusBarHeight.toFloat())
                content.draw(c)

                // Wrapped with the pool so that recycle in onDestroyView returns the bitmap to the
                // pool.
                return BitmapResource.obtain(wallpaperColorsBitmap, bitmapPool)
            } else {
                return null
            }
        }
    }
}
