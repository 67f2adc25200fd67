package hg.zp.mengnews.application.news.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * One page of vote/getList: the polls.
 */
public class VoteBean {

    public List<votesbean> votes;

    public static class votesbean {
        public String id;
        @JSONField(name = "mainTitle")
        public String main_title;
        @JSONField(name = "listImage")
        public String list_image;
        @JSONField(name = "startTimeFormat")
        public String start_time_format;
        @JSONField(name = "endTimeFormat")
        public String end_time_format;
        /** Votes cast so far, as text. */
        public String voteCount;
        @JSONField(name = "shareTitle")
        public String share_title;
    }
}
