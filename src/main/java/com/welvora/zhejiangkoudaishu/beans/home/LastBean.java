/*
 * Empty class with no fields or methods, so instances carry only their type.
 */
package com.welvora.zhejiangkoudaishu.beans.home;

public class LastBean {
}
