/*
 * An empty class that declares no fields or methods and has only the implicit default constructor.
 */
package com.welvora.zhejiangkoudaishu.utils;

public class EmptyHolder {
}
