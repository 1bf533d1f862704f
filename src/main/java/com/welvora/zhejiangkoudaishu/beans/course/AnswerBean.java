/*
 * Result for a graded answer sheet. DataBean carries paper-level results, such as counts, text
 * rates, time used and student name, plus a list of AnswerQuestionVosBean entries. Each entry
 * wraps a QuestionBeanX, which in turn holds a PointBeanX of points and a QuestionBean with a
 * title and choices. All classes are plain holders: private fields with getter and setter pairs
 * that store and return references without checks, so any unset object field reads null and any
 * unset int reads 0.
 */
package com.welvora.zhejiangkoudaishu.beans.course;

import com.bracks.futia.mylib.model.Result;

import java.util.List;

/**
 * Parameterises Result with DataBean, the nested root of the whole tree below.
 */
public class AnswerBean extends Result<AnswerBean.DataBean> {

    /**
     * Static nested, so it can be created without an enclosing AnswerBean instance; every nested
     * class in this file is static the same way.
     */
    public static class DataBean {
        /**
         * The class and own right rates are kept as text; nothing here computes them from
         * rightAnswerNum and paperQuestionNum.
         */
        private String classRightRate;
        private String correctUrl;
        /**
         * The ids and counts are int, so a missing value reads 0 and cannot be told apart from a
         * real zero; a paper with no right answers and one where the count was never filled both
         * give getRightAnswerNum() == 0.
         */
        private int paperId;
        private int paperQuestionNum;
        private int rightAnswerNum;
        private String selfRightRate;
        /**
         * useTime is text, so any unit or format it carries must be parsed by the caller.
         */
        private String useTime;
        private String studentName;
        private int userId;
        /**
         * Holds the per-question entries; the field is null, not an empty list, until set, so loop
         * over it only after a null check.
         */
        private List<AnswerQuestionVosBean> answerQuestionVos;
        /**
         * Wildcard element type: callers can read entries only as Object and can add nothing but
         * null without a cast.
         */
        private List<?> personalKnowkedgeRateVos;

        /**
         * Like every accessor in this file, the getter returns the field as stored and the setter
         * overwrites it with no copy or validation.
         */
        public String getClassRightRate() {
            return classRightRate;
        }

        public void setClassRightRate(String classRightRate) {
            this.classRightRate = classRightRate;
        }

        public String getCorrectUrl() {
            return correctUrl;
        }

        public void setCorrectUrl(String correctUrl) {
            this.correctUrl = correctUrl;
        }

        public int getPaperId() {
            return paperId;
        }

        public void setPaperId(int paperId) {
            this.paperId = paperId;
        }

        public int getPaperQuestionNum() {
            return paperQuestionNum;
        }

        public void setPaperQuestionNum(int paperQuestionNum) {
            this.paperQuestionNum = paperQuestionNum;
        }

        public int getRightAnswerNum() {
            return rightAnswerNum;
        }

        public void setRightAnswerNum(int rightAnswerNum) {
            this.rightAnswerNum = rightAnswerNum;
        }

        public String getSelfRightRate() {
            return selfRightRate;
        }

        public void setSelfRightRate(String selfRightRate) {
            this.selfRightRate = selfRightRate;
        }

        public String getUseTime() {
            return useTime;
        }

        public void setUseTime(String useTime) {
            this.useTime = useTime;
        }

        public String getStudentName() {
            return studentName;
        }

        public void setStudentName(String studentName) {
            this.studentName = studentName;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        /**
         * Returns the stored list itself, so changes the caller makes to it show up in this
         * DataBean too.
         */
        public List<AnswerQuestionVosBean> getAnswerQuestionVos() {
            return answerQuestionVos;
        }

        public void setAnswerQuestionVos(List<AnswerQuestionVosBean> answerQuestionVos) {
            this.answerQuestionVos = answerQuestionVos;
        }

        /**
         * Elements come back as Object; the caller must check each entry's runtime type before
         * casting.
         */
        public List<?> getPersonalKnowkedgeRateVos() {
            return personalKnowkedgeRateVos;
        }

        public void setPersonalKnowkedgeRateVos(List<?> personalKnowkedgeRateVos) {
            this.personalKnowkedgeRateVos = personalKnowkedgeRateVos;
        }

        /**
         * Pairs a QuestionBeanX with the text fields isRight, url and selfAnswer.
         */
        public static class AnswerQuestionVosBean {

            /**
             * isRight is a String, not a boolean, so checks must compare text values.
             */
            private String isRight;
            private String url;
            private String selfAnswer;
            /**
             * This field is a QuestionBeanX, whose own question field is a QuestionBean; reaching
             * a title takes entry.getQuestion().getQuestion().getTitle(), and any link in that
             * chain may be null.
             */
            private QuestionBeanX question;

            public String getIsRight() {
                return isRight;
            }

            public void setIsRight(String isRight) {
                this.isRight = isRight;
            }

            public QuestionBeanX getQuestion() {
                return question;
            }

            public void setQuestion(QuestionBeanX question) {
                this.question = question;
            }

            public String getSelfAnswer() {
                return selfAnswer;
            }

            public void setSelfAnswer(String selfAnswer) {
                this.selfAnswer = selfAnswer;
            }


            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            /**
             * Describes one question: type, source, difficulty, analysis, answers in plain and
             * HTML form, points, and the title with choices.
             */
            public static class QuestionBeanX {


                /**
                 * type_name is text while type and question_type_flag are ints; nothing here keeps
                 * them consistent with each other.
                 */
                private String type_name;
                private int question_type_flag;
                private String source;
                private int type;
                private String analysis;
                /**
                 * point holds a PointBeanX, which is a container rather than a single point; its
                 * list of PointBean is one level further down.
                 */
                private PointBeanX point;
                /**
                 * hasAnswerFlag and sub_question are typed Object, so their values need a runtime
                 * type check before any cast.
                 */
                private Object hasAnswerFlag;
                private int difficulty;
                private Object sub_question;
                /**
                 * answer_html and answer are separate fields; setting one leaves the other
                 * unchanged.
                 */
                private String answer_html;
                private String update_time;
                private String answer;
                private int id;
                private String audio_file_url;
                /**
                 * Not the same as AnswerQuestionVosBean.question: this one is the QuestionBean
                 * holding the title text and choice list.
                 */
                private QuestionBean question;


                public String getType_name() {
                    return type_name;
                }

                public void setType_name(String type_name) {
                    this.type_name = type_name;
                }


                /**
                 * Returns the inner QuestionBean, or null if none was set; callers reading the
                 * title should guard for that.
                 */
                public QuestionBean getQuestion() {
                    return question;
                }

                public void setQuestion(QuestionBean question) {
                    this.question = question;
                }

                public int getQuestion_type_flag() {
                    return question_type_flag;
                }

                public void setQuestion_type_flag(int question_type_flag) {
                    this.question_type_flag = question_type_flag;
                }


                public String getAnswer_html() {
                    return answer_html;
                }

                public void setAnswer_html(String answer_html) {
                    this.answer_html = answer_html;
                }

                /**
                 * Returns Object; a caller expecting a number or boolean must check with
                 * instanceof before casting.
                 */
                public Object getHasAnswerFlag() {
                    return hasAnswerFlag;
                }

                public void setHasAnswerFlag(Object hasAnswerFlag) {
                    this.hasAnswerFlag = hasAnswerFlag;
                }

                public String getSource() {
                    return source;
                }

                public void setSource(String source) {
                    this.source = source;
                }

                public int getType() {
                    return type;
                }

                public void setType(int type) {
                    this.type = type;
                }

                public String getAnalysis() {
                    return analysis;
                }

                public void setAnalysis(String analysis) {
                    this.analysis = analysis;
                }

                public PointBeanX getPoint() {
                    return point;
                }

                public void setPoint(PointBeanX point) {
                    this.point = point;
                }

                public int getDifficulty() {
                    return difficulty;
                }

                public void setDifficulty(int difficulty) {
                    this.difficulty = difficulty;
                }

                /**
                 * Returns Object, whose shape this class does not fix; check its runtime type
                 * before use.
                 */
                public Object getSub_question() {
                    return sub_question;
                }

                public void setSub_question(Object sub_question) {
                    this.sub_question = sub_question;
                }

                public String getUpdate_time() {
                    return update_time;
                }

                public void setUpdate_time(String update_time) {
                    this.update_time = update_time;
                }

                public String getAnswer() {
                    return answer;
                }

                public void setAnswer(String answer) {
                    this.answer = answer;
                }

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getAudio_file_url() {
                    return audio_file_url;
                }

                public void setAudio_file_url(String audio_file_url) {
                    this.audio_file_url = audio_file_url;
                }

                /**
                 * Groups point data: first, second and third levels each have a name and an id
                 * typed Object, beside a list of PointBean entries.
                 */
                public static class PointBeanX {

                    /**
                     * All six level fields are Object, so callers must not assume String or
                     * Integer and should check the runtime type first.
                     */
                    private Object second_point;

                    private Object first_point_id;
                    private Object second_point_id;
                    private Object first_point;
                    private Object third_point_id;
                    private Object third_point;
                    /**
                     * Only this field here is typed; it stays null, not empty, until set.
                     */
                    private List<PointBean> point;


                    public Object getSecond_point() {
                        return second_point;
                    }

                    public void setSecond_point(Object second_point) {
                        this.second_point = second_point;
                    }

                    public Object getThird_point() {
                        return third_point;
                    }

                    public void setThird_point(Object third_point) {
                        this.third_point = third_point;
                    }

                    public Object getFirst_point_id() {
                        return first_point_id;
                    }

                    public void setFirst_point_id(Object first_point_id) {
                        this.first_point_id = first_point_id;
                    }

                    public Object getSecond_point_id() {
                        return second_point_id;
                    }

                    public void setSecond_point_id(Object second_point_id) {
                        this.second_point_id = second_point_id;
                    }

                    public Object getFirst_point() {
                        return first_point;
                    }

                    public void setFirst_point(Object first_point) {
                        this.first_point = first_point;
                    }

                    public Object getThird_point_id() {
                        return third_point_id;
                    }

                    public void setThird_point_id(Object third_point_id) {
                        this.third_point_id = third_point_id;
                    }

                    /**
                     * Distinct from QuestionBeanX.getPoint(), which returns this PointBeanX, while
                     * this returns its list of PointBean, so the full path is
                     * question.getPoint().getPoint().
                     */
                    public List<PointBean> getPoint() {
                        return point;
                    }

                    public void setPoint(List<PointBean> point) {
                        this.point = point;
                    }

                    /**
                     * One point entry: an int id, a text name, and parent_id, sub_point and
                     * is_parent typed Object.
                     */
                    public static class PointBean {

                        /**
                         * point_id is an int, so an entry with no id reads 0.
                         */
                        private int point_id;
                        private Object sub_point;
                        /**
                         * parent_id and is_parent are Object, so building a hierarchy from them
                         * needs runtime type and null checks first.
                         */
                        private Object parent_id;
                        private String point_name;
                        private Object is_parent;

                        public int getPoint_id() {
                            return point_id;
                        }

                        public void setPoint_id(int point_id) {
                            this.point_id = point_id;
                        }

                        public Object getSub_point() {
                            return sub_point;
                        }

                        public void setSub_point(Object sub_point) {
                            this.sub_point = sub_point;
                        }

                        public Object getParent_id() {
                            return parent_id;
                        }

                        public void setParent_id(Object parent_id) {
                            this.parent_id = parent_id;
                        }

                        public String getPoint_name() {
                            return point_name;
                        }

                        public void setPoint_name(String point_name) {
                            this.point_name = point_name;
                        }

                        public Object getIs_parent() {
                            return is_parent;
                        }

                        public void setIs_parent(Object is_parent) {
                            this.is_parent = is_parent;
                        }
                    }
                }

                /**
                 * Holds the title text and the choice strings of a question.
                 */
                public static class QuestionBean {


                    private String title;
                    /**
                     * choice keeps its strings in list order and is null until set.
                     */
                    private List<String> choice;
                    public String getTitle() {
                        return title;
                    }

                    public void setTitle(String title) {
                        this.title = title;
                    }

                    /**
                     * Returns the stored list, so edits made through it change this QuestionBean.
                     */
                    public List<String> getChoice() {
                        return choice;
                    }

                    public void setChoice(List<String> choice) {
                        this.choice = choice;
                    }




                }
            }
        }
    }
}
