/*
 * Event that carries a grade and a chapter name. Both are set once in the constructor and only
 * read afterwards.
 */
package com.welvora.zhejiangkoudaishu.event;

public class ChapterSelectEvent {
    private String grade;
    private String chapterName;

    public ChapterSelectEvent(String grade, String chapterName) {
        this.grade = grade;
        this.chapterName = chapterName;
    }

    public String getGrade() {
        return grade;
    }

    public String getChapterName() {
        return chapterName;
    }
}
