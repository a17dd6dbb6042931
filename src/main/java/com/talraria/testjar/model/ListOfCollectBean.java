package com.talraria.testjar.model;

/**
 * Reply with a page of the user's footprints or favourites, newest first.
 */
public class ListOfCollectBean extends Reply<ListOfCollectBean.DataBean> {
    public static class DataBean extends RecordsPage<DataBean.RecordsBean> {
        /**
         * Adds only the entry's id, time, sold-out flag and a local check mark to the goods
         * record. isInvalid is a String compared with "1".
         */
        public static class RecordsBean extends ListGoodsByMerchantCategoryBean.DataBean.RecordsBean {
            public String collectId;
            public String createTime;
            /** "1": the goods is no longer sold. */
            public String isInvalid;
            /** Checked in edit mode; kept on this side only. */
            public boolean check;

            public String getCollectId() {
                return collectId;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getIsInvalid() {
                return isInvalid;
            }

            public boolean getCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }
        }
    }
}
