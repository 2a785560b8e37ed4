/*
 * Event message. The no-argument constructor keeps type 1, and the two-argument constructor sets
 * type 0 along with the position and the id.
 */
package com.brivito.person_qq_sign.common.bean

class YuluDetailMsg {
    // 0 第 position 页显示的语录为 thisId，1 背景已更换
    var type = 1
    var position = 0
    var thisId = ""

    constructor()

    constructor(position: Int, thisId: String) {
        type = 0
        this.position = position
        this.thisId = thisId
    }
}
