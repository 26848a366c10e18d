package com.welvavan.gametools.module;

/**
 * 类描述: 模块TAG
 */
public class ModuleTag {

}
