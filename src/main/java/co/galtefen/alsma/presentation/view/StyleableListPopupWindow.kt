package co.galtefen.alsma.presentation.view

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ListAdapter

import androidx.appcompat.widget.ListPopupWindow

import co.galtefen.R
import co.galtefen.alsma.data.InstanceManager
import co.galtefen.alsma.data.model.AutocompleteListItem
import co.galtefen.alsma.data.model.ExploreItemField
import co.galtefen.alsma.data.model.SynergyDimension
import co.galtefen.alsma.data.model.form.style.dropdown.DropDownTextPaddingStyle
import co.galtefen.alsma.data.model.form.style.dropdown.IDropDownStyleable
import co.galtefen.alsma.presentation.fragment.universal.form.adapter.AutocompleteAdapter

/**
 * ListPopupWindow которое поддерживает стилизацию
 */
class StyleableListPopupWindow : ListPopupWindow, IDropDownStyleable {
    private var _context: Context? = null

    private var listAdapter: ListAdapter? = null

    /**
     * -1 means "not set"; every check below treats values of zero or less as unset.
     */
    private var maxHeight = -1 // max height in pixels from the style
    private var minHeight = -1 // min height in pixels from the style
    private var styleWidth = -1 // fixed width in pixels from the style

    private var styleDrawable: Drawable? = null

    /**
     * Requires init to have run, which every constructor does, otherwise the non-null assertion
     * throws.
     */
    private val defaultPopupHeight: Int
        get() = _context!!.resources.getDimensionPixelSize(R.dimen.autocomplete_dialog_content_type_height)


    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyles: Int) : super(context, attrs, defStyles) {
        init(context)
    }

    private fun init(aContext: Context) {
        _context = aContext
    }

    /**
     * Устанавливает начальные значения на Popup
     * @param anchor якорь для Popup
     * @param arrowAreaWidth ширина стрелки Popup
     * @param adapter адаптер, который будет отвечать за заполнение списка Popup
     */
    fun initPopup(anchor: View, arrowAreaWidth: Int, adapter: ListAdapter) {
        setAdapter(adapter)
        listAdapter = adapter

        anchorView = anchor

        // Подкладка выпадающего списка.
        if (styleDrawable != null)
            setBackgroundDrawable(styleDrawable)
        else if (InstanceManager.isDarkModeEnable())
            setBackgroundDrawable(_context!!.resources.getDrawable(android.R.drawable.dialog_holo_dark_frame))
        else
            setBackgroundDrawable(_context!!.resources.getDrawable(android.R.drawable.dialog_holo_light_frame))

        // Ширина и высота Popup.
        if (styleWidth <= 0) {
            val width = if (anchor.width - arrowAreaWidth > 1) anchor.width - arrowAreaWidth else _context!!.resources.getDimensionPixelSize(R.dimen.autocomplete_dialog_content_type_width)
            setContentWidth(width)
        }

        // Сдвиг списка влево на величину левого отступа подложки.
        val dropDownBackground = background
        if (dropDownBackground != null) {
            val dropDownPadding = Rect()
            dropDownBackground.getPadding(dropDownPadding)
            horizontalOffset = -dropDownPadding.left
        }

        // A first height is set here so the popup has a valid value before show recalculates it.
        setHeight(checkMinMaxHeight(defaultPopupHeight)) // placeholder to have at least positive value
    }

    /**
     * Если кол-во элементов списка меньше или равно 5, то высота списка корректируются, в противном случае ставится стандартное значение.
     */
    private fun correctListPopupWindowHeight() {
        // Если в списке выбора 5 и менее элементов, то размер Popup равен размеру его содержимого,
        // в противном случае размер Popup берется из переменной defaultPopupHeight постоянного размера.

        height =
            if (listAdapter != null && listAdapter!!.count <= 5) {
                ViewGroup.LayoutParams.WRAP_CONTENT
            } else
                checkMinMaxHeight(defaultPopupHeight)
    }

    /**
     * The height only takes effect when the window is shown, so the popup is shown once to create
     * the list view, then dismissed and shown again with the measured height.
     */
    override fun show() {
        correctListPopupWindowHeight()

        super.show()

        // autosize
        if (listAdapter != null && minHeight > 0 && maxHeight > 0) {

            if (listAdapter!!.count > 0) {
                val listItem = listAdapter!!.getView(0, null, listView as ViewGroup)

                // Zero specs are UNSPECIFIED, so the row reports its natural size.
                listItem.measure(0, 0)
                val totalHeight = listItem.measuredHeight * listAdapter!!.count
                super.dismiss()
                height = checkMinMaxHeight(totalHeight)
                super.show()
            }
        }
    }

    /**
     * проверим высоту(!) заданную в классе относительно min/max и если надо поменяем
     *
     * @param aHeight исходная
     * @return итоговая
     */
    private fun checkMinMaxHeight(aHeight: Int): Int {
        // The max check runs first, so if min is larger than max, a value above max still returns
        // max.
        if (maxHeight > 0 && aHeight > maxHeight) // если maxHeight не задан, то смысла в проверке нет
            return maxHeight
        return if (minHeight > 0 && aHeight < minHeight)
            minHeight
        else
            aHeight
    }

    override fun applyBackgroundColorStyle(color: Int, drawable: Drawable?) {
        if (drawable != null)
            setBackgroundDrawable(drawable)
        else
            setBackgroundDrawable(ColorDrawable(color))
    }

    /**
     * задание из стилей. оно действует
     */
    fun setStyleBackgroundDrawable(drawable: Drawable?) {
        styleDrawable = drawable
        if (styleDrawable != null)
            super.setBackgroundDrawable(styleDrawable)
    }

    override fun applyTextColorStyle(color: Int) {
        if (listAdapter != null && listAdapter is AutocompleteAdapter) {
            (listAdapter as AutocompleteAdapter).setTextColor(color)
        }
    }

    override fun applyTextColorActiveStyle(color: Int) {
        if (listAdapter != null && listAdapter is AutocompleteAdapter) {
            (listAdapter as AutocompleteAdapter).setTextColorActive(color)
        }
    }

    /**
     * возвращает в пикселях размер для постоянной или вьюхи-якоря для лейаутов wrap/match_parent
     * -1 на случай ошибки получения размера
     */
    private fun getSizeInPixels(dimension: SynergyDimension?): Int {
        // Needs anchorView, so sizes set before initPopup resolve to -1 and are treated as unset.
        return if (dimension != null && anchorView != null) {
            dimension.getValue(anchorView!!)
        } else -1

    }

    override fun setWidthFromStyle(dimension: SynergyDimension?) {
        val width = getSizeInPixels(dimension)
        // Zero or -1 results are ignored and the earlier width is kept.
        if (width > 0) {
            styleWidth = width
            setContentWidth(width)
        }
    }

    override fun setMinHeightFromStyle(dimension: SynergyDimension?) {
        minHeight = getSizeInPixels(dimension)
    }

    override fun setMaxHeightFromStyle(dimension: SynergyDimension?) {
        maxHeight = getSizeInPixels(dimension)
    }

    //  задать параметры для отступа текста в строках
    fun setTextPaddingFromStyle(aStyle: DropDownTextPaddingStyle) {
        if (listAdapter != null && listAdapter is AutocompleteAdapter) {
            (listAdapter as AutocompleteAdapter).setTextPaddingFromStyle(aStyle)
        }
    }

    /**
     * перейти к элементу списка, значение которого совпадает с aSearchStr без учета регистра
     *
     * @param aListItems значения из списка
     * @param aSearchStr значение для перехода
     * @param aLetEmptySearchStr разрешает поиск; без него переход не выполняется
     * @param aCurrentLang это если данные по многоязычной локации
     */

    fun testAutoscrollBySearchString(aListItems: List<AutocompleteListItem>, aSearchStr: String, aLetEmptySearchStr: Boolean, aDataName: String?, aCurrentLang: Long? = null) {
        if (aLetEmptySearchStr && aSearchStr.length > 1) {

            val lListLength = aListItems.size

            for (i in 0 until lListLength) {
                val item = aListItems[i]

                var curValue: String? = null

                val fields = item.fields
                var locationEntry: ExploreItemField.LocationEntry? = null
                if (fields != null && aDataName != null) {
                    locationEntry = fields.getLocationEntryByDataName(aDataName)
                }
                // A localized entry for aDataName takes priority over title, which in turn takes
                // priority over name.
                if (locationEntry != null) {
                    curValue = if (aCurrentLang == null)
                        locationEntry.name
                    else
                        locationEntry.getName(aCurrentLang)

                } else {
                    curValue = if (item.title == null)
                        item.name
                    else
                        item.title
                }
                if (curValue != null && curValue.equals(aSearchStr, ignoreCase = true)) {
                    setSelection(i)
                    break
                }
            }
        }
    }

}
