/*
 * Function object that returns a new WidgetEditColorAdapter on each call.
 */
package com.brivito.person_qq_sign.ui.desktop

private object WidgetEditColorAdapterFactory : Function0<WidgetEditColorAdapter> {
    override fun invoke(): WidgetEditColorAdapter = WidgetEditColorAdapter()
}
