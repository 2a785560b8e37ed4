/*
 * Holds two mutable string lists, each created empty and never reassigned.
 */
package com.brivito.person_qq_sign.ui.desktop

class AppWidgetExtraBean {
    val targetList: MutableList<String> = ArrayList()
    val targetNameList: MutableList<String> = ArrayList()
}
