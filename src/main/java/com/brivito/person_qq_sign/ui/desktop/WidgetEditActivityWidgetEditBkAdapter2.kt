package com.brivito.person_qq_sign.ui.desktop

/**
 * Creates a new, stateless WidgetEditBkAdapter on each invoke.
 */
private object WidgetEditActivityWidgetEditBkAdapter2 : Function0<WidgetEditBkAdapter> {
    override fun invoke(): WidgetEditBkAdapter = WidgetEditBkAdapter()
}
