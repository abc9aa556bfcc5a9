// Stand-in for com.bignerdranch.expandablerecyclerview.model.Parent (not served here): a list row
// with children that ExpandableRecyclerAdapter shows below it when expanded.
package com.bignerdranch.expandablerecyclerview.model;

import java.util.List;

public interface Parent<C> {
    List<C> getChildList();

    boolean isInitiallyExpanded();
}
