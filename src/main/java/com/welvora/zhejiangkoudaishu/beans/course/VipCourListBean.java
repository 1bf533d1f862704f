/*
 * A response model for a course schedule. data holds the detail, a join_status int and a
 * current_time long. The detail nests chapters, then sections, then lessons, and also carries two
 * test lists. Every class is read-only and filled from the response.
 */
package com.welvora.zhejiangkoudaishu.beans.course;

import com.bracks.futia.mylib.model.Result;

import java.util.List;

public class VipCourListBean extends Result<VipCourListBean.DataBean> {

    public static class DataBean {
        private DetailBean detail;
        /**
         * An int whose meaning is set by the response; nothing here turns it into a flag.
         */
        private int join_status;
        /**
         * A long, so values beyond the int range parse without overflow; the start_time fields
         * further down are strings, so comparing against them needs parsing.
         */
        private long current_time;

        public DetailBean getDetail() {
            return detail;
        }

        public int getJoin_status() {
            return join_status;
        }

        public long getCurrent_time() {
            return current_time;
        }

        public static class DetailBean {
            private String name;
            private String teacher_name;
            private String intro;
            /**
             * chapter_num, section_num and lesson_num are separate ints taken from the response.
             * Nothing here computes them from, or checks them against, the sizes of the nested
             * lists, so they can disagree with those lists.
             */
            private int chapter_num;
            private int section_num;
            private int lesson_num;
            /**
             * Any of these three lists is null when its key is missing, so code that walks the
             * nesting must check each level.
             */
            private List<ChapterBean> chapter;
            private List<QuestionTestMidtermBean> question_test_midterm;
            private List<QuestionTestTerminalBean> question_test_terminal;

            public String getName() {
                return name;
            }

            public String getTeacher_name() {
                return teacher_name;
            }

            public String getIntro() {
                return intro;
            }

            public int getChapter_num() {
                return chapter_num;
            }

            public int getSection_num() {
                return section_num;
            }

            public int getLesson_num() {
                return lesson_num;
            }

            public List<ChapterBean> getChapter() {
                return chapter;
            }

            public List<QuestionTestMidtermBean> getQuestion_test_midterm() {
                return question_test_midterm;
            }

            public List<QuestionTestTerminalBean> getQuestion_test_terminal() {
                return question_test_terminal;
            }

            /**
             * A chapter pairs its own test data (start_time, is_finish, question_num, and the task
             * and analysis URLs) with its list of sections. This lets a chapter be shown as a test
             * entry even when it has no sections.
             */
            public static class ChapterBean {
                private String name;
                private String start_time;
                /**
                 * An int, not a boolean, so any finished check compares numbers.
                 */
                private int is_finish;
                private int question_num;
                private String question_task_url;
                private String question_analysis_url;
                private List<SectionBean> section;

                public String getName() {
                    return name;
                }

                public String getStart_time() {
                    return start_time;
                }

                public int getIs_finish() {
                    return is_finish;
                }

                public int getQuestion_num() {
                    return question_num;
                }

                public String getQuestion_task_url() {
                    return question_task_url;
                }

                public String getQuestion_analysis_url() {
                    return question_analysis_url;
                }

                public List<SectionBean> getSection() {
                    return section;
                }

                /**
                 * A section is only a name plus its lessons, with no test fields of its own.
                 */
                public static class SectionBean {
                    private String name;
                    private List<LessonBean> lesson;

                    public String getName() {
                        return name;
                    }

                    public List<LessonBean> getLesson() {
                        return lesson;
                    }

                    /**
                     * A lesson is the leaf of the nesting: id, name and start_time, all strings.
                     */
                    public static class LessonBean {
                        private String id;
                        private String name;
                        private String start_time;

                        public String getId() {
                            return id;
                        }

                        public String getName() {
                            return name;
                        }

                        public String getStart_time() {
                            return start_time;
                        }
                    }
                }
            }

            /**
             * Midterm and terminal tests share the same six fields but are kept as separate types
             * so that each list has its own element class.
             */
            public static class QuestionTestMidtermBean {
                private String question_name;
                private String start_time;
                private int is_finish;
                private int question_num;
                private String question_task_url;
                private String question_analysis_url;

                public String getQuestion_name() {
                    return question_name;
                }

                public String getStart_time() {
                    return start_time;
                }

                public int getIs_finish() {
                    return is_finish;
                }

                public int getQuestion_num() {
                    return question_num;
                }

                public String getQuestion_task_url() {
                    return question_task_url;
                }

                public String getQuestion_analysis_url() {
                    return question_analysis_url;
                }
            }

            /**
             * Same shape as QuestionTestMidtermBean; is_finish and question_num are ints, and the
             * rest are strings.
             */
            public static class QuestionTestTerminalBean {
                private String question_name;
                private String start_time;
                private int is_finish;
                private int question_num;
                private String question_task_url;
                private String question_analysis_url;

                public String getQuestion_name() {
                    return question_name;
                }

                public String getStart_time() {
                    return start_time;
                }

                public int getIs_finish() {
                    return is_finish;
                }

                public int getQuestion_num() {
                    return question_num;
                }

                public String getQuestion_task_url() {
                    return question_task_url;
                }

                public String getQuestion_analysis_url() {
                    return question_analysis_url;
                }
            }
        }
    }
}
