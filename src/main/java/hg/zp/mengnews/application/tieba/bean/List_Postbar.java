/*
 * Wrapper whose bars list receives the forum entries that Fragment_Bar_List parses.
 */
package hg.zp.mengnews.application.tieba.bean;

import java.util.List;

public class List_Postbar {
    public List<PostBarInfo> bars;
}
