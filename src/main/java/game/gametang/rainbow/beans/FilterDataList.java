/*
 * Pairs a filter group name with its list of option strings; both are stored and returned as
 * given, with no copy and no null check.
 */
package game.gametang.rainbow.beans;

import java.util.List;

/**
 * 干员筛选项：组名和它的选项
 */
public class FilterDataList {

    private String name;
    private List<String> list;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<String> getList() {
        return list;
    }

    public void setList(List<String> list) {
        this.list = list;
    }
}
