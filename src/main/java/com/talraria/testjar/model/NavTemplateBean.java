/*
 * Holds the home-tab reply. It declares the code, data and msg envelope fields itself rather than
 * extending Reply, so code written for Reply does not accept it. Each module becomes one tab, and
 * its linkType decides what the tab opens.
 */
package com.talraria.testjar.model;

import java.util.List;

/**
 * Reply with the home tabs: their style, colours and one module per tab.
 */
public class NavTemplateBean {

    /**
     * The same three fields Reply has, declared here without its generic type.
     */
    public int code;
    public DataBean data;
    public String msg;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public static class DataBean {
        /** 1: icon and text tabs; otherwise image-only tabs. */
        public int navigationStyle;
        /**
         * Tab colours are kept as text, in whatever form the server sends them.
         */
        public String selectedColor;
        public String unselectedColor;
        public List<ModuleListBean> moduleList;

        public int getNavigationStyle() {
            return navigationStyle;
        }

        public String getSelectedColor() {
            return selectedColor;
        }

        public String getUnselectedColor() {
            return unselectedColor;
        }

        public List<ModuleListBean> getModuleList() {
            return moduleList;
        }

        public static class ModuleListBean {
            /**
             * The id that GoNavData carries to pick this tab.
             */
            public String moduleId;
            public String name;
            /** 1 personal centre, 2 category goods, 3 web page. */
            public int linkType;
            /**
             * Read according to linkType; for example, it is the page address when linkType is 3.
             */
            public String link;
            public String selectedIcon;
            public String unselectedIcon;

            public String getModuleId() {
                return moduleId;
            }

            public String getName() {
                return name;
            }

            public int getLinkType() {
                return linkType;
            }

            public String getLink() {
                return link;
            }

            public String getSelectedIcon() {
                return selectedIcon;
            }

            public String getUnselectedIcon() {
                return unselectedIcon;
            }
        }
    }
}
