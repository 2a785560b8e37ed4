package com.ixronia.jzb.ui.desktop

class AddWidgetMsg {
    var type = 1
    var msg :String = ""

    constructor(){}
    /**
     * type stays 1 unless an id is passed here.
     */
    constructor(id: Int){
        type = id
    }
}
