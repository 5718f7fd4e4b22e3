/*
 * Serializable filter request that holds a category id, a single int label id and a category name,
 * set by the constructor but publicly mutable.
 */
package com.evvalio.jialetv.entity;

import java.io.Serializable;

// 筛选请求参数
public class FilterReqParam implements Serializable {

    public int category_id;
    public int label_ids;
    public String category_name;

    public FilterReqParam(int category_id, int label_ids, String category_name) {
        this.category_id = category_id;
        this.label_ids = label_ids;
        this.category_name = category_name;
    }
}
