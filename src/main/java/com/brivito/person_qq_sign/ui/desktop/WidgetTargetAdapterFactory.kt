/*
 * Function object that returns a new WidgetEditActivity.WidgetTargetAdapter on each call.
 */
package com.brivito.person_qq_sign.ui.desktop

private object WidgetTargetAdapterFactory : Function0<WidgetEditActivity.WidgetTargetAdapter> {
    override fun invoke(): WidgetEditActivity.WidgetTargetAdapter = WidgetEditActivity.WidgetTargetAdapter()
}
