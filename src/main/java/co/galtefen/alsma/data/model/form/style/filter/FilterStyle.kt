package co.galtefen.alsma.data.model.form.style.filter

import co.galtefen.alsma.data.model.form.style.IStyle

/*
    TODO переделать стили фильтров на StyleApplyHelper
 */
interface FilterStyle : IStyle
