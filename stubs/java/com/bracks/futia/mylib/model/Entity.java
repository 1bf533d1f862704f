/*
 * Stands in for the maker's library com.bracks.futia.mylib (not in the repository, not to be had):
 * a small working replacement with only the members the app calls.
 */
package com.bracks.futia.mylib.model;

import java.io.Serializable;

/** Base of the plain beans (QQGroupBean, QrScanBean, H5UrlBean); no member of it is used. */
public class Entity implements Serializable {
}
