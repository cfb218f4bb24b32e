/*
 * Defines the driver audit states, each with a string code from "0" to "6" and a display label.
 */
package com.branedex.dadaodriver.menu.person.ownerregister.enums;

import java.util.LinkedHashMap;

public interface DriverEnum {

    public enum AuditStatus {
        Uncertified("0", "未认证"), Pending("1", "待审核"),
        FirstPass("2", "审核中"), FirstNoPass("3", "审核不通过"),
        ReviewPass("4", "已认证"), ReviewNoPass("5", "审核不通过"),
        Frozen("6", "冻结");

        private final String key;
        private final String value;

        private AuditStatus(String key, String value) {
            this.key = key;
            this.value = value;
        }

        /**
         * Builds a new map on each call, mapping code to label in declaration order. Codes are
         * unique, so no entry is overwritten. FirstNoPass and ReviewNoPass share one label, so a
         * label alone cannot identify a state.
         */
        public static LinkedHashMap<String, String> getMap() {
            LinkedHashMap<String, String> mapTemp = new LinkedHashMap<>();
            AuditStatus[] statuses = AuditStatus.values();

            for (AuditStatus auditStatus : statuses) {
                mapTemp.put(auditStatus.getKey(), auditStatus.getValue());
            }

            return mapTemp;
        }

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }
    }

}
