/*
 * Names the three positions of a collapsing app bar: collapsed, between, expanded.
 */
package game.gametang.rainbow.map;

public enum CollapsingToolbarLayoutState {
    /**
     * 完全折叠状态
     */
    COLLAPSED,
    /**
     * 中间状态
     */
    INTERNEDIATE,
    /**
     * 完全展开状态
     */
    EXPANDED
}
