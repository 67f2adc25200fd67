/*
 * Serializable wrapper holding a list of department entries under dept.
 */
package hg.zp.mengnews.application.councils.bean;

import java.io.Serializable;
import java.util.List;

public class DepartmentBeanList implements Serializable {
    public List<DepartmentBean> dept;
}
