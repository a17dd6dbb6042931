package com.talraria.testjar.model;

/**
 * Reply with the points rules as HTML.
 */
public class IntegralDescriptionBean extends Reply<IntegralDescriptionBean.DataBean> {
    public static class DataBean {
        /**
         * Holds HTML, so it must be rendered as HTML rather than set as plain text.
         */
        public String integralDescription;

        public String getIntegralDescription() {
            return integralDescription;
        }
    }
}
