package com.branedex.dadaodriver.main.enums;

import java.util.LinkedHashMap;

public interface PickupTypeEnum {

    /**
     * Shuttle types of a line dispatch, key code to display text (keys as the server sends them).
     */
    enum Type {
        NONE("0", "不接送"), ONLYSTART("1", "上门接"), ONLYEND("2", "送到家"), BOTH("3", "接送");

        private final String key;
        private final String value;

        Type(String key, String value) {
            this.key = key;
            this.value = value;
        }

        /**
         * Builds a fresh map on each call, in declaration order.
         */
        public static LinkedHashMap<String, String> getMap() {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            for (Type type : values()) {
                map.put(type.key, type.value);
            }
            return map;
        }

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }
    }
}
