/*
 * Response body of the label search, parsed by fastjson into categories that each hold their own
 * labels. The JSONField names bind the snake_case keys. Keys absent from the JSON leave the lists
 * null and the ids 0.
 */
package com.evvalio.jialetv.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;

/**
 * The label categories the filter menu is built from.
 */
public class FilterResult extends BaseResult {

    /**
     * Public and read directly, as RequestsTest does with labelCategoryList.get(0).getName(); it
     * stays null when the key is missing.
     */
    @JSONField(name = "label_category_list")
    public ArrayList<LableCategory> labelCategoryList;

    public static class LableCategory {
        @JSONField(name = "id")
        private int id;
        @JSONField(name = "name")
        private String name;
        /**
         * The field keeps its underscore, so its accessors are getLabel_list and setLabel_list;
         * fastjson binds the JSON key through the annotation.
         */
        @JSONField(name = "label_list")
        private ArrayList<Label> label_list;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public ArrayList<Label> getLabel_list() {
            return label_list;
        }

        public void setLabel_list(ArrayList<Label> label_list) {
            this.label_list = label_list;
        }
    }

    public static class Label {
        @JSONField(name = "id")
        private int id;
        /**
         * Same underscore naming as label_list, giving getLabel_name and setLabel_name.
         */
        @JSONField(name = "label_name")
        private String label_name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getLabel_name() {
            return label_name;
        }

        public void setLabel_name(String label_name) {
            this.label_name = label_name;
        }
    }
}
