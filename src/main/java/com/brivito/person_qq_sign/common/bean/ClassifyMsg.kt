package com.brivito.person_qq_sign.common.bean

/**
 * 自定义分类有变化
 */
class ClassifyMsg
