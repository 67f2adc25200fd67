package hg.zp.mengnews.application.news.bean;

import java.io.Serializable;
import java.util.List;

/** A vote and its choices, as vote/getById and story/getVotePK send them. */
public class VoteChoiceBean implements Serializable {
    public List<VotesBean> voteList;

    public static class VotesBean implements Serializable {
        public String vote_id;
        public String main_title;
        public String main_content;
        public String list_image;
        public List<choicebean> voteList;
        public List<choicebean> voteLists;
    }

    public static class choicebean implements Serializable {
        public String id;
        public String main_title;
        public String main_content;
        public String list_image;
        public String vote_bill_id;
        public String vote_count;
        public String iSort;
    }
}
