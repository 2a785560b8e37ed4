/*
 * Function object that returns a new WidgetEditBkAdapter on each call.
 */
package com.brivito.person_qq_sign.ui.desktop

private object WidgetEditBkAdapterFactory : Function0<WidgetEditBkAdapter> {
    override fun invoke(): WidgetEditBkAdapter = WidgetEditBkAdapter()
}
