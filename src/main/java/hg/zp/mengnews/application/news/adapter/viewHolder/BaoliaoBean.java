/*
 * Holds a parsed list of notes for fastjson: a total count plus a list of NotesBean, each with
 * title, formatted creation time, content, sender, story type and a list of attached files
 * described by INoteListsBean. fastjson fills these plain mutable objects through their no-arg
 * constructors and setters, and the @JSONField names map the payload's camelCase keys onto the
 * snake_case fields. Nothing is validated, so an absent key leaves its field at the Java default:
 * null for strings and lists, 0 for int and long.
 */
package hg.zp.mengnews.application.news.adapter.viewHolder;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class BaoliaoBean {
    /**
     * Taken from the payload as is and not derived from data, so it need not equal data.size(); a
     * page of 10 notes may arrive with a total of 57.
     */
    private int totalCount;
    /**
     * Stays null, not an empty list, when the key is missing.
     */
    private List<NotesBean> data;

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public List<NotesBean> getData() {
        return data;
    }

    public void setData(List<NotesBean> data) {
        this.data = data;
    }

    /**
     * One note entry; its id is a String, unlike the long ids of its attachments.
     */
    public static class NotesBean {
        private String id;
        @JSONField(name = "mainTitle")
        private String main_title;

        /**
         * Holds a time string already formatted by the server; nothing here parses or reformats
         * it.
         */
        @JSONField(name = "createTimeFormat")
        private String create_time_forment;
        @JSONField(name = "mainContent")
        private String main_content;
        /**
         * The sender is read from the key sendUser, so renaming this field keeps the binding, but
         * changing the annotation's name breaks it.
         */
        @JSONField(name = "sendUser")
        private String user_name;
        @JSONField(name = "storyType")
        private String story_type;
        private List<INoteListsBean> iNoteLists;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getMain_title() {
            return main_title;
        }

        public void setMain_title(String main_title) {
            this.main_title = main_title;
        }

        public String getCreate_time_forment() {
            return create_time_forment;
        }

        public void setCreate_time_forment(String create_time_forment) {
            this.create_time_forment = create_time_forment;
        }

        public String getMain_content() {
            return main_content;
        }

        public void setMain_content(String main_content) {
            this.main_content = main_content;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getStory_type() {
            return story_type;
        }

        public void setStory_type(String story_type) {
            this.story_type = story_type;
        }

        public List<INoteListsBean> getINoteLists() {
            return iNoteLists;
        }

        public void setINoteLists(List<INoteListsBean> iNoteLists) {
            this.iNoteLists = iNoteLists;
        }

        /**
         * One attached file of a note.
         */
        public static class INoteListsBean {
            @JSONField(name = "fileType")
            private String file_type;
            private long id;
            private long i_note_id;
            private String original_file_name;
            /**
             * Bound from the key listFileSha1 rather than from the field's own name.
             */
            @JSONField(name = "listFileSha1")
            private String list_file_sha1;
            /**
             * Height and width default to 0 when absent, so code deriving an aspect ratio from
             * them has to guard against dividing by 0.
             */
            private int list_file_height;
            private int list_file_width;

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            public long getI_note_id() {
                return i_note_id;
            }

            public void setI_note_id(long i_note_id) {
                this.i_note_id = i_note_id;
            }

            public String getOriginal_file_name() {
                return original_file_name;
            }

            public void setOriginal_file_name(String original_file_name) {
                this.original_file_name = original_file_name;
            }

            public String getList_file_sha1() {
                return list_file_sha1;
            }

            public void setList_file_sha1(String list_file_sha1) {
                this.list_file_sha1 = list_file_sha1;
            }

            public int getList_file_height() {
                return list_file_height;
            }

            public void setList_file_height(int list_file_height) {
                this.list_file_height = list_file_height;
            }

            public int getList_file_width() {
                return list_file_width;
            }

            public void setList_file_width(int list_file_width) {
                this.list_file_width = list_file_width;
            }

            public String getFile_type() {
                return file_type;
            }

            public void setFile_type(String file_type) {
                this.file_type = file_type;
            }
        }
    }
}
