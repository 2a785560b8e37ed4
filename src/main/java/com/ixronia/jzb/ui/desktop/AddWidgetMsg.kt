package com.ixronia.jzb.ui.desktop

class AddWidgetMsg {
    var type = 1
    var msg :String = ""

    constructor(){}
    /**
     * type stays 1 unless one is passed here.
     */
    constructor(type: Int){
        this.type = type
    }
}
