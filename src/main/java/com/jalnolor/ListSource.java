/*
 * Source over a list whose create method wraps that list in a new ListContent.
 */
package com.jalnolor;

import java.util.List;

public class ListSource extends BaseSource {
    public ListSource(List list) {
        super(list);
    }

    @Override
    public Content create() {
        return new ListContent(this.list);
    }
}
