/*
 * Declares no fields or methods; an instance carries no state.
 */
package com.welvora.zhejiangkoudaishu.beans.course;

public class CourseViDirHeadBean {
}
