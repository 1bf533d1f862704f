/*
 * A plain model of a teacher entry, with user id, surname, subject name and image, all strings
 * with getters only; unlike most models here, it does not extend Result.
 */
package com.welvora.zhejiangkoudaishu.beans.classify;

public class CourseTeacherBean {

    private String user_id;
    private String surname;
    private String subject_name;
    private String image;

    public String getUser_id() {
        return user_id;
    }

    public String getSurname() {
        return surname;
    }

    public String getSubject_name() {
        return subject_name;
    }

    public String getImage() {
        return image;
    }
}
