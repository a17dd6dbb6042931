/*
 * Holds the page-template reply as public fields with getters, nested so that a category page is
 * reached through data, then each module's contents, its category, that category's list and each
 * entry's child categories. No class here checks or changes a value, and each getter returns its
 * field as stored. Nothing gives a default, so any list or nested object left unset is null, and a
 * caller walking the chain must check each level.
 */
package com.talraria.testjar.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply with a page template: its modules hold the categories of a category-goods page, each with
 * its child categories.
 */
public class AppPageTemplateBean extends Reply<AppPageTemplateBean.DataBean> {
    public static class DataBean {
        public String pageName;
        /**
         * Modules are in reply order, and each wraps its category data in contents rather than
         * holding it directly.
         */
        public List<ModuleListBean> moduleList;

        public String getPageName() {
            return pageName;
        }

        public List<ModuleListBean> getModuleList() {
            return moduleList;
        }

        public static class ModuleListBean {
            public ContentsBean contents;

            public ContentsBean getContents() {
                return contents;
            }

            public static class ContentsBean {
                /**
                 * A single category object, not a list; the list sits one level further down.
                 */
                public CategoryBean category;

                public CategoryBean getCategory() {
                    return category;
                }

                public static class CategoryBean {
                    public List<CategoryListBean> categoryList;

                    public List<CategoryListBean> getCategoryList() {
                        return categoryList;
                    }

                    public static class CategoryListBean {
                        public String categoryName;
                        /** "1": the child categories show their icons. */
                        public String showIconFlag;
                        /**
                         * Null when unset, so a category with no children needs a check before
                         * iterating.
                         */
                        public List<ChildCategoryListBean> childCategoryList;

                        public String getCategoryName() {
                            return categoryName;
                        }

                        public String getShowIconFlag() {
                            return showIconFlag;
                        }

                        public List<ChildCategoryListBean> getChildCategoryList() {
                            return childCategoryList;
                        }

                        /**
                         * One leaf category: the id to request its goods by, its name, its picture
                         * URL and a list of further ids.
                         */
                        public static class ChildCategoryListBean {
                            public String merchantCategoryId;
                            public String categoryName;
                            public String picUrl;
                            /**
                             * Declared as ArrayList, not List, so it can be handed straight to an
                             * API that needs an ArrayList without copying.
                             */
                            public ArrayList<String> dataokeCategoryIdList;

                            public String getMerchantCategoryId() {
                                return merchantCategoryId;
                            }

                            public String getCategoryName() {
                                return categoryName;
                            }

                            public String getPicUrl() {
                                return picUrl;
                            }

                            public ArrayList<String> getDataokeCategoryIdList() {
                                return dataokeCategoryIdList;
                            }
                        }
                    }
                }
            }
        }
    }
}
