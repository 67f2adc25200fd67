/*
 * Wraps a list of CommentBean entries taken from the field named news.
 */
package hg.zp.mengnews.application.news.bean;

import java.io.Serializable;
import java.util.List;

public class ListBean_Comment implements Serializable{
    public List<CommentBean>news;
}
