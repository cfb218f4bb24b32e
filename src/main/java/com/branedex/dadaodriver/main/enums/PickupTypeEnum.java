/*
 * Defines the four shuttle types of a line dispatch, each pairing a server key with a display
 * text, and builds an ordered key-to-text map from them.
 */
package com.branedex.dadaodriver.main.enums;

import java.util.LinkedHashMap;

public interface PickupTypeEnum {

    /** Shuttle types of a line dispatch: server key to display text. */
    enum Type {
        NONE("0", "不接送"), ONLYSTART("1", "上门接"), ONLYEND("2", "送到家"), BOTH("3", "接送");

        private final String key;
        private final String value;

        Type(String key, String value) {
            this.key = key;
            this.value = value;
        }

        /**
         * Builds a new map on every call, so a caller may change it freely. Entries follow
         * declaration order, with keys "0" to "3", and a later duplicate key would overwrite an
         * earlier one.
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
    }
}
