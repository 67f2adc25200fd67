/*
 * Holds the parsed category list; each entry carries an id, name, parent id, sort order and
 * enabled flag.
 */
package hg.zp.mengnews.application.baike.bean;

import java.io.Serializable;
import java.util.List;

public class BKCateBean{
    public List<catebean> list;

    public static class catebean implements Serializable {
        public String id;
        public String name;
        public String parent_id;
        public int sort;
        public boolean is_enable;
    }
}
