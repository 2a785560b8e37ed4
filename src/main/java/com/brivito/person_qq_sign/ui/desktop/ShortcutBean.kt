package com.brivito.person_qq_sign.ui.desktop

/**
 * 小组件样式，读自 assets/shortcut_info.json
 */
class ShortcutBean {
    var name = ""
    // 小组件类型 1–8
    var index = 0
    var img = ""
    var bkImg = ""
    // "2X2" 或 "4X2"
    var size = ""
    var textColor = ""
}
