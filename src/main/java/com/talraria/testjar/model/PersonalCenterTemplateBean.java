/*
 * Holds the personal-centre reply: a template name and a list of modules, each a titled list of
 * menus. A menu's type, not its name, decides what tapping it does, and nothing here fills a
 * default when a list is unset.
 */
package com.talraria.testjar.model;

import java.util.List;

/**
 * Reply with the personal centre: its modules, each a titled grid of tool menus.
 */
public class PersonalCenterTemplateBean extends Reply<PersonalCenterTemplateBean.DataBean> {
    public static class DataBean {
        public String templateName;
        public List<ModuleListBean> moduleList;

        public String getTemplateName() {
            return templateName;
        }

        public List<ModuleListBean> getModuleList() {
            return moduleList;
        }

        public static class ModuleListBean {
            public String moduleName;
            public List<MenuListBean> menuList;

            public String getModuleName() {
                return moduleName;
            }

            public List<MenuListBean> getMenuList() {
                return menuList;
            }

            public static class MenuListBean {
                public String menuName;
                public String picUrl;
                /** 1 footprints, 2 favourites, 3 points mall, 4 reload the tools, 5 share posters. */
                public String menuType;

                public String getMenuName() {
                    return menuName;
                }

                public String getPicUrl() {
                    return picUrl;
                }

                public String getMenuType() {
                    return menuType;
                }
            }
        }
    }
}
